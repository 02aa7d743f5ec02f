/*
 * List adapter for one level of a TuneIn outline tree. The caller sets the rows, the SearchType
 * and an ItemPickListener. getView fills each recycled item_tunein_result row, loads its icon
 * through the base class's imageLoader unless the list is scrolling, and enables the pick button
 * only for audio rows outside the home list.
 */
package com.galsaza.store.tunein.content;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.store.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of TuneIn outlines: picture, text and subtext. Outside the home list a station ("audio") row
 * has a button that hands the row to the pick listener.
 */
public class SearchResultAdapter extends AbstractImageAdapter {
    private final FragmentActivity activity;
    /**
     * Starts empty, so getCount is 0 before setItems; a null list also counts as 0.
     */
    private List<SearchResultItem> items = new ArrayList<SearchResultItem>();
    /**
     * A null searchType counts as not HOME, so audio rows show their button before setSearchType
     * is called.
     */
    private SearchType searchType;
    private ItemPickListener pickListener;

    public SearchResultAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.imageLoader = new ImageLoader2(activity);
    }

    public void setItems(List<SearchResultItem> items) {
        this.items = items;
        // Unlike PandoraAccountAdapter, setting the rows also refreshes the list.
        notifyDataSetChanged();
    }

    public List<SearchResultItem> getItems() {
        return items;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    public void setPickListener(ItemPickListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_tunein_result, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.vicon);
        TextView title = (TextView) convertView.findViewById(R.id.vtitle);
        TextView description = (TextView) convertView.findViewById(R.id.vdescription);
        Button pick = (Button) convertView.findViewById(R.id.vpreset);

        SearchResultItem item = items.get(position);
        title.setText(item.text);
        // Rows without subtext hide the description line so the title takes the row, and its text
        // is cleared so a recycled view shows nothing old.
        boolean hasSubtext = item.subtext != null && item.subtext.length() > 0;
        description.setText(hasSubtext ? item.subtext : "");
        description.setVisibility(hasSubtext ? View.VISIBLE : View.GONE);
        // While isScrolling() is true, or when the row has no image, the placeholder is shown
        // instead of starting a load. The same drawable is the loader's placeholder.
        if (item.image != null && item.image.length() > 0 && !isScrolling()) {
            imageLoader.displayImage(item.image, icon, R.drawable.global_images, null);
        } else {
            icon.setImageResource(R.drawable.global_images);
        }
        // The button needs all three: an audio outline, a non-home list and a listener. The
        // listener check means the click handler never meets a null listener.
        boolean playable = "audio".equals(item.type) && searchType != SearchType.HOME && pickListener != null;
        pick.setVisibility(playable ? View.VISIBLE : View.GONE);
        // A hidden button gets a null listener so a recycled view cannot fire for its previous
        // row.
        pick.setOnClickListener(playable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickListener.onPick(position, items);
            }
        } : null);
        return convertView;
    }
}
