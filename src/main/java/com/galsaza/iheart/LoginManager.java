/*
 * Starts iHeart logins through the PlayQueueManager taken from the application and turns their
 * JSON replies into IHRPlayInfo objects. Token logins go to queryMediaName and finish in
 * TokenLoginCallback, which uses parseLoginResult. Credential logins go to queryMediaItems and
 * finish in CredentialLoginCallback, which uses parseUserSession. If the application has no source
 * yet, the listener gets onFailure at once and nothing is sent.
 */
package com.galsaza.iheart;

import com.galsaza.app.WAApplication;
import com.galsaza.model.iheart.IHRPlayInfo;
import com.galsaza.model.iheart.PasswordAccountInfo;
import com.galsaza.upnp.PlayQueueManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * easy way to access login service
 */
final public class LoginManager {

	private static LoginManager instance = null;
	
	private LoginManager() {  
	}
	/**
	 * Creates the shared instance on the first call and returns the same one on every later call.
	 */
	public static LoginManager getInstance() {  
        if (instance == null) { 
        	instance = new LoginManager(); 
        }  
        return instance;  
	}
	
	/**
	 * Returns a LoginResult carrying only msg, which is "" when the key is absent; text that isn't
	 * valid JSON gives null.
	 */
	static final IHRPlayInfo parseLoginResult(String jsonResponse) {
		LoginResult data = new LoginResult();
		try {
			JSONObject obj = new JSONObject(jsonResponse);
			if(obj.has("msg")){
				data.msg = obj.getString("msg");
			}else{
				data.msg = "";
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			data = null;
		}
		return data;
	}	
	
	/**
	 * Each of the seven fields falls back to "" when its key is missing, so callers test for empty
	 * strings rather than null; only unparseable JSON gives null.
	 */
	static final IHRPlayInfo parseUserSession(String jsonResponse) {
		PasswordAccountInfo data = new PasswordAccountInfo();
		try {
			JSONObject obj = new JSONObject(jsonResponse);
			
			if(obj.has("userId")){
				data.userId = obj.getString("userId");
			}else{
				data.userId = "";
			}
			
			if(obj.has("sessionId")){
				data.sessionId = obj.getString("sessionId");
			}else{
				data.sessionId = "";
			}
			
			if(obj.has("countryCode")){
				data.countryCode = obj.getString("countryCode");
			}else{
				data.countryCode = "";
			}
			
			if(obj.has("status")){
				data.status = obj.getString("status");
			}else{
				data.status = "";
			}
			
			if(obj.has("subStatus")){
				data.subStatus = obj.getString("subStatus");
			}else{
				data.subStatus = "";
			}
			
			if(obj.has("userMessage")){
				data.userMessage = obj.getString("userMessage");
			}else{
				data.userMessage = "";
			}
			
			if(obj.has("msg")){
				data.msg = obj.getString("msg");
			}else{
				data.msg = "";
			}
			
			
		} catch (JSONException ex) {
			ex.printStackTrace();
			data = null;
		}
		return data;		
	}
	
	public void loginWithToken(final String token, final LoginListener listener) {
		PlayQueueManager service = WAApplication.instance.getSource();
		if (service == null) {
	    	if (listener != null) {
	    		Exception ex3 = new Exception("dlna service is null");
	    		listener.onFailure();
	    	}
			return;
		}
		
		// The outcome reaches listener through TokenLoginCallback.
		service.queryMediaName(token, new TokenLoginCallback(this, listener));
	}
	
	public void loginWithCredentials(String provider, String user, String password, String language, final LoginListener listener) {
		PlayQueueManager service = WAApplication.instance.getSource();
		if (service == null) {
	    	if (listener != null) {
	    		Exception ex3 = new Exception("dlna service is null");
	    		listener.onFailure();
	    	}
			return;
		}
		
		// The arguments go in the order user, password, language, provider, which differs from
		// this method's own parameter order.
		service.queryMediaItems(user, password, language, provider, new CredentialLoginCallback(this, listener));
	}

}
