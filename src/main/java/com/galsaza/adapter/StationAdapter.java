/*
 * Binds AlbumInfo stations into rows. Each cover loads through the adapter's own ImageLoader2
 * unless the list is scrolling, and the select button shows only while a callback is set.
 */
package com.galsaza.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.store.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of saved radio stations (cover, title, artist), each with a button that hands the station to
 * the select callback.
 */
public class StationAdapter extends AbstractImageAdapter {
    private final FragmentActivity activity;
    private List<AlbumInfo> stations = new ArrayList<AlbumInfo>();
    private StationSelectCallback selectCallback;

    public StationAdapter(FragmentActivity activity) {
        this.activity = activity;
        // The loader is created here, so getView can call displayImage without a null check unless
        // setImageLoader replaces it with null.
        this.imageLoader = new ImageLoader2(activity);
    }

    /**
     * Accepts null, in which case getCount reports 0, and redraws at once.
     */
    public void setStations(List<AlbumInfo> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    public List<AlbumInfo> getStations() {
        return stations;
    }

    public void setSelectCallback(StationSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public int getCount() {
        // getItem and getView have no guard, but the list view calls them only for positions below
        // this count.
        return stations == null ? 0 : stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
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
        Button select = (Button) convertView.findViewById(R.id.vpreset);

        AlbumInfo station = stations.get(position);
        title.setText(station.title);
        description.setText(station.artist);
        description.setVisibility(View.VISIBLE);
        // A station with no URI shows global_images even at rest. During a scroll every row shows
        // it until setScrolling(false) redraws the rows.
        if (station.albumArtUri != null && station.albumArtUri.length() > 0 && !isScrolling()) {
            imageLoader.displayImage(station.albumArtUri, icon, R.drawable.global_images, null);
        } else {
            icon.setImageResource(R.drawable.global_images);
        }
        // Set on every bind, so a row bound without a callback shows no button.
        select.setVisibility(selectCallback == null ? View.GONE : View.VISIBLE);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCallback != null) {
                    // Hands over the live list, not a copy, together with the row's index into it.
                    selectCallback.onStationSelected(position, stations);
                }
            }
        });
        return convertView;
    }
}
