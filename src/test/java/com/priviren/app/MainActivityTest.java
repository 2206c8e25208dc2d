/*
 * Starts the app through DartSide and checks the two method channels its engine answers. The
 * channel info comes from the application's meta-data, with fallbacks when that is missing, and
 * the speech plug-in answers its platform version. A method that neither channel knows comes back
 * as not implemented.
 */
package com.priviren.app;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void appStartsAndChannelFallsBackWithoutMetaData() {
        DartSide dart = new DartSide();
        assertTrue(dart.activity.getApplication() instanceof MyApp);
        // With no CHANNEL_ID and CHANNEL_NAME meta-data, the fallbacks "dev" and "unknown" are
        // answered.
        assertEquals("dev", dart.call("app.channel.info", "getChannel"));
        assertEquals("unknown", dart.call("app.channel.info", "getChannelName"));
    }

    @Test
    public void channelComesFromMetaData() {
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL_ID", "store7");
        metaData.putString("CHANNEL_NAME", "应用商店");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The meta-data must be set on this package's info before DartSide builds the activity,
        // because the channel reads it from there.
        shadowOf(pm).getInternalMutablePackageInfo("com.priviren.app").applicationInfo.metaData = metaData;
        DartSide dart = new DartSide();
        assertEquals("store7", dart.call("app.channel.info", "getChannel"));
        assertEquals("应用商店", dart.call("app.channel.info", "getChannelName"));
    }

    @Test
    public void pluginAnswersPlatformVersionAndNeitherChannelTakesUnknownMethods() {
        DartSide dart = new DartSide();
        assertEquals("flutter plugin find Android version: " + Build.VERSION.RELEASE,
                dart.call("bd_audio_plugin/send", "getPlatformVersion"));
        // getVersion is not a method of either channel, so DartSide's notImplemented callback sets
        // NOT_IMPLEMENTED as the answer.
        assertEquals(DartSide.NOT_IMPLEMENTED, dart.call("bd_audio_plugin/send", "getVersion"));
        assertEquals(DartSide.NOT_IMPLEMENTED, dart.call("app.channel.info", "getVersion"));
    }
}
