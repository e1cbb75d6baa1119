/*
 * Forwards each MediaCodec frame-rendered event to the callback as a presentation time, dropping
 * the system nano time. The callback must be a VideoRenderer.FrameRenderTarget.
 */
package app.support;

import android.media.MediaCodec;

import video.VideoRenderer;

public final class AdapterFrameListener implements MediaCodec.OnFrameRenderedListener {
    public final ThreadNaming adapter;
    public final CodecAdapter.FrameRenderCallback callback;

    public AdapterFrameListener(ThreadNaming threadNaming, CodecAdapter.FrameRenderCallback frameRenderCallback) {
        this.adapter = threadNaming;
        this.callback = frameRenderCallback;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // getClass throws on a null adapter, so this works as a null check.
        this.adapter.getClass();
        ((VideoRenderer.FrameRenderTarget) this.callback).onFrameRendered(presentationTimeUs);
    }
}
