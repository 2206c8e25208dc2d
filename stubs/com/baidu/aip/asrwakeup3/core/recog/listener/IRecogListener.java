// Stand-in for the speech SDK's recognizer listener (the SDK is not served by any registry): the
// engine reports each status with a text; isResult marks the text as what was recognized.
package com.baidu.aip.asrwakeup3.core.recog.listener;

public interface IRecogListener {
    void onReport(int status, String text, boolean isResult);
}
