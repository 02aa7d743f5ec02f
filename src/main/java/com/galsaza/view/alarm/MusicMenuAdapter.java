/*
 * Binds each ChannelItem row of the alarm music menu. It sets the row text to
 * MusicMenuFragment.displayName, which is the title cut at its first dash and trimmed.
 */
package com.galsaza.view.alarm;

import android.content.Context;

import com.galsaza.model.online.douban.ChannelItem;
import com.galsaza.view.alarm.adapter.ItemListAdapter;
import com.galsaza.view.alarm.adapter.ItemViewHolder;

final class MusicMenuAdapter extends ItemListAdapter<ChannelItem> {
	final MusicMenuFragment fragment;

	MusicMenuAdapter(MusicMenuFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected final void bindView(ItemViewHolder holder, ChannelItem item) {
		holder.setText(MusicMenuFragment.displayName(item));
	}
}
