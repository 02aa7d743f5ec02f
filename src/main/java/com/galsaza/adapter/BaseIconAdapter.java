/*
 * Adapter base class that supplies global_images as a default icon resource, which subclasses can
 * override.
 */
package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.AiDu.R;

public abstract class BaseIconAdapter extends BaseAdapter {
	protected int getDefaultIcon() {
		return R.drawable.global_images;
	}
}
