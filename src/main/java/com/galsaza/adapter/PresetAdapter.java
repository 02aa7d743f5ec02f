/*
 * Binds a list of entries of type b to preset rows from item_dev_content, each with a title and an
 * icon. Blank entries show a fixed empty-content label. Names containing RecentlyQueue,
 * WiimuCustomList, MyFavouriteQueue or Spotify get built-in icons. Every other entry shows a
 * bitmap from ArtistAvatarLoader's cache, or starts an ArtistAvatarLoader task keyed by its image
 * string.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.ArtistAvatarLoader;
import com.galsaza.view.dlg.PresetKeyPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.teleal.cling.support.c.a.b.b;

public final class PresetAdapter extends BaseIconAdapter {
	private Context context = null;
	private List<b> items;

	public PresetAdapter(Context c) {
		context = c;
	}

	/**
	 * Does not call notifyDataSetChanged. getCount reads items directly, so a list must be set
	 * before the adapter is attached.
	 */
	public void setItems(List<b> paramList) {
		if ((this.items != null) && (this.items.size() > 0))
			this.items.clear();
		this.items = paramList;
	}

	@Override
	public int getCount() {
		return this.items.size();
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
		
		PresetViewHolder holder;
		
		if (paramView == null) {
			holder = new PresetViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(this.context);
			paramView = inflater.inflate(R.layout.item_dev_content, null);
			holder.icon = ((ImageView) paramView.findViewById(R.id.vpreset_icon));
			holder.title =  ((TextView) paramView.findViewById(R.id.vpreset_title));
			paramView.setTag(holder);
		} else {
			holder = (PresetViewHolder) paramView.getTag();
		}
		
		b item = this.items.get(position);
		holder.icon.setTag(item.c);
		
		boolean usesearch = false;
		// An entry is empty only when a is blank after trimming and c is null or blank; a must be
		// non-null for this check.
		if (item.a.trim().length() == 0
				&& (item.c == null || item.c.trim().length() == 0)) {
			holder.title.setText(WAApplication.instance.getString(R.string.dev_content_empty));
			holder.icon.setImageResource(R.drawable.global_preset_001);
		} else {
			String str1 = PresetKeyPopup.toDisplayName(item.a);
			holder.title.setText(str1);
			String str2 = "";

			// Without c, the image key is ArtistAvatarLoader.searchUrl filled with the UTF-8
			// URL-encoded title, for example "Jazz FM" encoded as "Jazz+FM". usesearch tells the
			// loader that the key is a search.
			if (item.c == null || item.c.trim().length() == 0) {
				try {
					str2 = String.format(ArtistAvatarLoader.searchUrl, URLEncoder.encode(holder.title.getText().toString().trim(), "utf-8"));
					usesearch = true;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					usesearch = true;
				}

			} else {
				str2 = item.c;
			}

			// The default icon is set first, so a recycled row does not keep the previous row's
			// image while it matches or loads.
			holder.icon.setImageResource(R.drawable.global_preset_001);
			
			// Name checks run in order and the first match wins. Only the Spotify check ignores
			// letter case.
			if (true == item.a.contains("RecentlyQueue")) {
				holder.icon.setImageResource(R.drawable.icon_preset_recently);
			} else {
				if (item.a.contains("WiimuCustomList")) {
					holder.icon.setImageResource(R.drawable.icon_preset_custom);
				} else {
					if (item.a.contains("MyFavouriteQueue")) {
						holder.icon.setImageResource(R.drawable.icon_preset_favourite);
					} else {
						if (item.a.toUpperCase().contains("SPOTIFY".toUpperCase())) {
							holder.icon.setImageResource(R.drawable.icon_preset_spotify);
						} else {
							holder.icon.setTag(str2);
							
							// A cached bitmap is shown at once; otherwise a new loader task runs
							// with the row position as its argument.
							Bitmap bitmap = ArtistAvatarLoader.bitmapCache.get(str2);
							if ((bitmap != null)&& (holder.icon.getTag().equals(str2))) {
								holder.icon.setImageBitmap(bitmap);
							} else {
								ArtistAvatarLoader loader = new ArtistAvatarLoader(this.context, holder.icon,str2, holder.title.getText().toString().trim(),usesearch);
								loader.execute(new Integer[] { position });
							}
						}
					}
				}
			}
		}
		return paramView;
	}
}
