package cn.priviren.app.bd_asr_support

import android.content.Context
import android.os.Build

import androidx.annotation.NonNull

import com.miravia.plugin.audio.baidu.BaiduAudioRecogHelper

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Bridges Flutter channels to the BaiduAudioRecogHelper singleton. Calls arrive on the send
 * channel, and recognition results go back as events on the receive channel.
 */
class BdAsrSupportPlugin: FlutterPlugin, MethodCallHandler,EventChannel.StreamHandler,BaiduAudioRecogHelper.RecogListener {

  private lateinit var messageChannel : MethodChannel
  private lateinit var eventChannel : EventChannel
  private val TAG: String = "BdAudioPlugin"
  private var context: Context? = null
  private var events: EventChannel.EventSink? = null


  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
    // The application context is kept. The init, start and file calls are skipped while it is
    // null.
    context = flutterPluginBinding.applicationContext
    messageChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "bd_audio_plugin/send")
    //初始化EventChannel
    eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "bd_audio_plugin/receive")
    messageChannel.setMethodCallHandler(this)//调用handler处理
    eventChannel.setStreamHandler(this)
  }

  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    if (call.method == "getPlatformVersion") {
      result.success("flutter plugin find Android version: ${Build.VERSION.RELEASE}")
    } else if (call.method == "initBaiduAudioReCog") {
      val appId = call.argument<String>("appId")
      val appKey = call.argument<String>("appKey")
      val secretKey = call.argument<String>("secretKey")

      // Credentials and listener are set before init, so both are in place when init runs. A
      // missing argument arrives as null.
      BaiduAudioRecogHelper.getInstance().setAppInfo(appId, appKey, secretKey)
      BaiduAudioRecogHelper.getInstance().setMsgListener(this)
      if(context !=null){
        BaiduAudioRecogHelper.getInstance().init(context)
      }
      result.success(null)
    } else if (call.method == "startAsr") {
      if (context != null) {
        BaiduAudioRecogHelper.getInstance().start(context)
      }
      result.success(null)
    } else if (call.method == "startFileAsr") {
      if (context != null) {
        val filePath =
            call.argument<String>("filePath")
        BaiduAudioRecogHelper.getInstance().startFileAsr(context,filePath)
      }
      result.success(null)
    } else if (call.method == "cancelAsr") {
      BaiduAudioRecogHelper.getInstance().cancel()
      result.success(null)
    } else if (call.method == "stopAsr") {
      BaiduAudioRecogHelper.getInstance().stop()
      result.success(null)
    } else if (call.method == "releaseAsr") {
      BaiduAudioRecogHelper.getInstance().onDestroy()
      result.success(null)
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    messageChannel.setMethodCallHandler(null)
    eventChannel.setStreamHandler(null)
    if (BaiduAudioRecogHelper.getInstance().msgListener === this) BaiduAudioRecogHelper.getInstance().setMsgListener(null)
  }


  /**
   * Only msg is forwarded, and status is dropped. Results are silently lost while no Dart listener
   * is subscribed, because the sink is null then.
   */
  override fun onResult(status: Int, msg: String?) {
    events?.success(msg)

  }

  override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
    // This sink is replaced on each subscribe and cleared in onCancel.
    this.events = events
  }

  override fun onCancel(arguments: Any?) {
    this.events = null
  }

  /**
   * Messages from this callback are not forwarded to Dart.
   */
  override fun onMsg(msg: String?) {

  }
}
