/*
 * Shows PlayerConfig entries as option rows of icon and title, recycling rows through
 * SongOptionViewHolder. The icon resource id is read from volume, the text from name, and repeat
 * decides whether the row is drawn at full strength or dimmed.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.PlayerConfig;

import java.util.ArrayList;
import java.util.List;

public final class SongOptionAdapter extends BaseAdapter
{
    private Context context = null;
    private List<PlayerConfig> items = new ArrayList<PlayerConfig>();

    public SongOptionAdapter(Context context)
    {
        this.context = context;
    }
    
    public List<PlayerConfig> getItems()
    {
        return items;
    }

    public void setItems(List<PlayerConfig> items)
    {
        // Does not call notifyDataSetChanged; callers must do that after swapping the list.
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty; getItem below returns the position, not the PlayerConfig.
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
        SongOptionViewHolder holder;
        if (convertView == null)
        {
            holder = new SongOptionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_song_option, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.title= (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SongOptionViewHolder) convertView.getTag();
        }
        PlayerConfig item = items.get(position);
        // volume is used as a drawable resource id here.
        holder.icon.setImageResource(item.volume);
        holder.title.setText(item.name);
        // A false repeat dims the icon to alpha 125 out of 255 with grey text, and true restores
        // 255 and white, so recycled rows do not keep the dimmed look.
        if (!item.repeat) 
        {
            holder.icon.getDrawable().setAlpha(125);
            holder.title.setTextColor(Color.GRAY);
        }
        else 
        {
            holder.icon.getDrawable().setAlpha(255);
            holder.title.setTextColor(Color.WHITE);
        }
        return convertView;
    }

}
