package media.decoder;

import com.google.android.exoplayer2.C;

public abstract class DecoderFlags {
    public int flags;

    public DecoderFlags() {
    }

    public DecoderFlags(int flags) {
        this.flags = flags;
    }

    /**
     * True only when every bit of flag is set, so hasFlag(0) is always true.
     */
    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public final boolean isDecodeOnly() {
        return hasFlag(C.BUFFER_FLAG_DECODE_ONLY);
    }
}
