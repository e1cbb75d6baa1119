package media.decoder;

import player.PlaybackFailure;

public class DecoderException extends Exception {

    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Wraps a PlaybackFailure as the cause.
     */
    public DecoderException(PlaybackFailure cause) {
        super(cause);
    }
}
