// Stand-in for Flutter's messenger (Flutter's engine, a host program, is not here). It keeps each
// channel's handler by name, so that the Dart side can be played from Java.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();

    /** Plays Dart's invokeMethod: a channel without a handler answers notImplemented. */
    public void invokeMethod(String channel, String method, Map<String, Object> arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }

    /** Plays Dart's receiveBroadcastStream().listen on an event channel. */
    public void listen(String channel, EventChannel.EventSink events) {
        streamHandlers.get(channel).onListen(null, events);
    }

    /** Plays the cancel of that subscription. */
    public void cancel(String channel) {
        streamHandlers.get(channel).onCancel(null);
    }
}
