/*
 * Forwards download-scheduler events for a DownloadTask to one ma_page instance. setListener must
 * run first to store that page, after which wait, failure, running and completion events each call
 * the page's matching method.
 */
package com.alvavio.share.Activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class ma_page$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private ma_page activity;

  public void onWait(DownloadTask task) {
    this.activity.wait(task);
  }

  public void onTaskFail(DownloadTask task, Exception e) {
    this.activity.fail(task);
  }

  public void onTaskRunning(DownloadTask task) {
    this.activity.running(task);
  }

  public void onTaskComplete(DownloadTask task) {
    this.activity.taskComplete(task);
  }

  public void setListener(Object obj) {
    this.activity = (ma_page) obj;
  }
}
