/*
 * Lists playlists as choices, each row showing a title, a song-count caption and an album cover.
 * Covers come from an ImageLoader2 created with the adapter and stopped in finalize. A row without
 * AlbumInfo gets the default bitmap decoded from resources. Otherwise the loader receives either
 * the whole AlbumInfo or only its art URI, depending on a check of the album's sourceType.
 * setItems must be called before the list draws, because getCount does not accept a null list.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.QueueItem;
import com.galsaza.store.image.ImageLoader2;

import java.util.List;

public final class PlaylistPickAdapter extends BaseIconAdapter
{
    private Context context = null;
    private List<QueueItem> items = null;
    ImageLoader2 imageLoader = null;

    public PlaylistPickAdapter(Context context)
    {
        this.context = context;
        imageLoader = new ImageLoader2(context);
    }
    
    public List<QueueItem> getItems()
    {
        return items;
    }

    public void setItems(List<QueueItem> items)
    {
        this.items = items;
    }
    
    @Override
    protected int getDefaultIcon()
    {
        return R.drawable.icon_no_album;
    }
    
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            // Stops the loader when the adapter is garbage-collected; any exception from stop is
            // swallowed so that super.finalize still runs.
            if (imageLoader != null) imageLoader.stop();
        }
        catch (Exception e)
        {
        }
        super.finalize();
    }

    @Override
    public int getCount()
    {
        return items.size();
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
        IconTextHolder holder;
        if (convertView == null)
        {
            holder = new IconTextHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_add2playlist, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vname);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.vnums);
            convertView.setTag(holder);
        }
        else
        {
            holder = (IconTextHolder) convertView.getTag();
        }
        QueueItem item = items.get(position);
        holder.titleView.setText(item.title);
        
        // item.index is the song count: values below 2 (0 and negatives included) use txt_one_song
        // and values from 2 up use txt_many_songs, so 7 fills the plural text with 7. The second
        // test always holds once it is reached.
        if (item.index < 2)
        {
            String str = context.getResources().getString(R.string.txt_one_song);
            str = String.format(str, item.index);
            holder.subtitleView.setText(str);
        }
        else if (item.index >= 2)
        {
            String str = context.getResources().getString(R.string.txt_many_songs);
            str = String.format(str, item.index);
            holder.subtitleView.setText(str);
        }

        // The cover is chosen in three steps: with no AlbumInfo the default bitmap is set
        // directly, a sourceType accepted by the e check passes the whole AlbumInfo to the loader,
        // and anything else loads from albumArtUri. Each loader call also receives icon_no_album
        // as its resource argument.
        AlbumInfo alb = item.getInfo();
        if (alb == null)
        {
            // Decoded through WAApplication's resources rather than the adapter's context.
            holder.iconView.setImageBitmap(BitmapFactory.decodeResource(WAApplication.instance.getResources(), R.drawable.icon_no_album));
        }
        else if (org.teleal.cling.support.c.a.e.b.e(alb.sourceType))
        {
            if (imageLoader != null) imageLoader.displayImage(alb, holder.iconView, R.drawable.icon_no_album, null);
        }
        else if (imageLoader != null)
        {
            imageLoader.displayImage(alb.albumArtUri, holder.iconView, R.drawable.icon_no_album, null);
        }
        return convertView;
    }
}
