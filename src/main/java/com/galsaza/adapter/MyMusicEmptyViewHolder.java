/*
 * Tags an inflated spacer row; rootView is the row whose background getView sets.
 */
package com.galsaza.adapter;

import android.view.View;

final class MyMusicEmptyViewHolder
{
	final MyMusicAdapter adapter;

	public View rootView;

	public MyMusicEmptyViewHolder(MyMusicAdapter adapter, View convertView)
	{
		this.adapter = adapter;
		rootView = convertView;
	}
}
