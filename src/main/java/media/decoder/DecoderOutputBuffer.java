/*
 * Base for decoder output buffers: flags, a timestamp, a subclass-defined clear, and a release
 * callback.
 */
package media.decoder;

public abstract class DecoderOutputBuffer extends DecoderFlags {

    public long timeUs;

    public abstract void clear();

    public interface OutputBufferListener<S extends DecoderOutputBuffer> {

        void onOutputBufferReleased(S outputBuffer);

    }

}
