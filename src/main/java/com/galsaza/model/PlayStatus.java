/*
 * Mirrors one device's playback state: track metadata, source, volume, mute, channel, loop and
 * shuffle modes, position and transport state, plus the slave list it reports as a group master.
 * Setters store a value only when it differs, then send an Intent broadcast (only while this
 * device is the active one) and a UI-bus notice. Setters such as setState, setElapsed and
 * setPlayMediumForced start a timer or flag. That makes the matching device-report setters
 * (setTransportState, setRelTime and setTickTimeGuarded, setPlayMedium) ignore reports for a
 * while, so a stale report cannot undo a fresh change. setSlaveList reconciles SlaveDeviceCache
 * with the master's report under the cache lock.
 */
package com.galsaza.model;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.iheart.IHRStationItem;
import com.galsaza.source.SourceManager;
import com.galsaza.state.SourceUtils;
import com.galsaza.ui.UiEventBus;
import com.galsaza.ui.UiMessage;
import com.galsaza.store.LastPlayedDao;
import com.galsaza.store.parser.MetadataParser;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.SlaveDeviceCache;
import com.galsaza.upnp.timer.UpdateTimer;
import com.galsaza.view.pagesmsccontent.BottomPlayerFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.support.c.a.a.b.c;
import org.teleal.cling.support.source.check.b;
import org.teleal.cling.support.source.check.d;

public final class PlayStatus implements Serializable {
  private String deviceUuid = "";
  /**
   * The last slave-list JSON handed to setSlaveList; an identical string is ignored.
   */
  private String slaveConfigJson = "";
  private long position;
  /**
   * The raw metadata string last handed to setTrackMetaData, compared so that repeats are skipped.
   */
  private String albumKey = "";
  private int playMode = 0;
  private int volume = 1;
  /**
   * Holds the track's play URI, from setPlayUri or parsed metadata, which getPlayUri and hasMedia
   * read. artUrl holds the album art URI.
   */
  private String coverUrl = "";
  private String mute = "0";
  private String artUrl = "";
  private int channel = 0;
  private String playStatus = "STOPPED";
  public AlbumInfo albumInfo = new AlbumInfo();
  public AlbumInfo albumInfoBackup = new AlbumInfo();
  /**
   * trackSource is the play medium read by getPlayMedium. sourceName, set by setTrackSource, picks
   * the metadata parser.
   */
  private String trackSource = "SONGLIST-LOCAL";
  private long tickTime;
  private String sourceName = "";
  private int shuffleMode = 0;
  private int duration = 0;
  private int trackIndex = 0;
  private int updateStatus = 0;
  private int batteryLevel = 0;
  private int chargeFlag = 0;
  /**
   * Guard windows: volumeLock gates setVolumeGuarded, and statusTimer gates setTransportState and
   * is restarted by setState. positionLock and durationLock gate setRelTime. positionLock also
   * gates setTickTimeGuarded and is restarted by setElapsed. muteTimer gates setLoopModeGuarded.
   */
  public UpdateTimer volumeLock = new UpdateTimer(15000L);
  public UpdateTimer volumeTimer = new UpdateTimer(1000L);
  public UpdateTimer modeTimer = new UpdateTimer(1000L);
  public UpdateTimer statusTimer = new UpdateTimer(1500L);
  public UpdateTimer muteTimer = new UpdateTimer(1500L);
  public UpdateTimer positionLock = new UpdateTimer(6000L);
  public UpdateTimer durationLock = new UpdateTimer(1000L);
  /**
   * Set to 1 only by setPlayMediumForced; setPlayMedium clears it by dropping the next differing
   * report.
   */
  private AtomicInteger sourceChangeFlag = new AtomicInteger();

