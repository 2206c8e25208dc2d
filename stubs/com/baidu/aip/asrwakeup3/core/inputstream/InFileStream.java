// Stand-in for the speech SDK's input stream helper (the SDK is not served by any registry): it
// keeps the context it is given.
package com.baidu.aip.asrwakeup3.core.inputstream;

import android.content.Context;

public class InFileStream {
    private static Context context;

    public static void setContext(Context context) {
        InFileStream.context = context;
    }
}
