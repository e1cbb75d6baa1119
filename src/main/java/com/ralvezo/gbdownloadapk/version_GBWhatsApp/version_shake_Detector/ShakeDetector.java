/*
 * Detects a shake from accelerometer events and then launches an installed app. Each event is
 * marked accelerating or not and appended to a time-ordered linked queue in ShakeWindow, after
 * entries older than half a second are trimmed from the front. Removed nodes go onto a SamplePool
 * stack and are reused for later events. A shake is reported when the queue spans at least a
 * quarter second and about three quarters of its entries are accelerating, and the queue is then
 * emptied. VERSION_ShakeService sets sensorManager and sensor when it registers this listener and
 * clears them when it unregisters it.
 */
package com.ralvezo.gbdownloadapk.version_GBWhatsApp.version_shake_Detector;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import util.PackageChecker;

public final class ShakeDetector implements SensorEventListener {
    public final ShakeListener listener;
    /**
     * Lives as long as the detector; VERSION_ShakeService.onDestroy also drains it into the pool.
     */
    public final ShakeWindow window = new ShakeWindow();
    /**
     * Set by VERSION_ShakeService.onStartCommand and cleared in onDestroy; a non-null sensor marks
     * the listener as registered.
     */
    public SensorManager sensorManager;
    public Sensor sensor;

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(final SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        // Squared length is compared with 169 to avoid a square root, so a sample is accelerating
        // when the vector length exceeds 13; e.g. (9, 9, 3) gives 81 + 81 + 9 = 171 > 169.
        boolean accelerating = ((double) ((values[2] * values[2]) + ((values[1] * values[1]) + (values[0] * values[0])))) > 169.0d;
        long timestamp = sensorEvent.timestamp;
        ShakeWindow shakeWindow = this.window;
        // Event timestamps are in nanoseconds, so this is half a second before the current event.
        long windowStart = timestamp - 500000000;
        // Stops once three entries remain, so sparse events still leave some history; because the
        // queue is time ordered, the first entry still inside the window also ends the loop.
        while (shakeWindow.size >= 4) {
            AccelSample oldest = shakeWindow.head;
            if (oldest != null && windowStart - oldest.timestamp > 0) {
                if (oldest.shaking) {
                    // shakeCount must drop for each removed accelerating entry so it keeps
                    // matching the queue.
                    shakeWindow.shakeCount--;
                }
                shakeWindow.size--;
                AccelSample nextSample = oldest.next;
                shakeWindow.head = nextSample;
                if (nextSample == null) {
                    shakeWindow.tail = null;
                }
                SamplePool samplePool = shakeWindow.pool;
                oldest.next = samplePool.head;
                samplePool.head = oldest;
            } else {
                break;
            }
        }
        ShakeWindow shakeWindow2 = this.window;
        SamplePool samplePool2 = shakeWindow2.pool;
        // Pops a recycled node when the pool has one and allocates only when the pool is empty.
        AccelSample sample = samplePool2.head;
        if (sample == null) {
            sample = new AccelSample();
        } else {
            samplePool2.head = sample.next;
        }
        sample.timestamp = timestamp;
        sample.shaking = accelerating;
        // Cleared because a recycled node still points at the node that followed it in the pool.
        sample.next = null;
        AccelSample previousTail = shakeWindow2.tail;
        if (previousTail != null) {
            previousTail.next = sample;
        }
        shakeWindow2.tail = sample;
        if (shakeWindow2.head == null) {
            shakeWindow2.head = sample;
        }
        shakeWindow2.size++;
        if (accelerating) {
            shakeWindow2.shakeCount++;
        }
        boolean shakeDetected = false;
        AccelSample last = shakeWindow2.tail;
        AccelSample first = shakeWindow2.head;
        // At least a quarter second between oldest and newest entry is required, so a brief burst
        // of accelerating samples cannot trigger alone.
        if (last == null || first == null || (last.timestamp - first.timestamp < 250000000)) {
            shakeDetected = false;
        } else {
            // For size 10 the threshold is 5 + 2 = 7 accelerating entries; for size 4 it is 2 + 1
            // = 3.
            int shakeCount = shakeWindow2.shakeCount;
            int size = shakeWindow2.size;
            // at least three quarters of the samples must be accelerating
            shakeDetected = shakeCount >= (size >> 1) + (size >> 2);
        }
        if (shakeDetected) {
            // Every node goes back to the pool and the counters reset, so the next events do not
            // report the same movement again.
            while (true) {
                AccelSample released = shakeWindow2.head;
                if (released == null) {
                    break;
                }
                shakeWindow2.head = released.next;
                released.next = shakeWindow2.pool.head;
                shakeWindow2.pool.head = released;
            }
            shakeWindow2.tail = null;
            shakeWindow2.size = 0;
            shakeWindow2.shakeCount = 0;

            // The listener given to the constructor must be a VERSION_ShakeService, since it is
            // cast here to serve as the Context.
            Context context = (VERSION_ShakeService) this.listener;
            PackageManager manager = context.getPackageManager();
            // The first package is preferred, with the second as fallback; if neither is installed
            // nothing is launched.
            String packageName = "com.whatsapp";
            if (!PackageChecker.isInstalled(manager, "com.whatsapp")) {
                packageName = "com.whatsapp.w4b";
                if (!PackageChecker.isInstalled(manager, "com.whatsapp.w4b")) {
                    return;
                }
            }
            // NEW_TASK is required to start an activity from a service context; CLEAR_TOP clears
            // any activities above an existing instance of the target.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName).setPackage(packageName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Has no methods; the detector reaches its implementer only through the cast to
     * VERSION_ShakeService.
     */
    public interface ShakeListener {
    }

    /**
     * Stack of spare nodes linked through next, with head as the top.
     */
    public static final class SamplePool {
        public AccelSample head;
    }

    /**
     * One event; next links it into whichever list currently holds it, the window queue or the
     * pool.
     */
    public static final class AccelSample {
        public boolean shaking;
        public long timestamp;
        public AccelSample next;
    }

    /**
     * Queue from head (oldest) to tail (newest); size counts its nodes and shakeCount those marked
     * shaking, both kept in step on every add and removal.
     */
    public static final class ShakeWindow {
        public final SamplePool pool = new SamplePool();
        public AccelSample head;
        public AccelSample tail;
        public int shakeCount;
        public int size;
    }
}
