/*
 * Runs after a successful removal: sets the owner fragment's favorite image to icon_favorite_f,
 * the same image a failed add restores, and shows the collect_msc_none message.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;

final class FavoriteRemovedRunnable implements Runnable {
	final FavoriteRemoveCallback owner;

	FavoriteRemovedRunnable(FavoriteRemoveCallback paramFavoriteRemoveCallback) {
		this.owner = paramFavoriteRemoveCallback;
	}

	@Override
	public final void run() {
		this.owner.owner.favoriteImage.setImageResource(R.drawable.icon_favorite_f);

		WAApplication.instance.showMessage(this.owner.owner.getActivity(),
				this.owner.owner.getString(R.string.collect_msc_none));
	}
}
