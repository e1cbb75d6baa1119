/*
 * Tests ParserUtils walking a list of ImageHeaderParsers, where the first answer other than
 * unknown wins. BLIND comes first, reads ahead and answers unknown. The default parser can
 * recognise the PNG, and read the JPEG's orientation, only if the bytes BLIND consumed are given
 * back to it. The streams are wrapped so they cannot mark, so that rewinding has to come from
 * ParserUtils. Empty or null input gives unknown.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserUtilsTest {
    // PNG signature and an IHDR chunk of a 1x1 RGB image.
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n',
            0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0};
    // SOI, then an APP1 Exif segment whose big-endian TIFF IFD holds Orientation = 6.
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
            'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
            0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0};

    /** A parser that knows nothing, so the list must move on to the next one. */
    private static final ImageHeaderParser BLIND = new ImageHeaderParser() {
        @Override
        public ImageType getType(InputStream is) throws IOException {
            // Consumes four bytes, so the next parser starts past the header unless the stream is
            // rewound in between.
            is.read(new byte[4]);
            return ImageType.UNKNOWN;
        }

        @Override
        public ImageType getType(ByteBuffer byteBuffer) {
            // Advances the buffer by one byte, so the PNG check on the ByteBuffer passes only if
            // the position is restored before the next parser.
            byteBuffer.get();
            return ImageType.UNKNOWN;
        }

        @Override
        public int getOrientation(InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool)
                throws IOException {
            is.read(new byte[4]);
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        @Override
        public int getOrientation(ByteBuffer byteBuffer, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool pool) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
    };

    /**
     * Wraps a byte array but reports markSupported as false, which hides the array stream's own
     * mark and reset.
     */
    private static InputStream unmarkable(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void findsAPngsTypeAndAJpegsOrientationThroughTheParserList() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(BLIND, new DefaultImageHeaderParser());
        LruArrayPool pool = new LruArrayPool();
        assertEquals(ImageType.PNG, ParserUtils.getType(pool, unmarkable(PNG), parsers));
        assertEquals(ImageType.PNG, ParserUtils.getType(parsers, ByteBuffer.wrap(PNG)));
        // The 6 comes from the Orientation entry in the JPEG's Exif block, read by the default
        // parser after BLIND gives unknown.
        assertEquals(6, ParserUtils.getOrientation(pool, unmarkable(JPEG), parsers));
        // A bare ByteArrayInputStream does support mark, unlike the wrapped streams above.
        assertEquals(ImageType.JPEG, ParserUtils.getType(pool, new ByteArrayInputStream(JPEG), parsers));
    }

    @Test
    public void unknownWhenNothingMatchesOrThereIsNoInput() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(BLIND, new DefaultImageHeaderParser());
        LruArrayPool pool = new LruArrayPool();
        // The four bytes match no signature, so both parsers say unknown and so does the list.
        assertEquals(ImageType.UNKNOWN, ParserUtils.getType(pool, unmarkable(new byte[] {1, 2, 3, 4}), parsers));
        // BLIND would throw on a null stream, so the -1 shows the null is handled before any
        // parser is called.
        assertEquals(-1, ParserUtils.getOrientation(pool, null, parsers));
        // The cast picks the ByteBuffer overload for the null argument.
        assertEquals(ImageType.UNKNOWN, ParserUtils.getType(parsers, (ByteBuffer) null));
    }
}
