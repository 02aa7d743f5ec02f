/*
 * A lazily created singleton: init fetches the token through QingtingApi.requestAccessToken and
 * stores it, and requesting stops a second bare request while one runs. State changes happen under
 * the DeviceManager class lock, the same lock the static synchronized methods take. After a
 * failure the token stays empty, so the next init asks again.
 */
package com.galsaza.qingting.api;

/**
 * The Qingting session: holds the access token that every QingtingApi call carries. init() asks
 * for a token once; until it arrives the token is empty and the API answers with an error.
 */
public final class DeviceManager {

	private static DeviceManager instance;

	public String token = "";

	private boolean requesting = false;

	public static synchronized DeviceManager getInstance() {
		if (instance == null) {
			instance = new DeviceManager();
		}
		return instance;
	}

	/**
	 * Requests an access token unless one is held or a request is on its way.
	 */
	public static void init() {
		init(null);
	}

	/**
	 * Like init(), then hands the token to the callback (at once when one is held).
	 */
	public static synchronized void init(final TokenCallback callback) {
		final DeviceManager manager = getInstance();
		// A held token is handed over at once. A call without a callback while a request runs
		// simply returns, but a call with a callback starts another request so that its callback
		// is answered.
		if (manager.token.length() > 0 || (callback == null && manager.requesting)) {
			if (callback != null) {
				callback.onTokenLoaded(manager.token);
			}
			return;
		}
		manager.requesting = true;
		QingtingApi.requestAccessToken(new TokenCallback() {
			@Override
			public void onTokenLoaded(String token) {
				synchronized (DeviceManager.class) {
					manager.token = token;
					manager.requesting = false;
				}
				if (callback != null) {
					callback.onTokenLoaded(token);
				}
			}

			@Override
			public void onFailure() {
				synchronized (DeviceManager.class) {
					manager.requesting = false;
				}
				if (callback != null) {
					callback.onFailure();
				}
			}
		});
	}
}
