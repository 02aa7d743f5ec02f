/*
 * Builds and binds the rows of a draggable speaker list in which each master device is followed by
 * its slaves and the list ends with placeholder end-release rows. getSortedItems or orderItems
 * turn the device caches into an ordered list, which is handed in through setItems; getView then
 * picks one of five row layouts from getItemViewType and fills it through bindListeners,
 * bindGroupItem, bindDeviceRow, bindViewHolder and updateSelection. Nearly every step branches on
 * WAApplication.instance.offline and on each item's role and maskState strings, which are compared
 * as exact values. Row actions change shared application state: selecting a device, changing
 * volume, and showing backup or upgrade dialogs.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.views.view.images.ImageBlur;
import com.views.view.images.roundimage.RoundImageView;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.AiDu.R;
import config.AppConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayStatus;
import com.galsaza.ui.UiEventBus;
import com.galsaza.ui.UiMessage;
import com.galsaza.source.SourceManager;
import com.galsaza.store.AppStatus;
import com.galsaza.store.firmware.ValueFormatter;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.cache.ArtworkCache;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.ProviderRegistry;
import com.galsaza.upnp.SlaveDeviceCache;
import com.galsaza.upnp.volume.SeekBarListener;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;
import com.galsaza.view.pagesmsccontent.DeviceChooserFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public final class SortViewAdapter extends BaseIconAdapter {
    /**
     * Created when the class loads and bound to that thread's looper; changeVolume posts offline
     * slave volume work to it.
     */
    static Handler handler = new Handler();
    /**
     * Shared by all instances; reloadDataIfStale compares against it, so the reload broadcast goes
     * out at most once per 8000 ms across every adapter.
     */
    public static long lastReloadTime = System.currentTimeMillis();
    /**
     * Master uuids in first-seen order, replaced by orderItems and groupItems through
     * addUniqueGroup.
     */
    String[] groupOrder;
    /**
     * Rows shown by the list; getView indexes it by position, and getCount and getItemViewType
     * read its size.
     */
    public List<DeviceItem> items = new ArrayList();
    /**
     * Stays null until setListener is called; loadAlbumArt dereferences it without a check.
     */
    private ImageLoader2 listener = null;
    /**
     * Filled in the constructor; updatePlayInfo shows it when both title and artist are blank.
     */
    private String noSongText = "";
    /**
     * selectDevice casts this to MusicContentPagersActivity, so it must be that activity by the
     * time a device is selected.
     */
    public Context context;
    public DeviceChooserFragment pager;

    /**
     * Offline, groups devices by master and sorts the groups by how many devices name that master,
     * largest first; online, hands the work to groupItems. Both branches replace groupOrder with
     * the master uuids and put end-release rows at the end.
     */
    public final List<DeviceItem> orderItems(List<DeviceItem> allDevices) {
        List<DeviceItem> rc;
        if (WAApplication.instance.offline) {
            List<DeviceItem> masters = new ArrayList<>();
            List<DeviceItem> slaveList = new ArrayList<>();
            List<DeviceItem> ends = new ArrayList<>();
            rc = new ArrayList<>();
            StringBuffer log = new StringBuffer();
            Vector<String> groupOrderList = new Vector<>();
            for (int i = 0; i < allDevices.size(); i++) {
                DeviceItem deviceItem = allDevices.get(i);
                // Roles are matched as exact strings, so any role value other than these three is
                // left out of all lists.
                if (deviceItem.role.equals("master")) {
                    masters.add(deviceItem);
                } else if (deviceItem.role.equals("slave")) {
                    slaveList.add(deviceItem);
                } else if (!deviceItem.role.equals("unkown") && deviceItem.role.equals("end release")) {
                    ends.add(deviceItem);
                }
            }
            Map<String, List<DeviceItem>> mapSlaves = new LinkedHashMap<>();
            Map<String, Integer> mapCounts = new LinkedHashMap<>();
            Map<String, DeviceItem> mapMasters = new LinkedHashMap<>();
            for (int i2 = 0; i2 < masters.size(); i2++) {
                DeviceItem master = masters.get(i2);
                if (master != null) {
                    addUniqueGroup(master.uuid, log, groupOrderList);
                    List<DeviceItem> slaves = new ArrayList<>();
                    // Scans the full device list, not just slaveList, so any device whose
                    // masterUuid equals this master's uuid joins the group; masterUuid must be
                    // non-null on every device, since equals is called on it.
                    for (int j = 0; j < allDevices.size(); j++) {
                        DeviceItem s = allDevices.get(j);
                        if (s.masterUuid.equals(master.uuid)) {
                            slaves.add(s);
                        }
                    }
                    mapMasters.put(master.uuid, master);
                    mapSlaves.put(master.uuid, slaves);
                    // The stored count is the size of that device list, without the master row
                    // itself.
                    mapCounts.put(master.uuid, Integer.valueOf(slaves.size()));
                }
            }
            // LinkedHashMap keeps insertion order, so both arrays start in master order and index
            // i of one matches index i of the other.
            String[] uuids = (String[]) mapCounts.keySet().toArray(new String[0]);
            Integer[] cs = (Integer[]) mapCounts.values().toArray(new Integer[0]);
            // larger groups first; equal groups ordered by the uuid suffix checksum
            for (int i3 = 0; i3 < cs.length; i3++) {
                // Example: counts 1, 3, 2 for uuids A, B, C. Pass 0 swaps A with B (3 beats 1),
                // giving B, A, C with 3, 1, 2; pass 1 swaps A with C (2 beats 1), giving B, C, A
                // with 3, 2, 1.
                for (int j2 = i3 + 1; j2 < cs.length; j2++) {
                    String u1 = uuids[i3];
                    String u2 = uuids[j2];
                    // An exchange sort that swaps uuids together with their counts in cs, so each
                    // index keeps the count of the key stored there.
                    if (cs[i3].intValue() < cs[j2].intValue()) {
                        uuids[i3] = uuids[j2];
                        uuids[j2] = u1;
                        Integer c1 = cs[i3];
                        cs[i3] = cs[j2];
                        cs[j2] = c1;
                    } else if (cs[i3] == cs[j2] && suffixChecksum(u1) < suffixChecksum(u2)) {
                        uuids[i3] = uuids[j2];
                        uuids[j2] = u1;
                    }
                }
            }
            // Groups are looked up by the sorted uuid, so mapMasters and mapSlaves follow the new
            // order without being reordered themselves.
            for (int i4 = 0; i4 < uuids.length; i4++) {
                rc.add(mapMasters.get(uuids[i4]));
                rc.addAll(mapSlaves.get(uuids[i4]));
            }
            // End-release rows go after every group.
            rc.addAll(ends);
            this.groupOrder = (String[]) groupOrderList.toArray(new String[0]);
        } else {
            // Online, masters keep the order in which they arrive.
            rc = groupItems(allDevices);
        }
        return rc;
    }

    /**
     * Online grouping: masters in input order, each followed first by its unmasked slaves and then
     * by its masked slaves, with end-release rows last. Devices of other roles, and slaves whose
     * masterUuid matches no master, do not reach the result.
     */
    private List<DeviceItem> groupItems(List<DeviceItem> allDevices) {
        List<DeviceItem> mastersList = new ArrayList<>();
        List<DeviceItem> slaveList = new ArrayList<>();
        List<DeviceItem> maskedList = new ArrayList<>();
        List<DeviceItem> unknownList = new ArrayList<>();
        List<DeviceItem> endList = new ArrayList<>();
        List<DeviceItem> result = new ArrayList<>();
        StringBuffer log = new StringBuffer();
        Vector<String> groupOrderList = new Vector<>();
        for (int i = 0; i < allDevices.size(); i++) {
            DeviceItem deviceItem = allDevices.get(i);
            if (deviceItem.role.equals("master")) {
                mastersList.add(deviceItem);
            } else if (deviceItem.role.equals("slave")) {
                // maskState is compared with equals, so it must be non-null for every slave.
                if (deviceItem.maskState.equals("mask")) {
                    maskedList.add(deviceItem);
                } else {
                    slaveList.add(deviceItem);
                }
            } else if (deviceItem.role.equals("unkown")) {
                unknownList.add(deviceItem);
            } else if (deviceItem.role.equals("end release")) {
                endList.add(deviceItem);
            }
        }
        // Each master is followed by the slaves and masked slaves whose masterUuid matches it.
        for (DeviceItem item : mastersList) {
            // Records the master in groupOrder once, even if the same uuid appears on more than
            // one master item.
            addUniqueGroup(item.uuid, log, groupOrderList);
            result.add(item);
            for (DeviceItem s : slaveList) {
                if (item.uuid.equals(s.masterUuid)) {
                    result.add(s);
                }
            }
            for (DeviceItem s : maskedList) {
                if (item.uuid.equals(s.masterUuid)) {
                    result.add(s);
                }
            }
        }
        result.addAll(endList);
        this.groupOrder = (String[]) groupOrderList.toArray(new String[0]);
        return result;
    }

    /**
     * Makes selectItem the active device when a provider is registered for its uuid; with no
     * provider nothing changes. pendingMessage, set here, is what updateSelection compares against
     * to mark the selected row.
     */
    public final void selectDevice(DeviceItem selectItem, boolean comeFromThree) {
        PlayQueueManager mgr = ProviderRegistry.getInstance().getProvider(selectItem.uuid);
        if (mgr != null) {
            WAApplication.instance.setSource(mgr);
            WAApplication.instance.activeDevice = selectItem;
            WAApplication.instance.pendingMessage = selectItem.uuid;
            SourceManager.getInstance().setUuid(selectItem.uuid);
            // oDevice is selectItem, just assigned, so hasSong reflects the selected device's play
            // status.
            DeviceItem oDevice = WAApplication.instance.activeDevice;
            MusicContentPagersActivity mainAct = (MusicContentPagersActivity) this.context;
            boolean hasSong = oDevice.playStatus.isPlaying();
            // Navigation is skipped on first start. Example: a playing device with comeFromThree
            // true opens page 1; a playing device with false stays on the current page; an idle
            // device expands the bottom player panel and opens page 0.
            if (!AppStatus.isFirstStart()) {
                if (hasSong) {
                    if (comeFromThree) {
                        mainAct.showPage(1);
                    }
                } else {
                    BottomPlayerFragment.setPanelExpanded(mainAct, true);
                    mainAct.showPage(0);
                }
            }
            MusicContentPagersActivity mainAct2 = (MusicContentPagersActivity) this.context;
            // DelayedUpdateRunnable receives the adapter and the activity and runs on its own
            // thread, off the UI thread.
            new Thread(new DelayedUpdateRunnable(this, mainAct2)).start();
        }
    }

    /**
     * Fills play info, artwork, the firmware badge and the battery icon for one row. Play info
     * comes from the item itself offline and for masters and masked slaves online; an unmasked
     * slave online shows the copy kept in SlaveDeviceCache and gets no artwork here.
     */
    public final void bindViewHolder(MediaViewHolder holder, DeviceItem item) {
        if (WAApplication.instance.offline) {
            PlayStatus mPlayStatus3 = item.playStatus;
            updatePlayInfo(holder, mPlayStatus3);
            boolean validUrl = false;
            // Offline, artwork is reloaded only when the play URI differs from the one remembered
            // in AppConfig.instance.playKeyMap for this uuid. Example: the first bind stores the
            // URI and loads art; a later bind with the same URI skips it; a new track's URI
            // replaces the entry and loads again. A missing uuid, play status or URI always loads.
            if (!TextUtils.isEmpty(item.uuid) && item.playStatus != null && !TextUtils.isEmpty(item.playStatus.getPlayUri())) {
                if (AppConfig.instance.playKeyMap.containsKey(item.uuid)) {
                    String str = AppConfig.instance.playKeyMap.get(item.uuid);
                    if (str.equals(item.playStatus.getPlayUri())) {
                        validUrl = false;
                    } else {
                        AppConfig.instance.playKeyMap.put(item.uuid, item.playStatus.getPlayUri());
                        validUrl = true;
                    }
                } else {
                    AppConfig.instance.playKeyMap.put(item.uuid, item.playStatus.getPlayUri());
                    validUrl = true;
                }
            } else {
                validUrl = true;
            }
            if (validUrl) {
                loadAlbumArt(holder, item, mPlayStatus3);
            }
        } else if (item.role.equals("master")) {
            PlayStatus mPlayStatus4 = item.playStatus;
            updatePlayInfo(holder, mPlayStatus4);
            loadAlbumArt(holder, item, mPlayStatus4);
        } else if (item.role.equals("slave")) {
            if (item.maskState.equals("mask")) {
                PlayStatus mPlayStatus5 = item.playStatus;
                updatePlayInfo(holder, mPlayStatus5);
                loadAlbumArt(holder, item, mPlayStatus5);
            } else {
                DeviceItem t = SlaveDeviceCache.getInstance().getSlave(item.uuid);
                if (t != null) {
                    updatePlayInfo(holder, t.playStatus);
                }
            }
        }
        if (holder.menuButton != null) {
            DeviceInfo devInfo = item.info;
            // A firmware string containing "backup" in any letter case marks a backup build; its
            // error badge takes the place of the update badge and is always shown.
            boolean flagBuildBackup = devInfo.firmware != null && devInfo.firmware.toLowerCase().contains("backup");
            if (flagBuildBackup) {
                holder.menuButton.setImageResource(R.drawable.icon_build_backup_error);
                holder.menuButton.setVisibility(0);
            } else {
                holder.menuButton.setImageResource(R.drawable.icon_dev_update_new);
                if (item.playStatus.getUpdateStatus() == 1) {
                    holder.menuButton.setVisibility(0);
                } else {
                    // INVISIBLE (4) rather than GONE keeps the badge's space in the layout, so the
                    // row's content does not shift.
                    holder.menuButton.setVisibility(4);
                }
            }
        }
        if (holder.nextButton != null && holder.timeText != null) {
            // A level of zero or below hides the icon and the percent text (8 is GONE) and ends
            // the bind, so the drawing below runs only for a positive level.
            if (item.playStatus.getBatteryLevel() <= 0) {
                holder.nextButton.setVisibility(8);
                holder.timeText.setVisibility(8);
                return;
            }
            holder.nextButton.setVisibility(0);
            holder.timeText.setVisibility(0);
            holder.timeText.setText(item.playStatus.getBatteryLevel() + "%");
            holder.nextButton.measure(0, 0);
            holder.nextButton.setScaleType(ImageView.ScaleType.CENTER);
            int current = item.playStatus.getBatteryLevel();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Paint paint2 = new Paint(paint);
            paint2.setAntiAlias(true);
            paint2.setStyle(Paint.Style.FILL);
            int redId = R.drawable.icon_red;
            // Thresholds: 20 or less is red (-65536 is Color.RED), 21 to 79 orange, 80 or more
            // green (-16711936 is Color.GREEN); the tinted outline icon is chosen along with the
            // paint colour.
            if (current <= 20) {
                paint2.setColor(-65536);
                redId = R.drawable.icon_red;
            } else if (current > 20 && current < 80) {
                paint2.setColor(Color.rgb(255, 162, 0));
                redId = R.drawable.icon_orange;
            } else {
                paint2.setColor(-16711936);
                redId = R.drawable.icon_green;
            }
            // The outline and charge icons are decoded on every bind and drawn onto a fresh
            // ARGB_8888 bitmap, so each row gets its own image.
            Bitmap map = BitmapFactory.decodeResource(this.context.getResources(), redId);
            Bitmap bmpChargeIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_charge);
            int maxSize = 500;
            int width = map.getWidth();
            int height = map.getHeight();
            // Each side of the target bitmap is capped at 500 pixels.
            int dstWidth = width <= maxSize ? map.getWidth() : maxSize;
            int dstHeight = height <= maxSize ? map.getHeight() : maxSize;
            Bitmap newBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            Rect rectDst = new Rect(0, 0, map.getWidth(), map.getHeight());
            canvas.drawBitmap(map, null, rectDst, paint2);
            if (current != 0) {
                // fill the battery body in proportion to the level, leaving out the terminal
                RectF rectFLevel = new RectF();
                // offset sets aside about a seventh of the width for the terminal, using integer
                // division. Example: a 70 by 30 outline gives offset 70/7 - 1 = 9; at level 50 the
                // bar spans x 1 to 1 + 0.5 * (69 - 9) = 31 and y 1 to 29.
                float offset = (rectDst.width() / 7) - 1;
                rectFLevel.left = rectDst.left + 1.0f;
                rectFLevel.top = rectDst.top + 1.0f;
                rectFLevel.right = rectFLevel.left + current * 1.0f / 100.0f * ((rectDst.width() - 1.0f) - offset);
                rectFLevel.bottom = rectFLevel.top + ((rectDst.height() - 1.0f) - 1.0f);
                canvas.drawRect(rectFLevel, paint2);
            }
            // With the charge flag at 1, the charge symbol is centred horizontally and stretched
            // to the outline's full height.
            if (item.playStatus.getChargeFlag() == 1) {
                Rect chargeRect = new Rect((rectDst.width() - bmpChargeIcon.getWidth()) / 2, 0, ((rectDst.width() - bmpChargeIcon.getWidth()) / 2) + bmpChargeIcon.getWidth(), map.getHeight());
                canvas.drawBitmap(bmpChargeIcon, null, chargeRect, paint2);
            }
            holder.nextButton.setImageBitmap(newBitmap);
        }
    }

    /**
     * Writes the subtitle, artist line, volume, channel icon and playing animation for one row
     * from a single PlayStatus. Views absent from a row's layout are null in its holder, and the
     * checks here skip them.
     */
    private void updatePlayInfo(MediaViewHolder holder, PlayStatus mPlayStatus) {
        if (holder.subtitleText != null) {
            // getSourceName must return non-null, since equalsIgnoreCase is called on it.
            String sourceName = mPlayStatus.getSourceName();
            if (holder.durationText != null) {
                holder.durationText.setText("");
            }
            // For LINE-IN, OPTICAL, BLUETOOTH and EXTERNAL_USB the subtitle names the input
            // instead of a track and the artist line stays empty; LINE-IN and BLUETOOTH also ask
            // for a throttled data reload.
            if (sourceName.equalsIgnoreCase("LINE-IN")) {
                if (holder.subtitleText != null) {
                    holder.subtitleText.setText(R.string.plm_support_switch_linein);
                }
                reloadDataIfStale();
            } else if (sourceName.equalsIgnoreCase("OPTICAL")) {
                if (holder.subtitleText != null) {
                    holder.subtitleText.setText(R.string.plm_support_optical);
                }
            } else if (sourceName.equalsIgnoreCase("BLUETOOTH")) {
                if (holder.subtitleText != null) {
                    holder.subtitleText.setText(R.string.plm_support_bt);
                }
                reloadDataIfStale();
            } else if (sourceName.equalsIgnoreCase("EXTERNAL_USB")) {
                if (holder.subtitleText != null) {
                    holder.subtitleText.setText(R.string.plm_support_ext_usb);
                }
            } else {
                holder.subtitleText.setText(mPlayStatus.albumInfo.title);
                String sourceUri = mPlayStatus.getSourceName();
                String durationStr = mPlayStatus.albumInfo.artist;
                // When both the source-name check from the cling support package and
                // DeviceInfo.isChinese() pass, the artist line is replaced by the title_tune
                // string.
                if (org.teleal.cling.support.c.a.e.b.c(sourceUri) && com.galsaza.utils.DeviceInfo.isChinese()) {
                    durationStr = this.context.getString(R.string.title_tune);
                }
                if (holder.durationText != null) {
                    holder.durationText.setText(durationStr);
                }
                // A blank title together with a blank artist line falls back to noSongText, with
                // the second line cleared.
                if (mPlayStatus.albumInfo.title.trim().length() == 0 && durationStr.trim().length() == 0) {
                    holder.subtitleText.setText(this.noSongText);
                    holder.durationText.setText("");
                }
            }
        }
        if (holder.volumeBar != null) {
            int progress = mPlayStatus.getVolume();
            holder.volumeBar.setProgress(progress);
        }
        if (holder.playButton != null) {
            int channel = mPlayStatus.getChannel();
            setChannelIcon(holder, channel);
        }
        String pPlayState = mPlayStatus.getState();
        if (holder.repeatButton != null) {
            // Only the PLAYING state shows the beat animation; any other state hides it (8 is
            // GONE). The resource is set before getDrawable, so the cast reaches the animation
            // just loaded.
            if (pPlayState.equals("PLAYING")) {
                holder.repeatButton.setVisibility(0);
                holder.repeatButton.setImageResource(R.anim.anim_play_beat_note_switch);
                ((AnimationDrawable) holder.repeatButton.getDrawable()).start();
                return;
            }
            holder.repeatButton.setVisibility(8);
        }
    }

    /**
     * Returns true after showing a confirm dialog when the item's firmware contains "backup" in
     * any case; returns false for a null item or any other firmware, so callers can go on with
     * their normal action. item.info must be non-null.
     */
    public final boolean showBackupWarning(DeviceItem item) {
        if (item != null) {
            DeviceInfo devInfo = item.info;
            boolean flagBuildBackup = devInfo.firmware != null && devInfo.firmware.toLowerCase().contains("backup");
            if (flagBuildBackup) {
                LinkOkDialog llDlg = new LinkOkDialog(this.context);
                llDlg.setMessage(this.context.getResources().getString(R.string.hint_build_backup_internet_one));
                llDlg.setCancelVisible(true);
                llDlg.showConfirm();
                // The listener is assigned after showConfirm and before show, and holds this
                // adapter and the item for the dialog's response.
                llDlg.listener = new DeleteDialogListener(this, item);
                llDlg.show();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Applies a volume to one device and tells the rest of the UI. Masters and online slaves go
     * through the provider registered for their uuid; offline slaves post a SlaveVolumeRunnable to
     * the class handler, passing the volume twice.
     */
    static void changeVolume(SortViewAdapter adapter, DeviceItem item, int volume) {
        String uuid = item.uuid;
        if (item != null) {
            Log.v("slaveVolume", "seekvol entry:" + item);
            if (item.role.equals("master")) {
                PlayQueueManager mgr = ProviderRegistry.getInstance().getProvider(uuid);
                if (mgr != null) {
                    item.playStatus.setVolume(volume);
                    mgr.setVolume(volume);
                }
            } else if (item.role.equals("slave")) {
                if (!WAApplication.instance.offline) {
                    PlayQueueManager mgr = ProviderRegistry.getInstance().getProvider(uuid);
                    if (mgr != null) {
                        item.playStatus.setVolume(volume);
                        mgr.setVolume(volume);
                    }
                } else {
                    // The offline slave change runs later on the handler's thread, not inline.
                    handler.post(new SlaveVolumeRunnable(adapter, item, volume, volume));
                }
                // The cached slave copy is updated as well, since bindViewHolder reads an online
                // unmasked slave's play info from that cache.
                DeviceItem slave = SlaveDeviceCache.getInstance().getSlave(item.uuid);
                if (slave != null) {
                    slave.playStatus.setVolume(volume);
                }
            }
            // The item's stored volume is set for every role, even when no provider was found.
            item.playStatus.setVolume(volume);
            // The action string ends with a space, so receivers must register exactly the same
            // string.
            WAApplication.instance.sendBroadcast(new Intent("volume update "));
            UiMessage event = new UiMessage();
            event.text = item.uuid;
            // Listeners on the UI event bus receive the device uuid in the message text.
            UiEventBus.getInstance().notifyDragUiAll(event);
        }
    }

    /**
     * Shows a Not now / Upgrade dialog with the formatted new version when the item's update
     * status is 1 and returns true; otherwise it returns false and shows nothing.
     */
    static boolean showUpgradeDialog(SortViewAdapter adapter, DeviceItem item) {
        boolean shown = true;
        if (item.playStatus.getUpdateStatus() == 1) {
            // The item is stored on the application as deviceId before the dialog appears.
            WAApplication.instance.deviceId = item;
            LinkOkDialog dlg = new LinkOkDialog(adapter.context);
            dlg.setButtonTexts(adapter.context.getResources().getString(R.string.txt_not_now),
                    adapter.context.getResources().getString(R.string.txt_upgrade));
            dlg.setMessage(adapter.context.getString(R.string.about_dev_has_newversion) + "  " + ValueFormatter.format(item.info.newVersion));
            // FirmwareDialogListener receives the dialog itself along with the adapter and the
            // item.
            dlg.listener = new FirmwareDialogListener(adapter, dlg, item);
            dlg.show();
        } else {
            shown = false;
        }
        return shown;
    }

    /**
     * context should be the MusicContentPagersActivity hosting the list, because selectDevice
     * casts it; the fragment is kept in pager.
     */
    public SortViewAdapter(Context context, DeviceChooserFragment fragment) {
        this.context = context;
        this.pager = fragment;
        this.noSongText = WAApplication.instance.getString(R.string.dev_no_song_infos);
    }

    /**
     * Offline ordering used by getSortedItems: masters are sorted with DeviceRankComparator and
     * slaves with NameComparator, each master is followed by its slaves in that order, and groups
     * are sorted by size, largest first. Both input lists are sorted in place.
     */
    private synchronized List<DeviceItem> mergeGroups(List<DeviceItem> masters, List<DeviceItem> allSlaves) {
        List<DeviceItem> result;
        Collections.sort(masters, new DeviceRankComparator(this));
        Collections.sort(allSlaves, new NameComparator(this));
        result = new ArrayList<>();
        Map<String, List<DeviceItem>> singleGroups = new TreeMap<>();
        Map<String, Integer> groupCounter = new TreeMap<>();
        for (int i = 0; i < masters.size(); i++) {
            DeviceItem masterItem = masters.get(i);
            List<DeviceItem> oneMasterList = new ArrayList<>();
            List<DeviceItem> oneSlaveList = new ArrayList<>();
            for (int j = 0; j < allSlaves.size(); j++) {
                DeviceItem slaveItem = allSlaves.get(j);
                // Slaves whose masterUuid matches no master are dropped from the result.
                if (slaveItem.masterUuid.equals(masterItem.uuid)) {
                    oneSlaveList.add(slaveItem);
                }
            }
            oneMasterList.add(masterItem);
            oneMasterList.addAll(oneSlaveList);
            // The TreeMap is keyed by uuid, so a second master with the same uuid replaces the
            // first group, and the arrays below start in uuid order rather than rank order.
            singleGroups.put(masterItem.uuid, oneMasterList);
            // The count includes the master row. Example: a master with two slaves counts 3.
            groupCounter.put(masterItem.uuid, Integer.valueOf(oneMasterList.size()));
        }
        Integer[] cs = (Integer[]) groupCounter.values().toArray(new Integer[0]);
        String[] keys = (String[]) groupCounter.keySet().toArray(new String[0]);
        for (int i2 = 0; i2 < cs.length; i2++) {
            for (int j2 = i2 + 1; j2 < cs.length; j2++) {
                // As in the offline ordering in orderItems, counts and keys are swapped together
                // here, so the groups end up sorted by size in descending order. Equal sizes keep
                // TreeMap (uuid) order, since the sort only swaps on strictly smaller.
                if (cs[i2].intValue() < cs[j2].intValue()) {
                    String key1 = keys[i2];
                    String key2 = keys[j2];
                    Integer temp = cs[j2];
                    cs[j2] = cs[i2];
                    cs[i2] = temp;
                    keys[j2] = key1;
                    keys[i2] = key2;
                }
            }
        }
        for (int i3 = 0; i3 < cs.length; i3++) {
            result.addAll(singleGroups.get(keys[i3]));
        }
        return result;
    }

    /**
     * listener must be set before any row with a cover image is bound; the end-release placeholder
     * uuids and holders without a cover view are skipped.
     */
    private synchronized void loadAlbumArt(MediaViewHolder holder, DeviceItem item, PlayStatus playStatus) {
        // the end-release placeholder rows have no artwork
        if (item != null && (item.uuid == null
                || !item.uuid.equals("end release remain uuid") && !item.uuid.equals("end release first uuid")) && holder.coverImage != null) {
            // When the cling source-name check passes, a cached bitmap for the album, or the
            // global_images placeholder if none is cached, is shown at once and blurred for the
            // avatar view.
            if (item.playStatus != null && org.teleal.cling.support.c.a.e.b.b(item.playStatus.getSourceName())) {
                Bitmap bitmap = ArtworkCache.getCachedBitmap(playStatus.albumInfo);
                if (bitmap != null) {
                    holder.coverImage.setImageBitmap(bitmap);
                    blurAlbumArt(holder, bitmap);
                } else {
                    holder.coverImage.setImageResource(R.drawable.global_images);
                    blurAlbumArt(holder, BitmapFactory.decodeResource(this.context.getResources(), R.drawable.global_images));
                }
            }
            // For every row that passes the check above, the load is requested with global_images
            // as placeholder; AlbumArtLoadCallback gets the item, holder and play status for when
            // the image arrives.
            this.listener.displayImage(playStatus.albumInfo, holder.coverImage, R.drawable.global_images, new AlbumArtLoadCallback(this, item, holder, playStatus));
        }
    }

    /**
     * Sets the row key, the background by role and position, and the title, then hands off to
     * bindViewHolder. Slave backgrounds depend on nextDevice: start graphics while the group
     * continues, end graphics when it closes.
     */
    private void bindDeviceRow(MediaViewHolder holder, DeviceItem device, DeviceItem nextDevice) {
        holder.deviceKey = device.uuid;
        if (holder.rootLayout != null) {
            if (device.role.equals("master")) {
                // Master, masked slave, unknown and end-release rows set the background of the
                // root's first child; plain slave rows set the root and content backgrounds
                // instead.
                View contentLayout = holder.rootLayout.getChildAt(0);
                contentLayout.setBackgroundResource(R.drawable.ic_sortview_master_bg);
            } else if (device.role.equals("slave")) {
                // Offline, mask state is not consulted: a slave followed by another slave gets the
                // start background, and anything else, or the last row, gets the end background.
                if (WAApplication.instance.offline) {
                    if (nextDevice != null) {
                        if (nextDevice.role.equals("slave")) {
                            holder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                        } else {
                            holder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                        }
                    } else {
                        holder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    }
                    holder.contentLayout.setBackgroundResource(R.drawable.ic_sortview_slave_bg);
                } else if (device.maskState.equals("mask")) {
                    View contentLayout2 = holder.rootLayout.getChildAt(0);
                    contentLayout2.setBackgroundResource(R.drawable.ic_sortview_master_bg);
                } else {
                    if (nextDevice != null) {
                        // Online, a following masked slave closes the group, since it is drawn
                        // like a master row, while a following unmasked slave continues it; a next
                        // row with any other maskState leaves the root background as it was.
                        if (nextDevice.maskState.equals("mask")) {
                            holder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                        } else if (nextDevice.maskState.equals("unmask")) {
                            holder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                        }
                    } else {
                        holder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    }
                }
            } else if (device.role.equals("unkown")) {
                View contentLayout3 = holder.rootLayout.getChildAt(0);
                contentLayout3.setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
            } else if (device.role.equals("end release")) {
                View contentLayout4 = holder.rootLayout.getChildAt(0);
                contentLayout4.setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
            }
        }
        if (holder.titleText != null) {
            // A blank alias falls back to name; otherwise a name stored in
            // DeviceChooserFragment.masterNames for this uuid takes the place of the alias. alias
            // must be non-null.
            if (device.alias.trim().length() == 0) {
                holder.titleText.setText(device.name);
            } else {
                String apName = DeviceChooserFragment.masterNames.get(device.uuid);
                if (TextUtils.isEmpty(apName)) {
                    holder.titleText.setText(device.alias);
                } else {
                    holder.titleText.setText(apName);
                }
            }
        }
        bindViewHolder(holder, device);
    }

    /**
     * Appends masterUuid to groupOrderList unless an equal entry is already present, and logs it
     * into the buffer as "uuid==>". The scan is linear, so n masters cost O(n²) comparisons; null
     * entries are passed over rather than matched.
     */
    private static void addUniqueGroup(String masterUuid, StringBuffer log, List<String> groupOrderList) {
        boolean found = false;
        int i = 0;
        while (true) {
            if (i >= groupOrderList.size()) {
                break;
            }
            String curUuid = groupOrderList.get(i);
            if (curUuid == null || !curUuid.equals(masterUuid)) {
                i++;
            } else {
                found = true;
                break;
            }
        }
        if (!found) {
            log.append(masterUuid).append("==>");
            groupOrderList.add(masterUuid);
        }
    }

    /**
     * Returns a blurred crop of srcBitmap sized to the holder's avatar view, or null when the
     * bitmap or view is absent or the first steps fail. The size comes from the measured size,
     * then the laid-out size, then the bitmap's own size.
     */
    static Bitmap blurAlbumArt(MediaViewHolder holder, Bitmap srcBitmap) {
        if (srcBitmap == null || holder.avatarImage == null) {
            return null;
        }
        Bitmap original = srcBitmap;
        Bitmap blurred = null;
        try {
            ImageView targetView = holder.avatarImage;
            int viewWidth = targetView.getMeasuredWidth();
            int viewHeight = targetView.getMeasuredHeight();
            if (viewWidth == 0) {
                viewWidth = targetView.getWidth();
            }
            if (viewHeight == 0) {
                viewHeight = targetView.getHeight();
            }
            if (viewWidth == 0) {
                viewWidth = original.getWidth();
            }
            if (viewHeight == 0) {
                viewHeight = original.getHeight();
            }
            Bitmap base = Bitmap.createScaledBitmap(original, viewWidth, viewHeight, true);
            // Keeps the central 5/8 of each side. Example: a 160 by 160 view gives offset 30 and
            // region 100, so pixels 30 to 129 are kept.
            int offsetX = (viewWidth * 3) / 16;
            int offsetY = (viewHeight * 3) / 16;
            int regionW = (viewWidth * 5) / 8;
            int regionH = (viewHeight * 5) / 8;
            Bitmap cropped = Bitmap.createBitmap(base, offsetX, offsetY, regionW, regionH);
            // Two blur passes at 12 are applied in a row to the cropped region.
            blurred = ImageBlur.blur(cropped, 12);
            blurred = ImageBlur.blur(blurred, 12);
        } catch (Throwable th) {
            // keep whatever was produced before the failure
        }
        return blurred;
    }

    /**
     * Builds a placeholder row with role "end release"; getItemViewType tells the first marker
     * from the rest by uuid. masterUuid is empty so grouping by a master's uuid passes it over,
     * and the loopback ip fills that field.
     */
    private static DeviceItem createEndMarker(String uuid) {
        DeviceItem dev = new DeviceItem();
        dev.role = "end release";
        dev.alias = "split_region";
        dev.name = "exit_gp";
        dev.uuid = uuid;
        dev.masterUuid = "";
        dev.ip = "127.0.0.1";
        return dev;
    }

    /**
     * Online ordering for getSortedItems: sorted masters, then sorted unmasked slaves, then sorted
     * masked slaves, each list with its own comparator. Roles other than master and slave are left
     * out; getSortedItems appends the end markers afterwards.
     */
    private synchronized List<DeviceItem> sortGroupItems(List<DeviceItem> allDevices) {
        List<DeviceItem> mastersList = new ArrayList<>();
        List<DeviceItem> slavesList = new ArrayList<>();
        List<DeviceItem> maskedList = new ArrayList<>();
        List<DeviceItem> result = new ArrayList<>();
        for (int i = 0; i < allDevices.size(); i++) {
            DeviceItem item = allDevices.get(i);
            if (item.role.equals("master")) {
                mastersList.add(item);
            } else if (item.role.equals("slave")) {
                if (item.maskState.equals("mask")) {
                    maskedList.add(item);
                } else {
                    slavesList.add(item);
                }
            }
        }
        Collections.sort(mastersList, new RankComparator(this));
        Collections.sort(maskedList, new TitleComparator(this));
        Collections.sort(slavesList, new LabelComparator(this));
        result.addAll(mastersList);
        result.addAll(slavesList);
        result.addAll(maskedList);
        return result;
    }

    /**
     * Maps channel 0, 1 and 2 to its icon; any other value leaves resource id 0. The icon is set
     * only when both the shuffle and play views exist, as on the master and slave layouts.
     */
    static void setChannelIcon(MediaViewHolder holder, int ch) {
        int drawableResId = 0;
        if (ch == 0) {
            drawableResId = R.drawable.ic_sortview_channel0;
        } else if (ch == 1) {
            drawableResId = R.drawable.ic_sortview_channel1;
        } else if (ch == 2) {
            drawableResId = R.drawable.ic_sortview_channel2;
        }
        if (holder.shuffleButton != null && holder.playButton != null) {
            holder.playButton.setImageResource(drawableResId);
        }
    }

    /**
     * Attaches fresh listeners bound to device on each bind, so a recycled row acts on the device
     * it now shows. Volume changes pass through SeekBarListener wrapping VolumeChangeListener.
     */
    private void bindListeners(MediaViewHolder holder, DeviceItem device) {
        if (holder.coverImage != null) {
            holder.coverImage.setOnClickListener(new PlayModeClickListener(this, device, holder));
        }
        if (holder.volumeBar != null) {
            VolumeChangeListener volumeChangeListener = new VolumeChangeListener(this, device);
            holder.volumeBar.setOnSeekBarChangeListener(new SeekBarListener(volumeChangeListener));
        }
        if (holder.playButton != null) {
            holder.playButton.setOnClickListener(new ToggleClickListener(this, device));
        }
        if (holder.statusText != null) {
            holder.statusText.setOnClickListener(new DeviceDialogClickListener(this, device, holder));
        }
        if (holder.menuButton != null) {
            holder.menuButton.setOnClickListener(new DeviceActionClickListener(this, device));
        }
    }

    // sum of the characters from the last '-' of the uuid on
    static long suffixChecksum(String uuid) {
        // The suffix keeps the '-'. Example: "ab-12" gives "-12" and 45 + 49 + 50 = 144. A uuid
        // without '-' makes lastIndexOf return -1, and substring then throws.
        String suffix = uuid.substring(uuid.lastIndexOf("-"));
        char[] chars = suffix.toCharArray();
        long mockValue = 0;
        for (int i = 0; i < chars.length; i++) {
            mockValue += chars[i];
        }
        return mockValue;
    }

    /**
     * Sends the "right reload data" broadcast at most once per 8 seconds, measured from
     * lastReloadTime, which starts at class load. Example: a call 5 s after load sends nothing
     * (5000 is not over 8000); a call at 9 s sends and resets the clock.
     */
    private static void reloadDataIfStale() {
        if (System.currentTimeMillis() - lastReloadTime > 8000) {
            Intent intent = new Intent();
            intent.setAction("right reload data");
            WAApplication.instance.sendBroadcast(intent);
            lastReloadTime = System.currentTimeMillis();
        }
    }

    /**
     * Loads artwork for rows that show play info: every row offline, and masters and masked slaves
     * online. getView calls this before bindDeviceRow, which reaches bindViewHolder and may load
     * art again there.
     */
    final void bindGroupItem(MediaViewHolder holder, DeviceItem device) {
        if (WAApplication.instance.offline) {
            loadAlbumArt(holder, device, device.playStatus);
            return;
        }
        if (device.role.equals("master")) {
            PlayStatus mPlayStatus2 = device.playStatus;
            loadAlbumArt(holder, device, mPlayStatus2);
        } else if (device.role.equals("slave") && device.maskState.equals("mask")) {
            PlayStatus mPlayStatus3 = device.playStatus;
            loadAlbumArt(holder, device, mPlayStatus3);
        }
    }

    /**
     * Marks the row whose uuid equals the application's pendingMessage, set by selectDevice, by
     * showing its avatar view; every other row hides both the progress and avatar views. Nothing
     * runs for holders without a progress view.
     */
    private static void updateSelection(MediaViewHolder holder, DeviceItem item) {
        if (item != null && holder.progressView != null) {
            String pendingUuid = WAApplication.instance.pendingMessage;
            if (pendingUuid != null && pendingUuid.equals(item.uuid)) {
                holder.avatarImage.setVisibility(0);
            } else {
                holder.progressView.setVisibility(8);
                holder.avatarImage.setVisibility(8);
            }
        }
    }

    /**
     * Builds the full row list under the MasterDeviceCache lock, released in finally even if
     * sorting throws. Offline uses mergeGroups on the masters and a copy of the slave cache;
     * online uses sortGroupItems on all devices.
     */
    public final List<DeviceItem> getSortedItems() {
        List<DeviceItem> orderedList = new ArrayList<>();
        MasterDeviceCache.getInstance().lock();
        try {
            if (WAApplication.instance.offline) {
                List<DeviceItem> masters = MasterDeviceCache.getInstance().getMasters();
                orderedList = mergeGroups(masters, new ArrayList(SlaveDeviceCache.getInstance().values()));
            } else {
                List<DeviceItem> allDevices = MasterDeviceCache.getInstance().getAllDevices();
                orderedList = sortGroupItems(allDevices);
            }
            // One "first" marker and two "remain" markers are appended, so the result is three
            // rows longer than the device list.
            orderedList.add(createEndMarker("end release first uuid"));
            for (int i = 0; i < 2; i++) {
                orderedList.add(createEndMarker("end release remain uuid"));
            }
            return orderedList;
        } finally {
            MasterDeviceCache.getInstance().unlock();
        }
    }

    public final List<DeviceItem> getItems() {
        return this.items;
    }

    /**
     * null becomes an empty list; any other list is stored as given.
     */
    public final void setItems(List<DeviceItem> items) {
        this.items = items == null ? new ArrayList<DeviceItem>() : items;
    }

    public final void setListener(ImageLoader2 listener) {
        this.listener = listener;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Returns the boxed position, not the DeviceItem; the row data is reached through getItems.
     */
    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Types: 0 master or online masked slave, 1 slave, 2 unknown, 3 first end marker, 4 remaining
     * markers and any other role. An empty or null list returns 3. These five values match
     * getViewTypeCount, so a recycled view always comes back with the layout for its type.
     */
    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getItemViewType(int position) {
        int itemType;
        if (this.items != null && this.items.size() > 0) {
            DeviceItem item = this.items.get(position);
            if (item.role.equals("master")) {
                itemType = 0;
            } else if (item.role.equals("slave")) {
                if (WAApplication.instance.offline) {
                    itemType = 1;
                } else {
                    // An online masked slave uses the master layout, in step with bindDeviceRow.
                    itemType = !item.maskState.equals("mask") ? 1 : 0;
                }
            } else if (item.role.equals("unkown")) {
                itemType = 2;
            } else if (item.role.equals("end release")) {
                if (item.uuid.equals("end release first uuid")) {
                    itemType = 3;
                } else {
                    itemType = 4;
                }
            } else {
                itemType = 4;
            }
        } else {
            itemType = 3;
        }
        return itemType;
    }

    /**
     * Reuses the recycled view when given, reading its holder from the tag; otherwise inflates the
     * type's layout and caches its child views in a new holder. nextItem is the following row, or
     * null at the end, and drives slave backgrounds and the drag handle.
     */
    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup mParent) {
        View rowView;
        MediaViewHolder holder;
        MediaViewHolder holder2;
        MediaViewHolder holder3;
        MediaViewHolder holder4;
        MediaViewHolder holder5;
        int viewType = getItemViewType(position);
        DeviceItem item = this.items.get(position);
        DeviceItem nextItem = position + 1 < getCount() ? this.items.get(position + 1) : null;
        View rowView2 = view;
        switch (viewType) {
            case 0:
                if (rowView2 == null) {
                    holder2 = new MediaViewHolder(this);
                    rowView = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_master_scroller, null);
                    holder2.rootLayout = (RelativeLayout) rowView;
                    holder2.contentLayout = (RelativeLayout) rowView.findViewById(R.id.vsong_info_rbox);
                    holder2.titleText = (TextView) rowView.findViewById(R.id.drag_handle_title);
                    holder2.repeatButton = (ImageView) rowView.findViewById(R.id.vbeat);
                    holder2.playButton = (ImageView) rowView.findViewById(R.id.vdevice_select_channel_bar);
                    holder2.shuffleButton = (ImageView) rowView.findViewById(R.id.vdevice_select_volimg);
                    holder2.volumeBar = (SeekBar) rowView.findViewById(R.id.vdevice_select_volseeker);
                    holder2.coverImage = (ImageView) rowView.findViewById(R.id.vsong_album);
                    holder2.durationText = (TextView) rowView.findViewById(R.id.vsong_singer);
                    holder2.subtitleText = (TextView) rowView.findViewById(R.id.vsong_title);
                    holder2.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe);
                    holder2.deviceText = (TextView) rowView.findViewById(R.id.vmenu_setting);
                    holder2.statusText = (TextView) rowView.findViewById(R.id.vmenu_setting_device);
                    holder2.menuButton = (ImageView) rowView.findViewById(R.id.vdev_update_new);
                    holder2.avatarImage = (RoundImageView) rowView.findViewById(R.id.vmenu_setting_bgbox);
                    holder2.progressView = rowView.findViewById(R.id.vmenu_setting_fgbox);
                    holder2.nextButton = (ImageView) rowView.findViewById(R.id.vbattery);
                    holder2.timeText = (TextView) rowView.findViewById(R.id.vpercent);
                    rowView.setTag(holder2);
                } else {
                    holder2 = (MediaViewHolder) rowView2.getTag();
                    rowView = rowView2;
                }
                holder2.deviceKey = item.uuid;
                // A new pre-draw listener is added to the row's observer on every bind of a master
                // row.
                ViewTreeObserver treeObserver = rowView.getViewTreeObserver();
                treeObserver.addOnPreDrawListener(new HidePanelPreDrawListener(this, rowView, holder2, item, position));
                bindListeners(holder2, item);
                bindGroupItem(holder2, item);
                bindDeviceRow(holder2, item, nextItem);
                updateSelection(holder2, item);
                // When a slave follows the master, the drag_handle view gets the id
                // drag_handle_none and the content is aligned to its top and bottom (rules 6 and 8
                // are RelativeLayout.ALIGN_TOP and ALIGN_BOTTOM). Once renamed, later binds of the
                // recycled row find no drag_handle and skip this.
                if (item.role.equals("master") && nextItem != null && nextItem.role.equals("slave")) {
                    View v = rowView.findViewById(R.id.drag_handle);
                    if (v != null) {
                        v.setId(R.id.drag_handle_none);
                        ViewGroup group = (ViewGroup) rowView;
                        View contentView = group.getChildAt(0);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                        params.addRule(6, R.id.drag_handle_none);
                        params.addRule(8, R.id.drag_handle_none);
                        contentView.setLayoutParams(params);
                    }
                    return rowView;
                }
                return rowView;
            case 1:
                if (rowView2 == null) {
                    holder = new MediaViewHolder(this);
                    rowView = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_slave_scroller, null);
                    holder.rootLayout = (RelativeLayout) rowView;
                    holder.contentLayout = (RelativeLayout) rowView.findViewById(R.id.vsong_info_rbox);
                    holder.titleText = (TextView) rowView.findViewById(R.id.drag_handle_title);
                    holder.playButton = (ImageView) rowView.findViewById(R.id.vdevice_select_channel_bar);
                    holder.shuffleButton = (ImageView) rowView.findViewById(R.id.vdevice_select_volimg);
                    holder.volumeBar = (SeekBar) rowView.findViewById(R.id.vdevice_select_volseeker);
                    holder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe);
                    holder.deviceText = (TextView) rowView.findViewById(R.id.vmenu_setting);
                    holder.statusText = (TextView) rowView.findViewById(R.id.vmenu_setting_device);
                    rowView.setTag(holder);
                } else {
                    holder = (MediaViewHolder) rowView2.getTag();
                    rowView = rowView2;
                }
                holder.deviceKey = item.uuid;
                bindGroupItem(holder, item);
                bindListeners(holder, item);
                bindDeviceRow(holder, item, nextItem);
                updateSelection(holder, item);
                return rowView;
            case 2:
                if (rowView2 == null) {
                    holder3 = new MediaViewHolder(this);
                    rowView = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_unknown_scroller, null);
                    holder3.rootLayout = (RelativeLayout) rowView;
                    holder3.titleText = (TextView) rowView.findViewById(R.id.vdev_alias);
                    holder3.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe);
                    holder3.deviceText = (TextView) rowView.findViewById(R.id.vmenu_setting);
                    // Unknown rows hide the swipe layout (8 is GONE), so they offer no swipe menu.
                    holder3.swipeLayout.setVisibility(8);
                    rowView.setTag(holder3);
                } else {
                    holder3 = (MediaViewHolder) rowView2.getTag();
                    rowView = rowView2;
                }
                bindListeners(holder3, item);
                bindDeviceRow(holder3, item, nextItem);
                return rowView;
            case 3:
                if (rowView2 == null) {
                    holder4 = new MediaViewHolder(this);
                    rowView = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_endrelease_first_scroller, null);
                    TextView hintTxt = (TextView) rowView.findViewById(R.id.vendrelease_first_hinter);
                    TextPaint tp = hintTxt.getPaint();
                    tp.setDither(true);
                    // Flags 9 combine anti-alias (1) and underline (8).
                    tp.setFlags(9);
                    rowView.setTag(holder4);
                    // The click listener is set once, at inflation, and opens a dialog through
                    // ShowDialogClickListener.
                    rowView.setOnClickListener(new ShowDialogClickListener(this));
                } else {
                    holder4 = (MediaViewHolder) rowView2.getTag();
                    rowView = rowView2;
                }
                TextView hintTxt2 = (TextView) rowView.findViewById(R.id.vendrelease_first_hinter);
                View leftSpe = rowView.findViewById(R.id.vendrelease_first_sperator_a);
                // num counts the masters held in the cache.
                int num = MasterDeviceCache.getInstance().size();
                // a single master without slaves leaves nothing to release
                boolean visible = false;
                if (num != 0) {
                    if (num == 1) {
                        // Scans items while holding its monitor; finding no slave leaves visible
                        // true.
                        synchronized (this.items) {
                            Iterator<DeviceItem> it = this.items.iterator();
                            boolean slaveFound = false;
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                DeviceItem deviceItem = it.next();
                                if (deviceItem.role.equals("slave")) {
                                    slaveFound = true;
                                    break;
                                }
                            }
                            if (!slaveFound) {
                                visible = true;
                            }
                        }
                    } else {
                        visible = false;
                    }
                }
                // true disables the row, clears the hint and hides the left separator (4 is
                // INVISIBLE); otherwise the row is enabled and shows the drag hint. Example: one
                // master and no slaves gives a disabled row; two masters give an enabled one.
                if (visible) {
                    rowView.setEnabled(false);
                    hintTxt2.setText("");
                    leftSpe.setVisibility(4);
                } else {
                    rowView.setEnabled(true);
                    hintTxt2.setText(R.string.drag_msg_placeholder);
                    leftSpe.setVisibility(0);
                }
                bindListeners(holder4, item);
                bindDeviceRow(holder4, item, nextItem);
                return rowView;
            case 4:
                // Remaining end markers use a plain layout with an empty holder.
                if (rowView2 == null) {
                    holder5 = new MediaViewHolder(this);
                    rowView = LayoutInflater.from(this.context).inflate(R.layout.item_sortview_endrelease_remain_scroller, null);
                    rowView.setTag(holder5);
                } else {
                    holder5 = (MediaViewHolder) rowView2.getTag();
                    rowView = rowView2;
                }
                bindListeners(holder5, item);
                bindDeviceRow(holder5, item, nextItem);
                return rowView;
            default:
                return rowView2;
        }
    }

    /**
     * Five types, 0 to 4, as returned by getItemViewType.
     */
    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getViewTypeCount() {
        return 5;
    }
}
