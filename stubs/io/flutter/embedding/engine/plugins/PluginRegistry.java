// Stand-in for Flutter's plug-in registry (Flutter's engine, a host program, is not here).
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

public class PluginRegistry {
    private final Context applicationContext;
    private final BinaryMessenger binaryMessenger;

    public PluginRegistry(Context applicationContext, BinaryMessenger binaryMessenger) {
        this.applicationContext = applicationContext;
        this.binaryMessenger = binaryMessenger;
    }

    /** Attaches the plug-in to the engine, with the application context and the engine's messenger. */
    public void add(FlutterPlugin plugin) {
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(applicationContext, binaryMessenger));
    }
}
