/*
 * Passes each MediaCodec frame-rendered event to the callback as its presentation time in
 * microseconds; the nano time is dropped.
 */
package app.support;

import android.media.MediaCodec;

import video.VideoRenderer;

public final class QueueFrameListener implements MediaCodec.OnFrameRenderedListener {
    public final MediaCodecQueue queue;
    public final CodecAdapter.FrameRenderCallback callback;

    public QueueFrameListener(MediaCodecQueue mediaCodecQueue, CodecAdapter.FrameRenderCallback frameRenderCallback) {
        this.queue = mediaCodecQueue;
        this.callback = frameRenderCallback;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // This is only a null check on the queue: getClass throws if the queue is null.
        this.queue.getClass();
        ((VideoRenderer.FrameRenderTarget) this.callback).onFrameRendered(presentationTimeUs);
    }
}
