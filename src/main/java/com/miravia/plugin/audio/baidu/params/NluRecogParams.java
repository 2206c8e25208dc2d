package com.miravia.plugin.audio.baidu.params;

import java.util.Arrays;

/** Recognition with understanding (NLU) of the text. */
public class NluRecogParams extends CommonRecogParams {
    public NluRecogParams() {
        keys.addAll(Arrays.asList("pid", "nlu"));
    }
}
