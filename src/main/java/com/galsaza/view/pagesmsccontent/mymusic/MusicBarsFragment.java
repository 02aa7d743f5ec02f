/*
 * Top page of my music: a list of bars for phone songs, the USB disk, UPnP servers, recent
 * folders, all folders and recently played, each with a count. loadBars rebuilds the bars on every
 * resume, on being shown again and on local-music change events, and the adapter's
 * refreshVisibleItems redraws them. Render-count change events only update the UPnP bar's count
 * and post a refresh. The USB bar object outlives reloads and is saved in the instance state.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.MyMusicAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.MyMusicItem;
import com.galsaza.model.MyMusicItemType;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.store.LastPlayedDao;
import com.galsaza.store.MusicFolderDao;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.utils.InputMethodLeakFixer;
import com.galsaza.view.dlg.AliasEditorDialog;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public final class MusicBarsFragment extends MusicPagerFragment
{

    public MusicBarsFragment()
    {
        bars = new ArrayList<>();
        barAdapter = null;
        resources = null;
    }

    /**
     * Needs resources and barAdapter from initViews and the stores from onCreate. The fixed order
     * is phone, USB, UPnP, a more bar, zero to two recent folder bars, the folders bar and its
     * more bar, then recently played and its more bar; with two recent folders that is 11 bars,
     * with none 9.
     */
    private void loadBars()
    {
        String string = resources.getString(R.string.my_music_phone);
        MyMusicItem phoneBar = new MyMusicItem(MyMusicItemType.SEARCH, string, R.drawable.icon_mymusic_phone);
        String string1 = getString(R.string.my_music_udisk);
        MyMusicItem usbBar = new MyMusicItem(MyMusicItemType.LAST_PLAYED_ITEM, string1, R.drawable.icon_mymusic_usb);
        String string2 = getString(R.string.title_upnp_server);
        MyMusicItem upnpBar = new MyMusicItem(MyMusicItemType.GENRES, string2, R.drawable.icon_mymusic_wlan);
        MyMusicItem moreBar = new MyMusicItem(MyMusicItemType.EMPTY, "", R.drawable.icon_local_more_n);
        String string3 = getString(R.string.my_music_allsongs);
        MyMusicItem firstFolderBar = new MyMusicItem(MyMusicItemType.ACCOUNT_ITEM, string3, R.drawable.icon_mymusic_define_song);
        String string4 = getString(R.string.my_music_allsongs);
        MyMusicItem secondFolderBar = new MyMusicItem(MyMusicItemType.ACCOUNT_ITEM, string4, R.drawable.icon_mymusic_define_song);
        String string5 = getString(R.string.my_music_allsongs);
        MyMusicItem foldersBar = new MyMusicItem(MyMusicItemType.ACCOUNTS, string5, R.drawable.icon_mymusic_define_song);
        MyMusicItem foldersMoreBar = new MyMusicItem(MyMusicItemType.EMPTY, "", R.drawable.icon_local_more_n);
        String string6 = getString(R.string.my_music_recently_played);
        MyMusicItem recentBar = new MyMusicItem(MyMusicItemType.LAST_PLAYED, string6, R.drawable.icon_mymusic_lastplayed);
        MyMusicItem recentMoreBar = new MyMusicItem(MyMusicItemType.EMPTY, "", R.drawable.icon_local_more_n);
        // Cleared in place rather than replaced, since bars is the list object handed to the
        // adapter in initViews.
        bars.clear();
        // The USB bar is reused across reloads and restores, so its state, including what
        // SessionHolder fills in from the USB disk queue, persists.
        if (lastUsbBar == null)
        {
            lastUsbBar = usbBar;
        }
        bars.add(phoneBar);
        bars.add(lastUsbBar);
        bars.add(upnpBar);
        moreBar.visible = true;
        bars.add(moreBar);
        List<String> recentFolders = dirStore.getRecentFolderNames();
        // Only exactly one or two recent folders add folder bars; zero, or three or more, add
        // none, and the two-bar case keeps the store's order.
        if (recentFolders.size() == 1)
        {
            String folderName = firstFolderBar.title = recentFolders.get(0);
            // The chained assignment sets the bar title and keeps the name for the count lookup.
            firstFolderBar.count = songStore.countInFolder(folderName);
            firstFolderBar.visible = true;
            bars.add(firstFolderBar);
        } else
        if (recentFolders.size() == 2)
        {
            firstFolderBar.title = recentFolders.get(0);
            secondFolderBar.title = recentFolders.get(1);
            firstFolderBar.count = songStore.countInFolder(firstFolderBar.title);
            secondFolderBar.count = songStore.countInFolder(secondFolderBar.title);
            firstFolderBar.visible = true;
            secondFolderBar.visible = true;
            bars.add(firstFolderBar);
            bars.add(secondFolderBar);
        }
        foldersBar.visible = true;
        foldersMoreBar.visible = true;
        bars.add(foldersBar);
        bars.add(foldersMoreBar);
        recentBar.visible = true;
        recentMoreBar.visible = true;
        bars.add(recentBar);
        bars.add(recentMoreBar);
        // Counts are filled after the bars are queued; each bar here is the same object already in
        // the list, so the values show once refreshVisibleItems runs.
        phoneBar.count = org.almenex.library.MediaLibraryScanner.countTracks();
        phoneBar.visible = true;
        foldersBar.count = dirStore.getFolderNames().size();
        recentBar.count = lastPlayedStore.getCount();
        // No UPnP renderers, count 0, sets the UPnP bar's visible flag to false.
        if ((upnpBar.count = DeviceListManager.getInstance().getRenderCount()) == 0)
        {
            upnpBar.visible = false;
        } else
        {
            upnpBar.visible = true;
        }
        barAdapter.refreshVisibleItems();
        MyMusicItem usb = lastUsbBar;
        PlayQueueManager source = WAApplication.instance.getSource();
        if (source != null)
        {
            // The USB disk queue is browsed only when a source exists. The callback holds the USB bar to
            // update it.
            source.fetchQueueError(new SessionHolder(this, usb));
        }
    }

    /**
     * Render-count changes touch only the first GENRES bar, the UPnP one, and post the redraw to
     * the handler; local-music events rebuild all bars directly.
     */
    public final void update(Observable observable, Object obj)
    {
        super.update(observable, obj);
        if (obj instanceof SourceEvent)
        {
            if (((SourceEvent)obj).getType() == SourceEventType.TYPE_MDS_CHANGED)
            {
                try
                {
                    // Events can arrive before onCreateView has built the adapter; then nothing is
                    // updated.
                    if (barAdapter != null)
                    {
                        Iterator<MyMusicItem> iterator = barAdapter.getAllItems().iterator();
                        MyMusicItem musicbar;
                        // Walks the adapter's items up to the first GENRES bar; with none, the
                        // method returns without posting.
                        do
                        {
                            if (!iterator.hasNext())
                            {
                                return;
                            }
                            musicbar = iterator.next();
                        } while (musicbar.type != MyMusicItemType.GENRES);
                        musicbar.count = DeviceListManager.getInstance().getRenderCount();
                        handler.post(new RefreshBarsRunnable(this));
                    }
                }
                catch (Exception exception)
                {
                    // Any failure while updating is printed and dropped, so the observer callback
                    // returns normally.
                    exception.printStackTrace();
                }
            } else
            if (((SourceEvent)obj).getType() == SourceEventType.TYPE_LOC_MUSIC_BARS)
            {
                loadBars();
            }
        }
    }

    /**
     * Inside the music pager, back means switching to page 0; in any other activity it closes the
     * activity.
     */
    static void navigateBack(MusicBarsFragment fragment)
    {
        if (fragment.getActivity() instanceof MusicContentPagersActivity)
        {
            ((MusicContentPagersActivity)fragment.getActivity()).showPage(0);
        } else
        {
            fragment.getActivity().finish();
        }
    }

    public final void initViews()
    {
        resources = WAApplication.instance.getResources();
        listView = (ListView)rootView.findViewById(R.id.vlist);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        backButton = (Button)rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        titleView.setText(getString(R.string.title_mymusic).toUpperCase());
        dialog = new AliasEditorDialog(getActivity());
        backButton.setBackgroundResource(0);
        moreButton.setText(R.string.my_music_edit);
        // 4 is INVISIBLE: the edit button keeps its space in the layout but is hidden on this
        // page.
        moreButton.setVisibility(4);
        backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        // The adapter is built here over the bars list, so loadBars must not run before initViews.
        barAdapter = new MyMusicAdapter(getActivity(), bars);
        listView.setAdapter(barAdapter);
    }

    public final void initListeners()
    {
        backButton.setOnClickListener(new BarsBackClickListener(this));
        listView.setOnItemClickListener(new BarsItemClickListener(this));
        barAdapter.setActionListener(new BarsActionListener(this));
    }

    public final void applyTheme()
    {
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        dirStore = new MusicFolderDao();
        lastPlayedStore = new LastPlayedDao();
        songStore = new AlbumDatabase();
        // Restores the saved USB bar so loadBars reuses it instead of a fresh empty one.
        if (bundle != null)
        {
            lastUsbBar = (MyMusicItem)bundle.getSerializable("lastUsbBar");
        }
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(R.layout.frag_menu_mymusic_bar, null);
        initViews();
        initListeners();
        return rootView;
    }

    public final void onDestroy()
    {
        super.onDestroy();
        InputMethodLeakFixer.clearInputMethodViews(getActivity());
    }

    public final void onResume()
    {
        super.onResume();
        // Bars reload on every resume so counts reflect changes made on other pages.
        loadBars();
    }

    public final void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // A page opened over the bars hides them; left by back, it shows them again without a resume.
        if (!hidden)
        {
            loadBars();
        }
    }

    public final void onSaveInstanceState(Bundle bundle)
    {
        // MyMusicItem must be Serializable for this to be stored.
        bundle.putSerializable("lastUsbBar", lastUsbBar);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Static, so one Handler, bound to the looper of the thread that loads the class, serves all
     * instances.
     */
    static Handler handler = new Handler();
    List<MyMusicItem> bars;
    MyMusicAdapter barAdapter;
    Button backButton;
    AliasEditorDialog dialog;
    MusicFolderDao dirStore;
    ListView listView;
    LastPlayedDao lastPlayedStore;
    /**
     * Null until the first loadBars or a restore; after that, loadBars keeps this same object as
     * the USB bar.
     */
    private MyMusicItem lastUsbBar;
    /** The songs of the speaker's USB disk, as SessionHolder last got them. */
    java.util.List<com.galsaza.model.AlbumInfo> usbTracks;
    Button moreButton;
    View rootView;
    private Resources resources;
    AlbumDatabase songStore;
    TextView titleView;
}
