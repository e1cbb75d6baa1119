/*
 * Reads US-ASCII lines from a file stream through an 8192-byte buffer whose unread bytes run from
 * pos to end. readLine scans those bytes for '\n'. If none is there, it copies them into a growing
 * byte stream and refills until a '\n' arrives. A '\r' just before the '\n' is removed, and every
 * access locks the stream so close and readLine never interleave.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class LineReader implements Closeable {
    public byte[] buf;
    public final Charset charset;
    public int end;
    public int pos;
    public final InputStream stream;

    public LineReader(FileInputStream stream, Charset charset) {
        if (charset == null) {
            // A null charset fails here with a NullPointerException.
            throw null;
        }
        // Only US-ASCII is accepted.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = stream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        synchronized (this.stream) {
            // A null buffer marks the reader closed, so a second close does nothing.
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            byte[] buffer = this.buf;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // An empty buffer is refilled first, and end of stream here throws EOFException.
            if (this.pos >= this.end) {
                int read = this.stream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            for (int i = this.pos; i != this.end; i++) {
                byte[] lineBuf = this.buf;
                if (lineBuf[i] == 10) {
                    int i2 = this.pos;
                    // Drop a trailing '\r' before the '\n'.
                    int i3 = (i == i2 || lineBuf[i + (-1)] != 13) ? i : i - 1;
                    String s = new String(lineBuf, i2, i3 - i2, this.charset.name());
                    this.pos = i + 1;
                    return s;
                }
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                @Override // java.io.ByteArrayOutputStream
                public String toString() {
                    int i4 = this.count;
                    try {
                        // The '\r' is stripped here because it can end one chunk while its '\n'
                        // opens the next.
                        return new String(this.buf, 0, (i4 <= 0 || this.buf[this.count + (-1)] != 13) ? this.count : this.count - 1, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                byte[] chunk = this.buf;
                int i4 = this.pos;
                // Appends the bytes not yet scanned. end is then set to -1, so if the read throws,
                // the next call refills rather than copying this tail twice.
                byteArrayOutputStream.write(chunk, i4, this.end - i4);
                // Mark the buffer as empty until the next read succeeds.
                this.end = -1;
                // End of stream here drops the partial line and throws, so a final line lacking
                // '\n' is never returned.
                int read2 = this.stream.read(this.buf, 0, this.buf.length);
                if (read2 == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read2;
                for (int i5 = 0; i5 != this.end; i5++) {
                    byte[] nextBuf = this.buf;
                    if (nextBuf[i5] == 10) {
                        int i6 = this.pos;
                        if (i5 != 0) {
                            byteArrayOutputStream.write(nextBuf, i6, i5 - i6);
                        }
                        this.pos = i5 + 1;
                        return byteArrayOutputStream.toString();
                    }
                }
            }
        }
    }
}
