/*
 * Runnable that holds an activity, a click event, a launch request and a callback, and when run
 * passes them to AdLauncher.launch, using only the url field of the request.
 */
package com.appbrain.core;

import android.app.Activity;

import proto.ClickEvent;

final class ActivityLaunchTask implements Runnable {
    final Activity activity;
    final LaunchRequest info;
    final LaunchCallback callback;
    final ClickEvent request;

    ActivityLaunchTask(
            Activity activity,
            ClickEvent request,
            LaunchRequest info,
            LaunchCallback callback) {
        this.activity = activity;
        this.request = request;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdLauncher.launch(this.activity, this.request, this.info.url, this.callback);
    }
}
