/*
 * Applies a full transport-info result to the owner's device state after first forwarding it to an
 * optional listener. onSuccess reads ten required keys and five optional ones with defaults. When
 * VerUpdateFlag is 1 it asks the owner for media info through a FirmwareStatusCallback. It then
 * queues deviceConfig with FirmwareChecker and writes the values to playStatus and
 * deviceConfig.info. An exception in that sequence is printed and stops the remaining writes, but
 * the listener has already seen the map.
 */
package com.galsaza.upnp;

import com.galsaza.model.PlayStatus;
import com.galsaza.upnp.callback.ResultCallback;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareChecker;

import java.util.Map;

import org.teleal.cling.model.c_2;

final class TransportInfoCallback implements ResultCallback {

  final PlayQueueManager owner;
  final ResultCallback listener;
	
  public final void onFailure (Throwable paramThrowable)
  {
	  
	  // A null listener makes failure a no-op.
	  if (this.listener != null) 
	     this.listener.onFailure(paramThrowable);	
	
  }

  public final void onSuccess (Map paramMap)
  {
	    // The listener is told before any parsing, so it sees success even if the writes below
	    // fail.
	    if (this.listener != null) 
	      this.listener.onSuccess(paramMap);
	    
	    try
	    {
		      // These ten keys have no default: a missing one makes get return null and toString
		      // throw, which skips every write in this call.
		      Object cur_state = paramMap.get("CurrentTransportState").toString();
		      Object duration = paramMap.get("TrackDuration").toString();
		      Object meta_data = paramMap.get("TrackMetaData").toString();
		      Object current_track_uri = paramMap.get("TrackURI").toString();
		      Object rel_time = paramMap.get("RelTime").toString();
		      Object loop_mode = paramMap.get("LoopMode").toString();
		      Object volume = paramMap.get("CurrentVolume").toString();
		      Object tmp_channel = paramMap.get("CurrentChannel").toString();
		      Object slave_list = paramMap.get("SlaveList").toString();
		      Object track_source = paramMap.get("TrackSource").toString();
		      // Defaults when a key is absent: PlayMedium "", InternetAccess "1", BatteryFlag and
		      // BatteryPercent "0", VerUpdateFlag "0".
		      Object tmp_play_medium = paramMap.containsKey("PlayMedium") ? paramMap.get("PlayMedium").toString() : "";
		      Object tmp_internet_access = paramMap.containsKey("InternetAccess") ? paramMap.get("InternetAccess").toString() : "1";
		      Object tmp_battery_flag = paramMap.containsKey("BatteryFlag") ? paramMap.get("BatteryFlag").toString() : "0";
		      Object tmp_battery_percent = paramMap.containsKey("BatteryPercent") ? paramMap.get("BatteryPercent").toString() : "0";
		      String tmp_verUpdateFlag = paramMap.containsKey("VerUpdateFlag") ? paramMap.get("VerUpdateFlag").toString() : "0";
		      
		      int verUpdateFlag = Integer.parseInt(tmp_verUpdateFlag);
		      // Only the exact value 1 triggers the media-info fetch; its FirmwareStatusCallback
		      // writes through this object's owner.
		      if (verUpdateFlag == 1)
		      {
		    	  owner.fetchMediaInfo(new FirmwareStatusCallback(this));
		      }
		      // Runs on every call that gets this far, before deviceConfig is checked below.
		      FirmwareChecker.getInstance().enqueue(owner.deviceConfig);
	
		      if (owner.deviceConfig != null) {
	        PlayStatus ds = owner.deviceConfig.playStatus;
	        int int_internet_access = Integer.parseInt(tmp_internet_access.toString());
	        owner.deviceConfig.info.setInternetStatus(int_internet_access);
	
	        ds.setTrackSource(track_source.toString());
	        ds.setPlayMedium(tmp_play_medium.toString());
	        ds.setPlayUri(current_track_uri.toString());
	        ds.setTransportState(cur_state.toString());
	        ds.setVolume(Integer.parseInt(volume.toString()));
	        ds.setLoopModeGuarded(Integer.parseInt(loop_mode.toString()));
	        // RelTime and TrackDuration go through the same c_2.c used by the AVTransport event
	        // path.
	        ds.setRelTime(c_2.c(rel_time.toString()));
	        ds.setDuration(c_2.c(duration.toString()));
	        ds.setSlaveList(slave_list.toString());
	        ds.setTrackMetaData(meta_data.toString());
	
	        // A non-numeric value throws where it is parsed; for example, a CurrentChannel of "x"
	        // keeps source through metadata as written but leaves battery and update status
	        // unchanged.
	        ds.setChannel(Integer.parseInt(tmp_channel.toString()));
	        owner.deviceConfig.info.setInternetStatus(int_internet_access);
	        int batteryFlag = Integer.parseInt(tmp_battery_flag.toString());
	        int battery_percent = Integer.parseInt(tmp_battery_percent.toString());
	        // setBattery takes the percent first, then the flag.
	        ds.setBattery(battery_percent, batteryFlag);
	        // Mirrors VerUpdateFlag, which is 0 when the key is absent.
	        ds.setUpdateStatus(verUpdateFlag);
	      }
	    }
	    catch (Exception localException)
	    {
	      localException.printStackTrace();
	    }

  }

  /**
   * The listener may be null; both outcomes check it before use.
   */
  TransportInfoCallback (PlayQueueManager paramPlayQueueManager,
                         ResultCallback paramResultCallback)
  {
	  owner =  paramPlayQueueManager;
	  listener = paramResultCallback;
  }
}
