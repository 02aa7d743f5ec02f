package com.galsaza.view.pagesmsccontent.tidal.featured;

import android.widget.RadioGroup;

/**
 * Switching tabs shows the items already cached for that tab. If there are none, it loads that
 * section from offset 0. It assumes the first two tabs' sections exist in tracksSections; the third
 * tab does nothing when its section is missing.
 */
final class TabCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	
	private final TidalTracksFragment owner;
	
	TabCheckedListener(TidalTracksFragment fragment)
	{
		super();
		owner = fragment;
	}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			if(checkedId == owner.oneRadio.getId()) {
				owner.currentTab = 0;
				if(owner.tab0Items != null && owner.tab0Items.size() > 0) {
					if(owner.handler != null)
					owner.handler.post(new UpdateTracksRunnable(owner, owner.tab0Items));
				} else {
					String id = owner.tracksSections.get(0).id;
					owner.loadTracks(id, owner.type, 0);
				}
			} else if(checkedId == owner.twoRadio.getId()) {
				owner.currentTab = 1;
				if(owner.tab1Items != null && owner.tab1Items.size() > 0) {
					if(owner.handler != null)
					owner.handler.post(new UpdateTracksRunnable(owner, owner.tab1Items));
				} else {
					String id = owner.tracksSections.get(1).id;
					owner.loadTracks(id, owner.type, 0);
				}
			} else if(checkedId == owner.threeRadio.getId() && owner.tracksSections.size() > 2) {
				owner.currentTab = 2;
				if(owner.tab2Items != null && owner.tab2Items.size() > 0) {
					if(owner.handler != null)
					owner.handler.post(new UpdateTracksRunnable(owner, owner.tab2Items));
				} else {
					String id = owner.tracksSections.get(2).id;
					owner.loadTracks(id, owner.type, 0);
				}
			}
		}
	}
