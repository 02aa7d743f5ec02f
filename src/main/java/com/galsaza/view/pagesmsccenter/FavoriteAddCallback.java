/*
 * Receives the result of adding a favorite for the player control fragment. Both outcomes hide the
 * progress indicator and clear every callback and message queued on the owner's handler. Success
 * then posts FavoriteAddedRunnable, while failure restores the icon_favorite_f image and shows the
 * collect_msc_disable message.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.store.callback.FavoriteCallback;

//添加Favorite信息回调函数
final class FavoriteAddCallback implements FavoriteCallback {
	FavoriteAddCallback(PlayControlFragment paramPlayControlFragment) {
		this.owner = paramPlayControlFragment;
	}
	//存储成功
	@Override
	public final void onSuccess() {
		WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
		if (this.owner.handler != null)
			this.owner.handler.removeCallbacksAndMessages(null);
		// With no handler, success only hides the progress indicator and the icon is not changed.
		if (this.owner.handler != null)
			this.owner.handler.post(new FavoriteAddedRunnable(this));
	}

	@Override
	public final void onFailure() {
		WAApplication.instance.showProgress(this.owner.getActivity(), false, null);
		if (this.owner.handler != null)
			this.owner.handler.removeCallbacksAndMessages(null);
		this.owner.favoriteImage.setImageResource(R.drawable.icon_favorite_f);
		WAApplication.instance.showMessage(this.owner.getActivity(), this.owner.getString(R.string.collect_msc_disable));
	}

	final PlayControlFragment owner;
}
