/*
 * Renders radio detail rows from SourceItem objects whose concrete class depends on viewType: 0
 * expects StreamItem, 1 PlaylistItem and 2 AlbumItem. Each bind resets the icon and fills the
 * title and description. It then compares the item with the active device's play status, drawing a
 * playing title in the highlight color and any other in white. setImageLoader must be called
 * before rows bind, because getView calls the loader without a null check, and the view type must
 * match the list given to setItems.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.model.iheart.IHRStationItem;
import com.galsaza.source.album.AlbumItem;
import com.galsaza.source.base.SourceItem;
import com.galsaza.source.playlist.PlaylistItem;
import com.galsaza.source.stream.StreamItem;
import com.galsaza.store.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public final class RadioDetailsAdapter extends BaseListAdapter
{
    /**
     * Replaced by reference in setItems; a null list makes getCount report zero.
     */
    private List<SourceItem> items = new ArrayList<SourceItem>();
    private Context context = null;
    private ImageLoader2 imageLoader = null;
    /**
     * The value -1 matches none of getView's branches, so until setViewType is called, rows get
     * only the default icon, the loaded image and the like handler, with no text filled in.
     */
    private int viewType = -1;
    
    public RadioDetailsAdapter(final Context context)
    {
       this.context = context;
    }
    
    public final void setViewType(int what)
    {
       this.viewType = what;
    }
    
    
    /**
     * Returns true only when an active device exists, its source name passes the source check
     * below, and its album info is an IHRStationItem whose stationName equals name exactly;
     * otherwise it returns false.
     */
    private static boolean isNowPlaying(String name)
    {
       DeviceItem device = WAApplication.instance.activeDevice;
       if(device == null) return false;
       PlayStatus playStatus = device.playStatus;
       if(org.teleal.cling.support.c.a.e.b.j(playStatus.getSourceName())){
          IHRStationItem st = null;
          if(playStatus.albumInfo instanceof IHRStationItem){
             st = (IHRStationItem)playStatus.albumInfo;
          }
          return (st!=null && st.stationName.equals(name));
       }
      return false;
   }
    
    /**
     * Compares the active device's current title, album and artist with the arguments by exact,
     * case-sensitive equality. For example, a playing album of "<unknown>" is blanked first, so it
     * matches an album argument of "".
     */
    private static boolean isCurrentSong(String songName, String album, String artist)
    {
       if(WAApplication.instance.activeDevice == null) return false;
       PlayStatus playStatus = WAApplication.instance.activeDevice.playStatus;
       String artistName = playStatus.albumInfo.artist;
       String albumName = playStatus.albumInfo.album;
       String songName0 = playStatus.albumInfo.title;
       
       
       // The uppercase check catches any casing, such as <Unknown>, and blanks the whole field,
       // not just the marker.
       if(artistName.toUpperCase().contains("<UNKNOWN>")) artistName = "";
       if(albumName.toUpperCase().contains("<UNKNOWN>")) albumName = "";
       if(songName0.toUpperCase().contains("<UNKNOWN>")) songName0 = "";
      
       if(songName0.equals(songName) && albumName.equals(album) && artistName.equals(artist)){
          return true;
       }else{
          return false;
       }
   }
    
   public final void setImageLoader(ImageLoader2 imageLoader)
   {
      this.imageLoader = imageLoader;
   }

   public final void setItems(List<SourceItem> items)
   {
      this.items = items;
   }

    @Override
    public final int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public final Object getItem(int position) {
       return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
       return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
       RadioDetailsHolder holder = null;
       
       
       if(view == null){
          holder = new RadioDetailsHolder();
          view = LayoutInflater.from(context).inflate(R.layout.iheartradio_n_item_radiodetails, null);
          holder.titleLayout = (RelativeLayout)view.findViewById(R.id.vtitlelayout);
          holder.descLayout = (RelativeLayout)view.findViewById(R.id.vdesclayout);
          holder.iconView = (ImageView)view.findViewById(R.id.vicon);
          holder.titleView = (TextView)view.findViewById(R.id.vtitle);
          holder.descView = (TextView)view.findViewById(R.id.vdesc);
          holder.likeIcon = (ImageView)view.findViewById(R.id.add2like);
          view.setTag(holder);
       }else{
          holder = (RadioDetailsHolder)view.getTag();
       }
       
       SourceItem si = items.get(position);
       // The default cover is set first, so a recycled row does not keep the previous item's image
       // before displayImage runs.
       holder.iconView.setImageResource(R.drawable.global_album_default);
       // Stream mode: the list must hold StreamItem objects, or the cast below throws
       // ClassCastException.
       if(viewType == 0){
          holder.descLayout.setVisibility(View.VISIBLE);
          StreamItem temp = (StreamItem)si;
          holder.titleView.setText(temp.name);
          holder.descView.setText(temp.description);
          
          holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
          // Artist streams compare by station name; for example, a content type of "artist"
          // uppercases to ARTIST and calls isNowPlaying with stationName.
          if(temp.contentType.toUpperCase().contains("ARTIST")){
             if(isNowPlaying(temp.stationName)){
                holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
             }else{
                holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
             }
          }else if(temp.contentType.toUpperCase().contains("LIVE")){
             // A live stream counts as playing when the device title equals the stream name, the
             // album is blank or unknown, and the artist equals the fixed string checked below.
             String name = temp.name;
             
             DeviceItem device = WAApplication.instance.activeDevice;
                // With no active device the title keeps the base color set above.
                if(device != null){
                PlayStatus playStatus = device.playStatus;
                String artistName = playStatus.albumInfo.artist;
                String albumName = playStatus.albumInfo.album;
                String songName0 = playStatus.albumInfo.title;
                
                // Same unknown-to-empty normalization as isCurrentSong, so an album reported as
                // <unknown> still meets the empty-album condition.
                if(artistName.toUpperCase().contains("<UNKNOWN>")) artistName = "";
                if(albumName.toUpperCase().contains("<UNKNOWN>")) albumName = "";
                if(songName0.toUpperCase().contains("<UNKNOWN>")) songName0 = "";
                
                if(songName0.equals(name) && albumName.equals("") && artistName.equals("iHeartRadio")){
                    holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
                }
                else{
                    holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));  
                }
                }
          }
          holder.likeIcon.setVisibility(View.VISIBLE);
          
       }else if(viewType == 1){
          // Playlist mode: items must be PlaylistItem, and a null or empty contentType falls
          // through to the stationType checks.
          holder.descLayout.setVisibility(View.VISIBLE);
          PlaylistItem temp = (PlaylistItem)si;
          holder.titleView.setText(temp.name);
          holder.descView.setText(temp.description);
          holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
          if(temp.contentType!=null && temp.contentType.length()>0){
             // Artist content compares by station name; any other non-empty content type compares
             // the title with an empty album and the fixed artist string.
             if(temp.contentType.toUpperCase().contains("ARTIST")){
                if(isNowPlaying(temp.stationName)){
                   holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
                }else{
                   holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
                }
             }else{
                if(isCurrentSong(temp.name, "", "iHeartRadio")){
                   holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
                }else{
                   holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
                }
             }
          }else{
             // Without a content type, only station types containing LR are compared, which
             // requires the title to equal the name and both album and artist to equal the fixed
             // string. DL, CR and other types keep the white set above.
             if(temp.stationType.toUpperCase().contains("LR")){
                if(isCurrentSong(temp.name, "iHeartRadio", "iHeartRadio")){
                   holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
                }else{
                   holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
                }
             }else if(temp.stationType.toUpperCase().contains("DL")){
                
             }else if(temp.stationType.toUpperCase().contains("CR")){
                
             }
          }
          holder.likeIcon.setVisibility(View.VISIBLE);
       }else if(viewType == 2){
          // Album mode hides the description layout and the like icon and applies no play
          // highlight; items must be AlbumItem.
          holder.descLayout.setVisibility(View.GONE);
          AlbumItem temp = (AlbumItem) si;
          holder.titleView.setText(temp.displayTitle);
          holder.descView.setText(temp.subtitle);
          holder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
          holder.likeIcon.setVisibility(View.GONE);
       }
       
      
      if(viewType!=2) holder.likeIcon.setOnClickListener(new RadioDetailsClickListener(this, position));
      imageLoader.displayImage(si.imageUrl, holder.iconView, R.drawable.global_album_default, null);
       return view;
    }
    
}
