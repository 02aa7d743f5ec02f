/*
 * Finishes a drop that makes a master join another group. It is handed to MultiroomApi.getNetwork
 * for the master being joined. onError clears the fragment's busy and syncing flags, reloads the
 * list and shows a timeout message. onPassphrase stores the passphrase, runs GroupSyncHelper.sync
 * and marks the dragged master's row as a slave of sourceDevice, after which SyncPlayTimeoutTask
 * follows the result.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.galsaza.AiDu.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.store.GroupSyncHelper;
import com.galsaza.store.PassphraseCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

final class SyncPlayCallback
  implements PassphraseCallback
{
  final DeviceChooserFragment fragment;
  /**
   * As built by applyDragTarget: sourceDevice is the master being joined and targetDevice the
   * dragged master.
   */
  final DeviceItem sourceDevice;
  final DeviceItem targetDevice;

  SyncPlayCallback(DeviceChooserFragment fragment, DeviceItem sourceDevice, DeviceItem targetDevice)
  {
    this.fragment = fragment;
    this.sourceDevice = sourceDevice;
    this.targetDevice = targetDevice;
  }

  @Override
  public final void onError()
  {
    this.fragment.busy = false;
    if (this.fragment.handler != null)
      this.fragment.handler.post(new ReloadDataRunnable(this.fragment));

    WAApplication.instance.showProgress(this.fragment.getActivity(), false, null);
    WAApplication.instance.showMessage(this.fragment.getActivity(), this.fragment.resources.getString(R.string.drag_msg_play_sync_fail_timeout));
    // Clearing syncing lets add and remove events in the fragment reload the list again.
    this.fragment.syncing = false;
    WAApplication.instance.initialized = true;
  }

  @Override
  public final void onPassphrase(String slavePassphrase)
  {
    String waitMessage = this.fragment.resources.getString(R.string.pleasewait);
    WAApplication.instance.showProgress(this.fragment.getActivity(), true, waitMessage);
    // The passphrase is stored on the master being joined before GroupSyncHelper.sync gets the
    // dragged master and that master.
    this.sourceDevice.info.pskKey = slavePassphrase;
    GroupSyncHelper.sync(this.targetDevice, this.sourceDevice);

    String pleaseWait = this.fragment.resources.getString(R.string.pleasewait);
    WAApplication.instance.showProgress(this.fragment.getActivity(), true, pleaseWait);
    WAApplication.instance.initialized = false;
    Log.v("toPosition", this.targetDevice.masterUuid + " ====" + this.sourceDevice.uuid);
    int i = 0;
    // Only the first row whose uuid matches the dragged master is changed, in place in the
    // fragment's devices.
    for (;i < this.fragment.devices.length;i++)
    {
      if (this.fragment.devices[i].uuid.equals(this.targetDevice.uuid))
      {
        this.fragment.devices[i].role = "slave";
        // A slave's masterUuid is its master's uuid, matching how drag targets are compared.
        this.fragment.devices[i].masterUuid = this.sourceDevice.uuid;
        this.fragment.devices[i].groupName = this.sourceDevice.name;
        break;
      }
    }
    List<DeviceItem> list = (this.fragment.adapter.orderItems(Arrays.asList(this.fragment.devices)));
    if (this.fragment.handler != null)
    {
      this.fragment.handler.post(new ListRefreshRunnable(this.fragment, list));
      Timer timer = new Timer();
      long startTime = System.currentTimeMillis();
      // SyncPlayTimeoutTask first runs after 3 s and then every 5 s, with its own Timer and the
      // start time; it starts only when handler exists.
      timer.scheduleAtFixedRate(new SyncPlayTimeoutTask(this.fragment, startTime, timer, sourceDevice, targetDevice), 3000L, 5000L);
    }
  }
}
