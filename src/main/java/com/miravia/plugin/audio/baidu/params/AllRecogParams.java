package com.miravia.plugin.audio.baidu.params;

/** Every kind at once: online, offline and NLU. */
public class AllRecogParams extends CommonRecogParams {
    public AllRecogParams() {
        keys.addAll(new OnlineRecogParams().keys);
        keys.addAll(new OfflineRecogParams().keys);
        keys.addAll(new NluRecogParams().keys);
    }
}
