/*
 * Binds MediaDetailBase search results to rows with cover art, title and subtitle in an Android
 * list. The constructor builds its own ImageLoader2 sized from the bottom_image_size dimension.
 * getView then uses one of four modes to choose which views show, which text fills the subtitle
 * slot and whether the row is colored as the item now playing on WAApplication's active device.
 * Each row gets a RadioSearchClickListener that passes its position and the whole item list to the
 * RadioSearchItemCallback set through setItemListener.
 */
package com.galsaza.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.BaseIconAdapter;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model.PlayStatus;
import com.galsaza.media.detail.MediaDetailBase;
import com.galsaza.media.detail.MediaLiveDetail;
import com.galsaza.utils.ViewStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台搜索 adapter
 *
 */
public final class RadioSearchAdapter
  extends BaseIconAdapter
{
  /**
   * Held by reference; a null list yields zero rows from getCount.
   */
  private List<MediaDetailBase> items = new ArrayList();
  /**
   * Selects getView's layout: modes 0 to 3 bind content, and any other value only attaches the
   * click listener, leaving a recycled row's old content in place.
   */
  private int mode = 0;
  
  private Context context;

  private ImageLoader2 imageLoader;
  
  /**
   * Package-private so RadioSearchClickListener can read it at click time; when it is null, clicks
   * are ignored.
   */
  RadioSearchItemCallback itemListener;
  
  RadioSearchListener listener;
  public RadioSearchAdapter(Context context) {
    this.context = context;
    this.imageLoader = new ImageLoader2(context);
    // getDimension returns pixels as a float; truncating to int gives one square target size for
    // every cover.
    int size = (int)context.getResources().getDimension(R.dimen.bottom_image_size);
    this.imageLoader.setImageSize(size, size);
  }
  
  public final ImageLoader2 getImageLoader() {
    return this.imageLoader;
  }
  
  public final void setMode(int mode) {
    this.mode = mode;
  }
  
  public final void setItemListener(RadioSearchItemCallback listener) {
    this.itemListener = listener;
  }
  
  public final void setListener(RadioSearchListener lis) {
    this.listener = lis;
  }
  
  public final void setItems(List<MediaDetailBase> items) {
    this.items = items;
  }
  
  public final List<MediaDetailBase> getItems() {
    return this.items;
  }
  
  public final int getCount() {
    return this.items == null ? 0 : this.items.size();
  }
  
  /**
   * Returns the boxed position, not the MediaDetailBase at that position.
   */
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }
  
  public final long getItemId(int position) {
    return position;
  }
  
  public final View getView(final int position, View view, ViewGroup parent)
  {
	  RadioSearchViewHolder holder = null;
    // New rows cache their views in a RadioSearchViewHolder and are styled once by ViewStyler;
    // recycled rows take the holder from the tag and are not styled again.
    if (view == null) {
    	holder = new RadioSearchViewHolder();
      view = LayoutInflater.from(this.context).inflate(R.layout.item_niheartradio_search_main, null);

      holder.cover = ((ImageView)view.findViewById(R.id.vsong_img));
      holder.durationView = ((TextView)view.findViewById(R.id.vsong_duration));
      holder.moreButton = ((Button)view.findViewById(R.id.vmore));
      holder.artistView = ((TextView)view.findViewById(R.id.vsong_singername));
      holder.titleView = ((TextView)view.findViewById(R.id.vsong_name));
      
      holder.rootView = view;
      view.setTag(holder);
      ViewStyler.applyStyle((ViewGroup)view);
    } else {
    	holder = (RadioSearchViewHolder)view.getTag();
    }
    
    MediaDetailBase qtprogram = (MediaDetailBase)this.items.get(position);
    
    if (this.mode == 0)
    {
      // Mode 0 shows cover, title and subtitle, and a live item's description takes the subtitle
      // slot.
      holder.durationView.setVisibility(View.GONE);
      
      holder.cover.setVisibility(View.VISIBLE);
      holder.moreButton.setVisibility(View.GONE);
      
      holder.titleView.setText(qtprogram.title);
      if (qtprogram instanceof MediaLiveDetail) {
    	MediaLiveDetail live = (MediaLiveDetail)qtprogram;
        holder.artistView.setText(live.description);
      } else {
        holder.artistView.setText(qtprogram.subtitle);
      }
      holder.titleView.setCompoundDrawables(null, null, null, null);
      
      // The placeholder is set before loading so a recycled row does not keep the previous item's
      // cover while the new image loads.
      holder.cover.setImageResource(R.drawable.global_images);
      this.imageLoader.displayImage(qtprogram.thumbUrl,
    		  holder.cover, R.drawable.global_images, null);
      // The check runs only when there is an active device, and the strings are compared as
      // reported, without the <UNKNOWN> blanking used in mode 3. The title turns song_title_fg
      // only when title, album and artist all match. With no device the color is not set, so a
      // recycled row keeps its earlier color.
      if (WAApplication.instance.activeDevice != null) {
        PlayStatus ps = WAApplication.instance.activeDevice.playStatus;
        if ((ps.albumInfo.title.equals(qtprogram.title)) && (ps.albumInfo.album.equals(qtprogram.album)) && (ps.albumInfo.artist.equals(qtprogram.artist)))
        {

          holder.titleView.setTextColor(this.context.getResources().getColor(R.color.song_title_fg));
        } else {
          holder.titleView.setTextColor(this.context.getResources().getColor(R.color.white));
        }
      }
      
    } 
    else if (this.mode == 1) {
      // Mode 1 always uses the subtitle and sets the title to white, with no now-playing check.
      holder.cover.setVisibility(View.VISIBLE);
      holder.artistView.setVisibility(View.VISIBLE);
      holder.durationView.setVisibility(View.GONE);
      holder.moreButton.setVisibility(View.GONE);
      
      holder.titleView.setText(qtprogram.title);
      holder.artistView.setText(qtprogram.subtitle);
      holder.titleView.setCompoundDrawables(null, null, null, null);
      holder.titleView.setTextColor(this.context.getResources().getColor(R.color.white));
      
      holder.cover.setImageResource(R.drawable.global_images);
      
      this.imageLoader.displayImage(qtprogram.thumbUrl,
    		  holder.cover, R.drawable.global_images, null);
    }
    else if (this.mode == 2) {
      // Mode 2 follows mode 1 but tolerates a layout without a duration view, and it does not call
      // setImageResource with the placeholder before loading.
      holder.cover.setVisibility(View.VISIBLE);
      holder.artistView.setVisibility(View.VISIBLE);
      holder.moreButton.setVisibility(View.GONE);
      if(holder.durationView != null)
    	  holder.durationView.setVisibility(View.GONE);
      
      holder.titleView.setText(qtprogram.title);
      holder.titleView.setCompoundDrawables(null, null, null, null);
      holder.titleView.setTextColor(this.context.getResources().getColor(R.color.white));
      
      holder.artistView.setText(qtprogram.subtitle);
      
      this.imageLoader.displayImage(qtprogram.thumbUrl,
    		  holder.cover, R.drawable.global_images, null);
    } else if (this.mode == 3) {
      holder.cover.setVisibility(View.VISIBLE);
      holder.artistView.setVisibility(View.VISIBLE);
      holder.durationView.setVisibility(View.GONE);
      holder.moreButton.setVisibility(View.GONE);
      
      // Mode 3 requires every item to be a MediaLiveDetail; any other subclass throws
      // ClassCastException here.
      MediaLiveDetail live = (MediaLiveDetail)qtprogram;
      holder.titleView.setText(qtprogram.title);
      holder.artistView.setText(live.description);
      holder.titleView.setCompoundDrawables(null, null, null, null);
      holder.cover.setImageResource(R.drawable.global_images);
      
      this.imageLoader.displayImage(qtprogram.thumbUrl,
    		  holder.cover, R.drawable.global_images, null);
      // Without an active device the click listener is bound here before returning early.
      if (WAApplication.instance.activeDevice == null) {
        holder.rootView.setOnClickListener(new RadioSearchClickListener(this, position));
        return view;
      }
      
      PlayStatus ps = WAApplication.instance.activeDevice.playStatus;
      
      // Placeholders are blanked case-insensitively: an artist of "<Unknown>" upper-cases to
      // "<UNKNOWN>" and becomes "", which then matches only an item whose artist is also an empty
      // string.
      String ps_channel = ps.albumInfo.artist;
      String ps_album = ps.albumInfo.album;
      String ps_song = ps.albumInfo.title;
      
      if (ps_channel.toUpperCase().contains("<UNKNOWN>"))
      {
        ps_channel = "";
      }
      
      if (ps_album.toUpperCase().contains("<UNKNOWN>"))
      {
        ps_album = "";
      }
      
      if (ps_song.toUpperCase().contains("<UNKNOWN>"))
      {
        ps_song = "";
      }
      
      // Any single mismatch among title, album and artist gives white; only a full match gives the
      // song_title_fg highlight.
      if ((!ps_song.equals(qtprogram.title)) || (!ps_album.equals(qtprogram.album)) || (!ps_channel.equals(qtprogram.artist)))
      {
        holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
      } else {
        holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
      }
    }
    
    // A new listener is bound on each call so that a recycled row reports its current position,
    // not the one it was first built for.
    holder.rootView.setOnClickListener(new RadioSearchClickListener(this, position));

    return view;
  }
}
