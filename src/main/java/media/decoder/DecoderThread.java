/*
 * Runs a decoder's decodeLoop over and over on a named thread until it returns false; an interrupt
 * while waiting is rethrown as IllegalStateException.
 */
package media.decoder;

import codec.CodecDecoder;

public final class DecoderThread extends Thread {
    public final SimpleDecoder simpleDecoder;

    public void run() {
        try {
            while (true) {
                if (!simpleDecoder.decodeLoop()) {
                    return;
                }
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public DecoderThread(CodecDecoder decoder) {
        super("ExoPlayer:SimpleDecoder");
        this.simpleDecoder = decoder;
    }

}
