/*
 * Fills square grid cells with a TidalItem's artwork, title and artist. getView inflates
 * item_whatsnew_main_square_gridview only when no recycled view is given, keeps its views in a
 * WhatsNewHolder tag, and rebinds them by position. getCount can cap the number of cells through
 * limit.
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

public final class WhatsNewAdapter extends AbstractImageAdapter {

    private Context context = null;
    private Resources resources = null;

    private List<TidalItem> items = new ArrayList<>();
    /**
     * Stored from the constructor's node argument and not read by the methods shown.
     */
    private String query = "";
    /**
     * -1 means no cap; the constructor sets it to -1 and nothing shown changes it.
     */
    private int limit = -1;

    public WhatsNewAdapter(Context ctx, String node) {
        context = ctx;
        query = node;
        limit = -1;
        resources = WAApplication.instance.getResources();
    }

    /**
     * Keeps the given list itself and does not notify the grid.
     */
    public void setItems(List<TidalItem> list) {
        items = list;
    }

    @Override
    public int getCount() {
        // With limit -1, the count is the list size. Otherwise it is the smaller of the size and
        // limit, so a limit of 6 with 10 items gives 6, and 4 items give 4; a null list gives 0.
        if (limit == -1) {
            return items == null ? 0 : items.size();
        } else {
            return items == null ? 0 : (items.size() >= limit ? limit : items.size());
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the TidalItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WhatsNewHolder holder;
        if (convertView == null) {
            holder = new WhatsNewHolder();
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main_square_gridview, null);

            holder.icon = (ImageView) rootView.findViewById(R.id.vicon);
            holder.title = (TextView) rootView.findViewById(R.id.vtitle);
            holder.description = (TextView) rootView.findViewById(R.id.vdescription);

            rootView.setTag(holder);
            convertView = rootView;
        } else {
            holder = (WhatsNewHolder) convertView.getTag();
        }

        TidalItem item = items.get(position);
        // Both colors are set on every bind, so a reused cell always has white title and gray
        // artist text.
        holder.title.setTextColor(Color.WHITE);
        holder.description.setTextColor(Color.GRAY);
        holder.description.setText(item.artist);
        holder.title.setText(item.title);
        // The placeholder is shown first and also passed to displayImage; with no imageLoader it
        // stays.
        holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
        if (imageLoader != null) {
            imageLoader.displayImage(item.albumArtUri, holder.icon, R.drawable.sourcemanage_tidalhome_013, null);
        }

        return convertView;
    }
}
