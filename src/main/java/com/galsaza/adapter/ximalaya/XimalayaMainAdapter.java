/*
 * Shows each XimalayaItem's name in the shared classify row layout, with the icon and description
 * hidden. It attaches no click listeners to its rows.
 */
package com.galsaza.adapter.ximalaya;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.AiDu.R;
import com.galsaza.adapter.AbstractImageAdapter;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.store.ximalaya.XimalayaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The Ximalaya top categories, one name per row (the page handles the taps).
 */
public final class XimalayaMainAdapter extends AbstractImageAdapter {

	private final FragmentActivity activity;
	private List<XimalayaItem> items = new ArrayList<>();

	public XimalayaMainAdapter(FragmentActivity activity) {
		this.activity = activity;
		imageLoader = new ImageLoader2(activity);
	}

	public void setItems(List<XimalayaItem> items) {
		// null becomes an empty list; the list view is not refreshed here.
		this.items = items == null ? new ArrayList<XimalayaItem>() : items;
	}

	public List<XimalayaItem> getItems() {
		return items;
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
			// Hidden only at inflation: every row uses this layout and nothing here shows these
			// views again, so recycled rows keep them hidden.
			view.findViewById(R.id.vicon).setVisibility(View.GONE);
			view.findViewById(R.id.vdescription).setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.vtitle)).setText(items.get(position).name);
		return view;
	}
}
