/*
 * Binds search results, one AlbumInfo per row, to views showing the title, an artist-album line, a
 * formatted duration, an HQ marker and a more button, with the cover image hidden on every bind.
 * The title is tinted song_title_fg when it matches the active device's current track on title,
 * album and artist. Each bind attaches two new listeners. The more button gets
 * SearchMoreClickListener2, which reports through itemClickListener. The row gets
 * SearchItemClickListener2, which reports through moreClickListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.utils.ViewStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表
 */
public final class SearchResultAdapter2 extends BaseAdapter
{
    private Context context;
    private List<AlbumInfo> items = new ArrayList<AlbumInfo>();

    public List<AlbumInfo> getItems()
    {
        return items;
    }

    /**
     * Package-visible so the click listener classes can read these callbacks; a null callback
     * makes the matching click do nothing.
     */
    SearchMoreCallback moreClickListener;

    public void setMoreClickListener(SearchMoreCallback moreClickListener)
    {
        this.moreClickListener = moreClickListener;
    }

    SearchItemCallback itemClickListener;

    public void setItemClickListener(SearchItemCallback itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public SearchResultAdapter2(Context context)
    {
        this.context = context;
    }

    public void setItems(List<AlbumInfo> items)
    {
        // Does not call notifyDataSetChanged; callers must do that after swapping the list.
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SearchResultViewHolder holder;
        if (convertView == null)
        {
            holder = new SearchResultViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msc_search_ttpod, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.vsong_img);
            holder.durationView = (TextView) convertView.findViewById(R.id.vsong_duration);
            holder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            holder.artistView = (TextView) convertView.findViewById(R.id.vsong_singername);
            holder.nameView = (TextView) convertView.findViewById(R.id.vsong_name);
            holder.itemView = convertView;
            convertView.setTag(holder);
            // Styling is applied only when a row is first inflated; recycled rows keep it.
            ViewStyler.applyStyle((ViewGroup) convertView);
        }
        else
        {
            holder = (SearchResultViewHolder) convertView.getTag();
        }

        AlbumInfo info = items.get(position);

        holder.cover.setVisibility(View.GONE);
        holder.nameView.setText(info.title);
        holder.artistView.setText(info.artist + "-" + info.album);
        // A trackIndex of 128 or more puts the HQ icon after the title, so 320 shows it and 96
        // clears it. Bounds must be set because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, uses the drawable's bounds as given.
        if (holder.nameView != null && (info.trackIndex >= 128))
        {
            Drawable icon = context.getResources().getDrawable(R.drawable.icon_music_hq);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            holder.nameView.setCompoundDrawables(null, null, icon, null);
        }
        else
        {
            holder.nameView.setCompoundDrawables(null, null, null, null);
        }
        if (holder.durationView != null)
        {
            // duration is divided by 1000 before formatting, so 215000 passes 215 to the
            // formatter.
            holder.durationView.setText(org.teleal.cling.model.c_2.a(info.duration / 1000L));
        }
        holder.moreButton.setEnabled(true);
        holder.moreButton.setBackgroundResource(R.drawable.select_icon_search_more);
        // A new listener per bind carries this row's current position.
        holder.moreButton.setOnClickListener(new SearchMoreClickListener2(this, position));
        
        // Compares the active device's current AlbumInfo with this row on title, album and artist:
        // a full match uses song_title_fg and anything else white. The equals calls are made on
        // the device's fields, so those must be non-null.
        if (WAApplication.instance.activeDevice != null) 
        {
            PlayStatus status = WAApplication.instance.activeDevice.playStatus;
            AlbumInfo stu = status.albumInfo;
            if (stu.title.equals(info.title) && stu.album.equals(info.album) && stu.artist.equals(info.artist))
            holder.nameView.setTextColor(context.getResources().getColor(R.color.song_title_fg));
            else holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }
        
        // The whole row reports clicks through SearchItemClickListener2 with the current position.
        holder.itemView.setOnClickListener(new SearchItemClickListener2(this, position));

        return convertView;
    }

}
