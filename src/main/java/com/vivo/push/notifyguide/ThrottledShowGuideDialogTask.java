package com.vivo.push.notifyguide;

import android.app.Activity;

import com.vivo.push.IPushActionListener;

/**
 * The task of tryShowGuideDialog, which the manager has already throttled; options is kept as the
 * caller gave it.
 */
final class ThrottledShowGuideDialogTask extends ShowGuideDialogTask {
  final long options;

  ThrottledShowGuideDialogTask(NotifyGuideDialogManager manager, Activity activity, IPushActionListener listener,
      long options) {
    super(manager, activity, listener);
    this.options = options;
  }
}
