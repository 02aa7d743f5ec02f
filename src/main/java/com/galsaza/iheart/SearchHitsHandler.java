/*
 * Builds a track list from a search response. Each element of the hits array and its nested state
 * object are both parsed with IHeartApi.parseCity. The hit's fields fill an IHeartRadioTrack, and
 * the state's fields fill an IHRSubEntry that is attached as the track's entry. The list goes to
 * the listener unsorted, and transport errors go to onError.
 */
package com.galsaza.iheart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.model.iheart.IHRSubEntry;
import com.galsaza.model.iheart.IHeartRadioEntry;
import com.galsaza.model.iheart.IHeartRadioTrack;

final class SearchHitsHandler extends TextResponseHandler
{


	final ItemListCallback listener;
	

	SearchHitsHandler(ItemListCallback callback)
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

		List<IHeartRadioTrack> result = new ArrayList<IHeartRadioTrack>();
		try {
			JSONObject root = new JSONObject(str);
			JSONArray hitsArray = root.getJSONArray("hits");
			for (int i = 0; i < hitsArray.length(); ++i) {
				JSONObject detailObj = hitsArray.getJSONObject(i);
				IHeartRadioEntry stationInfo = IHeartApi.parseCity(detailObj);
				IHeartRadioTrack item = null;
				// A hit that parseCity rejects leaves item null and is dropped below; a rejected
				// state skips the hit through continue.
				if (stationInfo != null) {
					IHRSubEntry s1 = new IHRSubEntry();
					// getJSONObject throws when state is absent, which ends the whole loop in the
					// catch; tracks built before that point are still delivered.
					JSONObject stateObj = detailObj.getJSONObject("state");
					IHeartRadioEntry super1 = IHeartApi.parseCity(stateObj);
					if (super1 == null) {
						continue;
					}
					s1.playCount = super1.playCount;
					s1.title = super1.title;
					s1.artist = super1.artist;
					s1.duration = super1.duration;
					item = new IHeartRadioTrack();
					item.playCount = stationInfo.playCount;
					item.title = stationInfo.title;
					item.artist = stationInfo.artist;
					item.duration = stationInfo.duration;
					item.entry = s1;
				}
				if (item != null) {
					result.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (listener != null) {
			listener.onItemsLoaded(result);
		}

	}

}
