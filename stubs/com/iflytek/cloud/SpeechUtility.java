// Stand-in: plain stand-in of the speech service SDK, written from this project's calls. It offers no speech service.
package com.iflytek.cloud;

import android.content.Context;

/** The utility the application creates once with its parameters ("appid=..."). */
public class SpeechUtility {
    private static SpeechUtility utility;
    final Context context;
    final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context, params);
        return utility;
    }
}
