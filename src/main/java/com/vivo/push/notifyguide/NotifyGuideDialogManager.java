/*
 * Decides whether a guide dialog may be shown and hands the showing work to a background thread
 * pool. checkActivityState turns the activity, a feature flag and an activity filter into 0 or an
 * error code. showGuideDialog queues a task straight away, while tryShowGuideDialog first
 * throttles calls using the shared lastShowTime and reports code 1002 when called too soon.
 */
package com.vivo.push.notifyguide;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushManager;
import com.vivo.push.restructure.PushComponentRegistry;
import com.vivo.push.util.LogUtil;
import com.vivo.push.util.ThreadPoolManager;

public final class NotifyGuideDialogManager {

  /**
   * The holder class is initialized only on the first getInstance call, so the single instance is
   * created lazily.
   */
  private static final class SingletonHolder {
    private static final NotifyGuideDialogManager INSTANCE = new NotifyGuideDialogManager();
  }

  private long lastShowTime = 0L;

  private NotifyGuideDialogManager() {
  }

  /**
   * Returns 0 if the guide dialog may be shown on the given activity,
   * otherwise the error code describing why it may not.
   */
  static int checkActivityState(Activity activity) {
    // The null test comes first, so the later calls on activity cannot throw a
    // NullPointerException.
    if (activity == null || activity.isFinishing() || activity.getWindow() == null
        || activity.getWindow().getDecorView() == null
        || activity.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
      return 8105;
    }
    if (!PushComponentRegistry.getInstance().getFeatureConfig().isEnabled(16384)) {
      return 8106;
    }
    if (PushComponentRegistry.getInstance().getActivityFilter().isFiltered(activity)) {
      return 8107;
    }
    return 0;
  }

  public static NotifyGuideDialogManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public final void showGuideDialog(Activity activity, IPushActionListener listener) {
    // With no listener there is nowhere to report a result, so no task is queued.
    if (listener == null) {
      return;
    }

    ThreadPoolManager.getInstance().execute(new ShowGuideDialogTask(this, activity, listener));
  }

  public final void tryShowGuideDialog(Activity activity, IPushActionListener listener, long options) {
    if (listener == null) {
      return;
    }
    if (!PushManager.isCallIntervalAllowed(lastShowTime)) {
      LogUtil.log("NotifyGuideDialogManage", "tryShowGuideDialog: isCallingTooQuick, return");
      listener.onStateChanged(1002);
      return;
    }
    // The time is updated only for accepted calls, so rejected calls do not extend the wait.
    lastShowTime = SystemClock.elapsedRealtime();
    ThreadPoolManager.getInstance().execute(new ThrottledShowGuideDialogTask(this, activity, listener, options));
  }
}
