/*
 * Detector output for an Aztec symbol. It carries the sampled bit matrix and corner points from
 * DetectorResult, plus whether the symbol is compact and its layer and data-block counts.
 */
package aztec.decoder;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class AztecDetectorResult extends DetectorResult {
  public final boolean isCompact;
  public final int nbDatablocks;
  public final int nbLayers;

  public AztecDetectorResult(BitMatrix bits, ResultPoint[] points, boolean isCompact, int nbLayers, int nbDatablocks) {
    super(bits, points);
    this.isCompact = isCompact;
    this.nbLayers = nbLayers;
    this.nbDatablocks = nbDatablocks;
  }
}
