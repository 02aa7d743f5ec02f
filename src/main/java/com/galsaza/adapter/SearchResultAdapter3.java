/*
 * Binds search results to rows in one of three layouts chosen by viewMode: with a cover, with a
 * duration, or with neither. sourceMode relabels rows for artist or album results. getView reads
 * the modes, callbacks and list on every bind. resolveCoverUrls writes albumArtUri into the songs
 * themselves, and getView later passes it to the image loader. The track the active device is
 * playing gets a highlight color.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumCache;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.store.AlbumArtLoader;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.utils.AppUtils;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.utils.ViewStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SearchResultAdapter3 extends BaseIconAdapter {
	Context context;
	List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
	Handler uiHandler = new Handler();
	Handler delayHandler = new Handler();
	ImageLoader2 imageLoader;
	
	
	SearchItemCallback2 itemCallback;
	SearchMoreCallback2 moreCallback;
	
	/**
	 * Compared with SearchSourceMode.ARTIST and ALBUM in getView; any other value binds rows as
	 * plain songs.
	 */
	int sourceMode;
	int viewMode = ListStyle.WITH_COVER;
	int moreButtonMode = ButtonVisibilityMode.VISIBLE;
	/**
	 * Cover URLs keyed by the cache's keys, with the device address filled in; urlKeys holds the
	 * same keys for the per-song search.
	 */
	Map<String,String>urls;
	String[]urlKeys;

	
	/**
	 * Returns the first index whose trimmed playUri equals the trimmed argument; a miss also
	 * returns 0, so it looks the same as a match on the first song.
	 */
	public int indexOfSong(String playUri){
		for(int i = 0; i < songs.size(); i++){
			String uri = songs.get(i).playUri;
			if(uri.trim().equals(playUri.trim())){
				return i;
			}
		}
		return 0;
	}
	
	
	public List<AlbumInfo> getSongs(){
		return songs;
	}
	
	public void setViewMode(int mode){
		this.viewMode = mode;
	}
	
	public void setItemCallback(SearchItemCallback2 callback){
		itemCallback = callback;
	}
	
	public SearchResultAdapter3(Context context){
		super();
		this.context = context;
	}
	
	
	public void setMoreCallback(SearchMoreCallback2 callback){
		moreCallback = callback;
	}
	
	/**
	 * Stores the caller's list itself; a null list is allowed and gives zero rows.
	 */
	public void setSongs(List<AlbumInfo> songs){
		this.songs = songs;
	}
	
	
	public void setMoreButtonMode(int mode){
		moreButtonMode = mode;
	}
	
	// Fills in cover URLs: "##" in the cached templates becomes the device address,
	// and a song takes the URL whose key contains its file name.
	public final void resolveCoverUrls() {
		AlbumCache albumCache = AlbumCache.getInstance();
		Map<String, String> map = albumCache.pinyinByHanzi;
		String ip = AppUtils.getHostAddress(context);
		Map<String, String> result = new HashMap<String, String>();
		String[] keys = map.keySet().toArray(new String[0]);
		for (String key : keys) {
			String val = map.get(key);
			val = val.replace("##", ip);
			result.put(key, val);
		}
		urls = result;
		urlKeys = urls.keySet().toArray(new String[0]);
		int len = this.getCount();
		for(int i = 0; i < len; i++){
			AlbumInfo song = songs.get(i);
			String playUri = song.playUri;
			// Takes the text after the last slash, e.g. "/music/a.mp3" gives "a.mp3"; with no
			// slash, idx is -1 and the whole URI is used.
			int idx = playUri.lastIndexOf("/");
			String fileName = playUri.substring(idx + 1);
			boolean found = false;
			String key = "";
			// The first key containing the file name wins, and HashMap key order is unspecified,
			// so when several keys match, which one is picked is not fixed.
			for(int j = 0; j < urlKeys.length; j++){
				key = urlKeys[j];
				if(key.contains(fileName)){
					found = true;
					break;
				}
			}
			
			// Songs with no matching key keep whatever albumArtUri they already had.
			if(found){
				String val = urls.get(key);
				song.albumArtUri = val;
			}
		}
	}

	@Override
	public int getCount() {
		if (songs == null)
			return 0;
		return songs.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {

		SearchResultHolder2 holder;
		if (convertView == null) {
			holder = new SearchResultHolder2(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			View itemRoot = null;
			// The layout is picked only when a row is created, so a recycled row keeps its first
			// layout even after setViewMode. Only the cover layout fills coverImage and only the
			// duration layout fills duration, and the null checks below rely on that.
			if(this.viewMode == ListStyle.WITH_COVER){
				itemRoot = inflater.inflate(R.layout.item_msc_search, null);
				holder.coverImage = (ImageView) itemRoot
						.findViewById(R.id.vsong_img);
			} else if(this.viewMode == ListStyle.WITH_DURATION){
				itemRoot = inflater.inflate(R.layout.item_msc_search_ttpod,null);
				holder.duration = (TextView) itemRoot
						.findViewById(R.id.vsong_duration);
			} else {
				itemRoot = inflater.inflate(R.layout.item_msc_search_third,null);
			}		
			holder.moreButton = (Button) itemRoot.findViewById(R.id.vmore);
			holder.singerName = (TextView) itemRoot
					.findViewById(R.id.vsong_singername);
			holder.songName = (TextView) itemRoot
					.findViewById(R.id.vsong_name);
			holder.itemView = itemRoot;
			itemRoot.setTag(holder);
			ViewStyler.applyStyle((ViewGroup)itemRoot);
			convertView = itemRoot;
		} else {
			holder = (SearchResultHolder2) convertView.getTag();
		}
		AlbumInfo song = songs.get(position);
		holder.songName.setText(song.title);
		String artist = song.artist;
        if(artist.equalsIgnoreCase("tunein")&&DeviceInfo.isChinese()){
        	artist= context.getString(R.string.title_tune);
        }
		holder.singerName.setText(artist);
		// INVISIBLE hides the button but keeps its space in the row.
		if(moreButtonMode == ButtonVisibilityMode.VISIBLE){
			holder.moreButton.setVisibility(View.VISIBLE);
		}else{
			holder.moreButton.setVisibility(View.INVISIBLE);
		}
		if(this.viewMode == ListStyle.WITH_DURATION){
			// A trackIndex of 128 or more adds the icon, e.g. 128 does and 127 does not; the else
			// branch clears an icon left by a recycled row.
			if (holder.songName != null && song.trackIndex >= 128) {
				Drawable drawable = this.context.getResources()
						.getDrawable(R.drawable.icon_music_hq);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.songName.setCompoundDrawables(null, null, drawable,
						null);
			} else {
				holder.songName.setCompoundDrawables(null, null, null, null);
			}
		}

		if (holder.coverImage != null) {
			String sourceType = song.sourceType;
			holder.coverImage.getTag();
			// If the check on sourceType passes, the type is stored as the view's tag and
			// AlbumArtLoader draws the cover; otherwise albumArtUri goes to imageLoader, and when
			// there is no loader the placeholder is set directly.
			boolean b = org.teleal.cling.support.c.a.e.b.e(sourceType);
			if(b){
				holder.coverImage.setTag(sourceType);
				AlbumArtLoader.create().display(song, holder.coverImage);
			} else {
				if (imageLoader != null) {
					imageLoader.displayImage(song.albumArtUri, holder.coverImage,
						R.drawable.global_images, null);
				} else {
					holder.coverImage.setImageResource(R.drawable.global_images);
				}
			}
		}

		if (holder.duration != null) {
			long duration = this.songs.get(position).duration;
			String time = org.teleal.cling.model.c_2.a(duration / 1000);
			holder.duration.setText(time);
		}
		
		// Artist and album results reuse the two text lines and disable the more button; no new
		// listener is attached there.
		if (sourceMode == SearchSourceMode.ARTIST) {
			holder.songName.setText(songs.get(position).artist);
			holder.singerName.setText("" + songs.get(position).flags);
			holder.moreButton
					.setBackgroundResource(R.drawable.select_icon_menu_local_more);
			holder.moreButton.setEnabled(false);
			;
		} else if (sourceMode == SearchSourceMode.ALBUM) {
			holder.songName.setText(songs.get(position).album);
			holder.singerName.setText(songs.get(position).artist);
			holder.moreButton
					.setBackgroundResource(R.drawable.select_icon_menu_local_more);
			holder.moreButton.setEnabled(false);
			;
		} else {
			// Song results re-enable the button, because a recycled row may have been disabled by
			// an artist or album bind.
			holder.moreButton.setEnabled(true);
			holder.moreButton
					.setBackgroundResource(R.drawable.select_icon_search_more);
			holder.moreButton
					.setOnClickListener(new SearchMoreClickListener3(this, position));

		}

		
		// A row is highlighted when its title, album and artist all equal the device's current
		// track; with no active device, the color is left as the recycled row had it.
		if (WAApplication.instance.activeDevice != null) {
			PlayStatus status = WAApplication.instance.activeDevice.playStatus;
			AlbumInfo current = status.albumInfo;

			if (current.title.equals(song.title)
					&& current.album.equals(song.album)
					&& current.artist.equals(song.artist)) {
				holder.songName.setTextColor(context.getResources().getColor(
						R.color.song_title_fg));
			} else {
				holder.songName.setTextColor(context.getResources().getColor(
						R.color.white));
			}
		}

		holder.itemView.setOnClickListener(new SearchItemClickListener3(this, position));

		return convertView;
	}

}
