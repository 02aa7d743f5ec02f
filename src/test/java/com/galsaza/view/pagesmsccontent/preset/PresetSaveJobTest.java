/*
 * Saves the search page's results to a preset key. It searches, opens the more dialog and taps its
 * preset row with real touch events. saveToFreeKey then picks the first free key from the popup
 * grid and presses that key on the speaker until it plays the first result. saveToFreeKey and
 * latestPopup are shared with AlbumPresetJobTest, so they rely only on the popup shown and the
 * expected first title.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.galsaza.AiDu.R;
import com.galsaza.app.JobTest;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Job 30, saving the shown list to a preset key: search results, "more", preset, a free key; the speaker's key then plays that list. */
public class PresetSaveJobTest extends JobTest {

    @Test
    public void searchResultsGoToAPresetKey() throws Exception {
        MusicContentPagersActivity main = openMain();
        View page = openMenu(main, main.getString(R.string.title_search)).getView();
        page.findViewById(R.id.vsearch_box).performClick();
        // The search box opens a PopupWindow, and the latest one recorded holds the input and the
        // search button.
        View box = latestPopup().getContentView();
        ((EditText) box.findViewById(R.id.vsearch_inputer)).setText("adele");
        box.findViewById(R.id.vsearch).performClick();
        final ListView results = (ListView) page.findViewById(R.id.vlist);
        // The result list has header rows, so the wait needs more rows than headers plus footers,
        // that is, at least one result.
        final int top = results.getHeaderViewsCount();
        waitUntil("the search lists songs", () -> results.getAdapter() != null && results.getAdapter().getCount() > top + results.getFooterViewsCount());
        // The adapter is unwrapped to read the first result's title, which the key must later
        // play.
        final String first = ((com.galsaza.adapter.SearchResultAdapter) ((android.widget.HeaderViewListAdapter) results.getAdapter())
                .getWrappedAdapter()).getItems().get(0).title;

        page.findViewById(R.id.vmore).performClick();
        // Idling the looper lets the more dialog show before it is fetched as the latest dialog.
        ShadowLooper.idleMainLooper();
        // The dialog's preset row is tapped where it is laid out, as a finger would.
        Dialog more = ShadowDialog.getLatestDialog();
        View row = more.findViewById(R.id.vpresetlayout);
        // The window location plus half the size gives the row's centre; for example, a row at (0,
        // 300) that is 720 by 120 is touched at (360, 360).
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        // A down, and an up 50 ms later at the same point, form a tap that the dialog's view tree
        // delivers to the view under that point.
        more.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        more.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The looper runs again so work queued by the row's click is done before the popup is
        // checked.
        ShadowLooper.idleMainLooper();
        waitUntil("the preset row opens the key list", () -> latestPopup().getContentView().findViewById(R.id.vgrid) != null);
        saveToFreeKey(first);
    }

    /** Picks the first key the popup shows free; the speaker's key then plays the saved list from its first track. */
    static void saveToFreeKey(final String first) throws Exception {
        // The grid is read from the popup current at the call, so callers open the key list just
        // before.
        final GridView keys = (GridView) latestPopup().getContentView().findViewById(R.id.vgrid);
        // The grid is polled until it has any keys.
        waitUntil("the popup shows the speaker's keys", () -> keys.getAdapter().getCount() > 0);
        int free = -1;
        // The loop stops at the first index whose preset has a null or blank field a; free goes
        // back to -1 for every other key.
        for (int i = 0; free < 0 && i < keys.getAdapter().getCount(); i++) {
            org.teleal.cling.support.c.a.b.b key = ((com.galsaza.adapter.PresetAdapter2) keys.getAdapter()).getPresets().get(i);
            free = key.a == null || key.a.trim().isEmpty() ? i : -1;
        }
        ListAdapter grid = keys.getAdapter();
        grid.getView(free, null, keys).performClick();
        // Key numbers start at 1, so grid index 0 is key 1.
        final int key = free + 1;
        // The short click on that key is sent again on each poll until the reply is not failed and
        // the speaker plays the expected title.
        waitUntil("the speaker's key " + key + " plays " + first, () -> !speakerApi("MCUKeyShortClick:" + key).equals("failed")
                && first.equals(speakerTitle()));
    }

    static PopupWindow latestPopup() {
        // Robolectric's application shadow gives the most recently shown PopupWindow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
