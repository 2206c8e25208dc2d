/*
 * Drives AudioRecogActivity through its one button, whose clicks step through start, stop and
 * cancel. The recognizer's reports reach the log and result views only as messages on the main
 * looper, so idle() must run before those views are read. Tests also check which stored settings
 * fetchParams passes on, and how the log is trimmed.
 */
package com.miravia.plugin.audio.baidu;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import cn.priviren.app.bd_asr_support.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioRecogActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Fields are set in order, so the activity is built and set up before its views are looked up.
     */
    private final AudioRecogActivity activity = Robolectric.buildActivity(AudioRecogActivity.class).setup().get();
    private final Button btn = activity.findViewById(R.id.btn);
    private final TextView txtLog = activity.findViewById(R.id.txtLog);

    @After
    public void release() {
        BaiduAudioRecogHelper.getInstance().onDestroy();
    }

    private static void idle() {
        // Runs every pending main-looper message, including the recognizer reports posted through
        // a Handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonStepsStartStopCancelAndLogsMessages() {
        assertEquals("开始录音", btn.getText().toString());
        btn.performClick();
        assertEquals("停止录音", btn.getText().toString());
        idle();
        assertTrue(txtLog.getText().toString().contains("ready"));
        btn.performClick();
        // The label while stopped names cancelling; a third click cancels and brings back the
        // first label.
        assertEquals("取消整个识别过程", btn.getText().toString());
        btn.performClick();
        assertEquals("开始录音", btn.getText().toString());
    }

    @Test
    public void storedInfileIsRecognizedThroughTheDialogChain() throws Exception {
        File file = tmp.newFile("speech.txt");
        Files.write(file.toPath(), "今天天气".getBytes(StandardCharsets.UTF_8));
        activity.getSharedPreferences("bd_audio", Context.MODE_PRIVATE).edit()
                .putString("infile", file.getPath()).putString("unknown.setting", "x").commit();
        // Stored keys are read from the "bd_audio" preferences. The asserted key comes from the
        // helper's default app info, since setAppInfo is not called in this test.
        Map<String, Object> params = BaiduAudioRecogHelper.getInstance().fetchParams(activity);
        assertEquals(file.getPath(), params.get("infile"));
        assertEquals("baidu asr appKey", params.get("key"));
        // Settings that no recognition kind lists are left out of the start parameters.
        assertFalse(params.containsKey("unknown.setting"));

        // After configDialog the button's start goes through the dialog chain, which still uses
        // the stored infile. After idle, the file's text shows as the result.
        BaiduAudioRecogHelper.getInstance().configDialog();
        btn.performClick();
        idle();
        assertEquals("今天天气", ((TextView) activity.findViewById(R.id.txtResult)).getText().toString());
    }

    @Test
    public void startCheckReportsAnEmptyKey() {
        // An empty appKey makes the start check post its findings. The log shows them once the
        // looper runs.
        BaiduAudioRecogHelper.getInstance().setAppInfo("1", "", "s");
        btn.performClick();
        idle();
        assertTrue(txtLog.getText().toString().contains("key is empty"));
    }

    @Test
    public void logIsClearedAfterAHundredMessages() {
        for (int i = 1; i <= 101; i++) {
            activity.onMsg("m" + i);
        }
        // Of 101 messages, the 101st clears the log before it is written, so it alone is left.
        assertEquals("m101\n", txtLog.getText().toString());
    }
}
