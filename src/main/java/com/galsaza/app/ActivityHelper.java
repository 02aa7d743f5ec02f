/*
 * Keeps a process-wide list of activities, newest last, guarded by synchronizing on the list
 * itself. Methods that loop work on a copy from snapshot, because detach removes entries while
 * they iterate. openActivity starts from the newest entry, and navigateToHome finishes everything
 * except the main screen and the caller.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.Intent;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's open activities: screens attach themselves when created and are
 * detached (and finished) when they leave.
 */
public final class ActivityHelper {

    private static ActivityHelper instance;
    private final List<Activity> stack = new ArrayList<Activity>();

    private ActivityHelper() {
    }

    /**
     * Lazy and synchronized, so concurrent first calls share one instance.
     */
    public static synchronized ActivityHelper getInstance() {
        if (instance == null) {
            instance = new ActivityHelper();
        }
        return instance;
    }

    /** Puts the activity on top of the stack. */
    public static void attach(Activity activity) {
        List<Activity> stack = getInstance().stack;
        synchronized (stack) {
            // Removing first keeps a single entry per activity, and attaching an activity already
            // listed moves it to the top.
            stack.remove(activity);
            stack.add(activity);
        }
    }

    /** Takes the activity off the stack and finishes it. */
    public static void detach(Activity activity) {
        if (activity == null) {
            return;
        }
        List<Activity> stack = getInstance().stack;
        synchronized (stack) {
            stack.remove(activity);
        }
        // Avoids calling finish on an activity that is already finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every stacked activity of the given class. */
    public static void finishActivitiesOf(Class<? extends Activity> cls) {
        for (Activity activity : snapshot()) {
            if (cls.isInstance(activity)) {
                detach(activity);
            }
        }
    }

    /** Starts the activity from the top of the stack (or from the application). */
    public static void openActivity(Class<? extends Activity> cls) {
        List<Activity> all = snapshot();
        if (all.isEmpty()) {
            Intent intent = new Intent(WAApplication.instance, cls);
            // Starting an activity from the application context rather than from an activity
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WAApplication.instance.startActivity(intent);
        } else {
            // The last entry is the activity attached most recently.
            Activity top = all.get(all.size() - 1);
            top.startActivity(new Intent(top, cls));
        }
    }

    /** Finishes every screen above the main screen and brings the main screen up. */
    public static void navigateToHome(Activity from) {
        boolean homeOpen = false;
        for (Activity activity : snapshot()) {
            if (activity instanceof MusicContentPagersActivity) {
                homeOpen = true;
            } else if (activity != from) {
                detach(activity);
            }
        }
        // Starts the main screen only when none is listed; SINGLE_TOP avoids a second copy if it
        // is already on top of the task.
        if (!homeOpen && from != null) {
            Intent intent = new Intent(from, MusicContentPagersActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            from.startActivity(intent);
        }
        // from is finished only after it has started the main screen. A null from reaches detach,
        // which returns at once.
        if (!(from instanceof MusicContentPagersActivity)) {
            detach(from);
        }
    }

    private static List<Activity> snapshot() {
        List<Activity> stack = getInstance().stack;
        synchronized (stack) {
            return new ArrayList<Activity>(stack);
        }
    }
}
