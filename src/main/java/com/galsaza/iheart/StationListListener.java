/*
 * Receives a parsed station list, which is null when the reply lacked its key, or a failure.
 */
package com.galsaza.iheart;

import java.util.List;

import com.galsaza.source.base.SourceItem;

public interface StationListListener {
	
	void onStationsLoaded(List<SourceItem> stations);
	
	void onFailure();
}
