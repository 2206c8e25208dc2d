package com.priviren.app;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity under Robolectric and plays the Dart side of its engine's channels. */
public final class DartSide {
    public static final String NOT_IMPLEMENTED = "(not implemented)";
    public static final String NO_REPLY = "(no reply)";
    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    public final BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    public final List<Object> events = new ArrayList<>();

    /** Calls method with arguments given as key, value, ...; answers what came back, or NO_REPLY. */
    public Object call(String channel, String method, Object... keyValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            arguments.put((String) keyValues[i], keyValues[i + 1]);
        }
        Object[] answer = {NO_REPLY};
        messenger.invokeMethod(channel, method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void notImplemented() {
                answer[0] = NOT_IMPLEMENTED;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    /** Subscribes to the plug-in's events, which are added to events. */
    public void listen() {
        messenger.listen("bd_audio_plugin/receive", events::add);
    }
}
