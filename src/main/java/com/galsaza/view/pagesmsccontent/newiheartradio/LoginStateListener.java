/*
 * Marker object passed to IHeartApi2.registerClient; it keeps the login activity that created it
 * and adds no methods.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import com.galsaza.iheart.ClientMarker;

final class LoginStateListener implements ClientMarker {
    final NActLoginIheartRadio activity;
    LoginStateListener(NActLoginIheartRadio a){
        activity=a;
    }

}
