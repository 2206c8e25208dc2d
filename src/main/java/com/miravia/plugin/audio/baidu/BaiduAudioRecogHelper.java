/*
 * Drives speech recognition through one shared instance that wraps MyRecognizer and turns its
 * events into RecogListener calls. setAppInfo must come before init, which creates the message
 * Handler, picks the parameter set and builds the recognizer once. onRecog is a click-driven state
 * machine over status that calls start, stop or cancel. start and startFileAsr load stored
 * parameters, add credentials and options, run AutoCheck, and then start the recognizer. handleMsg
 * reports status changes and final text back to the listener.
 */
package com.miravia.plugin.audio.baidu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.aip.asrwakeup3.core.inputstream.InFileStream;
import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.baidu.aip.asrwakeup3.core.util.MyLogger;
import com.miravia.plugin.audio.baidu.params.AllRecogParams;
import com.miravia.plugin.audio.baidu.params.CommonRecogParams;
import com.miravia.plugin.audio.baidu.params.NluRecogParams;
import com.miravia.plugin.audio.baidu.params.OfflineRecogParams;
import com.miravia.plugin.audio.baidu.params.OnlineRecogParams;

import java.util.Map;

public class BaiduAudioRecogHelper {
    // 识别控制器，使用MyRecognizer控制识别的流程
    private MyRecognizer myRecognizer;
    /**
     * Selects the parameter class in initRecogParams: 0 online, 1 offline, 2 NLU, 3 all; any other
     * value throws.
     */
    private int recogType = 0;
    protected boolean enableOffline = false; // 测试离线命令词，需要改成true
    protected boolean enableDialog = false; // 测试语义结果开关，需要改成true

    protected Handler handler;
    /**
     * Written both by onRecog on clicks and by handleMsg from recognizer messages 2 to 6, so
     * whichever arrives last decides the next click's action.
     */
    protected int status;
    protected int textViewLines = 0;

    private static final String TAG = "ActivityAbstractRecog";

    private RecogListener msgListener;

    private CommonRecogParams apiParams;

    private String appId;
    private String appKey;
    private String appSecretKey;

    private ChainRecogListener chainRecogListener;

    /**
     * Holder idiom: the JVM creates the instance once, the first time getInstance touches Holder.
     */
    private static class Holder{
        private static final BaiduAudioRecogHelper instance = new BaiduAudioRecogHelper();
    }

    private BaiduAudioRecogHelper(){

    }

    public static BaiduAudioRecogHelper getInstance(){
        return Holder.instance;
    }

    public RecogListener getMsgListener() {
        return msgListener;
    }

    public void setMsgListener(RecogListener msgListener) {
        this.msgListener = msgListener;
    }

