// Stand-in for the speech SDK's chain listener (the SDK is not served by any registry): it
// forwards each report to the listeners added to it.
package com.baidu.aip.asrwakeup3.core.recog.listener;

import java.util.ArrayList;
import java.util.List;

public class ChainRecogListener implements IRecogListener {
    private final List<IRecogListener> listeners = new ArrayList<>();

    public void addListener(IRecogListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReport(int status, String text, boolean isResult) {
        for (IRecogListener listener : listeners) {
            listener.onReport(status, text, isResult);
        }
    }
}
