package com.miravia.plugin.audio.baidu.params;

import java.util.Arrays;

/** Online recognition: the cloud model (pid) and the silence that ends speech. */
public class OnlineRecogParams extends CommonRecogParams {
    public OnlineRecogParams() {
        keys.addAll(Arrays.asList("pid", "vad.endpoint-timeout"));
    }
}
