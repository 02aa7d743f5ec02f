/*
 * Receives a parsed access-point list together with its raw reply text, or an error.
 */
package com.galsaza.store;

import java.util.List;

import com.galsaza.model.ApScanItem;

public interface ApListListener {
	void onApList(String result, List<ApScanItem> list);

	void onError();
}
