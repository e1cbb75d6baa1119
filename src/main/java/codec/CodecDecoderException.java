/*
 * The error type of CodecDecoder, holding a message and its cause.
 */
package codec;

import media.decoder.DecoderException;

public class CodecDecoderException extends DecoderException {
    public CodecDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
