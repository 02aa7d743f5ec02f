package com.galsaza.store;

import com.galsaza.http.TextResponseHandler;

import org.json.JSONObject;

/**
 * Parses a Wi-Fi security reply and reports the passphrase, empty for securemode 0 or when no psk
 * is present.
 */
final class WifiSecurityCallback extends TextResponseHandler {

    final PassphraseCallback listener;
    
    WifiSecurityCallback(PassphraseCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onText(String s) {
        super.onText(s);
        
        // Drop a trailing comma before the closing brace so the JSON parses.
        if (s.length() > 7 && s.endsWith("\",}")) s = s.substring(0, s.length() - 2) + "}";
        String passphrase = "";
        try {
            JSONObject data = new JSONObject(s);
            String securemode = data.getString("securemode");
            if (securemode.equals("0")) {
                passphrase = "";
                if (listener != null) listener.onPassphrase(passphrase);
                return;
            } else if (securemode.equals("1")) {
                if (data.has("psk")) {
                    passphrase = data.getString("psk");
                } else {
                    passphrase = "";
                }
                if (listener != null) listener.onPassphrase(passphrase);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for an unknown securemode or a parse failure; the listener then gets onError.
        if (listener != null) listener.onError();
    }
    
    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        // Transport errors also reach the listener's onError.
        if (listener != null) listener.onError();
    }

}
