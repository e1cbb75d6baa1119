/*
 * Exercises LineReader over US-ASCII temp files. It covers lines ending in \r\n or \n, a line
 * longer than one buffer fill, and EOFException after the last line. It also checks that a UTF-8
 * charset is refused at construction and that reading after close fails with a fixed message.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class LineReaderTest {

    private static LineReader readerOf(String text) throws IOException {
        // Each reader gets its own temp file, removed when the JVM exits.
        File file = File.createTempFile("lines", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
        // The text is written as US-ASCII so each char is one byte, matching the reader's charset.
        return new LineReader(new FileInputStream(file), StandardCharsets.US_ASCII);
    }

    @Test
    public void readsLinesDroppingCarriageReturnsThenEndsWithEof() throws IOException {
        char[] longLine = new char[9000];
        Arrays.fill(longLine, 'x');
        try (LineReader reader = readerOf("libcore.io.DiskLruCache\r\n1\n" + new String(longLine) + "\r\n")) {
            // The \r before \n is dropped, not kept at the end of the line.
            assertEquals("libcore.io.DiskLruCache", reader.readLine());
            // A bare \n also ends a line.
            assertEquals("1", reader.readLine());
            // Longer than the 8192-byte buffer: gathered across refills.
            assertEquals(new String(longLine), reader.readLine());
            // After the last line, reading throws EOFException rather than returning null.
            assertThrows(EOFException.class, reader::readLine);
        }
    }

    @Test
    public void refusesOtherCharsetsAndReadsAfterClose() throws IOException {
        File file = File.createTempFile("lines", ".txt");
        file.deleteOnExit();
        // The file is empty, so the refusal depends only on the UTF-8 charset, not on the content.
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new FileInputStream(file), StandardCharsets.UTF_8));
        LineReader reader = readerOf("a\n");
        reader.close();
        // Reading after close fails at once with this exact message, even though unread data
        // remains.
        IOException e = assertThrows(IOException.class, reader::readLine);
        assertEquals("LineReader is closed", e.getMessage());
    }
}
