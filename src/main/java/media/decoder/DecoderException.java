/*
 * Checked exception for decoder failures, built from a message, a cause, or both.
 */
package media.decoder;

public class DecoderException extends Exception {

    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Wraps the cause.
     */
    public DecoderException(Throwable cause) {
        super(cause);
    }
}
