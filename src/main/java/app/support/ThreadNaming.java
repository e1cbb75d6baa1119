package app.support;

import com.google.android.exoplayer2.C;

/**
 * The codec adapter whose threads the suppliers name.
 */
public final class ThreadNaming {
    /**
     * The prefix followed by the track type, e.g. "ExoPlayer:MediaCodecAsyncAdapter:Video".
     */
    public static String threadLabel(int trackType, String prefix) {
        // The prefix is used as given; no separator goes before the type.
        StringBuilder label = new StringBuilder(prefix);
        if (trackType == C.TRACK_TYPE_AUDIO) {
            label.append("Audio");
        } else if (trackType == C.TRACK_TYPE_VIDEO) {
            label.append("Video");
        } else {
            // Any other type keeps its number, e.g. 7 gives "Unknown(7)".
            label.append("Unknown(").append(trackType).append(")");
        }
        return label.toString();
    }
}
