/*
 * Round-trips an Aztec symbol. ZXing's AztecWriter renders text into a BitMatrix, bitmapOf turns
 * that into a binarized bitmap, and AztecReader must decode the same text. The reader must also
 * report each result point through the hint callback, and a blank bitmap must raise
 * NotFoundException.
 */
package aztec.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class AztecReaderTest {

    /**
     * Paints set modules opaque black and clear ones opaque white, then lets HybridBinarizer
     * threshold the luminance back into bits, as it would for a camera frame.
     */
    private static BinaryBitmap bitmapOf(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major indexing: pixel (x, y) sits at y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    @Test
    public void readsBackAnAztecCodeMadeByTheWriter() throws Exception {
        BitMatrix code = new AztecWriter().encode("https://example.org/scan", BarcodeFormat.AZTEC, 200, 200);
        AtomicInteger points = new AtomicInteger();
        // Counts every point the reader reports through the hint.
        ResultPointCallback callback = point -> points.incrementAndGet();
        Result result = new AztecReader().decode(bitmapOf(code),
                Collections.singletonMap(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback));
        assertEquals("https://example.org/scan", result.getText());
        assertEquals(BarcodeFormat.AZTEC, result.getBarcodeFormat());
        // The count must equal the result points, so the callback fires once per point.
        assertEquals(result.getResultPoints().length, points.get());
    }

    @Test
    public void aBlankImageHasNoCode() {
        // An all-clear 60x60 matrix becomes an all-white image with nothing to locate.
        assertThrows(NotFoundException.class, () -> new AztecReader().decode(bitmapOf(new BitMatrix(60, 60))));
    }
}
