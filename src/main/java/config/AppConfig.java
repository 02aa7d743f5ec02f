/*
 * Holds app-wide switches as mutable static fields that other code reads and sets directly, plus
 * one shared instance that carries the per-device play key map. Nothing is loaded or saved here:
 * every value starts at the default written below and lasts only as long as the process.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's build switches, read as static flags, and the per-device play keys kept for the
 * session (uuid to the key of what the device last played).
 */
public final class AppConfig {
    /**
     * The only instance, since the constructor is private; playKeyMap is reached through it.
     */
    public static final AppConfig instance = new AppConfig();

    /** Set once the application has started. */
    public static boolean enabled = false;
    /** Use the fixed source list instead of the bundled one. */
    public static boolean useFixedSources = false;
    /** Hide the input-source (line-in, Bluetooth ...) rows of the left menu. */
    public static boolean hidePlmMenu = false;
    /** Show the source-type icons on the player screen. */
    public static boolean sourceIconsEnabled = true;
    /** Show the search row in My Music. */
    public static boolean useMyMusicSearch = false;
    /** Show the search box of the local music lists. */
    public static boolean searchEnabled = true;
    /** Restricted build: the singer and album lookups of the song options start switched off. */
    public static boolean restricted = false;
    /** The volume keys on the group screen change the whole group. */
    public static boolean multiControlEnabled = true;
    /** Version check results shown on the About page. */
    public static boolean hasVersionInfo = false;
    /**
     * Both stay at false and an empty string until a version check sets them.
     */
    public static boolean hasNewVersion = false;
    public static String latestVersion = "";

    /**
     * A later put for the same uuid replaces that device's earlier key.
     */
    public final Map<String, String> playKeyMap = new HashMap<String, String>();

    private AppConfig() {
    }
}
