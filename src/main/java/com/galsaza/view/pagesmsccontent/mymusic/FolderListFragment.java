/*
 * Folder page of my music that lists user folders with their song counts and lets them be created,
 * renamed, deleted, or picked as the target for a track. onCreate opens the folder and song
 * stores, onCreateView inflates the layout and runs initViews then initListeners, and initViews
 * ends by filling the plain list. The click listeners switch between the plain adapter and the
 * edit adapter through editMode, and addMode with selectedTrack turns taps into inserts.
 * Local-music change events arrive through update and reload the list on the handler.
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
import com.galsaza.adapter.MenuMusicAdapter;
import com.galsaza.adapter.PlaylistEditAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MusicItem;
import com.galsaza.model.QueueItem;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.store.AlbumDatabase;
import com.galsaza.store.MusicFolderDao;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.view.dlg.AliasEditorDialog;
import com.galsaza.view.pagesmsccontent.MusicPagerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public final class FolderListFragment extends MusicPagerFragment
{

    public FolderListFragment()
    {
        items = null;
        title = "";
        editable = false;
        editMode = false;
        addMode = false;
        resources = null;
        handler = new Handler();
    }

    /**
     * Rebuilds the plain list from the folder store, one MusicItem per folder with its song count
     * from the song store; needs onCreate and initViews to have run. For folders A and B holding 3
     * and 0 songs, the list shows A 3 and B 0 and the empty label is GONE.
     */
    final void loadFolderList()
    {
        ListView listview = listView;
        List<MusicItem> list = new ArrayList<>();
        List<String> list1 = dirStore.getFolderNames();
        for (int i = 0; i < list1.size(); i++)
        {
            MusicItem item = new MusicItem(list1.get(i));
            item.count = songStore.countInFolder(list1.get(i));
            list.add(item);
        }

        boolean flag;
        if (list.size() > 0)
        {
            flag = false;
        } else
        {
            flag = true;
        }
        if (flag)
        {
            emptyLabel.setVisibility(0);
        } else
        {
            emptyLabel.setVisibility(8);
        }
        listview.setAdapter(new MenuMusicAdapter(getActivity(), list));
    }

    // Shows the folders with their rename and delete actions.
    static void showEditableFolderList(FolderListFragment fragment)
    {
        ListView listview = fragment.listView;
        // A new items list each time; MkdirDialogListener and the rename and delete callbacks
        // change this same list, so it has to be the one the installed edit adapter shows.
        fragment.items = new ArrayList<>();
        for (String s : fragment.dirStore.getFolderNames())
        {
            fragment.items.add(new QueueItem(s, fragment.songStore.countInFolder(s)));
        }
        PlaylistEditAdapter editAdapter = new PlaylistEditAdapter(fragment.getActivity(), fragment.items, fragment.listView);
        editAdapter.setListener(new FolderActionListener(fragment, editAdapter));
        listview.setAdapter(editAdapter);
    }

    public final void setSelectedTrack(AlbumInfo albuminfo)
    {
        // Read only in add mode by FolderItemClickListener; a null track makes add-mode taps do
        // nothing.
        selectedTrack = albuminfo;
    }

    public final void initViews()
    {
        resources = WAApplication.instance.getResources();
        listView = (ListView)rootView.findViewById(R.id.vlist);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        backButton = (Button)rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        emptyLabel = (TextView)rootView.findViewById(R.id.tv_playlist_label);
        title = getString(R.string.my_music_allsongs);
        titleView.setText(title.toUpperCase());
        DeviceInfo.isGerman();
        dialog = new AliasEditorDialog(getActivity());
        // Each new view starts in plain mode with the edit label and back icon, matching the plain
        // adapter loaded next.
        editMode = false;
        backButton.setBackgroundResource(0);
        moreButton.setText(R.string.my_music_edit);
        backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        loadFolderList();
    }

    public final void initListeners()
    {
        bindScrollListener(listView);
        moreButton.setOnClickListener(new EditClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        listView.setOnItemClickListener(new FolderItemClickListener(this));
    }

    public final void applyTheme()
    {
    }

    public final void enableAddMode()
    {
        // Makes folder taps insert selectedTrack instead of opening folders; set it, along with
        // setSelectedTrack, before any tap.
        addMode = true;
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        dirStore = new MusicFolderDao();
        songStore = new AlbumDatabase();
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(R.layout.frag_menu_mymusic, null);
        initViews();
        initListeners();
        return rootView;
    }

    public final void update(Observable observable, Object obj)
    {
        super.update(observable, obj);
        // Posted rather than run directly so the list is rebuilt on the thread the handler was
        // created on, the one that constructed the fragment.
        if ((obj instanceof SourceEvent) && ((SourceEvent)obj).getType() == SourceEventType.TYPE_LOC_MUSIC_BARS && handler != null)
        {
            handler.post(new RefreshFolderRunnable(this));
        }
    }

    List<QueueItem> items;
    TextView titleView;
    Button backButton;
    private Handler handler;
    boolean addMode;
    AliasEditorDialog dialog;
    MusicFolderDao dirStore;
    final boolean editable;
    boolean editMode;
    TextView emptyLabel;
    Button moreButton;
    ListView listView;
    View rootView;
    Resources resources;
    AlbumDatabase songStore;
    AlbumInfo selectedTrack;
    String title;
}
