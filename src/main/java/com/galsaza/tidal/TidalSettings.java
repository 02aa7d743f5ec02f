/*
 * Public static front for the package-private TidalPreferences: each save or load call is passed
 * straight through, so the same preferences file and rules apply.
 */
package com.galsaza.tidal;

import com.galsaza.model3.ModelBase;
import com.galsaza.model3.TrackInfo;

public final class TidalSettings {
    private static TidalSettings instance = null;

    public static void saveLocation(ModelBase location) {
        TidalPreferences.saveLocation(location);
    }

    public static void saveUser(TrackInfo user) {
        TidalPreferences.saveUser(user);
    }

    public static TrackInfo loadUser() {
        return TidalPreferences.loadUser();
    }

    /**
     * Lazily creates an instance, though every other method is static.
     */
    public static TidalSettings getInstance() {
        if (instance == null) {
            instance = new TidalSettings();
        }
        return instance;
    }

    public static ModelBase loadLocation() {
        return TidalPreferences.loadLocation();
    }
}
