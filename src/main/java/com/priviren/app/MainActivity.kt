package com.priviren.app

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import com.umeng.commonsdk.UMConfigure

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity: FlutterActivity() {

    /**
     * This name must match the channel name used on the Dart side.
     */
    private val METHOD_CHANNEL_NAME = "app.channel.info"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng")
        onHandleIntent(intent)
    }

    private fun onHandleIntent(intent: Intent?) {
        intent?.let { intent.data }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onHandleIntent(intent)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Both handled methods answer with a string, and any other method name gets
        // notImplemented.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, METHOD_CHANNEL_NAME).setMethodCallHandler { call, result ->
            when (call.method) {
                "getChannel" -> result.success(getChannelFromManifest())
                "getChannelName" -> result.success(getChannelNameFromManifest())
                else -> result.notImplemented()
            }
        }
    }

    /**
     * CHANNEL_ID comes from the application meta-data. It falls back to "dev" when there is no
     * meta-data bundle or no such key.
     */
    private fun getChannelFromManifest(): String {
        val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return appInfo.metaData?.getString("CHANNEL_ID") ?: "dev"
    }

    /**
     * Same lookup for CHANNEL_NAME, which defaults to "unknown".
     */
    private fun getChannelNameFromManifest(): String {
        val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return appInfo.metaData?.getString("CHANNEL_NAME") ?: "unknown"
    }
}
