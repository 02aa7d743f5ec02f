/*
 * A list adapter for grouped Douban channels: each list row inflates a group layout and fills its
 * container with one child view per channel. Rows are rebuilt on every getView, including reused
 * views. Clicks go to the two public listener fields, which can be set or cleared at any time
 * because each click checks them for null. Pictures come from the inherited imageLoader, and only
 * while the list is not scrolling.
 */
package com.galsaza.store.douban;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;

import org.teleal.cling.support.c.a.a.d.b;
import org.teleal.cling.support.c.a.a.d.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Douban channels in groups: one row per group (its name, then its channels). Tapping a channel goes
 * to itemListener with the group and channel index; a channel's button goes to userListener.
 */
public class DoubanAdapter extends AbstractImageAdapter {
    private final FragmentActivity activity;
    /**
     * Starts empty; setData may store null, which getCount treats as no rows.
     */
    private List<e> groups = new ArrayList<e>();
    public AdapterItemListener itemListener;
    public UserSelectHandler userListener;

    public DoubanAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list without copying it; the adapter shows it on the next refresh of the
     * list view.
     */
    public void setData(List<e> groups) {
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_douban_group, null);
        }
        LinearLayout channels = (LinearLayout) convertView.findViewById(R.id.vcontent);
        // A reused view still holds the previous group's channel rows, so the container is emptied
        // before it is refilled.
        channels.removeAllViews();
        List<?> group = groups.get(position).c;
        TextView name = (TextView) convertView.findViewById(R.id.vtitle);
        // The heading text comes from the first entry of the group; an empty group gets an empty
        // heading.
        name.setText(group.isEmpty() ? "" : ((b) group.get(0)).r);
        for (int i = 0; i < group.size(); i++) {
            // Final copies for the click listeners, so each row reports its own group and channel
            // indices.
            final int child = i;
            final b channel = (b) group.get(i);
            View row = inflater.inflate(R.layout.item_tunein_result, channels, false);
            ((TextView) row.findViewById(R.id.vtitle)).setText(channel.b);
            ((TextView) row.findViewById(R.id.vdescription)).setText(channel.e);
            ImageView icon = (ImageView) row.findViewById(R.id.vicon);
            // A picture is requested only when there is a loader, x is non-empty and the list is
            // not scrolling. Otherwise the default image is set, which also clears a picture left
            // on a reused icon.
            if (imageLoader != null && channel.x != null && channel.x.length() > 0 && !isScrolling()) {
                imageLoader.displayImage(channel.x, icon, R.drawable.global_images, null);
            } else {
                icon.setImageResource(R.drawable.global_images);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // Passes the full group list, so the listener finds the group and channel
                        // itself.
                        itemListener.onItemClick(position, child, groups);
                    }
                }
            });
            Button more = (Button) row.findViewById(R.id.vpreset);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userListener != null) {
                        userListener.onUserSelected(channel);
                    }
                }
            });
            channels.addView(row);
        }
        return convertView;
    }
}
