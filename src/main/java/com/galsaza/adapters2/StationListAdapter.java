/*
 * Binds MediaBase stations to rows with an icon, title, description and a visible preset button,
 * sharing the station detail row layout. Tapping the preset button sends the station to the public
 * itemListener. Icons load from each station's small_thumb extra through the image loader
 * inherited from AbstractImageAdapter, and loading does not wait for scrolling to stop. The title
 * turns song_title_fg when the station matches what WAApplication's active device is playing.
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
import com.galsaza.model.PlayStatus;
import com.galsaza.media.MediaBase;

import java.util.ArrayList;
import java.util.List;

public final class StationListAdapter
  extends AbstractImageAdapter
{
  private Context context = null;
  private List<MediaBase> stations = new ArrayList();
  
  /**
   * Public, and read by StationItemClickListener on each tap; when it is null, taps do nothing.
   */
  public StationItemCallback itemListener;
  
  public StationListAdapter(Context context) {
    this.context = context;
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
    StationListViewHolder holder = null;
    if (convertView == null) {
    	holder = new StationListViewHolder();
      // Reuses the station detail layout; the preset button's visibility and the fields that are
      // bound differ from StationDetailAdapter.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_qingting_station_detail, null);
      holder.iconView = ((ImageView)convertView.findViewById(R.id.vicon));
      holder.titleView = ((TextView)convertView.findViewById(R.id.vtitle));
      holder.descriptionView = ((TextView)convertView.findViewById(R.id.vdescription));
      holder.presetButton = ((Button)convertView.findViewById(R.id.vpreset));
      convertView.setTag(holder);
    } else {
    	holder = (StationListViewHolder)convertView.getTag();
    }
    
    MediaBase station = (MediaBase)this.stations.get(position);
    
    holder.titleView.setText(station.title);
    holder.descriptionView.setText(station.description);
    holder.iconView.setImageResource(R.drawable.global_images);
    
    // imageLoader is the inherited field; unlike StationDetailAdapter, loading here is not held
    // back while scrolling.
    if (this.imageLoader != null) {
    	this.imageLoader.displayImage(station.extras.get("small_thumb"),
        holder.iconView, R.drawable.global_images, null);
    }
    // The button is made visible on every bind and given a fresh listener, so a recycled row
    // points at its current station.
    holder.presetButton.setVisibility(View.VISIBLE);
    
    holder.presetButton.setOnClickListener(new StationItemClickListener(this, position, station));
    
    // With no active device the title color is not set, so a recycled row keeps its earlier color.
    if (WAApplication.instance.activeDevice == null) return convertView;
    PlayStatus ps = WAApplication.instance.activeDevice.playStatus;
    
    String ps_channel = ps.albumInfo.artist;
    String ps_album = ps.albumInfo.album;
    String ps_song = ps.albumInfo.title;
    
    // Each device field that contains <UNKNOWN> in any case becomes "" and then matches only an
    // empty station field.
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
    
    // The device's title is compared with the station title, its album with the station album, and
    // its artist with the station description; all three must match to get song_title_fg.
    if ((!ps_song.equals(station.title)) || (!ps_album.equals(station.album)) || (!ps_channel.equals(station.description)))
    {
      holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
    } else {
      holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
    }
    
    return convertView;
  }
}
