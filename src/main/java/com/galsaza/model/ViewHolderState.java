/*
 * Per-row list state: whether the row is expanded or selected, which AlbumInfo it shows and which
 * View draws it. A new instance is unexpanded and unselected, with no info or view. Each getter
 * returns what the matching setter last stored.
 */
package com.galsaza.model;

import android.view.View;

import java.io.Serializable;

public final class ViewHolderState implements Serializable {
	private boolean expanded = false;
	private AlbumInfo info = null;
	private boolean selected = false;
	private View view = null;

	public final void setView(View param) {
		this.view = param;
	}

	public final void setInfo(AlbumInfo param) {
		this.info = param;
	}

	public final void setSelected(boolean param) {
		this.selected = param;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final AlbumInfo getInfo() {
		return this.info;
	}

	public final void setExpanded(boolean param) {
		this.expanded = param;
	}

	public final View getView() {
		return this.view;
	}

	public final boolean isExpanded() {
		return this.expanded;
	}
}
