/*
 * Called by CategoriesHandler and CategoryHandler: onSuccess with the parsed list, onFailure
 * otherwise.
 */
package com.galsaza.qingting.api;

import com.galsaza.media.MediaEntry;

import java.util.List;

/**
 * Receives the category lists of QingtingApi.fetchCategories and fetchCategory.
 */
public interface CategoriesCallback {
	void onSuccess(List<MediaEntry> items);

	void onFailure();
}
