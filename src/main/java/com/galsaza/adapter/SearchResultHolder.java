/*
 * Holds one search result row's child views in the row's tag, so SearchResultAdapter.getView can
 * rebind recycled rows.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultHolder {
	ImageView icon;
	View root;
	TextView title;
	TextView subtitle;
	TextView duration;
	Button button;
	View positionTag;
}
