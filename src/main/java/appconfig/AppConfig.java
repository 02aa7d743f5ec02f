package appconfig;

/** Switches of the source menu. */
public final class AppConfig {

    /** The music sources are the fixed set, whatever the phone's language. */
    public static boolean useFixedSources = false;
    /** The input-source (line-in, Bluetooth, USB, optical) rows are left out of the menu. */
    public static boolean hidePlmMenu = false;

    private AppConfig() {
    }
}
