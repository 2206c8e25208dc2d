/*
 * Drives the speech plug-in the way Dart would, through DartSide's method channel, and checks the
 * events it sends back. Every test builds a fresh DartSide, but the recognizer helper is a
 * singleton, so release destroys it after each test. A file is recognized by the recognizer stub,
 * which reads the file as UTF-8 text.
 */
package cn.priviren.app.bd_asr_support;

import com.miravia.plugin.audio.baidu.BaiduAudioRecogHelper;
import com.priviren.app.DartSide;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The speech jobs as the Dart side calls them through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class BdAsrSupportPluginTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final DartSide dart = new DartSide();

    @After
    public void release() {
        // Without this, an init from one test would still be live in the next, since getInstance
        // always gives the same helper.
        BaiduAudioRecogHelper.getInstance().onDestroy();
    }

    private void init() {
        // init answers null on success. listen comes after it, so init itself sends no event into
        // the list.
        assertNull(dart.call("bd_audio_plugin/send", "initBaiduAudioReCog", "appId", "1", "appKey", "k", "secretKey", "s"));
        dart.listen();
    }

    private String speechFile() throws Exception {
        File file = tmp.newFile("speech.txt");
        Files.write(file.toPath(), "打开空调".getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @Test
    public void fileRecognitionSendsItsTextAsAnEvent() throws Exception {
        init();
        dart.call("bd_audio_plugin/send", "startFileAsr", "filePath", speechFile());
        // ready, speaking, recognizing: status only; then the text; long speech finished is no status
        assertEquals(Arrays.asList(null, null, null, "打开空调"), dart.events);
    }

    @Test
    public void microphoneStopsWithStatusOnlyAndBlankPathFallsBackToIt() {
        init();
        dart.call("bd_audio_plugin/send", "startAsr");
        dart.call("bd_audio_plugin/send", "stopAsr");
        dart.call("bd_audio_plugin/send", "startFileAsr", "filePath", " ");
        dart.call("bd_audio_plugin/send", "stopAsr");
        // Four nulls, one for each call. Each start reports ready, and each stop reports that no
        // speech was heard. The blank path " " counts as no file, so the second start listens to
        // the microphone, like startAsr does.
        assertEquals(Arrays.asList(null, null, null, null), dart.events);
    }

    @Test
    public void cancelEndsWithoutResultAndReleaseNeedsInitAgain() throws Exception {
        init();
        // each call is answered; after release, start does nothing until init comes again
        for (String method : Arrays.asList("startAsr", "cancelAsr", "stopAsr", "releaseAsr", "stopAsr", "cancelAsr", "startAsr")) {
            // Each call is answered with null, including stop and cancel on a released recognizer.
            assertNull(method, dart.call("bd_audio_plugin/send", method));
        }
        String speech = speechFile();
        assertNull(dart.call("bd_audio_plugin/send", "startFileAsr", "filePath", speech));
        // The only event is the ready from the first startAsr. cancel reports nothing, and no
        // start after release reaches the recognizer.
        assertEquals(Arrays.asList((Object) null), dart.events);
        init();
        dart.call("bd_audio_plugin/send", "startFileAsr", "filePath", speech);
        // Only the last event is checked, because the earlier null is still at the head of the
        // list.
        assertEquals("打开空调", dart.events.get(dart.events.size() - 1));
    }
}
