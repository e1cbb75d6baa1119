/*
 * Covers several small support pieces. Two suppliers build HandlerThreads, named from a numeric
 * type, that they do not start. A ValueComparator orders items by an extracted int, largest first.
 * Two frame listeners pass a rendered frame's time on to a render target.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.VideoRenderer;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void suppliersNameTheirThreadsComparatorSortsDescendingListenersForward() {
        // Type 2 gives the Video suffix, while the 5 used next falls back to Unknown(5).
        HandlerThread video = (HandlerThread) new AsyncAdapterThreadSupplier(2).get();
        assertEquals("ExoPlayer:MediaCodecAsyncAdapter:Video", video.getName());
        assertFalse(video.isAlive());
        assertEquals("ExoPlayer:MediaCodecQueueingThread:Unknown(5)",
                ((HandlerThread) new QueueingThreadSupplier(5).get()).getName());

        List<String> names = new ArrayList<>(Arrays.asList("b", "ccc", "a", "dd"));
        // The lengths are 3, 2, 1 and 1, giving ccc then dd; b stays ahead of a because List.sort
        // is stable and keeps input order for equal keys.
        names.sort(new ValueComparator(value -> ((String) value).length()));
        assertEquals(Arrays.asList("ccc", "dd", "b", "a"), names);

        List<Long> frames = new ArrayList<>();
        VideoRenderer.FrameRenderTarget target = frames::add;
        // Only the middle argument reaches the target, so the list collects 40000 and then 80000.
        new AdapterFrameListener(new ThreadNaming(), target).onFrameRendered(null, 40_000L, 1L);
        new QueueFrameListener(new MediaCodecQueue(), target).onFrameRendered(null, 80_000L, 2L);
        assertEquals(Arrays.asList(40_000L, 80_000L), frames);
    }
}
