/*
 * Page listing songs of the speaker's USB disk through a SearchResultAdapter3 with its more button
 * mode set to HIDDEN. Tapping a song queues it on the USB disk queue and redraws the list; the
 * more callback opens the options dialog. The track list survives recreation through the instance
 * state and is handed to the adapter in onActivityCreated, and fragment-hide events redraw the
 * list on the handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SearchResultAdapter3;
import com.galsaza.adapter.ButtonVisibilityMode;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.source.SourceEvent;
import com.galsaza.source.SourceEventType;
import com.galsaza.utils.ViewStyler;
import com.galsaza.view.pagesmsccontent.FavoriteBaseFragment;
import com.galsaza.view.pagesmsccontent.PopBackClickListener;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

public final class UsbFolderFragment extends FavoriteBaseFragment
{

    public UsbFolderFragment()
    {
        titleView = null;
        trackList = null;
        handler = new Handler();
        resources = null;
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The inflated view is kept across onCreateView calls; when reused it is first detached
        // from its old parent, since Android lets a view have only one parent and adding it again
        // would throw.
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else if (rootView.getParent() != null)
        {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        // Runs on every view creation, so a new adapter replaces the old one and starts empty
        // until onActivityCreated fills it.
        initViews();
        initListeners();
        ViewStyler.applyStyle((ViewGroup)rootView);
        return rootView;
    }

    public final void initViews()
    {
        resources = WAApplication.instance.getResources();
        listView = (ListView)rootView.findViewById(R.id.vlist);
        adapter = new SearchResultAdapter3(getActivity());
        adapter.setMoreButtonMode(ButtonVisibilityMode.HIDDEN);
        listView.setAdapter(adapter);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        titleView.setText(getString(R.string.my_music_udisk).toUpperCase());
    }

    /**
     * Lets the base class act first, then drops the entry chosen in the options dialog from the
     * adapter's list and redraws.
     */
    public final void removeFavorite()
    {
        super.removeFavorite();
        // Needs the options dialog's selectedIndex to be in range for the adapter's song list.
        adapter.getSongs().remove(optionsDialog.selectedIndex);
        adapter.notifyDataSetChanged();
    }

    /** Redraws the list after a track was queued, so the playing one is marked. */
    final void refreshTrackList()
    {
        handler.post(new RefreshAdapterTask(this));
    }

    public final void initListeners()
    {
        rootView.findViewById(R.id.vback).setOnClickListener(new PopBackClickListener(this));
        adapter.setMoreCallback(new TrackItemListener(this));
        adapter.setItemCallback(new UsbQueueListener(this));
    }

    public final void applyTheme()
    {
        ViewStyler.applyStyle((ViewGroup)rootView);
    }

    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Only a restored list is loaded; a null trackList leaves the adapter as initViews built
        // it.
        if (trackList != null)
        {
            adapter.setSongs(trackList);
            adapter.notifyDataSetChanged();
        }
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (bundle != null)
        {
            trackList = (List)bundle.getSerializable("trackList");
        }
    }

    public final void onPause()
    {
        super.onPause();
    }

    public final void onResume()
    {
        super.onResume();
    }

    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // The list itself must be Serializable; the cast fails on any other List type, while null
        // is stored as is.
        bundle.putSerializable("trackList", (Serializable)trackList);
    }

    public final void update(Observable observable, Object obj)
    {
        super.update(observable, obj);
        // Posted rather than run directly so the redraw happens on the handler's thread, the one
        // that constructed this fragment.
        if (obj != null && (obj instanceof SourceEvent) && ((SourceEvent)obj).getType().equals(SourceEventType.TYPE_FRAGMENT_HIDE) && handler != null)
        {
            handler.post(new RefreshAdapterTask(this));
        }
    }

    SearchResultAdapter3 adapter;
    ListView listView;
    View rootView;
    private Resources resources;
    TextView titleView;
    List<AlbumInfo> trackList;
    Handler handler;
}
