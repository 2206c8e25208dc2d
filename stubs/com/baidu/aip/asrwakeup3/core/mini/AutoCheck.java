// Stand-in for the speech SDK's parameter check (the SDK is not served by any registry): it finds
// the mistakes it can see in the start parameters and posts what = 100, obj = itself.
package com.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.io.File;
import java.util.Map;

public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final StringBuilder findings = new StringBuilder();

    /**
     * enableOffline is ignored in this stub, so offline resources are never checked, unlike the
     * SDK's AutoCheck, which uses the flag to also check the offline engine's files.
     */
    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        for (String key : new String[] {"appid", "key", "secret"}) {
            Object value = params.get(key);
            if (value == null || value.toString().isEmpty()) {
                findings.append("[error] ").append(key).append(" is empty\n");
            }
        }
        Object infile = params.get("infile");
        if (infile == null) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                findings.append("[error] no RECORD_AUDIO permission\n");
            }
        } else if (!new File(infile.toString()).canRead()) {
            findings.append("[error] infile cannot be read: ").append(infile).append('\n');
        }
        handler.sendMessage(handler.obtainMessage(100, this));
    }

    public synchronized String obtainErrorMessage() {
        return findings.length() == 0 ? "AutoCheck: no problems found" : findings.toString().trim();
    }
}
