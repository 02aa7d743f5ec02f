/*
 * Acts on a tap in the browse results according to the fragment's mode. In mode 0 the item type
 * decides: a MediaDetail is played as a one-track queue, a MediaVideoDetail opens
 * AlbumDetailFragment, and a MediaLiveDetail opens AlbumDetailFragment2. Mode 1 plays the item,
 * mode 2 opens AlbumDetailFragment, and mode 3 fetches the program first and lets LoadCallback
 * open AlbumDetailFragment2. Any other mode, or a mode-0 item of another type, does nothing.
 */
package com.galsaza.view.pagesmsccontent.albumdetail2;

import com.galsaza.AiDu.R;
import com.galsaza.adapters2.RadioSearchAdapter;
import com.galsaza.adapters2.RadioSearchItemCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.media.detail.MediaDetail;
import com.galsaza.media.detail.MediaDetailBase;
import com.galsaza.media.detail.MediaLiveDetail;
import com.galsaza.media.detail.MediaVideoDetail;
import com.galsaza.qingting.api.DeviceManager;
import com.galsaza.qingting.api.QingtingApi;
import com.galsaza.upnp.DlnaQueueHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.Arrays;
import java.util.List;

import org.teleal.cling.support.c.a.a.d.a_2;

final class ItemClickListener implements RadioSearchItemCallback {
	ItemClickListener(ContentBrowseFragment arg1) {
		owner = arg1;
	}

	@Override
	public void onItemClick(int index, List<MediaDetailBase> items) {
		RadioSearchAdapter adapter = owner.getAdapter();
		if (adapter == null) {
			return;
		}
		// index must be a valid position in items; get throws otherwise.
		MediaDetailBase item = (MediaDetailBase) items.get(index);
		if (owner.mode == 0) {
			if ((item instanceof MediaDetail)) {
				// Pending work on the fragment is cancelled before the queue is replaced.
				ContentBrowseFragment.cancelPending(owner);
				AlbumInfo info = MediaDetail.toTrackInfo(((MediaDetail) item));
				a_2 media = new a_2();
				media.b = "Qingtingfm";
				media.c = "Qingtingfm";
				media.d = "";
				media.j = true;
				// The queue becomes a single-element list that starts at index 0.
				DlnaQueueHelper.replaceQueue(media, Arrays.asList(new AlbumInfo[] { info }), 0);
			} else if ((item instanceof MediaVideoDetail)) {
				AlbumDetailFragment fragment = new AlbumDetailFragment();
				fragment.setAlbumInfo(item);
				FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);
			} else if ((item instanceof MediaLiveDetail)) {
				AlbumDetailFragment2 fragment = new AlbumDetailFragment2();
				fragment.setAlbumInfo(item);
				FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);
			}
		} else if (owner.mode == 1) {
			ContentBrowseFragment.cancelPending(owner);
			// Mode 1 items are cast to MediaDetail without a type check; any other subtype throws
			// ClassCastException.
			AlbumInfo info = MediaDetail.toTrackInfo(((MediaDetail) item));
			a_2 media = new a_2();
			media.b = "Qingtingfm";
			media.c = "Qingtingfm";
			media.d = "";
			media.j = true;
			DlnaQueueHelper.replaceQueue(media, Arrays.asList(new AlbumInfo[] { info }), 0);
		} else if (owner.mode == 2) {
			AlbumDetailFragment fragment = new AlbumDetailFragment();
			fragment.setAlbumInfo(item);
			FragmentNavigator.showFragment(owner.getActivity(), R.id.vfrag, fragment, true);
		} else if (owner.mode == 3) {
			long id = item.id;
			DeviceManager.init();
			LoadCallback callback = new LoadCallback(this, item);
			// The request is asynchronous, so navigation happens later in
			// LoadCallback.onItemLoaded.
			QingtingApi.fetchProgram(id, DeviceManager.getInstance().token, callback);
		}
	}

	final ContentBrowseFragment owner;
}
