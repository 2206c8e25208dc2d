package com.priviren.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and plays its Dart side; not part of the tests. Run it with
 * mvn -q test -Dtest=AppExample -Dfile=speech.txt (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    @Test
    public void run() {
        DartSide dart = new DartSide();
        System.out.println("getChannel: " + dart.call("app.channel.info", "getChannel"));
        System.out.println("getChannelName: " + dart.call("app.channel.info", "getChannelName"));
        System.out.println("getPlatformVersion: " + dart.call("bd_audio_plugin/send", "getPlatformVersion"));
        dart.call("bd_audio_plugin/send", "initBaiduAudioReCog", "appId", "id", "appKey", "key", "secretKey", "secret");
        dart.messenger.listen("bd_audio_plugin/receive", event -> System.out.println("event: " + event));
        dart.call("bd_audio_plugin/send", "startFileAsr", "filePath", System.getProperty("file"));
        dart.call("bd_audio_plugin/send", "releaseAsr");
    }
}
