/*
 * Runs a one-button speech recognition screen on top of the shared BaiduAudioRecogHelper. It binds
 * the views, requests missing permissions, gives the helper its credentials and itself as
 * listener, and then initializes it. Each click goes to onRecog. The helper answers through onMsg,
 * which writes to a capped log, and through onResult, which shows text and relabels the button.
 */
package com.miravia.plugin.audio.baidu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.aip.asrwakeup3.core.inputstream.InFileStream;

import java.util.ArrayList;

public class AudioRecogActivity extends AppCompatActivity implements BaiduAudioRecogHelper.RecogListener {
    protected TextView txtLog;
    protected Button btn;
    /**
     * Counts the messages appended since the log was last cleared; onMsg resets it.
     */
    protected int textViewLines = 0;
    protected TextView txtResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.priviren.app.bd_asr_support.R.layout.common_mini); // 初始化相关的UI及参数

        // Views are bound before the helper starts, because onResult and updateBtnTextByStatus use
        // btn with no null check.
        initView();

        // 初始化相关的参数配置 
        InFileStream.setContext(this);
        initPermission();

        // Credentials must be set before init, because start copies them in through fetchParams,
        // and init copies them too when offline recognition is on.
        BaiduAudioRecogHelper.getInstance()
                .setAppInfo("baidu asr appid", "baidu asr appKey", "baidu asr secret");
        BaiduAudioRecogHelper.getInstance().setMsgListener(this);
        BaiduAudioRecogHelper.getInstance().init(this);
    }

    @Override
    public void onMsg(String msg) {
        // 只需实现日志信息和结果显示
        if (txtLog != null && msg != null) {
            // Example: the 101st message pushes the count past 100, so the log is wiped, the count
            // returns to 0 and that message becomes the only line.
            textViewLines++;

            if (textViewLines > 100) {
                textViewLines=0;
                txtLog.setText("");
            }

            txtLog.append(msg + "\n");
        }
    }

    @Override
    public void onResult(int status, String result) {
        if (txtResult != null && result != null) {
            txtResult.setText(result);
        }
        // This runs even when result is null, because status-only updates arrive with no text.
        updateBtnTextByStatus(status);
    }

    private void updateBtnTextByStatus(int status) {
        // This follows the helper's click cycle. After a click at 2 it reports 8001 and the button
        // offers stop. A click there reports 10 and the button offers cancel. A click there
        // reports 2 again. Unlisted codes such as 6 leave the button as it is.
        switch (status) {
            case 3:
            case 4:
            case 5:
            case 8001:
                btn.setText("停止录音");
                btn.setEnabled(true);
                break;
            case 2:
                btn.setText("开始录音");
                btn.setEnabled(true);
                break;
            case 7:
            case 10:
                btn.setText("取消整个识别过程");
                btn.setEnabled(true);
                break;
            default:
                break;
        }
    }

    protected void initView() {
        // 初始化UI
        txtResult = findViewById(cn.priviren.app.bd_asr_support.R.id.txtResult);
        txtLog = findViewById(cn.priviren.app.bd_asr_support.R.id.txtLog);

        btn = findViewById(cn.priviren.app.bd_asr_support.R.id.btn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiduAudioRecogHelper.getInstance().onRecog(v.getContext().getApplicationContext());
            }
        });
    }

    private void initPermission() {
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            // Only permissions not yet granted are collected, so one prompt covers all of them,
            // and nothing is requested when every one is granted.
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                // 进入到这里代表没有权限.

            }
        }
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(new String[toApplyList.size()]), 123);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 动态授权的回调，用户自行实现。
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onDestroy() {
        // The helper singleton outlives the activity and keeps this activity as its msgListener;
        // only the recognizer is released here.
        BaiduAudioRecogHelper.getInstance().onDestroy();
        super.onDestroy();

    }

}
