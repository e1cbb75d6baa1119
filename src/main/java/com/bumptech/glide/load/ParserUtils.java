/*
 * Finds an image's orientation or type by asking a list of header parsers in turn and returning
 * the first answer that is not the unknown value (-1 or ImageType.UNKNOWN). Each stream method
 * marks the stream once and resets it after every parser. The buffer method rewinds after every
 * parser. Either way, every parser reads from the same starting point, and an empty parser list
 * yields the unknown value.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ParserUtils {

  public static int getOrientation(final ArrayPool byteArrayPool, InputStream is,
      List<ImageHeaderParser> parsers) throws IOException {
    if (is == null) {
      return -1;
    }

    // Every parser must reread from the start, which needs mark and reset, so a stream without
    // mark support is wrapped in a recyclable buffered stream.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // 5 * 1024 * 1024 is 5,242,880 bytes; if a parser reads past this, the mark may be invalid and
    // the reset after it may throw.
    final int MARK_LIMIT = 5 * 1024 * 1024;
    is.mark(MARK_LIMIT);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation;
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        is.reset();
      }

      if (orientation != -1) {
        return orientation;
      }
    }

    // Reached when the list is empty or every parser returned -1.
    return -1;
  }

  public static ImageType getType(List<ImageHeaderParser> parsers,
      ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return ImageType.UNKNOWN;
    }

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType type;
      try {
        type = parser.getType(byteBuffer);
      } finally {
        // rewind sets the position to zero, so each later parser starts at index zero whatever
        // position the caller passed in.
        byteBuffer.rewind();
      }

      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }

  public static ImageType getType(final ArrayPool byteArrayPool, InputStream is,
      List<ImageHeaderParser> parsers) throws IOException {
    if (is == null) {
      return ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    final int MARK_LIMIT = 5 * 1024 * 1024;
    is.mark(MARK_LIMIT);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageType type;
      try {
        type = parser.getType(is);
      } finally {
        is.reset();
      }

      if (type != ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageType.UNKNOWN;
  }
}
