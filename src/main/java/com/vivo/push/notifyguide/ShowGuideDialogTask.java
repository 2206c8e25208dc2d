/*
 * Checks on the calling thread whether the activity can take the notification guide, and if it
 * can, posts a dialog to the UI thread whose positive button opens this app's notification
 * settings. The listener hears one code per run: either the failed check's code, or 0 once the
 * dialog is shown. Any thread may call run, because every view is built inside runOnUiThread.
 */
package com.vivo.push.notifyguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import com.vivo.push.IPushActionListener;

/**
 * Hands checkActivityState's code to the listener when it is not 0; otherwise shows the guide
 * dialog on the activity's UI thread and reports 0.
 */
class ShowGuideDialogTask implements Runnable {
  protected final NotifyGuideDialogManager manager;
  protected final Activity activity;
  protected final IPushActionListener listener;

  ShowGuideDialogTask(NotifyGuideDialogManager manager, Activity activity, IPushActionListener listener) {
    this.manager = manager;
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void run() {
    // The listener is called without a null check on both paths, so whoever queues this task must
    // pass one.
    int state = NotifyGuideDialogManager.checkActivityState(activity);
    if (state != 0) {
      listener.onStateChanged(state);
      return;
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        new AlertDialog.Builder(activity)
            .setTitle("开启通知")
            .setMessage("请允许本应用发送通知，以便及时收到消息。")
            .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())))
            .setNegativeButton("取消", null)
            .show();
        // The dialog's show() comes before this call on the UI thread, so it is already showing
        // when 0 arrives. The user's later choice in the dialog is never reported.
        listener.onStateChanged(0);
      }
    });
  }
}
