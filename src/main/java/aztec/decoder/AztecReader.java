/*
 * Decodes an Aztec barcode from a binary bitmap. It locates the symbol in the image's black matrix
 * with a zxing Detector and decodes the sampled bits. If either step fails, it tries again with
 * the detector's mirror flag set. Corner points go to an optional callback from the hints. The
 * Result carries text, raw bytes, points, format and a timestamp, plus byte segments and
 * error-correction level when the decoder produced them.
 */
package aztec.decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
  @Override
  public final Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    // Delegates with null hints, so no result-point callback is called.
    return decode(image, null);
  }

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
    BitMatrix bits = image.getBlackMatrix();
    // One detector over one black matrix serves both attempts.
    Detector detector = new Detector(bits);
    DecoderResult decoderResult = null;
    ResultPoint[] pointArr = null;
    // At most one of these is set after the first attempt; it records whether the first failure
    // was not-found or format.
    FormatException firstFailure;
    NotFoundException firstError;
    try {
      AztecDetectorResult detectorResult = detector.detect(false);
      pointArr = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
      firstFailure = null;
      firstError = null;
    } catch (NotFoundException e) {
      firstError = e;
      firstFailure = null;
    } catch (FormatException e) {
      firstFailure = e;
      firstError = null;
    }
    // Second attempt with the other detector mode; the first attempt's error wins if both fail.
    if (decoderResult == null) {
      try {
        AztecDetectorResult detectorResult = detector.detect(true);
        pointArr = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        if (firstError != null) {
          throw firstError;
        } else if (firstFailure != null) {
          throw firstFailure;
        } else {
          throw e;
        }
      }
    }
    if (hints != null) {
      ResultPointCallback callback = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (callback != null) {
        // pointArr is non-null here: decoderResult is set only after the same attempt has read its
        // points.
        for (ResultPoint point : pointArr) {
          callback.foundPossibleResultPoint(point);
        }
      }
    }
    // The timestamp is the wall-clock time at which decoding finished.
    Result result =
        new Result(
            decoderResult.getText(), decoderResult.getRawBytes(), pointArr, BarcodeFormat.AZTEC,
            System.currentTimeMillis());
    // Metadata entries are added only for values the decoder actually returned, so absent keys
    // mean none.
    List<byte[]> list = decoderResult.getByteSegments();
    if (list != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, list);
    }
    String str = decoderResult.getECLevel();
    if (str != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, str);
    }
    return result;
  }

  @Override
  public final void reset() {
  }
}
