/*
 * Checks the menu row that hands off to another music app in two phases on one activity. First the
 * package manager knows no such app, so the row must start nothing and show a toast whose vtitle
 * text is the missing-app string. Then the package, its launcher activity and a MAIN/LAUNCHER
 * intent filter are registered in Robolectric's shadow package manager. After that, the same row
 * must start exactly that launcher component.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 29, handing off to another music app: the menu's row opens that app when the phone has it, else says it is missing. */
public class HandOffTest extends JobTest {

    @Test
    public void menuRowOpensTheOtherApp() throws Exception {
        MusicContentPagersActivity main = openMain();
        openMenu(main, main.getString(R.string.title_spotify));
        // getNextStartedActivity takes the next queued started intent, so null here shows that the
        // first click started nothing.
        assertNull("nothing opens while the phone lacks the app", shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.sourcemanage_spotify_001), ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.vtitle)).getText().toString());

        ShadowPackageManager phone = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo spotify = new PackageInfo();
        spotify.packageName = "com.spotify.music";
        spotify.applicationInfo = new ApplicationInfo();
        spotify.applicationInfo.packageName = spotify.packageName;
        // Installing the package alone gives it no launchable activity, so the activity and its
        // MAIN/LAUNCHER filter are added below so a launch for the package can resolve to the
        // component.
        phone.installPackage(spotify);
        ComponentName launcher = new ComponentName(spotify.packageName, "com.spotify.music.MainActivity");
        phone.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        phone.addIntentFilterForActivity(launcher, filter);
        openMenu(main, main.getString(R.string.title_spotify));
        // The second click must start the registered component itself; a different activity in the
        // package would fail the comparison.
        assertEquals(launcher, shadowOf(main).getNextStartedActivity().getComponent());
    }
}
