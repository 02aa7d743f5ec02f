/*
 * Binds song search results to rows showing cover, title, artist and duration, each with a more
 * button. Items are cast to MediaAlbum. Covers load through an ImageLoader2 supplied from outside,
 * and loading is skipped while the base adapter reports scrolling. Each row's click and
 * more-button listeners forward to callbacks set on the adapter. Rows that match what
 * WAApplication's active device is playing get the song_title_fg title color.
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
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model.PlayStatus;
import com.galsaza.media.MediaAlbum;
import com.galsaza.media.MediaBase;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public final class SongSearchAdapter extends AbstractImageAdapter
{
  private Context context;
  
  private List<MediaBase> songs = new ArrayList();
  /**
   * A single image URL, loaded into every row's cover rather than taken from each song.
   */
  private String baseUrl = "";
  private String extraText = "";
  
  private ImageLoader2 imageLoader = null;
  
  /**
   * Package-private so the click listener classes can read them at click time; either may be null.
   */
  ItemClickCallback  itemClickListener;
  MoreCallback moreListener;
  
  public SongSearchAdapter(Context context) {
    this.context = context;
  }
  
  @Override
  public final ImageLoader2 getImageLoader() {
    return this.imageLoader;
  }
  
  @Override
  public final void setImageLoader(ImageLoader2 loader)
  {
    this.imageLoader = loader;
  }
  
  public final void setItemClickListener(ItemClickCallback listener) {
    this.itemClickListener = listener;
  }
  
  
  public final void setMoreListener(MoreCallback listener) {
    this.moreListener = listener;
  }
  
  public final void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }
  
  public final void setSongs(List<MediaBase> songs)
  {
    this.songs = songs;
  }
  
  public final List<MediaBase> getSongs() {
    return this.songs;
  }
  public final void setExtraText(String text) { this.extraText = text; }
  public final int getCount()

  
  {
    return this.songs == null ? 0 : this.songs.size();
  }
  
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }
  
  public final long getItemId(int position) {
    return position;
  }
  
  public final View getView(final int position, View view, ViewGroup parent) {
	 SongViewHolder holder = null;
    // New rows cache their views in a SongViewHolder and are styled once by ViewStyler; recycled
    // rows reuse the holder kept in the tag.
    if (view == null) {
           holder = new SongViewHolder();
           view = LayoutInflater.from(this.context).inflate(R.layout.item_msc_search_ttpod, null);
           // 得到各个控件的对象
           holder.cover = ((ImageView)view.findViewById(R.id.vsong_img));
           holder.durationView = ((TextView)view.findViewById(R.id.vsong_duration));
           holder.moreButton = ((Button)view.findViewById(R.id.vmore));
           holder.artistView = ((TextView)view.findViewById(R.id.vsong_singername));
           holder.titleView = ((TextView)view.findViewById(R.id.vsong_name));
           holder.rootView = view;
           // 设置唯一标记
           view.setTag(holder);
           com.galsaza.utils.ViewStyler.applyStyle((ViewGroup)view);
    } else {
        holder = ((SongViewHolder)view.getTag());
    }
    
    // Elements are cast to MediaAlbum, so the list must hold only that type or getView throws
    // ClassCastException.
    MediaAlbum song = (MediaAlbum)this.songs.get(position);
    
    holder.cover.setVisibility(View.VISIBLE);

    holder.titleView.setText(song.title);
    // Titles may wrap onto at most two lines.
    holder.titleView.setSingleLine(false);
    holder.titleView.setMaxLines(2);
    holder.artistView.setText(song.artist);

    // The more button is hidden on every row, even though its background and listener are still
    // set below.
    holder.moreButton.setVisibility(View.GONE);

    // The placeholder goes in first so a recycled row never shows the previous song's cover,
    // including when loading is skipped during scrolling or when there is no loader.
    holder.cover.setImageResource(R.drawable.global_images);
    
    if ((!isScrolling()) && (this.imageLoader != null)) { 
          this.imageLoader.displayImage(this.baseUrl,
        		  holder.cover, R.drawable.global_images, null); 
          
    }

    if(holder.durationView != null)
    	holder.durationView.setText(ModelUtil.toTimeString(song.duration));
    holder.moreButton.setEnabled(true);
    holder.moreButton.setBackgroundResource(R.drawable.select_icon_search_more);
    holder.moreButton.setOnClickListener(new SongMoreClickListener(this, position));

    holder.rootView.setOnClickListener(new SongItemClickListener(this, position));
    
    // Without an active device the title keeps the color from the row's earlier use.
    if (WAApplication.instance.activeDevice == null) {
      return view;
    }
    
    PlayStatus ps = WAApplication.instance.activeDevice.playStatus;
    
    String ps_channel = ps.albumInfo.artist;
    String ps_album = ps.albumInfo.album;
    String ps_song = ps.albumInfo.title;
    
    // Any field reported as some case of <UNKNOWN>, such as "<unknown>", becomes "" and so matches
    // only an empty song field; String.equals against a null song field returns false.
    if (ps_channel.toUpperCase().contains("<UNKNOWN>")) {
      ps_channel = "";
    }
    if (ps_album.toUpperCase().contains("<UNKNOWN>")) {
      ps_album = "";
    }
    if (ps_song.toUpperCase().contains("<UNKNOWN>")) {
      ps_song = "";
    }
    
    // The highlight needs all three fields to match; a single mismatch gives white.
    if ((ps_song.equals(song.title)) && (ps_album.equals(song.album)) && (ps_channel.equals(song.artist)))
    {
      holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
    } else {
      holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
    }
    
    return view;
  }
}
