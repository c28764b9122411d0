/*
 * Keeps one public field pointing at the application's resumed activity, updated through the
 * lifecycle callbacks it registers for. Only resume and pause change the field.
 */
package com.fyber.fairbid.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows the foreground activity: the one that last resumed, or null once it pauses.
 */
public final class ContextReference implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;

    /**
     * The object registers here and never unregisters, so an activity that is already resumed
     * stays unseen until it resumes again.
     */
    public ContextReference(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check keeps a newer activity recorded if an older activity's pause arrives
        // after that resume.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
