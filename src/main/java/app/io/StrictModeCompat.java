/*
 * Turns on StrictMode's unbuffered-I/O detection in the thread policy builder passed in.
 */
package app.io;

import android.os.StrictMode;

public final class StrictModeCompat {
    public static void applyUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
