/*
 * Popup that shows a song's title, artist and album art above a list of options, with a cancel row
 * as footer. showOptions fills the header for one AlbumInfo and starts an artwork load, whose
 * result comes back through AlbumArtCallback and AlbumArtUpdater on the popup's handler.
 * updateItems replaces the option rows. Row taps go to SongOptionsItemClickListener, which turns
 * list positions into adapter indexes for the SongOptionListener.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.SongOptionAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayerConfig;
import com.galsaza.cache.ArtworkCache;
import com.galsaza.cache.SongHolder;

import java.util.ArrayList;
import java.util.List;

public final class SongOptionsPopup extends PopupWindow {
    private Context context;
    private View root;
    ImageView icon;
    private TextView title;
    private TextView name;
    private ListView list;
    View cancelView;
    public ArtworkCache imageLoader;
    public List<AlbumInfo> options;
    public int selectedIndex;
    protected Handler handler;
    SongOptionListener listener;

    /**
     * Only configs with shuffle set are shown. Example: three configs flagged true, false, true
     * display the first and third, and indexes given to the listener refer to the adapter's items,
     * not to this argument.
     */
    public final void updateItems(List<PlayerConfig> items) {
        List<PlayerConfig> displayItems = new ArrayList();
        for (PlayerConfig config : items) {
            if (config.shuffle) {
                displayItems.add(config);
            }
        }
        SongOptionAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setItems(displayItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * ListView wraps its adapter in HeaderViewListAdapter once header or footer views exist, so
     * the SongOptionAdapter is unwrapped here; returns null before the list exists.
     */
    final SongOptionAdapter getAdapter() {
        if (this.list == null) {
            return null;
        }
        return this.list.getAdapter() instanceof HeaderViewListAdapter ? (SongOptionAdapter) ((HeaderViewListAdapter) this.list.getAdapter()).getWrappedAdapter() : (SongOptionAdapter) this.list.getAdapter();
    }

    public final void setListener(SongOptionListener listener) {
        this.listener = listener;
    }

    /**
     * position must be a valid index into options when options is non-null; a null list only
     * records the index. The icon is reset to the default image first, so the previous song's art
     * does not stay visible while the new art loads.
     */
    public final void showOptions(List<AlbumInfo> options, int position) {
        this.options = options;
        this.selectedIndex = position;
        if (this.options != null) {
            this.title.setText(((AlbumInfo) this.options.get(position)).title);
            this.name.setText(((AlbumInfo) this.options.get(position)).artist);
            if (this.icon != null) {
                this.icon.setImageResource(R.drawable.global_images);
                this.imageLoader.loadBitmap(new SongHolder((AlbumInfo) this.options.get(position)), new AlbumArtCallback(this));
            }
        }
    }

    public SongOptionsPopup(Context context) {
        super(context);
        this.root = null;
        this.icon = null;
        this.title = null;
        this.name = null;
        this.list = null;
        this.cancelView = null;
        // Created with no looper argument, so artwork updates run on the looper of the thread that
        // builds the popup.
        this.handler = new Handler();
        this.imageLoader = null;
        this.listener = null;
        this.context = context;
        this.root = LayoutInflater.from(context).inflate(R.layout.dlg_song_options, null);
        setContentView(this.root);
        this.list = (ListView) this.root.findViewById(R.id.vlist);
        View header = LayoutInflater.from(this.context).inflate(R.layout.item_option_header_info, null);
        this.icon = (ImageView) header.findViewById(R.id.vicon);
        this.title = (TextView) header.findViewById(R.id.vtitle);
        this.name = (TextView) header.findViewById(R.id.vname);
        header.setClickable(false);
        // Added as non-selectable, so the header takes no clicks but still occupies position 0.
        this.list.addHeaderView(header, null, false);
        this.cancelView = LayoutInflater.from(this.context).inflate(R.layout.item_cancel_layout, null);
        TextView cancelLabel = (TextView) this.cancelView.findViewById(R.id.vtitle);
        cancelLabel.setText(R.string.cancel);
        cancelLabel.setEnabled(false);
        cancelLabel.setBackgroundResource(R.drawable.select_libg);
        this.list.addFooterView(this.cancelView);
        this.list.setAdapter(new SongOptionAdapter(this.context));
        this.list.setOnItemClickListener(new SongOptionsItemClickListener(this));
        this.imageLoader = new ArtworkCache();
        setWidth(-1);
        setHeight(-2);
        // Outside touches do not close this popup; the cancel row calls dismiss.
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(-100663296));
        setAnimationStyle(R.style.dlg_favorite_anim_style);
    }
}
