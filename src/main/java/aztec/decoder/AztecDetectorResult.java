package aztec.decoder;

import app.core.ge0;

import mf.p_2;

public final class AztecDetectorResult extends ge0 {
  public final boolean isCompact;
  public final int nbDatablocks;
  public final int nbLayers;

  /**
   * Adds the compact flag, layer count and data-block count to what the parent holds.
   */
  public AztecDetectorResult(rf.b_2 bits, p_2[] points, boolean isCompact, int nbLayers, int nbDatablocks) {
    super(bits, 5, points);
    this.isCompact = isCompact;
    this.nbLayers = nbLayers;
    this.nbDatablocks = nbDatablocks;
  }
}
