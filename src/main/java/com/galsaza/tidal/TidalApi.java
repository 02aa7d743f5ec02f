/*
 * Sends user, action and login requests through the PlayQueueManager from
 * WAApplication.instance.getSource() and parses the JSON texts that come back. Each public method
 * wraps its caller's callback in an adapter (UserInfoRequestCallback, ActionCallback,
 * SessionCallback) that reads the "Result" entry of the reply map and calls one of the static
 * parsers here. When no source is available onError runs at once and nothing is sent. The single
 * instance is created lazily by getInstance.
 */
package com.galsaza.tidal;

import com.galsaza.app.WAApplication;
import com.galsaza.model3.ModelBase;
import com.galsaza.model3.ModelItem;
import com.galsaza.model.tidal.SessionInfo;
import com.galsaza.model3.TrackInfo;
import com.galsaza.upnp.PlayQueueManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class TidalApi {
    private static TidalApi instance = null;

    public static TidalApi getInstance() {
        if (instance == null) {
            instance = new TidalApi();
        }
        return instance;
    }

    /**
     * Builds a SessionInfo from the login reply: each missing key becomes an empty string, "msg"
     * goes into name, and text that is not a JSON object yields null. username and password are
     * not set here.
     */
    static ModelBase parseSessionInfo(String jsonString) {
        SessionInfo session = new SessionInfo();
        try {
            JSONObject object = new JSONObject(jsonString);

            if (object.has("userId")) {
                session.userId = object.getString("userId");
            } else
                session.userId = "";

            if (object.has("sessionId")) {
                session.sessionId = object.getString("sessionId");
            } else
                session.sessionId = "";

            if (object.has("countryCode")) {
                session.countryCode = object.getString("countryCode");
            } else
                session.countryCode = "";

            if (object.has("status")) {
                session.status = object.getString("status");
            } else {
                session.status = "";
            }

            if (object.has("subStatus")) {
                session.subStatus = object.getString("subStatus");
            } else
                session.subStatus = "";

            if (object.has("userMessage")) {
                session.userMessage = object.getString("userMessage");
            } else {
                session.userMessage = "";
            }
            if (object.has("msg")) {
                session.name = object.getString("msg");
            } else {
                session.name = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            session = null;
        }
        return session;
    }

    /**
     * Reads only "msg" into a ModelItem's name, with an empty string when absent and null when the
     * text is not a JSON object.
     */
    static ModelBase parseMessage(String jsonString) {

        ModelItem mItem = new ModelItem();
        try {
            JSONObject object = new JSONObject(jsonString);
            if (object.has("msg")) {
                mItem.name = object.getString("msg");
            } else {
                mItem.name = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            mItem = null;
        }
        return mItem;
    }

    /**
     * Builds a TrackInfo from the user-info reply; "msg" defaults to "Auto_Define". A value
     * org.json cannot read as the requested type, such as a non-boolean newsletter, throws
     * JSONException and makes the whole result null.
     */
    static TrackInfo parseUserInfo(String jsonString) {

        TrackInfo user = new TrackInfo();
        try {
            JSONObject object = new JSONObject(jsonString);

            if (object.has("msg")) {
                user.msg = object.getString("msg");
            } else {
                user.msg = "Auto_Define";
            }

            // the profile fields are only read when the device is logged in
            if (user.msg == null || !user.msg.equals("not login") && !user.msg.equals("action timeout")) {

                if (object.has("id")) {
                    user.userId = object.getString("id");
                } else
                    user.userId = "";

                if (object.has("username")) {
                    user.username = object.getString("username");
                } else
                    user.username = "";

                // Unlike id, username and email, missing name parts, created, gender and
                // dateOfBirth are stored as null rather than an empty string.
                if (object.has("firstName")) {
                    user.firstName = object.getString("firstName");
                } else {
                    user.firstName = null;
                }

                if (object.has("lastName")) {
                    user.lastName = object.getString("lastName");
                } else {
                    user.lastName = null;
                }

                if (object.has("email")) {
                    user.email = object.getString("email");
                } else {
                    user.email = "";
                }

                if (object.has("created")) {
                    user.created = object.getString("created");
                } else {
                    user.created = null;
                }

                if (object.has("picture")) {
                    user.picture = object.getString("picture");
                    // The raw id becomes a 100x100 artwork URL; for example "ab-cd" turns into the
                    // path ab/cd with that size.
                    user.picture = TidalUrls.getArtworkUrl(user.picture, "100x100");
                } else {
                    user.picture = "";
                }

                if (object.has("newsletter")) {
                    user.newsletter = object.getBoolean("newsletter");
                } else {
                    user.newsletter = false;
                }

                if (object.has("gender")) {
                    user.gender = object.getString("gender");
                } else {
                    user.gender = null;
                }

                if (object.has("dateOfBirth")) {
                    user.dateOfBirth = object.getString("dateOfBirth");
                } else {
                    user.dateOfBirth = null;
                }

                if (object.has("facebookUid")) {
                    user.facebookUid = object.getLong("facebookUid");
                } else {
                    user.facebookUid = 0L;
                }

                if (object.has("sessionId")) {
                    user.sessionId = object.getString("sessionId");
                } else
                    user.sessionId = "";

            }
        } catch (JSONException e) {
            e.printStackTrace();
            user = null;
        }
        return user;
    }

    /**
     * Sends action through deleteQueueName; UserInfoRequestCallback later parses the reply with
     * parseUserInfo. Unlike the two methods below, callback is used without a null check, so it
     * must not be null when no source is available.
     */
    public final void fetchUserInfo(String action, UserInfoCallback callback) {
        PlayQueueManager source = WAApplication.instance.getSource();
        if (source == null) {
            new Exception("dlna service is null");
            callback.onError();
        } else {
            source.deleteQueueName(action, new UserInfoRequestCallback(this, callback));
        }
    }

    /**
     * Sends action through queryMediaName; the reply's "Result" text becomes a ModelItem through
     * parseMessage. A null callback is allowed.
     */
    public final void requestAction(String action, LoginCallback callback) {
        PlayQueueManager source = WAApplication.instance.getSource();
        if (source == null) {
            if (callback != null) {
                new Exception("dlna service is null");
                callback.onError();
            }
        } else {
            source.queryMediaName(action, new ActionCallback(this, callback));
        }
    }

    /**
     * Passes the credentials, country code and client id to queryMediaItems; parseSessionInfo
     * turns the reply into a SessionInfo for onLoginLoaded.
     */
    public final void login(String username, String password, String countryCode, String clientId, LoginCallback callback) {
        PlayQueueManager source = WAApplication.instance.getSource();
        if (source == null) {
            if (callback != null) {
                new Exception("dlna service is null");
                callback.onError();
            }
        } else {
            source.queryMediaItems(username, password, countryCode, clientId, new SessionCallback(this, callback));
        }

    }

}
