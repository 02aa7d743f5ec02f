/*
 * Lifecycle callback that counts activities between onStart and onStop. launchCount is therefore 0
 * when none of the app's activities is started. Only those two callbacks do anything.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps WAApplication.launchCount at the number of the app's started activities.
 */
final class LaunchCounter implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {
        WAApplication.launchCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        WAApplication.launchCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
