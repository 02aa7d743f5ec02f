/*
 * Passes the outcome of a request with no response body on to a FavoriteStationCallback.
 * EmptyResponseHandler sees the response first; then, only when a callback was supplied, one of
 * its two no-argument methods is invoked.
 */
package com.galsaza.iheart;

import org.apache.http.Header;

import com.galsaza.http.EmptyResponseHandler;

final class StatusResponseHandler extends EmptyResponseHandler
{

	final FavoriteStationCallback callback;

	StatusResponseHandler(FavoriteStationCallback callback)
	{
		this.callback = callback;
	}


	@Override
	public final void onFailure(int code, Header headers[], byte response[], Throwable error) {
		super.onFailure(code, headers, response, error);
		if (callback != null) {
			callback.onComplete();
		}
	}

	@Override
	public final void onSuccess(int code, Header headers[], byte response[]) {
		super.onSuccess(code, headers, response);
		if(callback != null){
			callback.onFailure();
		}

	}

}
