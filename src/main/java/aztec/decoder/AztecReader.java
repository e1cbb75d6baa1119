package aztec.decoder;

import java.util.List;
import java.util.Map;

import mf.c_2;
import mf.f_2;
import mf.j_2;
import mf.l_2;
import mf.n_2;
import mf.o_2;
import mf.p_2;
import mf.q_2;

import rf.d_2;

public final class AztecReader implements l_2 {
  @Override
  public final n_2 a(z7.l_2 image, Map<c_2, ?> map) throws j_2, f_2 {
    rf.b_2 bits = image.b();
    pf.a_2 detector = new pf.a_2(bits);
    d_2 decoderResult = null;
    p_2[] pointArr = null;
    // The first attempt's exception is kept so it, not the second one, is rethrown if both
    // attempts fail.
    f_2 firstFailure;
    j_2 firstError;
    try {
      AztecDetectorResult detectorResult = detector.a(false);
      pointArr = (p_2[]) detectorResult.x;
      decoderResult = new of.a_2().a(detectorResult);
      firstFailure = null;
      firstError = null;
    } catch (j_2 e) {
      firstError = e;
      firstFailure = null;
    } catch (f_2 e) {
      firstFailure = e;
      firstError = null;
    }
    // Second attempt with the other detector mode; the first attempt's error wins if both fail.
    if (decoderResult == null) {
      try {
        AztecDetectorResult detectorResult = detector.a(true);
        pointArr = (p_2[]) detectorResult.x;
        decoderResult = new of.a_2().a(detectorResult);
      } catch (j_2 | f_2 e) {
        if (firstError != null) {
          throw firstError;
        } else if (firstFailure != null) {
          throw firstFailure;
        } else {
          throw e;
        }
      }
    }
    // The callback fires once per point. pointArr is non-null here because it comes from the same
    // attempt that produced decoderResult.
    if (map != null) {
      q_2 callback = (q_2) map.get(c_2.NEED_RESULT_POINT_CALLBACK);
      if (callback != null) {
        for (p_2 point : pointArr) {
          callback.a();
        }
      }
    }
    System.currentTimeMillis();
    n_2 result =
        new n_2(
            decoderResult.b, decoderResult.a, pointArr, mf.a_2.AZTEC, 0);
    // Byte segments and the error-correction level are attached only when the decoder supplied
    // them.
    List<byte[]> list = decoderResult.c;
    if (list != null) {
      result.b(o_2.BYTE_SEGMENTS, list);
    }
    String str = decoderResult.d;
    if (str != null) {
      result.b(o_2.ERROR_CORRECTION_LEVEL, str);
    }
    return result;
  }

  @Override
  public final void reset() {
  }
}
