// Replacement for the push SDK's logger (the SDK is not served by any registry).
package com.vivo.push.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
