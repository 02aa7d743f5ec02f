package com.galsaza.app;

import android.view.View;

import com.galsaza.store.AppStatus;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;

/**
 * Base of the job tests: the app runs as the start runs it (TestWAApplication: WAApplication with one stand-in speaker),
 * and the speaker's own state is read back through its HTTP API, as another app on the network would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWAApplication.class, shadows = ProcessMemoryShadow.class)
public abstract class JobTest {

    /** The main screen, past the first-start intro, once the stand-in speaker is the active device. */
    protected static MusicContentPagersActivity openMain() throws Exception {
        // Marked before the activity is built, so setup shows the main screen and not the
        // first-start intro.
        AppStatus.markStarted();
        final MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        // Discovery runs on network threads, so the test polls until the app has chosen an active
        // device before any page that needs one is used.
        waitUntil("the speaker is found and active", new Callable<Boolean>() {
            public Boolean call() {
                return WAApplication.instance.activeDevice != null;
            }
        });
        return main;
    }

    /** Runs the main looper, the app's timers and the network threads until the condition holds (at most 20 s). */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // 200 rounds of 100 ms give the 20 s limit. The main looper is idled before each check, so
        // posted callbacks have run when the condition is read. fail throws, so a caller never
        // goes on after a timeout.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting until " + what);
    }

    /** The stand-in speaker's loopback address. */
    protected static String speakerIp() {
        // Only the host of the description URL is kept. The HTTP API and SOAP helpers add their
        // own port and path.
        return java.net.URI.create(TestWAApplication.speaker.descriptionUrl()).getHost();
    }


    /** The speaker's answer to one HTTP API command, e.g. getPlayerStatus. */
    protected static String speakerApi(String command) throws Exception {
        // URLEncoder turns ':' into %3A, and that is undone so a command with colon-separated
        // arguments reaches the speaker with its colons as typed.
        URL url = new URL("http://" + speakerIp() + "/httpapi.asp?command=" + URLEncoder.encode(command, "UTF-8").replace("%3A", ":"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // The \A delimiter makes next() return the whole body in one token. An empty body gives
        // "".
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        } finally {
            c.disconnect();
        }
    }

    /** The title of the track the speaker is on now (getPlayerStatus's Title, hex of UTF-8). */
    protected static String speakerTitle() throws Exception {
        // When no Title field matches, the array has length 0 and the result is "". Each hex pair
        // becomes one byte: "414243" gives A, B, C, decoded as UTF-8 into "ABC".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"Title\":\"([0-9A-Fa-f]*)\"").matcher(speakerApi("getPlayerStatus"));
        byte[] b = new byte[m.find() ? m.group(1).length() / 2 : 0];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(m.group(1).substring(2 * i, 2 * i + 2), 16);
        }
        return new String(b, "UTF-8");
    }

    /** Clicks the left menu's row that shows the given title; returns the page it opens in the main screen's R.id.vfrag. */
    protected static android.support.v4.app.Fragment openMenu(final MusicContentPagersActivity main, final String title)
            throws Exception {
        // The one-element array lets the anonymous Callable hand the found list back. The decor
        // view is searched on every round because the menu's list may appear only after later
        // layout work.
        final android.widget.ListView[] menu = new android.widget.ListView[1];
        waitUntil("the menu lists " + title, new Callable<Boolean>() {
            public Boolean call() {
                menu[0] = find(main.getWindow().getDecorView());
                return menu[0] != null && row(menu[0], title) >= 0;
            }
        });
        clickRow(menu[0], title);
        // The menu click replaces the fragment in vfrag, so the page looked up after clicking is
        // the one the row opened.
        return main.getSupportFragmentManager().findFragmentById(
                main.getResources().getIdentifier("vfrag", "id", main.getPackageName()));
    }

    /** Opens the app settings by the left menu's Settings button (vset_local) and flips the switch of each named source. */
    protected static com.galsaza.view.pagesdevcenter.local.LocalSettingActivity switchSources(MusicContentPagersActivity main,
            String... names) {
        // Robolectric records the started intent without launching it. The test reads that intent,
        // checks its class and builds the settings activity from it.
        view(main, "vset_local").performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        if (started == null || !started.getComponent().getClassName().endsWith(".LocalSettingActivity")) {
            fail("the Settings button started " + started);
        }
        com.galsaza.view.pagesdevcenter.local.LocalSettingActivity settings = Robolectric.buildActivity(
                com.galsaza.view.pagesdevcenter.local.LocalSettingActivity.class, started).setup().get();
        android.widget.ListView rows = (android.widget.ListView) view(settings, "vlist");
        for (String name : names) {
            // For each name, a row view is built anew from the adapter with no convertView, and
            // the setting_row_switch inside it is clicked. The click works through whatever
            // listener getView attaches.
            rows.getAdapter().getView(row(rows, name), null, rows).findViewById(main.getResources().getIdentifier(
                    "setting_row_switch", "id", main.getPackageName())).performClick();
        }
        return settings;
    }

    /** Opens the menu's TTPod page (Chinese source set), then its first chart; returns the chart's song list once filled. */
    protected static android.widget.ListView openChart(final MusicContentPagersActivity main) throws Exception {
        // Ids are resolved by name with getIdentifier, here and in the other helpers, instead of
        // through the app's R class.
        final int vlist = main.getResources().getIdentifier("vlist", "id", main.getPackageName());
        final android.widget.ListView rows = (android.widget.ListView) openMenu(main, main.getString(
                main.getResources().getIdentifier("title_ttpod", "string", main.getPackageName()))).getView().findViewById(vlist);
        waitUntil("the charts are listed", new Callable<Boolean>() {
            public Boolean call() {
                return rows.getCount() > 0;
            }
        });
        // Taps the first chart with no row view and id 0, as an item click on position 0.
        rows.performItemClick(null, 0, 0);
        final android.widget.ListView[] songs = new android.widget.ListView[1];
        waitUntil("the chart's songs are listed", new Callable<Boolean>() {
            public Boolean call() {
                View page = main.getSupportFragmentManager().findFragmentById(
                        main.getResources().getIdentifier("vfrag", "id", main.getPackageName())).getView();
                View list = page == null ? null : page.findViewById(vlist);
                // The chart page's vlist is a pull-to-refresh wrapper, so its inner ListView is
                // used. Waiting for more than two rows means the songs have actually loaded.
                songs[0] = list instanceof com.pulltorefresh.library.view.PTRListView
                        ? ((com.pulltorefresh.library.view.PTRListView) list).getRefreshableView() : null;
                return songs[0] != null && songs[0].getCount() > 2;
            }
        });
        return songs[0];
    }

    /** The list (vlist; a pull-to-refresh list's inner one) of the page shown in the content area (vfrag), or null. */
    protected static android.widget.ListView pageList(MusicContentPagersActivity main) {
        // Each step may be missing while a page is still being built, and any gap gives null
        // instead of an exception. A plain ListView is returned as it is, and a wrapper is
        // unwrapped.
        android.support.v4.app.Fragment page = main.getSupportFragmentManager().findFragmentById(
                main.getResources().getIdentifier("vfrag", "id", main.getPackageName()));
        View list = page == null || page.getView() == null ? null
                : page.getView().findViewById(main.getResources().getIdentifier("vlist", "id", main.getPackageName()));
        return list instanceof com.pulltorefresh.library.view.PTRListView
                ? ((com.pulltorefresh.library.view.PTRListView) list).getRefreshableView()
                : list instanceof android.widget.ListView ? (android.widget.ListView) list : null;
    }

    /** Waits until the content page's list shows a row with the text, then taps it. */
    protected static void tapRow(final MusicContentPagersActivity main, final String text) throws Exception {
        // pageList is looked up again on each round because the page in vfrag may be replaced
        // while the test waits.
        waitUntil("the page lists " + text, new Callable<Boolean>() {
            public Boolean call() {
                return pageList(main) != null && row(pageList(main), text) >= 0;
            }
        });
        android.widget.ListView list = pageList(main);
        int row = row(list, text);
        // The row view is built fresh from the adapter, so the tap reaches the listeners that
        // getView attaches and not a view on screen.
        View view = list.getAdapter().getView(row, null, list);
        // A row whose text (or a view around it) takes the tap itself is tapped there, as a finger would.
        for (View v = label(view, text); v != null; v = v == view ? null : (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when nothing from the label up to the row has a click listener.
        list.performItemClick(view, row, list.getAdapter().getItemId(row));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth first and returns the first TextView whose whole text equals the given text,
     * or null.
     */
    protected static View label(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = label(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the latest toast (the app's toasts are custom views with the text in vtitle), or null. */
    protected static String latestToast() {
        // Prefers the vtitle text of the toast's custom view. Without that view, ShadowToast's own
        // text is used.
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        View text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(
                WAApplication.instance.getResources().getIdentifier("vtitle", "id", WAApplication.instance.getPackageName()));
        return text instanceof android.widget.TextView ? ((android.widget.TextView) text).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the list's row that shows the text, as a tap on it would. */
    protected static void clickRow(android.widget.ListView list, String text) {
        // fail throws, so the click below runs only for a row that was found.
        int row = row(list, text);
        if (row < 0) {
            fail("no row shows " + text);
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        ShadowLooper.idleMainLooper();
    }

    /** The position of the list's row that shows the text, or -1. */
    protected static int row(android.widget.ListView list, String text) {
        // Every adapter row is built with getView, so rows off screen are found too, not only
        // laid-out children.
        for (int i = 0; i < list.getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    static boolean shows(View v, String text) {
        return label(v, text) != null;
    }

    static android.widget.ListView find(View v) {
        // Finds the left menu as the first ListView, depth first, whose adapter is a MenuAdapter.
        if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getAdapter() instanceof com.galsaza.adapter.MenuAdapter) {
            return (android.widget.ListView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView found = find(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looks the view up by its id name. An unknown name gives id 0, and findViewById then finds
     * nothing.
     */
    protected static View view(android.app.Activity activity, String idName) {
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    /** Another controller on the network makes the speaker play a list of tracks (PlayQueue CreateQueue, PlayQueueWithIndex). */
    protected static void playList(String name, String... titles) throws Exception {
        StringBuilder tracks = new StringBuilder();
        for (int i = 1; i <= titles.length; i++) {
            String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><item>"
                    + "<dc:title>" + titles[i - 1] + "</dc:title><res duration=\"0:03:00\">http://music.example/" + i + ".mp3</res></item></DIDL-Lite>";
            tracks.append("<Track" + i + "><URL>http://music.example/" + i + ".mp3</URL><Metadata>" + esc(didl) + "</Metadata></Track" + i + ">");
        }
        soap("CreateQueue", "<QueueContext>" + esc("<?xml version=\"1.0\"?><PlayList><ListName>" + name + "</ListName><ListInfo><Radio>0</Radio>"
                + "<SourceName>" + name + "</SourceName><TrackNumber>" + titles.length + "</TrackNumber></ListInfo><Tracks>" + tracks
                + "</Tracks></PlayList>") + "</QueueContext>");
        // Index 1 starts the new queue at its first track, matching the 1-based numbering of
        // Track1, Track2 and so on.
        soap("PlayQueueWithIndex", "<QueueName>" + name + "</QueueName><Index>1</Index>");
    }

    private static String esc(String xml) {
        // & is replaced first so the entities added afterwards are not escaped twice. For example,
        // "<a>" becomes "&lt;a&gt;".
        return xml.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void soap(String action, String args) throws Exception {
        // PlayQueue is a speaker-specific service under the wiimu namespace, reached at port 49152
        // with SOAPACTION set to the quoted "type#action".
        String type = "urn:schemas-wiimu-com:service:PlayQueue:1";
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + speakerIp() + ":49152/PlayQueue/control").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        c.setRequestProperty("SOAPACTION", "\"" + type + "#" + action + "\"");
        c.getOutputStream().write(("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:"
                + action + " xmlns:u=\"" + type + "\">" + args + "</u:" + action + "></s:Body></s:Envelope>").getBytes("UTF-8"));
        // Any status other than 200 fails the test with the action's name and code.
        if (c.getResponseCode() != 200) {
            fail(action + " answered " + c.getResponseCode());
        }
        c.disconnect();
    }

    /**
     * Opens the device page's menu on the speaker's row (DeviceDialogClickListener), picks the row of that mode
     * (DeviceHomeMenu: 0 rename, 2 about, 3 presets) and returns the screen the menu starts.
     */
    protected static <T extends android.app.Activity> T openDeviceScreen(final MusicContentPagersActivity main, int mode,
            Class<T> screen) throws Exception {
        // Only the device list's laid-out children are scanned. The loop stops at the first row
        // whose text contains the speaker's name and that has a vmenu_setting_device view, and
        // that view is the one clicked.
        final android.widget.ListView devices = (android.widget.ListView) view(main, "vdslv");
        final View[] row = new View[1];
        waitUntil("the device page lists the speaker", () -> {
            for (int i = 0; i < devices.getChildCount() && row[0] == null; i++) {
                View status = devices.getChildAt(i).findViewById(main.getResources().getIdentifier("vmenu_setting_device", "id",
                        main.getPackageName()));
                row[0] = status != null && contains(devices.getChildAt(i), TestWAApplication.SPEAKER_NAME) ? status : null;
            }
            return row[0] != null;
        });
        row[0].performClick();
        ShadowLooper.idleMainLooper();
        // The device menu opens as a popup window, so its content is read from the application's
        // latest popup.
        View menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        android.widget.ListView list = (android.widget.ListView) menu.findViewById(
                main.getResources().getIdentifier("vlist", "id", main.getPackageName()));
        // The menu list wraps a MixedOptionAdapter in a HeaderViewListAdapter. It is unwrapped to
        // find the item with the given mode, and that item's index serves as both position and id
        // of the click.
        java.util.List<com.galsaza.model.StatusInfo> items = ((com.galsaza.adapter.MixedOptionAdapter)
                ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).mode == mode) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                android.content.Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
                if (started == null || !screen.getName().equals(started.getComponent().getClassName())) {
                    fail("the menu row " + mode + " started " + started);
                }
                // The started intent is built into the expected screen, so the caller gets a live
                // activity of class T.
                return Robolectric.buildActivity(screen, started).setup().get();
            }
        }
        // fail throws, so the return after it is never reached.
        fail("the device menu has no row of mode " + mode);
        return null;
    }

    /**
     * Unlike label, this matches when the text occurs anywhere inside a TextView's text, so a row
     * showing the name with more around it still counts.
     */
    static boolean contains(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (contains(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Another controller's UPnP action on the speaker (service e.g. "RenderingControl", "PlayQueue"); returns the answer's XML. */
    protected static String upnp(String service, String action, String args) throws Exception {
        // Only PlayQueue uses the wiimu namespace. Every other service uses the standard upnp-org
        // namespace at the same port 49152. The reply body is returned unparsed.
        String type = (service.equals("PlayQueue") ? "urn:schemas-wiimu-com" : "urn:schemas-upnp-org") + ":service:" + service + ":1";
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + speakerIp() + ":49152/" + service + "/control").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        c.setRequestProperty("SOAPACTION", "\"" + type + "#" + action + "\"");
        c.getOutputStream().write(("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:"
                + action + " xmlns:u=\"" + type + "\">" + args + "</u:" + action + "></s:Body></s:Envelope>").getBytes("UTF-8"));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        } finally {
            c.disconnect();
        }
    }

    /** Moves a seek bar as a finger does: touch, slide to the value, let go (listeners told as Android tells them). */
    protected static void slide(android.widget.SeekBar bar, int to) {
        // The listener is called directly in the order a touch produces: start tracking, progress
        // with fromUser true, stop tracking. The looper is idled afterwards so work the listener
        // posts has run.
        android.widget.SeekBar.OnSeekBarChangeListener l = org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(to);
        l.onProgressChanged(bar, to, true);
        l.onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
    }
}
