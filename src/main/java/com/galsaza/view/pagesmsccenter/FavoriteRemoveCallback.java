/*
 * Mirrors the add callback for removing a favorite: both outcomes hide progress and clear the
 * owner's handler queue. Success posts FavoriteRemovedRunnable, and failure restores
 * icon_favorite_p, the image a successful add sets, along with the collect_msc_disable message.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.callback.FavoriteCallback;

//删除Favorite回调函数
final class FavoriteRemoveCallback implements FavoriteCallback {
	FavoriteRemoveCallback(PlayControlFragment paramPlayControlFragment) {
		this.owner = paramPlayControlFragment;
	}

	//删除成功
	@Override
	public final void onSuccess() {
		WAApplication.instance.showProgress(this.owner.getActivity(), false,
				null);
		if (this.owner.handler != null)
			this.owner.handler.removeCallbacksAndMessages(null);
		// Without a handler, the success path only hides the progress indicator.
		if (this.owner.handler != null)
			this.owner.handler.post(new FavoriteRemovedRunnable(this));
	}

	@Override
	public final void onFailure() {
		WAApplication.instance.showProgress(this.owner.getActivity(), false,
				null);
		if (this.owner.handler != null)
			this.owner.handler.removeCallbacksAndMessages(null);
		this.owner.favoriteImage.setImageResource(R.drawable.icon_favorite_p);
		WAApplication.instance.showMessage(this.owner.getActivity(), this.owner
				.getString(R.string.collect_msc_disable));
	}

	final PlayControlFragment owner;
}
