/*
 * Base activity that adds volume control and device-loss listening. adjustVolume routes a volume
 * change by multiroom role and writes each new value into the cached PlayStatus. handleVolumeKey
 * passes hardware keys to a volume popup built in onCreate. A receiver for the device-lost and
 * wifi-disconnected actions is registered in onResume and unregistered in onStop. initTabs adds no
 * tabs here.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.views.view.progress.VolumeProgressPopup;
import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import config.AppConfig;
import com.galsaza.store.MultiroomApi;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.ProviderRegistry;
import com.galsaza.upnp.SlaveDeviceCache;

import java.util.List;

public class DeviceLoserFragmentActivity extends RUDY_IndicatorFragmentActivity
{
	BroadcastReceiver receiver = new DeviceLostReceiver(this);
	private boolean receiverRegistered = false;
	protected VolumeProgressPopup progressView;

	// Sets the volume of the active device; in a group the slaves are stepped by 10 in the given direction
	static void adjustVolume(int volume, boolean volumeDown)
	{
		// With multi-control enabled, only the roles master and slave act; any other role string
		// leaves every volume unchanged.
		if (AppConfig.multiControlEnabled)
		{
			DeviceItem localDeviceItem = WAApplication.instance.activeDevice;
			if (localDeviceItem != null)
			{
				String uuid = localDeviceItem.uuid;
				Log.v("slaveVolume", "seekvol entry:" + localDeviceItem);
				if (localDeviceItem.role.equals("master"))
				{
					// A master with no registered provider for its uuid changes neither its own
					// volume nor any slave's.
					PlayQueueManager controller = ProviderRegistry.getInstance().getProvider(uuid);
					if (controller != null)
					{
						controller.setVolume(volume);
						localDeviceItem.playStatus.volumeLock.updateTimestamp();
						localDeviceItem.playStatus.setVolume(volume);
						List<DeviceItem> slaves = SlaveDeviceCache.getInstance().getSlavesByMaster(uuid);
						for (int index = 0; index < slaves.size(); index++)
						{
							DeviceItem slave = slaves.get(index);
							if (slave != null)
							{
								// Slaves move one step of 10 from their own cached volume, clamped
								// to 0 to 100, and the requested volume is ignored for them. For
								// example, 95 going up gives 100, 5 going down gives 0, and 40
								// going down gives 30.
								int slaveVolume = slave.playStatus.getVolume();
								if (volumeDown)
								{
									if (slaveVolume - 10 < 0)
										slaveVolume = 0;
									else
										slaveVolume -= 10;
								}
								else if (slaveVolume + 10 > 100)
								{
									slaveVolume = 100;
								}
								else
								{
									slaveVolume += 10;
								}
								// With master control, the slave is set through MultiroomApi via
								// the master; otherwise it is set through its own provider, and a
								// slave without one is skipped.
								if (WAApplication.instance.useMasterControl)
								{
									slave.playStatus.volumeLock.updateTimestamp();
									MultiroomApi.setSlaveVolume(localDeviceItem, slave, slaveVolume);
									slave.playStatus.volumeLock.updateTimestamp();
									slave.playStatus.setVolume(slaveVolume);
								}
								else
								{
									PlayQueueManager slaveController = ProviderRegistry.getInstance().getProvider(slave.uuid);
									if (slaveController != null)
									{
										slave.playStatus.volumeLock.updateTimestamp();
										slaveController.setVolume(slaveVolume);
										slave.playStatus.setVolume(slaveVolume);
										slave.playStatus.volumeLock.updateTimestamp();
									}
								}
							}
						}
					}
				}
				else if (localDeviceItem.role.equals("slave"))
				{
					// A slave without master control is set through its own provider. With master
					// control, the request goes through MultiroomApi and the master found in
					// MasterDeviceCache, and nothing is sent if that master is missing.
					if (!WAApplication.instance.useMasterControl)
					{
						PlayQueueManager controller = ProviderRegistry.getInstance().getProvider(uuid);
						if (controller != null)
						{
							controller.setVolume(volume);
							localDeviceItem.playStatus.volumeLock.updateTimestamp();
							localDeviceItem.playStatus.setVolume(volume);
							localDeviceItem.playStatus.volumeLock.updateTimestamp();
						}
					}
					else
					{
						DeviceItem masterDevice = MasterDeviceCache.getInstance().getDevice(localDeviceItem.masterUuid);
						Log.v("slaveVolume", "masterDev=" + masterDevice);
						if (masterDevice != null)
						{
							MultiroomApi.setSlaveVolume(masterDevice, localDeviceItem, volume);
						}
					}
					// Whichever path ran, the slave's entry in SlaveDeviceCache receives the
					// requested volume, even when no command was sent.
					DeviceItem groupDevice = SlaveDeviceCache.getInstance().getSlave(localDeviceItem.uuid);
					if (groupDevice != null)
					{
						groupDevice.playStatus.volumeLock.updateTimestamp();
						groupDevice.playStatus.setVolume(volume);
					}
				}
			}
		}
		else
		{
			// With multi-control disabled, a master sends the exact requested volume to every
			// slave and then to the current source. A non-master changes only when master control
			// is off, so a slave under master control ignores the request here.
			DeviceItem localDeviceItem = WAApplication.instance.activeDevice;
			if (localDeviceItem != null)
			{
				PlayQueueManager controller = WAApplication.instance.getSource();
				if (localDeviceItem.role.equals("master"))
				{
					for (DeviceItem slave : SlaveDeviceCache.getInstance().getSlavesByMaster(localDeviceItem.uuid))
					{
						MultiroomApi.setSlaveVolume(localDeviceItem, slave, volume);
						slave.playStatus.setVolume(volume);
						slave.playStatus.volumeLock.updateTimestamp();
					}
					if (controller != null)
						controller.setVolume(volume);
					localDeviceItem.playStatus.volumeLock.updateTimestamp();
					localDeviceItem.playStatus.setVolume(volume);
				}
				else if (!WAApplication.instance.useMasterControl)
				{
					if (controller != null)
						controller.setVolume(volume);
					localDeviceItem.playStatus.volumeLock.updateTimestamp();
					localDeviceItem.playStatus.setVolume(volume);
				}
			}
		}
	}

	protected static void onDeviceLost()
	{
	}

	protected static void onWifiLost()
	{
	}

	@Override
	protected int initTabs(List<RUDY_IndicatorFragmentActivity.TabInfo> paramList)
	{
		return 0;
	}

	/**
	 * Seeds the popup with the device's cached volume before letting it handle the key. It returns
	 * false when there is no active device or no popup, so the caller treats the key as unhandled.
	 */
	protected final boolean handleVolumeKey(int paramInt)
	{
		DeviceItem localDeviceItem = WAApplication.instance.activeDevice;
		if (localDeviceItem != null)
		{
			int i = localDeviceItem.playStatus.getVolume();
			if (this.progressView != null)
			{
				this.progressView.setProgress(i);
				return this.progressView.onKeyDown(paramInt);
			}
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		// The popup reports its changes through a ProgressBarCallback bound to this activity.
		this.progressView = new VolumeProgressPopup(this);
		this.progressView.init();
		this.progressView.getProgressBar().setProgressColor(WAApplication.instance.getResources().getColor(R.color.white));
		this.progressView.getProgressBar().setImageResource(R.drawable.icon_ling);
		this.progressView.setCallback(new ProgressBarCallback(this));
	}

	protected void onPlaybackRefresh()
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// onResume can run several times between stops, so the flag stops the receiver from being
		// registered twice. onStop clears the flag so the next resume registers it again.
		if (!this.receiverRegistered)
		{
			IntentFilter localIntentFilter = new IntentFilter();
			localIntentFilter.addAction("device losed");
			localIntentFilter.addAction("wifi disconnected");
			registerReceiver(this.receiver, localIntentFilter);
			this.receiverRegistered = true;
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if (this.receiverRegistered)
		{
			unregisterReceiver(this.receiver);
			this.receiverRegistered = false;
		}
	}
}
