/*
 * Binds XimalayaItem entries either as sub-category names or as album rows, chosen by the tab
 * index at bind time, and reports each tap with that tab. setItems and setTabIndex do not refresh
 * the list, so callers redraw it afterwards.
 */
package com.galsaza.adapter.ximalaya;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.store.ximalaya.XimalayaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries of a Ximalaya category page: on tab 0 its sub-categories (names only), on tab 1 its
 * albums (cover, title, announcer). A tapped row goes to the select listener.
 */
public final class XimalayaClassifyAdapter extends AbstractImageAdapter {

	private final FragmentActivity activity;
	private List<XimalayaItem> items = new ArrayList<>();
	private int tabIndex = 0;
	private ItemSelectListener selectListener;

	public XimalayaClassifyAdapter(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setItems(List<XimalayaItem> items) {
		this.items = items == null ? new ArrayList<XimalayaItem>() : items;
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public void setSelectListener(ItemSelectListener listener) {
		selectListener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_xmly_classify, null);
		}
		final XimalayaItem item = items.get(position);
		// Copied into a final local so a tap reports the tab the row was drawn under, even if
		// setTabIndex runs before the tap.
		final int tab = tabIndex;
		ImageView icon = (ImageView) view.findViewById(R.id.vicon);
		TextView title = (TextView) view.findViewById(R.id.vtitle);
		TextView description = (TextView) view.findViewById(R.id.vdescription);
		boolean album = tab == 1;
		// Visibility is set on every bind, because a recycled view may have been drawn for the
		// other tab.
		icon.setVisibility(album ? View.VISIBLE : View.GONE);
		description.setVisibility(album ? View.VISIBLE : View.GONE);
		title.setText(album ? item.title : item.name);
		if (album) {
			description.setText(item.announcer);
			// The placeholder goes in first, so a recycled album row does not show the previous
			// cover while loading or when loading is skipped.
			icon.setImageResource(R.drawable.global_images);
			// No loader is created here, so without setImageLoader covers stay as placeholders.
			if (!isScrolling() && imageLoader != null) {
				imageLoader.displayImage(item.coverUrl, icon, R.drawable.global_images, null);
			}
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectListener != null) {
					selectListener.onItemSelected(tab, item);
				}
			}
		});
		return view;
	}
}
