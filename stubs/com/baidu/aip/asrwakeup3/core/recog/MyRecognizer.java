// Stand-in for the speech SDK's recognizer (the SDK, its microphone and cloud engine are not
// here): an "infile" is read as UTF-8 text in place of speech; the microphone hears nothing.
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class MyRecognizer {
    private IRecogListener listener;
    private Map<String, Object> offlineParams;
    private boolean listening;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
    }

    public void setEventListener(IRecogListener listener) {
        this.listener = listener;
    }

    /**
     * Only keeps the params. The SDK's recognizer instead hands them to its engine, which loads
     * the offline grammar.
     */
    public void loadOfflineEngine(Map<String, Object> params) {
        offlineParams = params;
    }

    public void start(Map<String, Object> params) {
        Object infile = params.get("infile");
        if (infile == null) {
            listening = true;
            listener.onReport(3, "ready, listening to the microphone", false);
            return;
        }
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(infile.toString())), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            listener.onReport(6, "error: cannot read " + infile, false);
            return;
        }
        listener.onReport(3, "ready", false);
        listener.onReport(4, "speaking", false);
        listener.onReport(5, "recognizing", false);
        listener.onReport(6, text, true);
        if (Boolean.TRUE.equals(params.get("enable.long.speech"))) {
            listener.onReport(7, "long speech finished", false);
        }
    }

    public void stop() {
        if (listening) {
            listening = false;
            listener.onReport(6, "error: no speech heard", false);
        }
    }

    public void cancel() {
        listening = false;
    }

    public void release() {
        listening = false;
        offlineParams = null;
    }
}
