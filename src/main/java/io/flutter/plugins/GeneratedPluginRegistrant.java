package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plug-ins with its engine; in a Flutter app the Flutter tool writes
 * this class.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new cn.priviren.app.bd_asr_support.BdAsrSupportPlugin());
    }
}
