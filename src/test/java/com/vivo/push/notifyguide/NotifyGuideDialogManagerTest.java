/*
 * Checks the notification guide manager against the push stubs. Each call reports a state code to
 * its listener, and 0 means the dialog was shown. tryShowGuideDialog also throttles calls that
 * come too close together. The listener puts codes into a blocking queue. nextState idles the main
 * looper between polls, so work the background task posts to the UI thread gets to run.
 */
package com.vivo.push.notifyguide;

import android.app.Activity;
import android.os.Looper;

import com.vivo.push.PushManager;
import com.vivo.push.restructure.PushComponentRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyGuideDialogManagerTest {
    private final NotifyGuideDialogManager manager = NotifyGuideDialogManager.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BlockingQueue<Integer> states = new LinkedBlockingQueue<>();

    /** The next state reported, while the main looper runs what the background task posts to it. */
    private int nextState() throws InterruptedException {
        // Up to 500 rounds of idling and a 10 ms poll, so about five seconds pass before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Integer state = states.poll(10, TimeUnit.MILLISECONDS);
            if (state != null) {
                return state;
            }
        }
        fail("no state reported");
        // Never reached, because fail throws; the line only satisfies the return type.
        return -1;
    }

    @Test
    public void visibleActivityShowsTheDialogAndNoListenerRunsNothing() throws Exception {
        manager.showGuideDialog(activity, null);
        manager.showGuideDialog(activity, states::add);
        assertEquals(0, nextState());
        // Exactly one dialog is shown: the call with a null listener showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unshowableActivityGetsItsCode() throws Exception {
        PushComponentRegistry registry = PushComponentRegistry.getInstance();
        // With feature flag 16384 off, the check answers 8106. It is switched back on so the next
        // case and later tests see every feature enabled.
        registry.getFeatureConfig().setEnabled(16384, false);
        manager.showGuideDialog(activity, states::add);
        assertEquals(8106, nextState());
        registry.getFeatureConfig().setEnabled(16384, true);

        // An activity whose class is in the filter gets 8107 instead. It is removed again
        // afterwards.
        registry.getActivityFilter().add(Activity.class);
        manager.showGuideDialog(activity, states::add);
        assertEquals(8107, nextState());
        registry.getActivityFilter().remove(Activity.class);

        activity.finish();
        manager.showGuideDialog(activity, states::add);
        assertEquals(8105, nextState());
        // None of the three failed checks showed a dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void tryShowGuideDialogTooSoonGets1002() throws Exception {
        manager.tryShowGuideDialog(activity, null, 0L);
        manager.tryShowGuideDialog(activity, states::add, 0L);
        manager.tryShowGuideDialog(activity, states::add, 0L);
        // Three calls give only two states, since the null-listener call reports none. The
        // throttled call's 1002 is read before the shown dialog's 0.
        assertEquals(1002, nextState());
        assertEquals(0, nextState());
        // Under Robolectric, advancing the main looper's clock also advances
        // SystemClock.elapsedRealtime. So the interval has passed, and the next call shows the
        // dialog again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PushManager.CALL_INTERVAL_MS));
        manager.tryShowGuideDialog(activity, states::add, 0L);
        assertEquals(0, nextState());
    }
}
