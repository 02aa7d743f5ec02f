/*
 * Plain view holder for one SortViewAdapter device row. Its public fields cover the row's images,
 * texts, seek bar, control buttons, layouts, swipe layout and progress view. The adapter fills
 * them, and the listeners and runnables in this package read them to update the row.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.views.view.images.roundimage.RoundImageView;
import com.views.view.swipelayout.SwipeLayout;

public final class MediaViewHolder {
	public String deviceKey;

	public RoundImageView avatarImage;

	public ImageView menuButton;

	public ImageView coverImage;

	public TextView deviceText;

	public TextView titleText;

	public TextView subtitleText;

	public TextView statusText;

	public TextView timeText;

	public TextView durationText;

	public SeekBar volumeBar;

	public ImageView playButton;

	public ImageView repeatButton, shuffleButton;

	public ImageView nextButton;

	public RelativeLayout rootLayout, contentLayout;

	public SwipeLayout swipeLayout;

	public View progressView;

	final SortViewAdapter outer;

	public MediaViewHolder(SortViewAdapter adapter) {
		outer = adapter;
	}
}
