/*
 * Shows a plain list of ArtistItem entries, each row an icon from a resource id and a name.
 * getView inflates item_tidal_main only when no recycled view is given, keeps its views in a
 * TidalMainHolder tag, and then fills them from items at that position.
 */
package com.galsaza.tidal2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.model3.ArtistItem;

import java.util.ArrayList;
import java.util.List;

public final class TidalMainAdapter extends AbstractImageAdapter
{

    private Context context = null;
    /**
     * Starts empty, so getCount is 0 before setItems; a null list passed to setItems also counts
     * as 0.
     */
    private List<ArtistItem> items = new ArrayList<>();

    public TidalMainAdapter(Context ctx) {
        context = ctx;
    }

    public void setItems(List<ArtistItem> itms)
    {
        // Replaces the list reference without notifying the list view.
        items = itms;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the ArtistItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TidalMainHolder holder;
        if (convertView == null) {
            holder = new TidalMainHolder();
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_tidal_main, null);

            holder.icon = (ImageView)rootView.findViewById(R.id.vimg_icon);
            holder.title = (TextView)rootView.findViewById(R.id.vtxt_title);

            rootView.setTag(holder);
            convertView = rootView;
        } else {
            // A recycled view already carries its holder, so the views are not looked up again.
            holder = (TidalMainHolder)convertView.getTag();
        }

        ArtistItem item = items.get(position);
        // Visibility is set on every bind, so a reused row always shows its icon.
        holder.icon.setVisibility(View.VISIBLE);
        // iconResId must be a valid drawable resource id, because it is passed straight to
        // setImageResource.
        holder.icon.setImageResource(item.iconResId);
        holder.title.setText(item.name);

        return convertView;
    }
}
