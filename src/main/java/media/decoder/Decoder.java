/*
 * Contract for a decoder that exchanges input and output buffers with its client, and can be
 * flushed and released.
 */
package media.decoder;

import codec.CodecInputBuffer;

public interface Decoder<I, O, E extends DecoderException> {

  I dequeueInputBuffer();

  void queueInputBuffer(CodecInputBuffer inputBuffer);

  O dequeueOutputBuffer();

  void flush();

  void release();
}
