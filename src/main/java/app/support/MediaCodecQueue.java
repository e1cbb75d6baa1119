package app.support;

/**
 * The queueing codec adapter that QueueFrameListener belongs to.
 */
public final class MediaCodecQueue {
}
