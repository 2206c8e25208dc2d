package com.miravia.plugin.audio.baidu.params;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Offline command words: the decoder and the grammar. */
public class OfflineRecogParams extends CommonRecogParams {
    public OfflineRecogParams() {
        keys.addAll(Arrays.asList("decoder", "grammar"));
    }

    /** What the offline engine is loaded with: decoder 2, offline with online as fallback. */
    public static Map<String, Object> fetchOfflineParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("decoder", 2);
        return params;
    }
}
