/*
 * Lists playlist-style TidalItems with a title, a track count, a fixed description and artwork.
 * getView inflates item_tidal_playlists_listview only when no recycled view is given, keeps its
 * views in a TidalPlaylistsHolder tag, and fills them from items at that position, loading art
 * through imageLoader when one is present.
 */
package com.galsaza.tidal2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

public final class TidalPlaylistsAdapter extends AbstractImageAdapter {

    private Context context = null;
    private Resources resources = null;
    /**
     * Starts empty so getCount is 0 before setItems; a null list also counts as 0.
     */
    private List<TidalItem> items = new ArrayList<>();

    public TidalPlaylistsAdapter(Context ctx) {
        context = ctx;
        resources = WAApplication.instance.getResources();
    }

    /**
     * Keeps the given list itself and does not notify the list view.
     */
    public void setItems(List<TidalItem> itms) {
        items = itms;
    }

    public List<TidalItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the TidalItem; use getItems() for the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        TidalPlaylistsHolder holder;
        if (convertView == null) {
            holder = new TidalPlaylistsHolder();
            rootView = LayoutInflater.from(context).inflate(R.layout.item_tidal_playlists_listview, null);

            holder.icon = (ImageView) rootView.findViewById(R.id.vicon);
            holder.title = (TextView) rootView.findViewById(R.id.vtitle);
            holder.description = (TextView) rootView.findViewById(R.id.vdescription);
            holder.trackCount = (TextView) rootView.findViewById(R.id.vtxt_tracks);

            rootView.setTag(holder);
            convertView = rootView;
        } else {
            // A recycled view already carries its holder, so no lookup is needed.
            holder = (TidalPlaylistsHolder) convertView.getTag();
        }

        TidalItem item = items.get(position);
        // White is set on every bind, so a reused row always has the same title color.
        holder.title.setTextColor(Color.WHITE);
        holder.title.setText(item.title);
        // The count and the lower-cased string are joined directly, for example track 8 gives "8"
        // immediately followed by the string.
        holder.trackCount.setText(item.track + resources.getString(R.string.sourcemanage_tidal_007).toLowerCase());
        holder.description.setText(resources.getString(R.string.sourcemanage_tidal_008));
        // The placeholder is shown first and also passed to displayImage; without an imageLoader
        // it stays.
        holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_014);
        if (imageLoader != null) {
            imageLoader.displayImage(item.albumArtUri, holder.icon, R.drawable.sourcemanage_tidalhome_014, null);
        }

        return convertView;
    }
}
