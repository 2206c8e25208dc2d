// Replacement for the push SDK's manager (the SDK is not served by any registry): only the call
// interval check.
package com.vivo.push;

import android.os.SystemClock;

public class PushManager {
    /** The shortest time between two throttled calls, in ms of SystemClock.elapsedRealtime(). */
    public static final long CALL_INTERVAL_MS = 2000L;

    /** True for 0 (never called), else once the interval has passed since lastTime. */
    public static boolean isCallIntervalAllowed(long lastTime) {
        return lastTime == 0 || SystemClock.elapsedRealtime() - lastTime >= CALL_INTERVAL_MS;
    }
}