    /**
     * 初始化配置
     * @param context
     */
    public void init(Context context){
        InFileStream.setContext(context);

        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one, and handleMsg then runs on that thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                handleMsg(msg);

            }

        };

        // 初始化logger
        MyLogger.setHandler(handler);
        // 初始化参数设置。
        initRecogParams(context);
        // 初始化识别引擎
        initRecog(context);

        // Only at 2 does onRecog call start, so after a fresh init the first click begins
        // recognition.
        status = 2; // 初始状态
    }

    /**
     * 设置应用信息，使用前须进行设置
     * @param appId
     * @param appKey
     * @param appSecretKey
     */
    public void setAppInfo(String appId, String appKey, String appSecretKey){
        this.appId = appId;
        this.appKey = appKey;
        this.appSecretKey = appSecretKey;
    }

    /**
     * 读取识别参数，并加入应用信息
     * @param context
     * @return
     */
    public Map<String, Object> fetchParams(Context context) {
        // apiParams must already be set by initRecogParams. Values stored under "bd_audio" are
        // loaded first, and then the three credential keys overwrite any stored ones.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("bd_audio", Context.MODE_PRIVATE);
        Map<String, Object> params = apiParams.fetch(sp);
        // 参数key、value必须在接入应用后由应用提供
        params.put("appid", appId);
        params.put("key", appKey);
        params.put("secret", appSecretKey);
        return params;
    }

    protected void handleMsg(Message msg) {
        Log.e("bar_helper", "receive msg = " + msg.what);
        Log.e("bar_helper", "receive msg = " + msg.arg2);
        Log.e("bar_helper", "receive msg = " + msg.obj);
        // Messages without an obj are dropped entirely, status included. Every other message is
        // echoed to onMsg before any status is handled.
        if(msgListener != null && msg.obj != null){
            msgListener.onMsg(msg.obj + "\n");
            switch (msg.what) {
                case 2:
                case 3:
                case 4:
                case 5:
                    // Codes 2 to 5 only move the status and report it without text. They can
                    // overwrite 8001 or 10 set by onRecog, which changes what the next click does.
                    status = msg.what;
                    msgListener.onResult(status, null);
                    break;
                case 6:
                    status = msg.what;
                    // For 6, arg2 equal to 1 marks obj as recognized text to display; otherwise
                    // only the status is reported.
                    if(msg.arg2 == 1){
                        Log.e("bar_helper", "receive result = " + msg.obj.toString());
                        msgListener.onResult(status, msg.obj.toString());
                    }else{
                        msgListener.onResult(status, null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void initRecogParams(Context context) {
        if (recogType == 0) {
            apiParams =  new OnlineRecogParams();
        } else if (recogType == 1) {
            apiParams =  new OfflineRecogParams();
        }else if (recogType == 2) {
            apiParams =  new NluRecogParams();
        }else if (recogType == 3) {
            apiParams =  new AllRecogParams();
        }else {
            throw new RuntimeException("PLEASE DO NOT RENAME DEMO ACTIVITY, recogType :" + recogType);
        }

        apiParams.initSamplePath(context); // 初始化语音路径
    }

    public void onRecog(Context context){
        // Example: a click at 2 calls start and reports 8001. A click at 8001 or at 3 to 6 calls
        // stop and reports 10. A click at 10 or 7 calls cancel and reports 2. Other codes do
        // nothing. msgListener must be set before the first click.
        switch (status) {
            case 2:
                start(context);
                status = 8001;
                msgListener.onResult(8001, null);
                break;
            case 8001:
            case 3:
            case 4:
            case 5:
            case 6:
                stop();
                status = 10; // 识别中, 停止识别
                msgListener.onResult(10, null);
                break;
            case 10:
            case 7:
                cancel();
                status = 2; // 识别中断，恢复初始状态
                msgListener.onResult(2, null);
                break;
            default:
                break;
        }
    }

    public MyRecognizer getMyRecognizer() {
        return myRecognizer;
    }

    public ChainRecogListener getChainRecogListener() {
        return chainRecogListener;
    }

    /**
     * 初始化识别引擎
     */
    private void initRecog(Context context) {
        // A second init keeps the existing recognizer, whose listener still posts to the Handler
        // created by the first init.
        if (myRecognizer == null) {
            MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
            myRecognizer = new MyRecognizer(context, listener);

            // This reads appId, appKey and appSecretKey, so setAppInfo must come before init when
            // enableOffline is true.
            if (enableOffline) {
                Map<String, Object> offlineParams = OfflineRecogParams.fetchOfflineParams();
                offlineParams.put("appid", appId);
                offlineParams.put("key", appKey);
                offlineParams.put("secret", appSecretKey);
                myRecognizer.loadOfflineEngine(offlineParams);
            }

            if (enableDialog) {
                configDialog();
            }
        }
    }

    /**
     * Requires myRecognizer to exist. The chain wraps a new MessageStatusRecogListener on the same
     * handler, so messages still reach handleMsg.
     */
    public void configDialog(){
        chainRecogListener = new ChainRecogListener();
        // MessageStatusRecogListener可替换为用户自己的识别结果日志记录、UI更新
        chainRecogListener.addListener(new MessageStatusRecogListener(handler));
        myRecognizer.setEventListener(chainRecogListener); // 替换掉原来的listener

    }

    /**
     * 开始录音，点击“开始”按钮后调用。
     */
    public void start(Context context) {
        Map<String, Object> params = fetchParams(context);
        if (enableOffline) {
            // Added only under enableOffline, the same flag that loaded the offline engine in
            // initRecog.
            params.put("decoder", 2);
        }

        params.put("accept-audio-volume", false); // 不回调音量

        Log.i(TAG, "设置的start输入参数：" + params);
        // 复制此段可以自动检测常规错误
        new AutoCheck(context.getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.e("bar_helper", "receive msg = " + message);
                        if(msgListener != null){
                            msgListener.onMsg(message + "\n");
                        }
                    }
                }
            };
        }, enableOffline).checkAsr(params);

        // Null before init or after onDestroy; in that case nothing starts, although the check
        // above has still run.
        if (myRecognizer != null) {
            myRecognizer.start(params);
        }
    }

    public void startFileAsr(Context context, String filePath) {
        Map<String, Object> params = fetchParams(context);
        // A null or blank path adds no file keys, so the parameters match those of start.
        // Otherwise infile, enable.long.speech and a touch vad are added.
        if (filePath != null && !filePath.trim().isEmpty()) {
            params.put("infile", filePath);
            params.put("enable.long.speech", true);
            params.put("vad", "touch");
        }

        if (enableOffline) {
            params.put("decoder", 2);
        }

        params.put("accept-audio-volume", false); // 不回调音量

        Log.i(TAG, "设置的start输入参数：" + params);
        // 复制此段可以自动检测常规错误
        new AutoCheck(context.getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.e("bar_helper", "receive msg = " + message);
                        if(msgListener != null){
                            msgListener.onMsg(message + "\n");
                        }
                    }
                }
            };
        }, enableOffline).checkAsr(params);

        if (myRecognizer != null) {
            myRecognizer.start(params);
        }
    }

    /**
     * 开始录音后，手动停止录音。SDK会识别录音中已接收到的语音。
     */
    public void stop() {
        // Without a recognizer, stop and cancel do nothing.
        if(myRecognizer != null){
            myRecognizer.stop();
        }
    }

    /**
     * 开始录音后，取消这次录音。SDK会取消本次事件，不会返回录音结果。
     */
    public void cancel() {
        if(myRecognizer != null){
            myRecognizer.cancel();
        }
    }

    /**
     * 销毁时需要释放识别资源。
     */
    public void onDestroy() {
        if (myRecognizer != null) {
            myRecognizer.release();
        }
        // Cleared after release, so start, stop and cancel become no-ops and initRecog can rebuild.
        myRecognizer = null;
        Log.i(TAG, "onDestory");
    }

    public interface RecogListener{
        void onMsg(String msg);
        void onResult(int status, String result);
    }
}
