/*
 * Keeps one shared Observable, reached through getInstance, that tracks the selected device UUID
 * and sends SourceEvent notifications to its observers, which java.util.Observable calls
 * synchronously on the notifying thread. setUuid drives the main path: on a first or changed UUID
 * it reads the device's play medium into stateHolder, then refreshSources obtains the source flag
 * list and buildMenu turns it into menu items delivered as a TYPE_SUPPORT_MENU payload. The notify
 * methods other than notifyPlaceholderUpdate each send one event of their kind. Every notification
 * is preceded by setChanged, because Observable ignores notifyObservers while its changed flag is
 * clear.
 */
package com.galsaza.source;

import android.content.Intent;
import android.content.res.Resources;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.database.SourceNameStore;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuItemType;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.player.config.SourceEntry;
import com.galsaza.player.config.SourceKind;
import com.galsaza.player.config.SourceStore2;
import com.galsaza.state.DeviceStatus;
import com.galsaza.state.SourceUtils;
import com.galsaza.state.SyncState;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.utils.DeviceInfo;
import com.galsaza.utils.mcu.loogwood.LoogwoodMessage;
import config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public final class SourceManager extends Observable {

    /**
     * Streaming-service items only, cleared and refilled on each buildMenu; the fixed entries and
     * input switches are added to a separate list per event.
     */
    private List<MenuItem> menuItems;
    /**
     * setUuid moves the current uuid here before storing the new one, so the two can be compared.
     */
    private String previousUuid;
    /**
     * Key used to look up the device in MasterDeviceCache by updateSourceState and
     * notifyPlaceholderUpdate.
     */
    private String uuid;
    /**
     * Receives the source type parsed from the device's play medium; getStateHolder returns this
     * same object.
     */
    SyncState stateHolder;
    /**
     * True after a first or differing UUID, false after the same UUID is set again.
     */
    private boolean uuidChanged;

    private SourceManager() {
        this.menuItems = new ArrayList<MenuItem>();
        this.stateHolder = new SyncState();
        this.uuidChanged = false;
    }

    /**
     * Called by SourceManagerHolder; the marker is ignored and construction delegates to the
     * private constructor.
     */
    SourceManager(byte marker) {
        this();
    }

    /**
     * The instance is created when SourceManagerHolder is first initialized, which the JVM does on
     * first access to its field, so every call returns the same object.
     */
    public static SourceManager getInstance() {
        return SourceManagerHolder.instance;
    }

    /**
     * Picks the source list, either derived from a default flag string or loaded from the user's
     * saved list, then rebuilds and publishes the menu.
     */
    public final void refreshSources() {
        int i;
        List<SourceEntry> sources;

        // When exists2 reports false the default flag string is derived and passed to save;
        // otherwise loadFromUserFile supplies the list.
        if (!WAApplication.instance.musicManager.exists2()) {
            String sourceConfig;

            // The device region selects the CHINA or GLOBAL configuration string.
            if (DeviceInfo.isChinese()) {
                SourceStore2.getInstance();
                sourceConfig = SourceStore2.getConfig(SourceKind.CHINA);
            } else {
                SourceStore2.getInstance();
                sourceConfig = SourceStore2.getConfig(SourceKind.GLOBAL);
            }

            // This setting replaces the regional string entirely with a fixed ten-flag string.
            if (AppConfig.useFixedSources) {
                sourceConfig = "0,1,1,0,1,0,1,0,0,1";
            }

            // Keeps everything up to the last comma and appends "0", forcing the last flag off;
            // for example "0,1,1,0,1,0,1,0,0,1" becomes "0,1,1,0,1,0,1,0,0,0", and a string with
            // no comma is left as is.
            int index = sourceConfig.lastIndexOf(",");
            if (index != -1) {
                sourceConfig = sourceConfig.substring(0, index + 1) + "0";
            }

            String[] parts = sourceConfig.split(",");
            // With more than three flags, index 1 is forced to "1" and the parts are rejoined with
            // commas between them and none after the last; parseSourceFlags maps index 1 to code
            // 21 and, in a ten-flag string, the forced-off last index 9 to code 18.
            if (parts != null && parts.length > 3) {
                parts[1] = "1";
                String reassembled = "";
                for (i = 0; i < parts.length; i++) {
                    if (i != parts.length - 1) {
                        reassembled += parts[i] + ",";
                    } else {
                        reassembled += parts[i];
                    }
                }
                sourceConfig = reassembled;
            }

            // parseSourceFlags needs at least ten flags here; the resulting list is saved before
            // the menu is built from it.
            sources = parseSourceFlags(sourceConfig);
            WAApplication.instance.musicManager.save(sources);
        } else {
            sources = WAApplication.instance.musicManager.loadFromUserFile();
        }

        buildMenu(sources);
    }

    /**
     * Does nothing, and sends no event, while there is no active device.
     */
    private void buildMenu(List<SourceEntry> sources) {
        MenuItem tmpItem;

        if (WAApplication.instance.activeDevice == null) {
            return;
        }

        if (menuItems != null) {
            menuItems.clear();
        }

        for (SourceEntry source : sources) {
            tmpItem = null;

            // Both opened and enabled must be set; visible is not checked.
            if (!source.opened || !source.enabled) {
                continue;
            }

            Resources resources = WAApplication.instance.getResources();

            // Each known code maps to a title resource, an icon and a key; an entry whose code
            // matches none of these branches adds no item.
            if (source.code == 10) {
                String title = resources.getString(R.string.title_ttpod);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_ttmusic, title, "TTPod");
            }

            if (source.code == 21) {
                String title = resources.getString(R.string.title_pandora);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_pandora, title, "pandora");
            }

            if (source.code == 16) {
                String title = resources.getString(R.string.title_tune);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_tune, title, "TuneIn");
            }

            if (source.code == 11) {
                String title = resources.getString(R.string.title_douban);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_douban, title, "douban");
            }

            if (source.code == 15) {
                String title = resources.getString(R.string.title_ximalaya);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_ximalaya, title, "Ximalaya");
            }

            if (source.code == 3) {
                String title = resources.getString(R.string.sourcemanage_qqplayer_001);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_qqplayer, title, "QQPlayer");
            }

            if (source.code == 17) {
                String title = resources.getString(R.string.title_iheart);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_iheartradio, title, "IHeartRadio");
            }

            if (source.code == 14) {
                String title = resources.getString(R.string.audioplayer_sourcemanage_001);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_qingting, title, "Qingtingfm");
            }

            if (source.code == 22) {
                String title = resources.getString(R.string.title_spotify);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_spotify, title, "spotify");
            }

            if (source.code == 18) {
                String title = resources.getString(R.string.sourcemanage_tidal_001);
                tmpItem = new MenuItem(R.drawable.select_icon_menu_tidal, title, "TiDal");
            }

            if (tmpItem != null) {
                menuItems.add(tmpItem);
            }
        }

        // Final menu order: search, favourite and my music, then service items in source-list
        // order, then the input-switch section.
        SourceEvent event = new SourceEvent(SourceEventType.TYPE_SUPPORT_MENU);
        List<MenuItem> eventMenu = new ArrayList<MenuItem>();
        Resources resources = WAApplication.instance.getResources();
        String title = resources.getString(R.string.title_search);
        String title2 = resources.getString(R.string.title_favourite);
        String title3 = resources.getString(R.string.title_mymusic);

        eventMenu.add(new MenuItem(R.drawable.select_icon_sourcemenu_search, title, "search"));
        eventMenu.add(new MenuItem(R.drawable.select_icon_menu_favorite, title2, "favorite"));
        eventMenu.add(new MenuItem(R.drawable.select_icon_menu_mymusic, title3, "music"));

        if (menuItems != null) {
            eventMenu.addAll(menuItems);
        }

        List<MenuItem> plmMenu = null;

        // When hidePlmMenu is set, plmMenu stays null and no input section is added or saved.
        if (!AppConfig.hidePlmMenu) {
            plmMenu = new ArrayList<MenuItem>();
            DeviceItem activeDevice = WAApplication.instance.activeDevice;

            if (activeDevice != null) {
                // DeviceStatus receives plmSupport, streams and capabilities in that order;
                // externalStreams only decides whether the section is saved.
                int verMajor = activeDevice.info.capabilities;
                int verMinor = activeDevice.info.streams;
                int verPatch = activeDevice.info.plmSupport;
                int audioClip = activeDevice.info.externalStreams;

                Resources res = WAApplication.instance.getResources();
                DeviceStatus status = new DeviceStatus(verPatch, verMinor, verMajor);
                boolean hasMenuItem = false;

                // The separator goes in first and is removed below if no input is supported, so
                // the section never shows a lone divider.
                MenuItem seperatorItem = new MenuItem(R.drawable.icon_menu_plm_line, "beautiful_dividing_line", "plm_sperator");
                seperatorItem.type = MenuItemType.SEPARATOR;
                plmMenu.add(seperatorItem);

                // Flags 1 to 4 are line-in, Bluetooth, USB and optical, the same codes
                // parseSourceType returns for those medium names.
                if (SourceUtils.isSourceSupported(status, 1)) {
                    String supportedText = res.getString(R.string.plm_support_switch_linein);
                    MenuItem audioItem = new MenuItem(R.drawable.select_icon_menu_plm_interfb, supportedText, "plm_line-in");
                    audioItem.type = MenuItemType.SWITCH;
                    plmMenu.add(audioItem);
                    hasMenuItem = true;
                }

                if (SourceUtils.isSourceSupported(status, 2)) {
                    String supportedText = res.getString(R.string.plm_support_bt);
                    MenuItem audioItem = new MenuItem(R.drawable.select_icon_menu_plm_bt, supportedText, "plm_bluetooth");
                    audioItem.type = MenuItemType.SWITCH;
                    plmMenu.add(audioItem);
                    hasMenuItem = true;
                }

                if (SourceUtils.isSourceSupported(status, 3)) {
                    String supportedText = res.getString(R.string.plm_support_ext_usb);
                    MenuItem audioItem = new MenuItem(R.drawable.select_icon_menu_plm_usb, supportedText, "plm_udisk");
                    audioItem.type = MenuItemType.SWITCH;
                    plmMenu.add(audioItem);
                    hasMenuItem = true;
                }

                if (SourceUtils.isSourceSupported(status, 4)) {
                    String supportedText = res.getString(R.string.plm_support_optical);
                    MenuItem audioItem = new MenuItem(R.drawable.select_icon_menu_plm_interfa, supportedText, "plm_optical");
                    audioItem.type = MenuItemType.SWITCH;
                    plmMenu.add(audioItem);
                    hasMenuItem = true;
                }

                // Only when externalStreams is 0 is the section passed to
                // SourceNameStore.saveSources, which can be an empty list once the separator is
                // dropped; both branches drop a lone separator.
                if (audioClip == 0) {
                    if (!hasMenuItem) {
                        plmMenu.remove(seperatorItem);
                    }

                    SourceNameStore.saveSources(WAApplication.instance, plmMenu);
                } else if (!hasMenuItem) {
                    plmMenu.remove(seperatorItem);
                }
            }
        }

        if (plmMenu != null) {
            eventMenu.addAll(plmMenu);
        }

        // The payload field is package-private, so it is set directly after construction.
        event.payload = eventMenu;
        // Observable sends notifications only after setChanged, so this call must come before
        // every notifyObservers; right before it, so that another thread's notification (which
        // clears the flag) can't come while the menu is built and drop this one.
        setChanged();
        notifyObservers(event);
    }

    /**
     * First call (uuid null) and a differing UUID both send INTERNET_CHANGED, the menu event from
     * refreshSources, UUID_CHANGED, then INTERNET_CHANGED again; the same UUID sends
     * UUID_SAME_DISPLAY then INTERNET_CHANGED. A null argument clears uuid, so the next call takes
     * the first-call branch again.
     */
    public final void setUuid(String uuid) {
        if (this.uuid == null) {
            this.uuid = uuid;
            this.previousUuid = uuid;
            this.uuidChanged = true;
            updateSourceState();
            setChanged();
            notifyObservers(new SourceEvent(SourceEventType.TYPE_INTERNET_CHANGED));
            refreshSources();
            setChanged();
            notifyObservers(new SourceEvent(SourceEventType.TYPE_UUID_CHANGED));
        } else {
            this.previousUuid = this.uuid;
            this.uuid = uuid;

            // Case-sensitive comparison of the old and new UUID.
            if (this.previousUuid.equals(this.uuid)) {
                this.uuidChanged = false;
                setChanged();
                notifyObservers(new SourceEvent(SourceEventType.TYPE_UUID_SAME_DISPLAY));
            } else {
                this.uuidChanged = true;
                // Runs before refreshSources so stateHolder holds the new device's source type
                // when observers react to the menu and UUID events.
                updateSourceState();
                setChanged();
                notifyObservers(new SourceEvent(SourceEventType.TYPE_INTERNET_CHANGED));
                refreshSources();
                setChanged();
                notifyObservers(new SourceEvent(SourceEventType.TYPE_UUID_CHANGED));
            }
        }

        // Sent on every path, so first and changed UUIDs deliver INTERNET_CHANGED twice.
        setChanged();
        notifyObservers(new SourceEvent(SourceEventType.TYPE_INTERNET_CHANGED));
    }

    /**
     * Needs at least ten comma-separated flags, otherwise flags[i] throws
     * ArrayIndexOutOfBoundsException; extra flags are ignored. Only exactly "1" turns on opened,
     * visible and enabled. Example: "0,1,..." gives code 10 off and code 21 on.
     */
    private static List<SourceEntry> parseSourceFlags(String flagString) {
        String[] flags = flagString.split(",");
        List<SourceEntry> entries = new ArrayList<SourceEntry>();

        for (int i = 0; i < 10; i++) {
            SourceEntry entry = new SourceEntry();

            if (flags[i].equals("1")) {
                entry.opened = true;
                entry.visible = true;
                entry.enabled = true;
            } else {
                entry.opened = false;
                entry.visible = false;
                entry.enabled = false;
            }

            if (i == 0) {
                entry.code = 10;
            } else if (i == 1) {
                entry.code = 21;
            } else if (i == 2) {
                entry.code = 16;
            } else if (i == 3) {
                entry.code = 11;
            } else if (i == 4) {
                entry.code = 17;
            } else if (i == 5) {
                entry.code = 15;
            } else if (i == 6) {
                entry.code = 22;
            } else if (i == 7) {
                entry.code = 14;
            } else if (i == 8) {
                entry.code = 3;
            } else if (i == 9) {
                entry.code = 18;
            }

            entries.add(entry);
        }

        return entries;
    }

    /**
     * Looks up the current device; with no cached device stateHolder is left unchanged. The parsed
     * type (-1 for an unknown medium) goes through setValue, which also makes SyncState skip its
     * next updateValue.
     */
    private void updateSourceState() {
        DeviceItem device = MasterDeviceCache.getInstance().getDevice(this.uuid);

        if (device != null) {
            int type = SourceUtils.parseSourceType(device.playStatus.getPlayMedium());
            this.stateHolder.setValue(type);
        }
    }

    public final SyncState getStateHolder() {
        return this.stateHolder;
    }

    public final boolean isUuidChanged() {
        return this.uuidChanged;
    }

    /**
     * Sends the broadcast only when the current uuid resolves to a cached device.
     */
    public final void notifyPlaceholderUpdate() {
        DeviceItem device = MasterDeviceCache.getInstance().getDevice(this.uuid);

        if (device != null) {
            WAApplication.instance.sendBroadcast(new Intent("update load place holder"));
        }
    }

    public final void notifyInternetChanged() {
        setChanged();
        notifyObservers(new SourceEvent(SourceEventType.TYPE_INTERNET_CHANGED));
    }

    public final void notifyFragmentHide() {
        setChanged();
        notifyObservers(new SourceEvent(SourceEventType.TYPE_FRAGMENT_HIDE));
    }

    public final void notifyIheartChanged() {
        setChanged();
        notifyObservers(new SourceEvent(SourceEventType.TYPE_IHEARTRDIO_CHANGED));
    }

    public final void notifyMdsChanged() {
        setChanged();
        notifyObservers(new SourceEvent(SourceEventType.TYPE_MDS_CHANGED));
    }

    public final void notifyLocMusicBars() {
        setChanged();
        notifyObservers(new SourceEvent(SourceEventType.TYPE_LOC_MUSIC_BARS));
    }

    /**
     * setChanged may come before the payload is attached; all that matters is that it precedes
     * notifyObservers.
     */
    public final void notifyMcu(LoogwoodMessage message) {
        setChanged();
        SourceEvent event = new SourceEvent(SourceEventType.TYPE_LOOGWOOD_MCU);
        event.payload = message;
        notifyObservers(event);
    }

    public final void notifyPlayQueue(PlayQueueMessage message) {
        setChanged();
        SourceEvent event = new SourceEvent(SourceEventType.TYPE_PLAYQUEUE_CHANGED);
        event.payload = message;
        notifyObservers(event);
    }
}
