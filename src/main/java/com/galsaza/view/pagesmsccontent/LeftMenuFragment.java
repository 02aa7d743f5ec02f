/*
 * Builds the left navigation menu of the music content screen and reacts to menu selections,
 * source-manager notifications and player events. The fragment registers with SourceManager and
 * PlayerEventNotifier in onCreate and unregisters in onDestroy. Source events are handed to the
 * handler, while a player search event is handled at once. Menu selections go through
 * onMenuItemSelected, which checks the active device's capability bits with isFeatureSupported. It
 * then opens a page in the R.id.vfrag container, starts a login request, launches an external app
 * or switches the device input. selectedPosition and menuAdapter are shared by these paths, so the
 * highlighted row follows the last accepted choice.
 */
package com.galsaza.view.pagesmsccontent;

import config.AppConfig;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.MenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.dlna.DlnaServiceProvider;
import com.galsaza.dlna.DoubanCallback;
import com.galsaza.dlna.PandoraCallback;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuItem;
import com.galsaza.display.PlayerEvent;
import com.galsaza.display.PlayerEventNotifier;
import com.galsaza.display.PlayerEventType;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.source.SourceManager;
import com.galsaza.state.DeviceStatus;
import com.galsaza.store.DeviceApi;
import com.galsaza.service.data.DataManager;
import com.galsaza.service.player.PlayerManager;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;
import com.galsaza.view.pagesmsccontent.downloaded.DownloadedMusicFragment;
import com.galsaza.view.pagesmsccontent.iheartradio.IHeartRadioHomeFragment;
import com.galsaza.view.pagesmsccontent.listing.TtpodSearchFragment;
import com.galsaza.view.pagesmsccontent.mymusic.MusicBarsFragment;
import com.galsaza.view.pagesmsccontent.mymusic.RecentlyPlayedFragment;
import com.galsaza.view.pagesmsccontent.mymusic.artist.MusicSearchFragment;
import com.galsaza.view.pagesmsccontent.mymusic.tfcard.TfCardMusicFragment;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;
import com.galsaza.view.pagesmsccontent.qingtingfm.QingtingMainFragment;
import com.galsaza.view.pagesmsccontent.tidal.TidalMainFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TtpodMainFragment;
import com.galsaza.view.pagesmsccontent.tunein.TuneInMainFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.XimalayaMainFragment;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class LeftMenuFragment extends BaseFragment implements Observer {
    /**
     * Host activity stored in onAttach; it is later cast to FragmentActivity and
     * MusicContentPagersActivity, so the host must be of those types.
     */
    Activity activity;
    View rootView;
    ListView listView;
    Button localSetButton;
    TextView internetMenuText;
    private DataManager dataManager = null;
    PlayerManager playerManager;
    List<MenuItem> menuItems;
    MenuAdapter menuAdapter;
    /**
     * Created with the fragment, so its posts run on the looper of the thread that constructed it.
     */
    Handler handler = new Handler();
    /**
     * Set in onCreate to a MenuShowTask and posted each time a page or login entry is opened.
     */
    Runnable delayedTask = null;
    /**
     * Index of the highlighted menu row; -1 means none, and it returns to -1 when the device UUID
     * changes.
     */
    int selectedPosition = -1;
    Resources resources = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so state held in it survives.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_menu_content_left, null);
        } else {
            // A reused view may still be attached to its old container; a view can have only one
            // parent, so it is detached before being returned.
            if ((rootView.getParent()) != null){
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
        }
        // Runs on every call, so the view lookups and the click listener are rebound to the cached
        // root.
        initViews();
        bindListeners();

        return rootView;
    }

    // Checks the capability bit of the active device for the given feature index.
    static boolean isFeatureSupported(int featureIndex) {
        // With no active device every feature counts as supported, so the entries stay usable
        // before a device is chosen.
        boolean isSupported = true;
        DeviceItem deviceItem = WAApplication.instance.activeDevice;
        if (deviceItem == null) {
            isSupported = true;
        } else {
            int defaultSourceFlags = deviceItem.info.streams;
            int deviceType = deviceItem.info.capabilities;
            int platform = deviceItem.info.plmSupport;
            // When streamsAll is -1 the plain streams value is used instead; platform and
            // capabilities are passed to DeviceStatus in both cases.
            if ((deviceItem != null) && (deviceItem.info.streamsAll != -1)) {
                DeviceStatus status = new DeviceStatus(platform, deviceType, deviceItem.info.streamsAll);
                boolean supported = false;
                // Only bits 0 to 31 fit an int, so larger indexes report false. Example: index 11
                // gives flag 1 << 11 = 2048, so flags 0x0900 (2304) contain it and yield true,
                // while 0x0100 yields false.
                if (featureIndex < 32) {
                    int flag = 1 << featureIndex;
                    if ((status.flags & flag) == flag) {
                        supported = true;
                    }
                }
                isSupported = supported;
            } else {
                DeviceStatus status = new DeviceStatus(platform, deviceType, defaultSourceFlags);
                boolean supported = false;
                if (featureIndex < 32) {
                    int flag = 1 << featureIndex;
                    if ((status.flags & flag) == flag) {
                        supported = true;
                    }
                }
                isSupported = supported;
            }
        }

        return isSupported;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (handler != null) {
            // Source events are wrapped in a FavoriteStationCallback and posted to the handler
            // instead of being processed in place.
            if (data instanceof SourceEvent) {
                handler.post(new FavoriteStationCallback(this, data));

            } else if (data instanceof PlayerEvent) {
                PlayerEvent event = (PlayerEvent) data;
                PlayerEventType type = event.getType();
                Object payloads = event.getPayload();

                String song_name = null;
                // Builds the search keyword from the payload map. Missing fields become empty
                // strings and only the song name is trimmed, so artist "A" with songname " B "
                // gives "A B", and a null artist gives " B". A payload that is not a map leaves
                // the keyword null.
                if (payloads instanceof Map<?, ?>) {
                    Map<String, String> map = (Map<String, String>) payloads;
                    String artist = map.get("artist");
                    String songname = map.get("songname");
                    if (artist == null)
                        artist = "";
                    if (songname == null)
                        songname = "";
                    song_name = artist + " " + songname.trim();
                }

                // For a search request, the detail pages are rebuilt and a search page with tab
                // header and auto-play enabled is shown. The page is shown only while the host
                // still has the R.id.vfrag container.
                if (type == PlayerEventType.TYPE_SEARCH_DOSSTINGBA_MUSICS) {
                    refreshPager();

                    TtpodSearchFragment frag = new TtpodSearchFragment();
                    frag.enableTabHeader();
                    frag.enableAutoPlay();
                    frag.setKeyword(song_name);

                    if (activity != null && activity.findViewById(R.id.vfrag) != null) {
                        FragmentNavigator.showFragment((FragmentActivity) activity, R.id.vfrag, frag);
                    }
                }
            }
        }
    }

    // Applies a source manager notification to the menu.
    static void handleSourceEvent(LeftMenuFragment fragment, SourceEvent event) {
        // Menu support changes are applied later on the handler through SupportMenuTask.
        if (event.getType() == SourceEventType.TYPE_SUPPORT_MENU) {
            if (fragment.handler != null) {
                fragment.handler.post(new SupportMenuTask(fragment, event));
            }
        } else if (event.getType() == SourceEventType.TYPE_UUID_CHANGED) {
            // A new device UUID clears the highlight; this branch runs on the caller's thread and
            // does nothing before the adapter exists.
            if (fragment.menuAdapter != null) {
                fragment.selectedPosition = -1;
                fragment.menuAdapter.setSelectedPosition(fragment.selectedPosition);
                fragment.menuAdapter.notifyDataSetChanged();
            }
        } else if (event.getType() == SourceEventType.TYPE_INTERNET_CHANGED && fragment.handler != null) {
            // The banner update is posted only when an active device exists, and it carries that
            // device's current connectivity.
            DeviceItem deviceItem = WAApplication.instance.activeDevice;
            if (deviceItem != null) {
                boolean connected = deviceItem.info.isInternetOk();
                fragment.handler.post(new InternetStateTask(fragment, connected));
            }
        }
    }

    // Opens the page for the chosen menu entry, or switches the device input for play-mode entries.
    static void onMenuItemSelected(LeftMenuFragment fragment, int position, MenuItem item) {
        // Entries that resolve to a page set page and share the common tail below; login,
        // external-app and input entries handle selection themselves. Keys are compared
        // case-sensitively, exactly as spelled in the menu items.
        String key = item.key;
        MusicPagerFragment page = null;
        if (key.equals("favorite")) {
            page = new FavoriteFragment();
        } else if (key.equals("music")) {
            page = new MusicBarsFragment();
        } else if (key.equals("recentPlay")) {
            page = new RecentlyPlayedFragment();
            String title = fragment.getString(R.string.my_music_recently_played);
            ((RecentlyPlayedFragment) page).setTitle(title);
            ((RecentlyPlayedFragment) page).enableRecentMode();
        } else if (key.equals("search")) {
            // AppConfig.useMyMusicSearch chooses which of the two search pages is opened.
            if (!AppConfig.useMyMusicSearch) {
                page = new TtpodSearchFragment();
            } else {
                page = new MusicSearchFragment();
                ((MusicSearchFragment) page).setLaunchedFromPager();
            }
        } else if (key.equals("douban")) {
            // Each service entry first checks its capability bit. Without it, a toast asks for a
            // firmware download and nothing else changes, not even the highlight.
            if (!isFeatureSupported(11)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            // The row is highlighted and delayedTask queued before the login request, so the
            // selection is visible while the progress dialog shows. The callback is built with a
            // new login page.
            fragment.selectedPosition = position;
            if (fragment.menuAdapter != null) {
                fragment.menuAdapter.setSelectedPosition(position);
                fragment.menuAdapter.notifyDataSetChanged();
            }
            fragment.refreshPager();
            fragment.handler.postDelayed(fragment.delayedTask, 0L);
            String message = ((FragmentActivity) fragment.activity).getString(R.string.pleasewait);
            WAApplication.instance.showProgress((FragmentActivity) fragment.activity, true, message);
            DoubanCallback callback = new LoginPageCallback(fragment, new DoubanLoginFragment());
            DlnaServiceProvider provider = DlnaServiceProvider.getInstance();
            // Without a provider the callback's failure path runs immediately instead of a
            // request.
            if (provider == null) {
                new IllegalArgumentException(" dlna service provider is null");
                callback.onFailure();
            } else {
                provider.requestDouban(callback);
            }
        } else if (key.equals("pandora")) {
            if (!isFeatureSupported(21)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            fragment.selectedPosition = position;
            if (fragment.menuAdapter != null) {
                fragment.menuAdapter.setSelectedPosition(position);
                fragment.menuAdapter.notifyDataSetChanged();
            }
            fragment.handler.postDelayed(fragment.delayedTask, 0L);
            String message = ((FragmentActivity) fragment.activity).getString(R.string.pleasewait);
            WAApplication.instance.showProgress((FragmentActivity) fragment.activity, true, message);
            PandoraCallback callback = new LoginPageCallback(fragment, new PandoraLoginFragment());
            DlnaServiceProvider provider = DlnaServiceProvider.getInstance();
            if (provider == null) {
                new IllegalArgumentException(" dlna service provider is null");
                callback.onFailure();
            } else {
                provider.requestPandora(callback);
            }
        } else if (key.equals("TTPod")) {
            if (!isFeatureSupported(10)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            page = new TtpodMainFragment();
        } else if (key.equals("TuneIn")) {
            if (!isFeatureSupported(16)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            page = new TuneInMainFragment();
        } else if (key.equals("Ximalaya")) {
            if (!isFeatureSupported(15)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            // Build.VERSION.SDK is a string, so it is parsed; below API level 14 the entry is
            // ignored without any message.
            if (Integer.parseInt("" + Build.VERSION.SDK) < 14) {
                return;
            }
            page = new XimalayaMainFragment();
        } else if (key.equals("spotify")) {
            if (!isFeatureSupported(22)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            if (fragment.getActivity() == null) {
                return;
            }
            // External-app entries look up the launch intent of a fixed package. If that app is
            // not installed, a message is shown and the highlight is left unchanged.
            PackageManager packageManager = WAApplication.instance.getApplicationContext().getPackageManager();
            new Intent();
            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.spotify.music");
            if (launchIntent == null) {
                WAApplication.instance.showMessage(fragment.getActivity(),
                        WAApplication.instance.getResources().getString(R.string.sourcemanage_spotify_001));
                return;
            }
            fragment.selectedPosition = position;
            if (fragment.menuAdapter != null) {
                fragment.menuAdapter.setSelectedPosition(position);
                fragment.menuAdapter.notifyDataSetChanged();
            }
            fragment.startActivity(launchIntent);
        } else if (key.equals("light_ctrl")) {
            return;
        } else if (key.equals("IHeartRadio")) {
            if (!isFeatureSupported(17)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            page = new IHeartRadioHomeFragment();
        } else if (key.equals("Qingtingfm")) {
            if (!isFeatureSupported(14)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            page = new QingtingMainFragment();
        } else if (key.equals("tfcard")) {
            page = new TfCardMusicFragment();
        } else if (key.equals("downloaded")) {
            page = new DownloadedMusicFragment();
        } else if (key.equals("QQPlayer")) {
            if (!isFeatureSupported(3)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            PackageManager packageManager = WAApplication.instance.getApplicationContext().getPackageManager();
            new Intent();
            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.qqmusic");
            if (launchIntent == null) {
                WAApplication.instance.showMessage(fragment.getActivity(),
                        WAApplication.instance.getResources().getString(R.string.sourcemanage_qqplayer_002));
                return;
            }
            fragment.startActivity(launchIntent);
        } else if (key.equals("TiDal")) {
            if (!isFeatureSupported(18)) {
                Toast.makeText(WAApplication.instance.getApplicationContext(),
                        WAApplication.instance.getResources().getString(R.string.pls_download_firmware), Toast.LENGTH_SHORT).show();
                return;
            }
            page = new TidalMainFragment();
        } else {
            key.equals("add_musice_service");
        }

        // Common tail for page entries: highlight the row, queue delayedTask, rebuild the detail
        // pages and show the new page. The posted task runs only after this method returns, so the
        // page is shown before MenuShowTask switches to page 1.
        if (page != null) {
            fragment.selectedPosition = position;
            if (fragment.menuAdapter != null) {
                fragment.menuAdapter.setSelectedPosition(position);
                fragment.menuAdapter.notifyDataSetChanged();
            }
            fragment.handler.postDelayed(fragment.delayedTask, 0L);
            fragment.refreshPager();
            if (fragment.activity != null && fragment.activity.findViewById(R.id.vfrag) != null) {
                FragmentNavigator.showFragment((FragmentActivity) fragment.activity, R.id.vfrag, page);
            }
        } else {
            // Reached for play-mode keys and also for every entry above that left page null, such
            // as login and external-app entries. Only the four plm_ keys below change anything.
            DeviceItem deviceItem = WAApplication.instance.activeDevice;
            if (deviceItem != null) {
                String source = null;
                // plm_sperator rows never switch the input.
                if (!key.equals("plm_sperator")) {
                    if (key.equals("plm_line-in")) {
                        DeviceApi.switchMode(deviceItem, "line-in");
                        source = "line-in";
                    } else if (key.equals("plm_bluetooth")) {
                        DeviceApi.switchMode(deviceItem, "bluetooth");
                        source = "bluetooth";
                    } else if (key.equals("plm_udisk")) {
                        DeviceApi.switchMode(deviceItem, "udisk");
                        source = "udisk";
                    } else if (key.equals("plm_optical")) {
                        DeviceApi.switchMode(deviceItem, "optical");
                        source = "optical";
                    }
                }
                // The forced medium is the upper-cased mode name; for example, plm_line-in sends
                // "line-in" to the device and records "LINE-IN". The adapter is then redrawn.
                if (source != null && deviceItem.playStatus != null) {
                    deviceItem.playStatus.setPlayMediumForced(source.toUpperCase());
                    fragment.menuAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Asks the host to rebuild its detail pages. The host must be a MusicContentPagersActivity or
     * the cast fails, and nothing happens while the fragment is detached.
     */
    final synchronized void refreshPager() {
        if (getActivity() != null) {
            ((MusicContentPagersActivity) getActivity()).onInitDetailPages();
        }
    }

    /**
     * Creates a fresh adapter over menuItems and wires the click listener. A saved highlight is
     * reapplied so the selected row survives recreation.
     */
    final MenuAdapter setupListAdapter() {
        MenuAdapter adapter = new MenuAdapter((FragmentActivity) activity);
        adapter.setItems(menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ResultsCallback(this));
        if (selectedPosition != -1) {
            adapter.setSelectedPosition(selectedPosition);
            adapter.notifyDataSetChanged();
        }
        return adapter;
    }

    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        listView = ((ListView) rootView.findViewById(R.id.vlist));
        localSetButton = (Button) rootView.findViewById(R.id.vset_local);
        internetMenuText = (TextView) rootView.findViewById(R.id.vmenu_internet);

        // The no-internet banner is shown only when the active device reports no connection; with
        // no device it keeps its layout default.
        DeviceItem deviceItem = WAApplication.instance.activeDevice;
        if (deviceItem != null) {
            if (deviceItem.info.isInternetOk()) {
                internetMenuText.setVisibility(View.GONE);
            } else {
                internetMenuText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void bindListeners() {
        localSetButton.setOnClickListener(new RegisterResponseHandler(this));
    }

    @Override
    public final void onPauseView() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An adapter is built only when menu items already exist. Otherwise the source list is
        // refreshed and menuAdapter stays null until set elsewhere, which is why other methods
        // check it before use.
        if (menuItems != null && menuItems.size() > 0) {
            menuAdapter = setupListAdapter();
        } else {
            SourceManager.getInstance().refreshSources();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as a field because the static helpers and MenuShowTask reach the host through it.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by deleteObserver in onDestroy; without that, the
        // singletons would keep notifying a destroyed fragment.
        SourceManager.getInstance().addObserver(this);
        PlayerEventNotifier.getInstance().addObserver(this);
        playerManager = new PlayerManager();
        dataManager = new DataManager();
        // delayedTask exists only after onCreate, and onMenuItemSelected posts it.
        delayedTask = new MenuShowTask(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceManager.getInstance().deleteObserver(this);
        PlayerEventNotifier.getInstance().deleteObserver(this);
    }

}
