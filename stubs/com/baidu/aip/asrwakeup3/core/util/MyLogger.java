// Stand-in for the speech SDK's logger (the SDK is not served by any registry): it keeps the
// handler it is given.
package com.baidu.aip.asrwakeup3.core.util;

import android.os.Handler;

public class MyLogger {
    private static Handler handler;

    public static void setHandler(Handler handler) {
        MyLogger.handler = handler;
    }
}
