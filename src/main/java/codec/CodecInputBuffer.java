package codec;

import media.decoder.DecoderInputBuffer;

/**
 * The decoder's input buffer: its data grows on the heap as needed.
 */
public class CodecInputBuffer extends DecoderInputBuffer {
    public CodecInputBuffer() {
        // Every input buffer passes 1 to the base; its data grows on demand.
        super(1);
    }
}
