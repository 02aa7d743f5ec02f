/*
 * Binds stations, each cast to MediaPlaylist, to rows with an icon, a title and an artist line,
 * and keeps the preset button invisible. Icons come from the small_thumb entry of each station's
 * extras through an ImageLoader2 supplied by setImageLoader. Loading waits while the base adapter
 * reports scrolling. The title color depends on the play status of WAApplication's active device.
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
import com.galsaza.media.MediaBase;
import com.galsaza.media.MediaPlaylist;

import java.util.ArrayList;
import java.util.List;

public final class StationDetailAdapter
  extends AbstractImageAdapter
{
  private Context context = null;
  /**
   * Held by reference; a null list gives zero rows.
   */
  private List<MediaBase> stations = new ArrayList();
  private ImageLoader2 imageLoader = null;
  
  public StationDetailAdapter(Context context)
  {
    this.context = context;
  }
  
  @Override
  public final void setImageLoader(ImageLoader2 loader)
  {
    this.imageLoader = loader;
  }
  
  public final void setStations(List<MediaBase> stations) {
    this.stations = stations;
  }
  
  public final List<MediaBase> getStations() {
    return this.stations;
  }
  
  public final int getCount()
  {
    return this.stations == null ? 0 : this.stations.size();
  }
  
  public final Object getItem(int position) {
    return Integer.valueOf(position);
  }
  
  public final long getItemId(int position) {
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    StationDetailViewHolder holder = null;
    if (convertView == null) { 
    	holder = new StationDetailViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_qingting_station_detail, null);
      holder.iconView = ((ImageView)convertView.findViewById(R.id.vicon));
      holder.titleView = ((TextView)convertView.findViewById(R.id.vtitle));
      holder.descriptionView = ((TextView)convertView.findViewById(R.id.vdescription));
      holder.presetButton = ((Button)convertView.findViewById(R.id.vpreset));
      convertView.setTag(holder);
    } else{
    	holder = (StationDetailViewHolder)convertView.getTag();
    }
    
    // INVISIBLE, unlike GONE, keeps the button's space in the row layout.
    holder.presetButton.setVisibility(View.INVISIBLE);
    
    // Elements are cast to MediaPlaylist, so any other MediaBase type throws ClassCastException.
    MediaPlaylist station = (MediaPlaylist)this.stations.get(position);
    
    holder.titleView.setText(station.title);
    holder.descriptionView.setText(station.artist);
    // The placeholder is set first so a recycled row does not show the previous station's icon,
    // including when loading is skipped.
    holder.iconView.setImageResource(R.drawable.global_images);
    
    if ((!isScrolling()) && (this.imageLoader != null)) {
    	// The URL is read from the small_thumb key of the station's extras.
    	this.imageLoader.displayImage(station.extras.get("small_thumb"),holder.iconView, R.drawable.global_images, null);
    }
    
      // With no active device the title color is left as the recycled row had it.
      if (WAApplication.instance.activeDevice == null) return convertView;
    
      PlayStatus ps = WAApplication.instance.activeDevice.playStatus;
      
      String ps_channel = ps.albumInfo.artist;
      String ps_album = ps.albumInfo.album;
      String ps_song = ps.albumInfo.title;
      
      // Each device field that contains <UNKNOWN> in any case is replaced by "" before the
      // comparison.
      if (ps_channel.toUpperCase().contains(
          "<UNKNOWN>"))
      {
        ps_channel = "";
      }
      
      if (ps_album.toUpperCase().contains(
          "<UNKNOWN>"))
      {
        ps_album = "";
      }
      
      if (ps_song.toUpperCase().contains(
          "<UNKNOWN>"))
      {
        ps_song = "";
      }
      
      if ((!ps_song.equals(station.title)) || (!ps_album.equals(station.title)) || (!ps_channel.equals(station.title)))
      {
        holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
      } else {
        holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
      }
    
    return convertView;
  }
}
