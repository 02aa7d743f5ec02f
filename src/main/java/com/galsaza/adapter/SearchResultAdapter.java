/*
 * Shows AlbumInfo search results in rows from item_msc_search_ttpod, with three layouts chosen by
 * mode. Mode 0 lists songs without artwork, with an icon_music_hq badge, a duration, an active
 * more button, and a title colour that marks the active device's now-playing track. Modes 1 and 2
 * show artwork through one shared ImageLoader2 and a disabled more button; mode 2's subtitle is a
 * count taken from genre. In every mode a tap on the row root goes to clickListener, and the mode
 * 0 more button goes to changeListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayStatus;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.utils.ViewStyler;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.c_2;

public final class SearchResultAdapter extends AbstractImageAdapter 
{
	private Context context = null;
	private List<AlbumInfo> items = new ArrayList<AlbumInfo>();
	/**
	 * Expected values are 0, 1 or 2. Any other value leaves the row's views as the recycled view
	 * had them, apart from the position tag and root click.
	 */
	private int mode = 0;
    private ImageLoader2 imageLoader;
	OnMoreClickListener clickListener;
	OnSearchChangeListener changeListener;

	public SearchResultAdapter(Context paramContext) {
		this.context = paramContext;
		this.imageLoader = new ImageLoader2(this.context);
		// Images are requested as a square whose side is the bottom_image_size dimension in
		// pixels, truncated to int, so 48.7 becomes 48.
		int i = (int) paramContext.getResources().getDimension(
				R.dimen.bottom_image_size);
		this.imageLoader.setImageSize(i, i);
	}

	@Override
	public ImageLoader2 getImageLoader() {
		return this.imageLoader;
	}

	public void setMode(int paramInt) {
		this.mode = paramInt;
		return;
	}

	public void setClickListener(OnMoreClickListener paramOnMoreClickListener) {
		this.clickListener = paramOnMoreClickListener;
		return;
	}

	public void setChangeListener(	OnSearchChangeListener paramOnSearchChangeListener) {
		this.changeListener = paramOnSearchChangeListener;
	}

	/**
	 * Does not refresh the list; a null list is allowed and makes getCount return 0.
	 */
	public void setItems(List<AlbumInfo> paramList) {
		this.items = paramList;
		return;
	}

	public List<AlbumInfo> getItems() {
		return this.items;
	}

	@Override
	public int getCount() {
		if (this.items == null) {
			return 0;
		} else {
			return this.items.size();
		}
	}

	@Override
	public Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(final int position, View paramView, ViewGroup paramViewGroup) {
		
		SearchResultHolder holder;

		if (paramView == null) {
			holder = new SearchResultHolder();
			LayoutInflater inflater = LayoutInflater.from(this.context);
			paramView = inflater.inflate(R.layout.item_msc_search_ttpod, null);
			holder.positionTag = paramView.findViewById(R.id.vtag_position);
			holder.icon = ((ImageView) paramView.findViewById(R.id.vsong_img));
			holder.duration =  ((TextView) paramView.findViewById(R.id.vsong_duration));
			holder.button = ((Button) paramView.findViewById(R.id.vmore));
			holder.subtitle = ((TextView) paramView
					.findViewById(R.id.vsong_singername));
			holder.title = ((TextView) paramView.findViewById(R.id.vsong_name));
			holder.root = paramView;
			paramView.setTag(holder);
			
	        ViewStyler.applyStyle((ViewGroup) paramView);
		} else {
			holder = (SearchResultHolder) paramView.getTag();
		}
		
		AlbumInfo album = this.items.get(position);
		// The row position is stored in the vtag_position view's tag, so it can be read back from
		// the view.
		holder.positionTag.setTag(Integer.valueOf(position));
		
		if (this.mode == 0) {
			
			holder.icon.setVisibility(View.GONE);
			holder.title.setText(album.title);
			holder.subtitle.setText(album.artist + "-" + album.album);

			// A trackIndex of 128 or more puts icon_music_hq right of the title. Bounds are set by
			// hand because setCompoundDrawables draws with the drawable's bounds as given.
			if ((holder.title != null) && (album.trackIndex >= 128)) {
				Drawable localDrawable = this.context.getResources()
						.getDrawable(R.drawable.icon_music_hq);
				localDrawable.setBounds(0, 0,
						localDrawable.getMinimumWidth(),
						localDrawable.getMinimumHeight());
				holder.title.setCompoundDrawables(null, null, localDrawable,
						null);

			} else {
				// Cleared explicitly so a recycled row does not keep the badge.
				holder.title.setCompoundDrawables(null, null, null, null);
			}

			// duration is divided by 1000 with integer division before it goes to c_2.a, so 215900
			// becomes 215.
			if (holder.duration != null)
				holder.duration.setText(c_2.a(album.duration / 1000L));
			
			holder.button.setEnabled(true);
			holder.button.setBackgroundResource(R.drawable.select_icon_search_more);
			holder.button.setOnClickListener(new SearchMoreClickListener(this,	position));

			// The title uses song_title_fg only when title, album and artist all equal the active
			// device's now-playing album info; otherwise it is white.
			if (WAApplication.instance.activeDevice != null) {
				PlayStatus playstatus = WAApplication.instance.activeDevice.playStatus;
				if ((playstatus.albumInfo.title.equals(album.title))
						&& (playstatus.albumInfo.album.equals(album.album))
						&& (playstatus.albumInfo.artist.equals(album.artist)))
					holder.title.setTextColor(this.context.getResources()
							.getColor(R.color.song_title_fg));
				else
					holder.title.setTextColor(this.context.getResources()
							.getColor(R.color.white));
			}
		} else if (mode == 1) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.title.setText(album.title);
			holder.title.setCompoundDrawables(null, null, null, null);
			holder.title.setTextColor(context.getResources().getColor(R.color.white));
			
			String b = album.artist + " " + (album.publishTime == "null"? "": album.publishTime);
			holder.subtitle.setText(b);

			if (holder.duration != null) {
				holder.duration.setText("");
			}
			// No image is requested while isScrolling() is true, so the icon keeps whatever it
			// last held until the row is bound again.
			if (!isScrolling()) {
				this.imageLoader.displayImage(album.albumArtUri, holder.icon, R.drawable.global_images, null);
			}
			holder.button.setEnabled(false);
			holder.button.setBackgroundResource(R.drawable.select_icon_menu_local_more);
		} else if (mode == 2) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.title.setText(album.title);
			holder.title.setCompoundDrawables(null, null, null, null);
			holder.title.setTextColor(this.context.getResources().getColor(R.color.white));
			
			// Counts the comma-separated parts of genre. "a,b,c" gives 3 with
			// my_music_account_shous; a single value or an empty string gives 1 with
			// my_music_account_shou.
			String[] places = album.genre.split(",");
            if(places != null)
            {
            	int count = places.length;
            	if(count <= 1)
            	{
            		holder.subtitle.setText(String.format(context.getResources().getString(R.string.my_music_account_shou), count));
            	}
            	else
            	{
            		holder.subtitle.setText(String.format(context.getResources().getString(R.string.my_music_account_shous), count));
            	}
            }
            else
            {
            	holder.subtitle.setText(String.format(context.getResources().getString(R.string.my_music_account_shou), 0));
            }
            
			if (holder.duration != null) {
				holder.duration.setText("");
			}
			if (!isScrolling()) {
				this.imageLoader.displayImage(album.albumArtUri, holder.icon, R.drawable.global_images, null);
			}
			holder.button.setEnabled(false);
			holder.button.setBackgroundResource(R.drawable.select_icon_menu_local_more);
		}
		
		// Attached on every bind in all modes, so the stored position follows the row the recycled
		// view now shows.
		holder.root.setOnClickListener(new SearchItemClickListener(this,position));
		return paramView;
	}
}
