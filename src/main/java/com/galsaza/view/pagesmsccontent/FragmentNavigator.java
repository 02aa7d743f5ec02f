/*
 * Static helper that puts a fragment into an activity's container through one support-library
 * transaction. When the back stack is requested and a page is already shown, the new page is added
 * over the hidden old one. Otherwise it replaces whatever the container holds.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/** Shows a fragment in a container of an activity, optionally on the back stack (over the page shown, kept for back). */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    public static void showFragment(FragmentActivity activity, int containerId, Fragment fragment,
            boolean addToBackStack) {
        // A null activity or fragment is ignored silently, so a caller passing a detached
        // fragment's getActivity() does nothing.
        if (activity == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(containerId);
        if (addToBackStack && shown != null) {
            // The page goes over the shown one, which back returns to as it was left (its view is not built again).
            transaction.hide(shown).add(containerId, fragment);
        } else {
            transaction.replace(containerId, fragment);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, where commit would throw. The change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shorthand without the back stack, so it always replaces.
     */
    public static void showFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        showFragment(activity, containerId, fragment, false);
    }
}
