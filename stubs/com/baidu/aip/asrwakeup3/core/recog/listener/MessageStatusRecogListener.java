// Stand-in for the speech SDK's status listener (the SDK is not served by any registry): each
// report becomes a Message with what = status, obj = text, arg2 = 1 for the recognized text.
package com.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;

public class MessageStatusRecogListener implements IRecogListener {
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReport(int status, String text, boolean isResult) {
        handler.sendMessage(handler.obtainMessage(status, 0, isResult ? 1 : 0, text));
    }
}
