/*
 * Holds a MediaCodec.CryptoInfo with plain fields describing one sample's subsamples, key, iv and
 * mode. On SDK 24 and above it also holds a PatternHolderV24 that writes encryption patterns into
 * that same CryptoInfo. On older SDKs patternHolder is null, so callers must check it before
 * calling setPattern.
 */
package media.decoder;

import android.media.MediaCodec;

import com.google.android.exoplayer2.util.Util;

public final class CryptoInfoHolder {

    public final MediaCodec.CryptoInfo cryptoInfo;
    public final PatternHolderV24 patternHolder;

    public int numSubSamples;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public byte[] iv;
    public byte[] key;
    public int mode;
    public int bufferOffset;
    public int bufferSize;

    public CryptoInfoHolder() {
        MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
        this.cryptoInfo = cryptoInfo;
        // CryptoInfo.Pattern exists only from API 24, so the holder is not created below that.
        patternHolder = Util.SDK_INT >= 24 ? new PatternHolderV24(cryptoInfo) : null;
    }

    public static final class PatternHolderV24 {
        public final MediaCodec.CryptoInfo.Pattern pattern;
        public final MediaCodec.CryptoInfo cryptoInfo;

        /**
         * The shared Pattern object is changed and then set again on the CryptoInfo, so no new
         * Pattern is allocated per sample.
         */
        public static void setPattern(PatternHolderV24 holder, int encryptedBlocks, int clearBlocks) {
            holder.pattern.set(encryptedBlocks, clearBlocks);
            holder.cryptoInfo.setPattern(holder.pattern);
        }

        public PatternHolderV24(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }
    }
}
