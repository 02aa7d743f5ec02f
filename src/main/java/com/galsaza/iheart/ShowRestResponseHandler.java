/*
 * Extracts the allepisodes array from the showRestValue object of a text response, converts it
 * with IHeartApi2.parseEpisodes and passes the list to onStationsLoaded. Transport errors and JSON
 * errors both end in onFailure.
 */
package com.galsaza.iheart;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.TextResponseHandler;
import com.galsaza.source.base.SourceItem;

final class ShowRestResponseHandler extends TextResponseHandler
{

    final StationListListener callback;

    ShowRestResponseHandler(StationListListener callback)
    {
	this.callback = callback;
    }


    @Override
    public final void onError(Throwable t) {
	super.onError(t);
	if (callback != null) {
	    callback.onFailure();
	}

    }

    @Override
    public final void onText(String s) {
	super.onText(s);
	try {
	    JSONObject root = new JSONObject(s);
	    // With a callback set there are three outcomes. A body without showRestValue gives
	    // onStationsLoaded(null), a showRestValue without allepisodes gives onFailure, and
	    // otherwise the parsed list is delivered.
	    if(root.has("showRestValue") || callback == null){
		JSONObject allEpisodes = (JSONObject)root.get("showRestValue");
		JSONArray objs = null;
		if(allEpisodes.has("allepisodes"))
		    objs = allEpisodes.getJSONArray("allepisodes");
		if(objs == null){
		    if (callback != null) {
			new Exception("failed");
			callback.onFailure();
		    }
		} else {
		    List<SourceItem> results = IHeartApi2.parseEpisodes(objs);
		    if (callback != null) {
			callback.onStationsLoaded(results);
		    }
		}
	    } else {
		if (callback != null) {
		    callback.onStationsLoaded(null);
		}
	    }

	} catch (JSONException e) {
	    e.printStackTrace();
	    if (callback != null) {
		callback.onFailure();
	    }
	}
    }

}
