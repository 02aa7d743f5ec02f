/*
 * Renders editable playlist rows from a list of QueueItem, each with a title, a song-count
 * caption, and delete and edit icons. Every bind attaches new PlaylistDeleteListener and
 * PlaylistEditClickListener instances that carry the row position and forward clicks to the
 * PlaylistEditCallback given through setListener. The item list is held by reference, so changes
 * the callback makes appear after notifyDataSetChanged. That method and notifyDataSetInvalidated
 * both also write a log line.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.QueueItem;

import java.util.List;

public final class PlaylistEditAdapter extends BaseAdapter
{
    Context context;
    /**
     * Must not be null, because getCount calls size() on it without a check.
     */
    List<QueueItem> items;
    ListView listView;
    /**
     * Package-visible so the click listeners can read it at click time; when it is null, clicks
     * are ignored.
     */
    PlaylistEditCallback listener;
    
    public PlaylistEditAdapter(Context context, List<QueueItem> items, ListView listView)
    {
        this.context = context;
        this.items = items;
        this.listView = listView;
    }
    
    public List<QueueItem> getItems()
    {
        return items;
    }

    public void setListener(PlaylistEditCallback listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position, not the QueueItem.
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
        PlaylistEditViewHolder holder;
        if (convertView == null)
        {
            holder = new PlaylistEditViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_edit_music, null);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.vdel);
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            holder.songCount = (TextView) convertView.findViewById(R.id.vsongs);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.vedit);
            convertView.setTag(holder);
        }
        else
        {
            holder = (PlaylistEditViewHolder) convertView.getTag();
        }
        QueueItem item = items.get(position);
        holder.title.setText(item.title);
        // item.index supplies the song count: 0 and 1 use the singular format string and anything
        // higher uses the plural one, so an index of 5 fills the plural string with 5.
        if (item.index <= 1)
        {
            // 1首歌
            holder.songCount.setText(String.format(context.getString(R.string.my_music_account_shou), item.index));
        }
        else
        {
            // 多首歌
            holder.songCount.setText(String.format(context.getString(R.string.my_music_account_shous), item.index));
        }
        holder.editIcon.setVisibility(View.VISIBLE);

        holder.deleteIcon.setImageResource(R.drawable.select_icon_mymusic_del);
        // New listeners on every bind, so a recycled row reports its current position rather than
        // the one it was first built for.
        holder.deleteIcon.setOnClickListener(new PlaylistDeleteListener(this, position));
        holder.editIcon.setOnClickListener(new PlaylistEditClickListener(this, position));
        return convertView;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        // Logged at error level on every call, so each refresh shows up in logcat.
        Log.e("notify", "adapter notify changed ");
    }
    
    @Override
    public void notifyDataSetInvalidated()
    {
        super.notifyDataSetInvalidated();
        Log.e("notify", "adapter notify Invalidated ");
    }
}
