/*
 * On each click, builds a new DragHolderPopup with the adapter's context and shows it for the
 * clicked view.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.view.dlg.DragHolderPopup;

final class ShowDialogClickListener implements View.OnClickListener {
	final SortViewAdapter outer;

	ShowDialogClickListener(final SortViewAdapter adapter) {
		outer = adapter;
	}

	@Override
	public void onClick(View v) {
		DragHolderPopup dragPopup = new DragHolderPopup(outer.context);
		dragPopup.showDragHolder(v);
	}
}
