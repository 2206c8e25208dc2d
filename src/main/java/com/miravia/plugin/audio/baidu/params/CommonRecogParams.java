package com.miravia.plugin.audio.baidu.params;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The recognizer's start parameters that a kind of recognition reads from the stored settings.
 */
public abstract class CommonRecogParams {
    protected final Set<String> keys = new HashSet<>(Arrays.asList(
            "infile", "vad", "enable.long.speech", "accept-audio-volume", "accept-audio-data"));
    protected String samplePath;

    /** Makes the folder for the audio samples in the app's files. */
    public void initSamplePath(Context context) {
        File dir = new File(context.getFilesDir(), "baiduASR");
        dir.mkdirs();
        samplePath = dir.getPath();
    }

    /** The stored settings of this kind's keys, in a new map that the caller may change. */
    public Map<String, Object> fetch(SharedPreferences sp) {
        Map<String, Object> params = new HashMap<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (keys.contains(entry.getKey())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }
}
