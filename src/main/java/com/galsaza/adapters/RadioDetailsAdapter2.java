/*
 * Lists radio items with name, type, artwork and a preset icon. The name is highlighted when it
 * equals the active device's playing title. Tapping the icon sends the row position through
 * RadioDetailsClickListener2 to the index click listener. Rows are inflated once and reused
 * through RadioDetailsHolder2.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.iheart.IHeartRadioItem;
import com.galsaza.store.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public final class RadioDetailsAdapter2 extends BaseAdapter {
	Context context;

	List<IHeartRadioItem> items = new ArrayList<IHeartRadioItem>();

	ImageLoader2 imageLoader;
	/**
	 * Read when the icon is tapped, so it can be set before or after binding.
	 */
	OnIndexClickListener clickListener;

	public void setImageLoader(ImageLoader2 il) {
		this.imageLoader = il;
	}

	public void setClickListener(OnIndexClickListener l) {
		this.clickListener = l;
	}

	public RadioDetailsAdapter2(Context c) {
		this.context = c;
	}

	/**
	 * Swaps the list only; the caller must call notifyDataSetChanged for the rows to refresh.
	 */
	public void setItems(List<IHeartRadioItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list yields no rows.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RadioDetailsHolder2 holder;

		if (convertView == null) {
			holder = new RadioDetailsHolder2();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.iheartradio_item_radiodetails, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.description = (TextView) convertView.findViewById(R.id.vdesc);
			holder.moreIcon = (ImageView) convertView.findViewById(R.id.vmore);

			convertView.setTag(holder);
		} else {
			holder = (RadioDetailsHolder2) convertView.getTag();
		}

		IHeartRadioItem item = (IHeartRadioItem) getItem(position);
		holder.title.setText(item.name);
		holder.description.setText(item.type);

		// Setting the icon and visibility each time keeps a recycled row from hiding or changing
		// the control.
		holder.moreIcon.setImageResource(R.drawable.select_icon_msc_preset);
		holder.moreIcon.setVisibility(View.VISIBLE);
		// Artwork is loaded only when an image loader is set, with a default image while it loads.
		if (this.imageLoader != null)
			this.imageLoader.displayImage(item.url, holder.icon,
					R.drawable.global_images, null);
		// A new listener per bind ties the click to this row's current position.
		holder.moreIcon.setOnClickListener(new RadioDetailsClickListener2(this,
				position));
		// Skipped when no device is active, so the title keeps its previous color. The match
		// ignores surrounding spaces: a title "abc " equals the name "abc".
		if (WAApplication.instance.activeDevice != null) {
			String strTemp = WAApplication.instance.activeDevice.playStatus.albumInfo.title;
			if (strTemp.trim().equals(item.name.trim())) {
				holder.title.setTextColor(this.context.getResources().getColor(
						R.color.song_title_fg));
			} else {
				holder.title.setTextColor(this.context.getResources().getColor(
						R.color.white));
			}
		}

		return convertView;
	}

}