  /**
   * No-op when the raw metadata string equals the last one. The parser is chosen by sourceName, so
   * setTrackSource must run before new metadata arrives.
   */
  public final void setTrackMetaData(String metadata) {
    if(!this.albumKey.equals(metadata)) {
      // A new track resets positionLock, the window that setRelTime and setTickTimeGuarded check.
      this.positionLock.reset();
      this.albumKey = metadata;
      AlbumInfo parsed = null;
      // The parser is chosen by sourceName in this order, and the first match wins. A parser that
      // throws leaves parsed null, so albumInfo keeps the previous track while the history update,
      // UI notice and broadcast below still run.
      if(this.sourceName.equals("Douban")) {
        try {
          parsed = c.a(metadata);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if(b.e(this.sourceName)) {
        parsed = MetadataParser.parse(metadata);
      } else if(b.k(this.sourceName)) {
        parsed = d.b(metadata);
      } else if(b.j(this.sourceName)) {
        try {
          parsed = org.teleal.cling.support.c.a.a.c.a_2.a(metadata);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        try {
          parsed = d.a(metadata);
        } catch (Exception e) {
          e.printStackTrace();
          Log.v("UpdateUI 2", "update metadata parse  albumInfo failure: " + e.getMessage() + " ===" + metadata);
        }
      }

      if(parsed != null) {
        Log.v("UpdateUI 2", "update metadata parse  albumInfo ok ");
        // Compared with the new title after the update; the cover broadcast is sent only when
        // title plus artist changes.
        String oldTitle = this.albumInfo.title + this.albumInfo.artist;
        String newTitle = parsed.title + parsed.artist;
        if(this.albumInfo != null) {
          // When the parsed object is a subclass that the current albumInfo is not, a new instance
          // of that subclass is built from the base fields and its own fields, so later code sees
          // the subclass. For the same subclass, the parsed object itself replaces albumInfo. For
          // a plain AlbumInfo, the fields are copied into the existing object.
          if(parsed instanceof DoubanAlbumInfo) {
            if(!(this.albumInfo instanceof DoubanAlbumInfo)) {
              DoubanAlbumInfo doubanInfo = new DoubanAlbumInfo();
              doubanInfo.copyFrom(parsed);
              doubanInfo.stationId = ((DoubanAlbumInfo)parsed).stationId;
              doubanInfo.songId2 = ((DoubanAlbumInfo)parsed).songId2;
              doubanInfo.songLike = ((DoubanAlbumInfo)parsed).songLike;
              this.albumInfo = doubanInfo;
              this.albumInfo.sourceType = this.sourceName;
            } else {
              this.albumInfo = parsed;
              this.albumInfo.sourceType = this.sourceName;
            }
          } else if(parsed instanceof IHRStationItem) {
            if(!(this.albumInfo instanceof IHRStationItem)) {
              IHRStationItem stationItem = new IHRStationItem();
              stationItem.copyFrom(parsed);
              stationItem.stationName = ((IHRStationItem)parsed).stationName;
              this.albumInfo = stationItem;
              this.albumInfo.sourceType = this.sourceName;
            } else {
              this.albumInfo = parsed;
              this.albumInfo.sourceType = this.sourceName;
            }
          } else {
            this.albumInfo.copyFrom(parsed);
            this.albumInfo.sourceType = this.sourceName;
          }
        }

        String playUri = parsed.playUri;
        if(!this.coverUrl.equals(playUri)) {
          this.coverUrl = playUri;
        }

        String albumArtUri = parsed.albumArtUri;
        if(!this.artUrl.equals(albumArtUri)) {
          this.artUrl = albumArtUri;
        }

        if(!oldTitle.equals(newTitle)) {
          this.sendUpdateBroadcast("album cover update ");
        }
      }

      AlbumInfo current = this.albumInfo;
      // Only tracks with a non-blank play URI touch the last-played history.
      if(current.playUri.trim().length() > 0) {
        String source = current.sourceType;
        // Uses | so all three checks run; any one of them makes the track recordable.
        boolean recordable = b.b(source) | b.e(source) | b.f(source);
        // When the history holds 100 or more rows, the oldest is deleted before anything is added,
        // so recording at 100 rows leaves 100. The deletion runs even when the current track is
        // not recordable.
        if((new LastPlayedDao()).getCount() >= 100) {
          AlbumInfo oldest = (new LastPlayedDao()).getOldestPlayed();
          (new LastPlayedDao()).deleteLastPlayed(oldest);
        }

        if(recordable) {
          (new LastPlayedDao()).recordPlay(current);
        }
      }

      this.persistState();
      this.sendUpdateBroadcast("album info update ");
    }
  }

  /**
   * Reconciles the slaves cached for this master with the master's report. Known slaves that are
   * still listed get their mask, channel, volume and mute updated; new ones are added to
   * SlaveDeviceCache and stale ones removed, each with a UI-bus notice. The string is stored
   * before parsing, so a config that fails to parse is not retried when it is sent again
   * unchanged.
   */
  public final void setSlaveList(String config) {
    if(!this.slaveConfigJson.equals(config)) {
      this.slaveConfigJson = config;
      boolean maskChanged = false;
      boolean cacheLocked = false;

      try {
        JSONObject json = new JSONObject(config);
        // With slaves at 0 the list is not read, reportedSlaves stays empty, and every known slave
        // of this master is removed below.
        int slaveCount = json.getInt("slaves");
        ArrayList reportedSlaves = new ArrayList();
        ArrayList addedSlaves = new ArrayList();
        if(slaveCount > 0) {
          JSONArray slaveList = json.getJSONArray("slave_list");
          int index = 0;

          while(index < slaveList.length()) {
            DeviceItem slave = DeviceItem.fromJson(slaveList.getJSONObject(index));
            slave.routerSsid = this.deviceUuid;
            reportedSlaves.add(slave);
            ++index;
          }
        }

        // The lock is held from reading the known slaves until all adds and removals are done.
        // cacheLocked lets the catch release the lock only if it was taken.
        SlaveDeviceCache.getInstance().lock();
        cacheLocked = true;
        List<DeviceItem> knownSlaves = SlaveDeviceCache.getInstance().getSlavesByMaster(this.deviceUuid);

        // Mark all known slaves; those still reported get unmarked below.
        int i;
        for(i = 0; i < knownSlaves.size(); ++i) {
          knownSlaves.get(i).syncState = 1;
        }

        for(i = 0; i < reportedSlaves.size(); ++i) {
          DeviceItem slave = (DeviceItem)reportedSlaves.get(i);
          boolean found = false;

          for(int knownIndex = 0; knownIndex < knownSlaves.size(); ++knownIndex) {
            DeviceItem known = knownSlaves.get(knownIndex);
            if(known.uuid.equals(slave.uuid)) {
              known.maskState = slave.maskState;
              // When not offline, the mask change is mirrored onto the slave's entry in
              // MasterDeviceCache, and maskChanged records it for the notice after the loop.
              if(!WAApplication.instance.offline) {
                DeviceItem master = MasterDeviceCache.getInstance().getDevice(known.uuid);
                if(master != null) {
                  if(!master.maskState.equals(known.maskState)) {
                    master.maskState = known.maskState;
                    maskChanged = true;
                  }

                  master.routerSsid = known.routerSsid;
                }
              }

              PlayStatus knownPlayback = known.playStatus;
              // The channel field is written directly, then broadcast and notified, the same steps
              // setChannel performs.
              int newChannel = slave.playStatus.channel;
              if(knownPlayback.channel != newChannel) {
                knownPlayback.channel = newChannel;
                knownPlayback.sendUpdateBroadcast("channel update ");
                knownPlayback.persistState();
              }

              // Goes through the guarded setter, so the value is dropped while volumeLock
              // check fails.
              known.playStatus.setVolumeGuarded(slave.playStatus.volume);
              PlayStatus mutePlayback = known.playStatus;
              String newMute = slave.playStatus.mute;
              if(!mutePlayback.mute.equals(newMute)) {
                mutePlayback.mute = newMute;
                mutePlayback.sendUpdateBroadcast("mute update ");
              }

              // Clearing syncState keeps this slave out of the removal pass below.
              known.syncState = 0;
              String uuid = known.uuid;
              if(uuid != null && uuid.length() != 0) {
                UiMessage message = new UiMessage();
                message.text = uuid;
                UiEventBus.getInstance().notifyDragUiAll(message);
                if(uuid != null && uuid.length() != 0) {
                  UiMessage updateMessage = new UiMessage();
                  updateMessage.text = uuid;
                  UiEventBus.getInstance().notifyDragUiSlaveUpdated(updateMessage);
                }
              }

              found = true;
              break;
            }
          }

          // A reported uuid with no cached match is new and is added as it was parsed from the
          // report.
          if(!found) {
            SlaveDeviceCache.getInstance().putSlave(slave.uuid, slave);
            addedSlaves.add(slave);
            String uuid = slave.uuid;
            if(uuid != null && uuid.length() != 0) {
              UiMessage message = new UiMessage();
              message.text = uuid;
              UiEventBus.getInstance().notifyDragUiSlaveAdded(message);
            }
          }
        }

        // Slaves still at 1 were not in the report and are removed from the cache.
        for(i = 0; i < knownSlaves.size(); ++i) {
          DeviceItem stale = knownSlaves.get(i);
          if(stale.syncState == 1) {
            StringBuilder logText = new StringBuilder();
            Log.d("slaveConfig", logText.append(" isChecking ...devinfoExt remove #1").append(stale.ssid).append(",uuid==>").append(stale.uuid).toString());
            SlaveDeviceCache.getInstance().removeSlave(stale.uuid);
            String uuid = stale.uuid;
            if(uuid != null && uuid.length() != 0) {
              UiMessage message = new UiMessage();
              message.text = uuid;
              UiEventBus.getInstance().notifyDragUiSlaveRemoved(message);
            }
          }
        }

        SlaveDeviceCache.getInstance().unlock();
        cacheLocked = false;
        // A mask change is announced as a slave-added notice carrying the master's uuid; an empty
        // master uuid skips it.
        if(maskChanged) {
          if(this.deviceUuid.length() == 0) {
            return;
          }

          UiMessage message = new UiMessage();
          message.text = this.deviceUuid;
          UiEventBus.getInstance().notifyDragUiSlaveAdded(message);
        }
      } catch (Exception e) {
        // Any exception, including a missing slaves key, is printed, and the cache changes made so
        // far stay in place.
        if(cacheLocked) {
          SlaveDeviceCache.getInstance().unlock();
        }
        e.printStackTrace();
      }
    }
  }

  /**
   * Takes the source reported by the device. Trace: setPlayMediumForced("A") sets the flag; a
   * report of "B" is then dropped and clears the flag; the next "B" is stored, broadcast and, for
   * the active device, pushed to SourceManager. A report equal to the stored source leaves the
   * flag set.
   */
  public final void setPlayMedium(String source) {
    if(!this.trackSource.equals(source)) {
      // After a forced change, the next differing report is skipped once.
      if(this.sourceChangeFlag.get() == 1) {
        this.sourceChangeFlag.set(0);
      } else {
        this.trackSource = source;
        this.sendUpdateBroadcast("tracksource update ");
        DeviceItem activeDevice = WAApplication.instance.activeDevice;
        if(activeDevice != null && this.deviceUuid.length() != 0 && this.deviceUuid.equals(activeDevice.uuid)) {
          int sourceType = SourceUtils.parseSourceType(source);
          SourceManager.getInstance().getStateHolder().updateValue(sourceType);
          SourceManager.getInstance().refreshSources();
        }
      }
    } else if(this.sourceChangeFlag.get() == 0 && this.isActiveDevice()) {
      int sourceType = SourceUtils.parseSourceType(source);
      if(sourceType != SourceManager.getInstance().getStateHolder().getValue()) {
        SourceManager.getInstance().getStateHolder().updateValue(sourceType);
        SourceManager.getInstance().refreshSources();
      }
    }

  }

  /**
   * An empty deviceUuid never counts as active.
   */
  private boolean isActiveDevice() {
    DeviceItem activeDevice = WAApplication.instance.activeDevice;
    boolean active;
    if(activeDevice != null && this.deviceUuid.length() != 0 && this.deviceUuid.equals(activeDevice.uuid)) {
      active = true;
    } else {
      active = false;
    }

    return active;
  }

  /**
   * The action string is the Intent action, so receivers must match it exactly, trailing space
   * included: "volume update " has one, "play status update" has none.
   */
  private void sendUpdateBroadcast(String action) {
    if(this.isActiveDevice()) {
      Intent intent = new Intent();
      intent.setAction(action);
      intent.putExtra("DeviceUUID", this.deviceUuid);
      WAApplication.instance.sendBroadcast(intent);
    }
  }

  /**
   * Only posts notifyDragUiAll with this device's uuid, and sends nothing when the uuid is empty.
   */
  private void persistState() {
    if(this.deviceUuid.length() != 0) {
      UiMessage message = new UiMessage();
      message.text = this.deviceUuid;
      UiEventBus.getInstance().notifyDragUiAll(message);
    }
  }

  public final int getTrackIndex() {
    return this.trackIndex;
  }

  /**
   * Gated by muteTimer; setLoopMode bypasses the check.
   */
  public final void setLoopModeGuarded(int playMode) {
    if(this.muteTimer.isElapsed() && this.playMode != playMode) {
      this.playMode = playMode;
      this.sendUpdateBroadcast("play mode update ");
    }

  }

  /**
   * Stores the position without any broadcast.
   */
  public final void setPosition(long position) {
    if(this.position != position) {
      this.position = position;
    }

  }

  public final void setUuid(String deviceUuid) {
    this.deviceUuid = deviceUuid;
  }

  public final int getDuration() {
    return this.duration;
  }

  public final void setLoopMode(int playMode) {
    if(this.playMode != playMode) {
      this.playMode = playMode;
      this.sendUpdateBroadcast("play mode update ");
    }

  }

  /**
   * A device-reported tick is dropped while positionLock's check fails. It is stored but not
   * broadcast while BottomPlayerFragment.isSeeking is set.
   */
  public final synchronized void setTickTimeGuarded(long tickTime) {
    if(this.positionLock.isElapsed() && this.tickTime != tickTime) {
      this.tickTime = tickTime;
      if(!BottomPlayerFragment.isSeeking) {
        this.sendUpdateBroadcast("tick time update ");
      }
    }

  }

  public final int getShuffleMode() {
    return this.shuffleMode;
  }

  /**
   * Used for device-reported volumes, e.g. fromJson and slave sync; these are dropped while
   * volumeLock.isElapsed() is false.
   */
  public final synchronized void setVolumeGuarded(int volume) {
    if(this.volumeLock.isElapsed() && this.volume != volume) {
      this.volume = volume;
      this.sendUpdateBroadcast("volume update ");
      if(this.volumeLock.isElapsed()) {
        this.persistState();
      }
    }

  }

  /**
   * Skipped while positionLock is running or durationLock has not elapsed.
   */
  public final synchronized void setRelTime(long tickTime) {
    if(!this.positionLock.isRunning() && this.durationLock.isElapsed() && this.tickTime != tickTime) {
      this.tickTime = tickTime;
      this.sendUpdateBroadcast("tick time update ");
    }

  }

  public final void setPlayUri(String coverUrl) {
    if(!this.coverUrl.equals(coverUrl)) {
      this.coverUrl = coverUrl;
    }

  }

  public final long getPosition() {
    return this.position;
  }

  /**
   * Unguarded counterpart of setVolumeGuarded: it stores any different value, broadcasts and posts
   * a UI notice.
   */
  public final synchronized void setVolume(int volume) {
    if(this.volume != volume) {
      this.volume = volume;
      this.sendUpdateBroadcast("volume update ");
      this.persistState();
    }

  }

  /**
   * Starts positionLock even for an unchanged value, holding off setRelTime and setTickTimeGuarded
   * until their checks pass.
   */
  public final synchronized void setElapsed(long tickTime) {
    this.positionLock.updateTimestamp();
    if(this.tickTime != tickTime) {
      this.tickTime = tickTime;
      this.sendUpdateBroadcast("tick time update ");
    }

  }

  public final long getTickTime() {
    return this.tickTime;
  }

  /**
   * Always posts a UI notice, even for an unchanged value, and sends no broadcast.
   */
  public final void setShuffleMode(int shuffleMode) {
    this.shuffleMode = shuffleMode;
    this.persistState();
  }

  /**
   * A device-reported state is dropped while statusTimer's check fails after setState. A change
   * also asks SourceManager to hide its fragment.
   */
  public final void setTransportState(String playStatus) {
    if(this.statusTimer.isElapsed() && !this.playStatus.equals(playStatus)) {
      this.playStatus = playStatus;
      this.sendUpdateBroadcast("play status update");
      this.persistState();
      SourceManager.getInstance().notifyFragmentHide();
    }

  }

  public final int getLoopMode() {
    return this.playMode;
  }

  public final void setChannel(int channel) {
    if(this.channel != channel) {
      this.channel = channel;
      this.sendUpdateBroadcast("channel update ");
      this.persistState();
    }

  }

  /**
   * Starts statusTimer even for an unchanged value, so setTransportState ignores reports until
   * it elapses.
   */
  public final void setState(String playStatus) {
    this.statusTimer.updateTimestamp();
    if(!this.playStatus.equals(playStatus)) {
      this.playStatus = playStatus;
      this.sendUpdateBroadcast("play status update");
      this.persistState();
      SourceManager.getInstance().notifyFragmentHide();
    }

  }

  public final int getVolume() {
    return this.volume;
  }

  /**
   * Unlike setChannel, a change here is broadcast but posts no UI-bus notice.
   */
  public final void setMute(String mute) {
    if(!this.mute.equals(mute)) {
      this.mute = mute;
      this.sendUpdateBroadcast("mute update ");
    }

  }

  public final String getPlayUri() {
    return this.coverUrl;
  }

  public final int getChannel() {
    return this.channel;
  }

  /**
   * The flag makes setPlayMedium drop the next differing report, so a stale device report cannot
   * undo this choice.
   */
  public final void setPlayMediumForced(String source) {
    this.sourceChangeFlag.set(1);
    this.trackSource = source;
    int sourceType = SourceUtils.parseSourceType(source);
    SourceManager.getInstance().getStateHolder().setValue(sourceType);
    this.sendUpdateBroadcast("tracksource update ");
  }

  public final String getState() {
    return this.playStatus;
  }

  /**
   * albumInfo.sourceType is overwritten on every call, but the broadcast goes out only when the
   * name changes.
   */
  public final void setTrackSource(String sourceName) {
    String previousName = this.sourceName;
    this.albumInfo.sourceType = sourceName;
    if(!previousName.equals(sourceName)) {
      this.sourceName = sourceName;
      this.sendUpdateBroadcast("tracksource update ");
    }

  }

  public final String getPlayMedium() {
    return this.trackSource;
  }

  public final String getSourceName() {
    return this.sourceName;
  }

  /**
   * A paused track counts as playing: "PAUSED_PLAYBACK" returns true like "PLAYING", while
   * "STOPPED" returns false.
   */
  public final boolean isPlaying() {
    boolean playing;
    if(this.playStatus != null && (this.playStatus.equals("PLAYING") || this.playStatus.equals("PAUSED_PLAYBACK"))) {
      playing = true;
    } else {
      playing = false;
    }

    return playing;
  }

  /**
   * Track length in seconds, as the device reports it.
   */
  public final void setDuration(long duration) {
    // The long is cast to int before comparing, so only the truncated value is compared and
    // stored.
    if(this.duration != (int)duration) {
      this.duration = (int)duration;
      this.sendUpdateBroadcast("total time update ");
    }

  }

  /**
   * 1 while the device reports a firmware update, 0 otherwise.
   */
  public final void setUpdateStatus(int updateStatus) {
    if(this.updateStatus != updateStatus) {
      this.updateStatus = updateStatus;
      this.persistState();
    }

  }

  /**
   * True when the device has a current track, i.e. a play URI that is not blank.
   */
  public final boolean hasMedia() {
    return this.coverUrl.trim().length() > 0;
  }

  public final int getUpdateStatus() {
    return this.updateStatus;
  }

  /**
   * Battery percentage and charging flag, as the device reports them (0 when it has none).
   */
  public final void setBattery(int batteryLevel, int chargeFlag) {
    // Stored as given, with no comparison, broadcast or UI notice.
    this.batteryLevel = batteryLevel;
    this.chargeFlag = chargeFlag;
  }

  public final int getBatteryLevel() {
    return this.batteryLevel;
  }

  public final int getChargeFlag() {
    return this.chargeFlag;
  }
}
