/*
 * Wraps one inflated bar row, looking up its icon, title and size views in the constructor so
 * getView can fill them directly. rootView is the row itself and receives the click listener and
 * the background.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.AiDu.R;

final class MyMusicBarViewHolder
{
	final MyMusicAdapter adapter;

	public View rootView;
	public ImageView iconView;
	public TextView titleView;
	public TextView sizeView;

	public MyMusicBarViewHolder(MyMusicAdapter adapter, View convertView)
	{
		this.adapter = adapter;
		rootView = convertView;
		iconView = (ImageView) convertView.findViewById(R.id.vicon);
		titleView = (TextView) convertView.findViewById(R.id.vtitle);
		sizeView = (TextView) convertView.findViewById(R.id.vsize);
	}
}
