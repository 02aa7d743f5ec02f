/*
 * List adapter that shows two fixed category labels as recycled text rows. Each bind attaches a
 * BrowseCategoryClickListener with the row position, and that listener routes taps to the
 * GenreSelectionListener given to setListener.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.AiDu.R;

public final class BrowseCategoryAdapter extends BaseAdapter
{
	/**
	 * Order matters: the click listener maps index 0 to genre selection and index 1 to country
	 * selection.
	 */
	String[] labels = { "Genres", "Countries" };
	Context context;
	GenreSelectionListener listener;

	public BrowseCategoryAdapter(final Context context) {
		super();
		this.context = context;
	}

	public final void setListener(GenreSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public final int getCount() {
		return labels.length;
	}

	@Override
	public final Object getItem(int position) {
		return labels[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View view, ViewGroup viewGroup) {
		BrowseCategoryHolder holder = null;

		if (view == null) {
			holder = new BrowseCategoryHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.iheartradio_item_main, viewGroup, false);
			holder.labelView = (TextView) view.findViewById(R.id.vtitle);
			view.setTag(holder);
		} else {
			holder = (BrowseCategoryHolder) view.getTag();
		}
		holder.labelView.setText(labels[position]);
		// A new listener is attached on every bind, so a recycled row reports its current
		// position.
		holder.labelView.setOnClickListener(new BrowseCategoryClickListener(this, position));
		return view;
	}
}
