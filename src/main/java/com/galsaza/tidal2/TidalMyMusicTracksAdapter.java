/*
 * Renders a page of TidalItems in one row layout that holds four alternative boxes, and the mode
 * given to setPage chooses which box every row shows. getView inflates item_tidal_mymusic_tracks
 * only when no recycled view is given, then on each bind hides the other three boxes, looks up the
 * shown box's views into the holder, and fills them from the item at that position. Artwork is set
 * to a placeholder first and then requested from imageLoader when one is present. Only the track
 * box (mode 3) wires a more button, which reports back through listener with the current items.
 */
package com.galsaza.tidal2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.model.PlayStatus;
import com.galsaza.model3.TidalAlbum;
import com.galsaza.model3.TidalItem;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.c_2;

public final class TidalMyMusicTracksAdapter extends AbstractImageAdapter {

    private Context context = null;
    private Resources resources = null;

    /**
     * 0 selects box 1 (title, track count, description), 1 selects box 2 (artist), 2 selects box 3
     * (title and artist) and 3 selects box 4 (track row); any other value leaves the row as
     * inflated or as it was last bound.
     */
    private int mode = 0;
    /**
     * Package-visible so TidalMyMusicMoreClickListener can pass it on; it may be set to null,
     * which counts as empty.
     */
    List<TidalItem> items = new ArrayList<>();

    public TidalMyMusicTracksAdapter(Context ctx) {
        context = ctx;
        resources = WAApplication.instance.getResources();
    }


    /**
     * Sets the list and mode together, so every row of the page uses the same box; the list view
     * is not notified.
     */
    public void setPage(int itemType, List<TidalItem> items) {
        this.items = items;
        mode = itemType;
    }

    /**
     * Package-visible so the more-button listener can read it; while it is null, more clicks do
     * nothing.
     */
    TidalMoreListener listener = null;

    public void setListener(TidalMoreListener moreListener) {
        listener = moreListener;
    }

    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TidalMyMusicHolder holder;
        View rootView = convertView;
        // The holder starts empty, and its fields are filled inside the mode branch on every bind,
        // because which box's views apply depends on mode.
        if (convertView == null) {
            holder = new TidalMyMusicHolder();
            rootView = LayoutInflater.from(context).inflate(R.layout.item_tidal_mymusic_tracks, null);
            rootView.setTag(holder);
        } else {
            holder = (TidalMyMusicHolder) convertView.getTag();
        }

        TidalItem item = items.get(position);

        // Each branch sets all four boxes, so a view recycled from another mode shows only the box
        // for the current one.
        if (mode == 0) {
            ((RelativeLayout) rootView.findViewById(R.id.vbox1)).setVisibility(View.VISIBLE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox4)).setVisibility(View.GONE);

            holder.icon = (ImageView) rootView.findViewById(R.id.vicon1);
            holder.title = (TextView) rootView.findViewById(R.id.vtitle1);
            holder.description = (TextView) rootView.findViewById(R.id.vdescription1);
            holder.trackCount = (TextView) rootView.findViewById(R.id.vtxt_tracks1);

            holder.title.setTextColor(Color.WHITE);
            holder.title.setText(item.title);
            // For example, track 12 gives "12 " followed by the lower-cased resource string.
            holder.trackCount.setText(item.track + " " + resources.getString(R.string.sourcemanage_tidal_007).toLowerCase());

            // "USER".toUpperCase() is just "USER", and upper-casing albumTitle makes the match
            // case-insensitive, so "User" matches; items that are not TidalAlbum always get string
            // 014.
            String user = "USER".toUpperCase();
            if (item instanceof TidalAlbum && ((TidalAlbum) item).albumTitle.toUpperCase().equals(user)) {
                holder.description.setText(resources.getString(R.string.sourcemanage_tidal_012));
            } else {
                holder.description.setText(resources.getString(R.string.sourcemanage_tidal_014));
            }
            // The placeholder is set before the load and is also passed to displayImage; with no
            // imageLoader it stays in place.
            holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_012);

            if (imageLoader != null) {
                imageLoader.displayImage(item.albumArtUri, holder.icon, R.drawable.sourcemanage_tidalhome_012, null);
            }

        } else if (mode == 1) {

            ((RelativeLayout) rootView.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox2)).setVisibility(View.VISIBLE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox4)).setVisibility(View.GONE);

            holder.icon = (ImageView) rootView.findViewById(R.id.vicon2);
            holder.title = (TextView) rootView.findViewById(R.id.vtitle2);

            holder.title.setTextColor(Color.WHITE);

            // This box shows the item's artist, not its title, in the title view.
            holder.title.setText(item.artist);

            holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_014);
            if (imageLoader != null) {
                imageLoader.displayImage(item.albumArtUri, holder.icon, R.drawable.sourcemanage_tidalhome_014, null);
            }
        } else if (mode == 2) {
            ((RelativeLayout) rootView.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox3)).setVisibility(View.VISIBLE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox4)).setVisibility(View.GONE);

            holder.icon = (ImageView) rootView.findViewById(R.id.vicon3);
            holder.title = (TextView) rootView.findViewById(R.id.vtitle3);
            // The description view in this box carries the artist.
            holder.description = (TextView) rootView.findViewById(R.id.vdescription3);


            holder.title.setText(item.title);
            holder.description.setText(item.artist);
            holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            if (imageLoader != null) {
                imageLoader.displayImage(item.albumArtUri, holder.icon, R.drawable.sourcemanage_tidalhome_013, null);
            }

        } else if (mode == 3) {
            ((RelativeLayout) rootView.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout) rootView.findViewById(R.id.vbox4)).setVisibility(View.VISIBLE);

            // Box 4 views are looked up on every bind, because the holder may last have held
            // another box's views.
            holder.moreButton = (Button) rootView.findViewById(R.id.vmore4);
            holder.number = (TextView) rootView.findViewById(R.id.vnum4);
            holder.icon = (ImageView) rootView.findViewById(R.id.vicon4);
            holder.artist = (TextView) rootView.findViewById(R.id.vartist4);
            holder.title = (TextView) rootView.findViewById(R.id.vtitle4);
            holder.duration = (TextView) rootView.findViewById(R.id.vduration4);

            holder.icon.setVisibility(View.VISIBLE);
            // The number view is hidden while its text is still set to the 1-based position, so
            // position 0 holds "1".
            holder.number.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);

            holder.number.setText("" + (position + 1));
            holder.title.setText(item.title);
            holder.artist.setText(item.artist);
            holder.duration.setText(c_2.a(item.duration));

            holder.icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            if (imageLoader != null) {
                imageLoader.displayImage(item.albumArtUri, holder.icon, R.drawable.sourcemanage_tidalhome_013, null);
            }

            // The title is highlighted only when the active device's play status matches the
            // item's title, album and artist exactly. This needs the playStatus and albumInfo
            // fields to be non-null, and with no active device the title color is left unchanged.
            WAApplication app = WAApplication.instance;
            if (app.activeDevice != null) {
                PlayStatus status = app.activeDevice.playStatus;
                boolean isPlaying = (status.albumInfo.title.equals(item.title)
                        && status.albumInfo.album.equals(item.album)
                        && status.albumInfo.artist.equals(item.artist));
                if (isPlaying) {
                    holder.title.setTextColor(context.getResources().getColor(R.color.song_title_fg));
                } else {
                    holder.title.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
            // A new listener on each bind captures this row's position.
            holder.moreButton.setOnClickListener(new TidalMyMusicMoreClickListener(this, position));
        }

        return rootView;
    }
}
