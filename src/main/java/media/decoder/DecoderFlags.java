package media.decoder;

public abstract class DecoderFlags {
    public int flags;

    public DecoderFlags() {
    }

    public DecoderFlags(int i) {
        this.flags = i;
    }

    /**
     * True only when every bit of i is set, so hasFlag(0) is always true.
     */
    public final boolean hasFlag(int i) {
        return (flags & i) == i;
    }

    public final boolean isEndOfStream() {
        return hasFlag(Integer.MIN_VALUE);
    }
}
