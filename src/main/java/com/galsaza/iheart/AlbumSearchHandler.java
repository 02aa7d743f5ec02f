/*
 * Turns a text response into a name-sorted album list. Each entry of the top-level hits array is
 * parsed by IHeartApi.parseStation, copied field by field into an IHeartRadioItem and collected.
 * The list is then sorted with AlbumNameComparator and handed to the listener. Transport errors go
 * to the listener's onError after the base handler has run.
 */
package com.galsaza.iheart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.iheart.IHeartRadioItem;
import com.galsaza.model.iheart.IHeartRadioStation;

final class AlbumSearchHandler extends TextResponseHandler
{


	final AlbumListCallback listener;
	

	AlbumSearchHandler(AlbumListCallback callback)
	{
		this.listener = callback;
	}

	@Override
	public final void onError(Throwable err){
		super.onError(err);
		if (listener != null) {
			listener.onError(err);
		}

	}

	@Override
	public final void onText(String str) {
		super.onText(str);

		List<IHeartRadioItem> result = new ArrayList<IHeartRadioItem>();
		// A JSON error stops the loop but is not reported to the listener. Items parsed so far are
		// still sorted and delivered, and a body without hits yields an empty list.
		try {
			JSONObject root = new JSONObject(str);
			JSONArray hitsArray = root.getJSONArray("hits");
			for (int i = 0; i < hitsArray.length(); ++i) {
				JSONObject detailObj = hitsArray.getJSONObject(i);
				// A hit that parseStation cannot read is skipped.
				IHeartRadioStation info = IHeartApi.parseStation(detailObj);
				if (info == null) {
					continue;
				}
				IHeartRadioItem item = new IHeartRadioItem();
				item.id = info.id;
				item.name = info.name;
				item.type = info.type;
				item.url = info.url;
				item.extras = info.extras;
				result.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Collections.sort(result, new AlbumNameComparator(this));
		if(listener != null) {
			listener.onAlbumsLoaded(result);
		}

	}

}
