/*
 * Shows the multiroom devices in a drag-and-sort list and turns drags between rows into group
 * changes. While a row is dragged, applyDragTarget or applyMaskDragTarget picks a prompt from the
 * roles and mask states of the dragged and hovered devices. On release they start one of three
 * things: a join through MultiroomApi with a passphrase callback, a release through releaseGroup,
 * or a mask change through joinGroupAsSlave. The paths that change a group edit the devices array
 * or a copy of it, post an ordered list through handler and start Timer tasks that follow the
 * outcome. While syncing is set, add and remove events do not reload the list.
 */
package com.galsaza.view.pagesmsccontent;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortController;
import com.views.view.dslv.DragSortListView;
import com.galsaza.AiDu.R;
import com.galsaza.adapter.MediaViewHolder;
import com.galsaza.adapter.SortViewAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.store.image.ImageLoader2;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.playback.PlaybackEvent;
import com.galsaza.playback.PlaybackNotifier;
import com.galsaza.source.SourceManager;
import com.galsaza.store.AppStatus;
import com.galsaza.store.MultiroomApi;
import com.galsaza.ui.UiAction;
import com.galsaza.ui.UiEvent;
import com.galsaza.ui.UiMessage;
import com.galsaza.upnp.MasterDeviceCache;
import com.galsaza.upnp.ProviderRegistry;
import com.galsaza.upnp.SlaveDeviceCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

@SuppressLint("NewApi")
public class DeviceChooserFragment
  extends MusicPagerFragment
  implements Observer
{
  static String TAG = "FragMenuContentRT";
  /**
   * saveMasterNames puts uuid-to-name pairs here; nothing in this class removes them.
   */
  public static Map<String, String> masterNames;
  DragLineView lineView;
  TextView titleView;
  Button backButton;
  Button moreButton;
  Button addButton;
  TextView pauseAllView;
  View rootView;
  DragSortListView dragListView;
  SortViewAdapter adapter;
  /**
   * The device being dragged; both drag evaluators do nothing while it is null.
   */
  DeviceItem activeDevice;
  /**
   * These three prompt strings are loaded in onCreate and also act as keys: updateDragHint and
   * showDragStatus compare a prompt to them with equals to decide what to draw.
   */
  String cancelMessage;
  String syncPlayMessage;
  String asyncPlayMessage;
  private ImageView knowImageView = null;
  private RelativeLayout firstStartLayout = null;
  /**
   * Created with the fragment, so posted runnables run on the looper of the thread that
   * constructed it; UI updates from observer events are posted here rather than run on the
   * notifying thread.
   */
  Handler handler = new Handler();
  /**
   * applyDragTarget treats a target equal to this position as the cancel case; the starting value
   * -1 matches no row.
   */
  int pressedPosition = -1;
  /**
   * Rows indexed by list position: the drag evaluators read devices[position], and
   * joinGroupAsSlave and the passphrase callbacks change entries in place before reordering.
   */
  DeviceItem[] devices = null;
  private ImageLoader2 deviceListener = null;
  Resources resources = null;
  private DragSortController dragController;
  /**
   * Set when a drop starts a group change. It is cleared by cancel prompts, by applyMaskDragTarget
   * on entry, by releaseGroup when there is nothing to detach and by the callbacks' onError. While
   * true, add and remove UiEvents skip the reload, so the rows edited by the drop stay on screen.
   */
  boolean syncing = false;
  boolean busy = false;
  public int dragStartMode = 2;
  public boolean sortEnabled = false;
  public int removeMode = 1;
  public boolean floatViewEnabled = true;
  public boolean dragEnabled = true;

  static
  {
    masterNames = new HashMap();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The inflated view is kept across calls; if it is still attached to an old parent it is
    // detached first, since a view that has a parent cannot be added to another container.
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.frag_menu_content_right, null);
    else if (this.rootView.getParent() != null)
      ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
    // initViews and bindListeners run on every call, so the drag controller, adapter and image
    // loader are recreated even when rootView is reused.
    initViews();
    bindListeners();
    this.rootView.setBackgroundColor(this.resources.getColor(R.color.black));
    return this.rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Sets the play-all label from the current playback state once the activity exists; later
    // changes arrive through update.
    boolean playAll = SourceManager.getInstance().getStateHolder().isPlaying();
    if (this.handler != null)
      this.handler.post(new PlayAllTextUpdater(this, playAll));
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // When the application's running flag is set, the fragment finishes its activity, releases
    // application resources and exits instead of reloading.
    if (WAApplication.instance.running)
    {
      if (getActivity() != null)
        getActivity().finish();
      WAApplication.instance.releaseResources();
      WAApplication.exitApp();
      return;
    }
    // Otherwise the device list is reloaded each time the fragment resumes.
    if (this.handler != null)
      this.handler.post(new ReloadDataRunnable(this));
  }

  @Override
  public final void initViews()
  {
    this.titleView = ((TextView)this.rootView.findViewById(R.id.vtitle));
    this.backButton = ((Button)this.rootView.findViewById(R.id.vback));
    this.moreButton = ((Button)this.rootView.findViewById(R.id.vmore));
    this.addButton = ((Button)this.rootView.findViewById(R.id.vadd));
    this.pauseAllView = ((TextView)this.rootView.findViewById(R.id.vpauseall));
    this.knowImageView = ((ImageView)this.rootView.findViewById(R.id.vimg_know));
    this.firstStartLayout = ((RelativeLayout)this.rootView.findViewById(R.id.vfirst_start_layout));
    this.pauseAllView.setVisibility(View.VISIBLE);
    // resources is assigned in onCreate, so onCreate must have run before this point.
    this.titleView.setText(this.resources.getString(R.string.title_device_chooser).toUpperCase());
    this.moreButton.setVisibility(View.VISIBLE);
    this.lineView = ((DragLineView)this.rootView.findViewById(R.id.vdslv_lines));
    this.dragListView = ((DragSortListView)this.rootView.findViewById(R.id.vdslv));
    this.dragController = new DragFloatViewAdapter(this, this.dragListView, this.dragListView);
    this.dragController.b();
    this.dragController.a();
    this.dragController.c();
    // The public option fields are read only here, so a change to them takes effect the next time
    // initViews runs.
    this.dragController.b(this.sortEnabled);
    this.dragController.a(this.floatViewEnabled);
    this.dragController.a(this.dragStartMode);
    this.dragController.b(this.removeMode);
    this.dragController.d(Color.BLACK);
    this.dragController.a(new DragSortListener(this));
    // The same controller serves as the list's float view manager and as its touch listener.
    this.dragListView.setFloatViewManager(this.dragController);
    this.dragListView.setOnTouchListener(this.dragController);
    this.dragListView.setDragEnabled(this.dragEnabled);
    this.dragListView.setSwitchItemNow(false);
    this.dragListView.setPadding(10, 10, 10, 10);
    // The adapter gets this image loader as its listener; onDestroy stops it.
    this.deviceListener = new ImageLoader2(getActivity());
    this.adapter = new SortViewAdapter(getActivity(), this);
    this.adapter.setListener(this.deviceListener);
    this.dragListView.setAdapter(this.adapter);
    // Called last because it toggles views found above.
    refreshControlsState();
  }

  public final void refreshBackground()
  {
    this.rootView.setBackgroundColor(this.resources.getColor(R.color.black));
  }

  /**
   * Evaluates hovering over, or dropping onto, the row at position with activeDevice. A slave
   * dropped onto a slave or master of another group, or a master dropped onto one, asks to
   * sync-play with that group's master. Either role dropped onto an end-release row asks to
   * async-play. The pressed row, or a row already in the same group, cancels. With isReleased
   * false only the prompt and hint line change; with true the change starts. A role that matches
   * no branch leaves the prompt empty.
   */
  private synchronized void applyDragTarget(final int position, boolean isReleased)
  {
    try
    {
      if (activeDevice != null)
      {
        String prompt = "";
        String peerName = "";
        String peerUuid = "";

        String activeGroup = activeDevice.masterUuid;
        String activeUdn = activeDevice.uuid;

        DeviceItem targetDevice = devices[position];
        String targetUdn = targetDevice.uuid;
        String targetGroup = targetDevice.masterUuid;

        // Dropping back on the pressed row cancels, whatever the roles are.
        if (position == pressedPosition)
        {
          prompt = cancelMessage;
          syncing = false;
        }
        else if (activeDevice.role.equals("slave"))
        {
          if (targetDevice.role.equals("slave"))
          {
            // Both slaves share a masterUuid, so they are already in one group.
            if (targetGroup.equals(activeGroup))
            {
              prompt = cancelMessage;
              syncing = false;
            }
            else
            {
              // The prompt and the join use the target slave's master, looked up by masterUuid,
              // not the slave itself.
              DeviceItem peerDevice = MasterDeviceCache.getInstance().getDevice(targetGroup);
              prompt = syncPlayMessage;
              peerName = peerDevice.name;
              peerUuid = peerDevice.uuid;

              if (isReleased)
              {
                syncing = true;
                DeviceItem masterDevice = MasterDeviceCache.getInstance().getDevice(activeGroup);
                DeviceItem slaveDevice = activeDevice;
                // The callback gets the master being joined, the dragged slave and the slave's
                // current master, in that order; its onPassphrase or onError carries the change
                // on.
                MultiroomApi.getNetwork(peerDevice, new MaskSyncPlayCallback(this, peerDevice, slaveDevice, masterDevice));
              }
            }
          }
          else if (targetDevice.role.equals("master"))
          {
            // A slave's masterUuid is its master's uuid, so this means dropping onto its own master.
            if (targetUdn.equals(activeGroup))
            {
              prompt = cancelMessage;
              syncing = false;
            }
            else
            {
              // Dropping onto another master joins that master's group directly, with no cache
              // lookup for the peer.
              prompt = syncPlayMessage;
              peerName = targetDevice.name;
              peerUuid = targetDevice.uuid;

              if (isReleased)
              {
                syncing = true;
                DeviceItem masterDevice = MasterDeviceCache.getInstance().getDevice(activeGroup);
                DeviceItem slaveDevice = activeDevice;
                MultiroomApi.getNetwork(targetDevice, new MaskSyncPlayCallback(this,targetDevice,slaveDevice, masterDevice));
              }
            }
          }
          else if (targetDevice.role.equals("end release"))
          {
            // A slave released onto the end-release row leaves its group; if its master is missing
            // from MasterDeviceCache nothing happens and syncing is left unchanged.
            prompt = asyncPlayMessage;
            if (isReleased)
            {
              DeviceItem masterDevice = MasterDeviceCache.getInstance().getDevice(activeGroup);
              if (masterDevice != null)
              {
                syncing = true;
                releaseGroup(false, activeDevice, masterDevice);
              }
            }
          }
        }
        else if (activeDevice.role.equals("master"))
        {
          if (targetDevice.role.equals("slave"))
          {
            // A slave whose masterUuid equals this master's uuid already belongs to its group.
            if (targetGroup.equals(activeUdn))
            {
              prompt = cancelMessage;
              syncing = false;
            }
            else
            {
              DeviceItem peerDevice = MasterDeviceCache.getInstance().getDevice(targetGroup);
              prompt = syncPlayMessage;
              peerName = peerDevice.name;
              peerUuid = peerDevice.uuid;
              // The request goes out only on release and only when the cache returned a master.
              if ((isReleased) && (peerDevice != null))
              {
                syncing = true;
                DeviceItem slaveDevice = activeDevice;
                // SyncPlayCallback gets the peer master and the dragged master; on a passphrase it
                // marks the dragged master's row as that peer's slave.
                MultiroomApi.getNetwork(peerDevice, new SyncPlayCallback(this, peerDevice, slaveDevice));

              }
            }
          }
          else if (targetDevice.role.equals("master"))
          {
            // Dropping a master onto itself cancels.
            if (targetUdn.equals(activeUdn))
            {
              prompt = cancelMessage;
              syncing = false;
            }
            else
            {
              prompt = syncPlayMessage;
              peerName = targetDevice.name;
              peerUuid = targetDevice.uuid;
              if (isReleased)
              {
                syncing = true;
                DeviceItem slaveDevice = activeDevice;
                MultiroomApi.getNetwork(targetDevice, new SyncPlayCallback(this,targetDevice,slaveDevice));
              }
            }
          }
          else if (targetDevice.role.equals("end release"))
          {
            // A master released onto the end-release row releases all of its slaves through
            // releaseGroup with releaseAll true.
            prompt = asyncPlayMessage;
            if (isReleased)
            {
              syncing = true;
              releaseGroup(true,activeDevice, null);
            }
          }
        }
        // While hovering, only the status text and hint line change; on release neither is redrawn
        // here.
        if (!isReleased)
        {
          showDragStatus(prompt, peerName);
          updateDragHint(position, prompt, peerName, peerUuid);
        }
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Splits slaves from a group and shows the result before the network calls. With releaseAll
   * true, every slave of activeDevice is released and activeDevice is their master. Otherwise
   * activeDevice is one slave and deviceItem is its master, and nothing is released if deviceItem
   * is null.
   */
  private void releaseGroup(final boolean releaseAll,  final DeviceItem activeDevice, final DeviceItem deviceItem)
  {
    // A master with no slaves has nothing to detach, so the flag is cleared and the list simply
    // reloads.
    if (releaseAll && SlaveDeviceCache.getInstance().getSlavesByMaster(activeDevice.uuid).size() == 0)
    {
      syncing = false;
      if (handler != null)
        handler.post(new ReloadDataRunnable(this));
    }
    else
    {
      List itemsToRelease = new ArrayList();
      if (releaseAll)
        itemsToRelease.addAll(SlaveDeviceCache.getInstance().getSlavesByMaster(activeDevice.uuid));
      else if (deviceItem != null)
        itemsToRelease.addAll(Arrays.asList(new DeviceItem[] { activeDevice }));
      // The edits below go to the copy() results collected here, and the adapter then orders that
      // list.
      List allDeviceList = new ArrayList();
      for (int i = 0; i < devices.length; i++)
        allDeviceList.add(devices[i].copy());
      for (int i = 0; i < itemsToRelease.size(); i++)
        for (int j = 0; j < allDeviceList.size(); j++)
        {
          DeviceItem deviceItemToMerge = (DeviceItem)allDeviceList.get(j);
          if (deviceItemToMerge.uuid.equals(((DeviceItem)itemsToRelease.get(i)).uuid))
          {
            deviceItemToMerge.role = "master";
            // Each released device becomes its own master with a fresh unique masterUuid, made from
            // the current time plus its index, for example "1700000000000pos3".
            deviceItemToMerge.masterUuid = (System.currentTimeMillis() + "pos" + j);
            // The group name uses the same index j, so the row at index 3 becomes RouterAlias3.
            deviceItemToMerge.groupName = ("RouterAlias" + j);
          }
        }
      List<DeviceItem> list = adapter.orderItems(allDeviceList);
      if (handler != null)
      {
        // The edited list is posted before any exitGroup call, so the screen shows the split at
        // once; the network work below runs only when handler exists.
        handler.post(new RefreshListRunnable(this,list));
        // initialized is cleared before the network calls; the passphrase callbacks' onError sets
        // it back to true.
        WAApplication.instance.initialized = false;
        if (releaseAll)
        {
          List itemsToDetach = SlaveDeviceCache.getInstance().getSlavesByMaster(activeDevice.uuid);
          Iterator iterator = itemsToDetach.iterator();
          while (iterator.hasNext())
          {
            DeviceItem deviceItemToRemove = (DeviceItem)iterator.next();
            // exitGroup takes the master address first and the slave address second, as in the
            // single-slave branch below. Each slave is also removed from ProviderRegistry and
            // MasterDeviceCache, and a device search starts once per slave.
            MultiroomApi.exitGroup(activeDevice.ip, deviceItemToRemove.ip);
            ProviderRegistry.getInstance().unregister(deviceItemToRemove.uuid);
            MasterDeviceCache.getInstance().removeDevice(deviceItemToRemove.uuid);
            WAApplication.instance.deviceManager.search();
          }
          // Polls the list of slaves that were just detached.
          pollSyncStatus(itemsToDetach);
        }
        else if (deviceItem != null)
        {
          MultiroomApi.exitGroup(deviceItem.ip, activeDevice.ip);
          WAApplication.instance.deviceManager.search();
          // The single released slave is polled the same way.
          pollSyncStatus(Arrays.asList(new DeviceItem[] { activeDevice }));
        }
      }
    }
  }

  /**
   * Chooses a master to use when none is active. With no masters cached, the source uuid is
   * cleared and LinkDeviceLauncherThread starts. Otherwise the adapter's rows are scanned in
   * order, and the first master row that is cached, known to DeviceListManager and not marked
   * backup is selected, after which the method returns.
   */
  public final void resumeMasterPlayback()
  {
    if (!MasterDeviceCache.getInstance().hasDevices())
    {
      SourceManager.getInstance().setUuid(null);
      new LinkDeviceLauncherThread(this).start();
    }
    else if ((WAApplication.instance.activeDevice == null) && (MasterDeviceCache.getInstance().hasDevices()))
    {
      List currentDeviceList = adapter.items;
      if (currentDeviceList != null)
      {
        if (currentDeviceList.size() > 0)
        {
          Iterator iterator = currentDeviceList.iterator();
          while (iterator.hasNext())
          {
            DeviceItem deviceItemToCheck = (DeviceItem)iterator.next();
            if (deviceItemToCheck.role.equals("master"))
            {
              DeviceItem currentMasterDevice = MasterDeviceCache.getInstance().getDevice(deviceItemToCheck.uuid);
              if (currentMasterDevice != null)
              {
                String userDefName = currentMasterDevice.uuid;
                if (userDefName != null)
                {
                  // A cached master that DeviceListManager does not know is skipped, and the scan
                  // continues.
                  if (DeviceListManager.getInstance().findDeviceByUdn(userDefName) == null)
                    continue;
                  boolean hasBackupName = false;
                  DeviceInfo devInfo = deviceItemToCheck.info;
                  // The check ignores case: a buildNumber such as 1.2-Backup contains backup once
                  // lowercased, so that master is passed over.
                  if ((devInfo.buildNumber != null) && (devInfo.buildNumber.toLowerCase().contains("backup")))
                    hasBackupName = true;
                  if (!hasBackupName)
                  {
                    adapter.selectDevice(currentMasterDevice, false);
                    return;
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Receives notifications from PlaybackNotifier, which registers this fragment in onCreate, and
   * turns them into UI work posted through handler.
   */
  @Override
  public void update(Observable observable, Object data)
  {
    super.update(observable, data);
    if (data != null)
    {
      if (data instanceof PlaybackEvent)
      {
        // isPlayAll true posts the txt_play_all label; false posts the pause-all label.
        if (((PlaybackEvent)data).isPlayAll())
        {
          if (handler != null)
            handler.post(new PlayAllTextUpdater(DeviceChooserFragment.this, true));

        }
        else if (handler != null)
          handler.post(new PlayAllTextUpdater(this, false));
      }
      if (data instanceof UiEvent)
      {
        UiEvent uiEvent = ((UiEvent)data);
        UiAction action = uiEvent.getAction();
        if ((action.name.equals("Action_Slave_Added")) || (action.name.equals("Action_Device_Added")))
        {
          // Add and remove events rebuild the list only while syncing is false, so they don't
          // overwrite rows edited by a drop in progress.
          if (!syncing && handler != null)
            handler.post(new ReloadDataRunnable(this));
        }
        else if ((action.name.equals("Action_Slave_Removed")) || (action.name.equals("Action_Device_Removed")))
        {
          if (!syncing && handler != null)
            handler.post(new ReloadDataRunnable(this));
        }
        else if (action.name.equals("Action_Device__Update_Status"))
        {
          // A status update only refreshes the adapter's views, without reloading data.
          if (handler != null)
            handler.post(new NotifyAdapterRunnable(this));
        }
        else if ((action.name.equals("Action_Update_DragUI_All")) || (action.name.equals("Action_Update_DragUI_Volume")) || (action.name.equals("Action_Update_DragUI_Version")) || (action.name.equals("Action_Update_DragUI_Battery")) || (action.name.equals("Action_Update_DragUI_AlbumInfo")))
        {
          // For drag UI updates the payload is a UiMessage whose text is the device udn; a null or
          // empty udn is ignored, otherwise the udn goes to RefreshVisibleItemsRunnable.
          UiMessage msgExtras = (UiMessage)uiEvent.getPayload();
          String udn = msgExtras.text;
          if ((udn != null) && (udn.length() > 0) && (handler != null))
            handler.post(new RefreshVisibleItemsRunnable(this, udn));
        }
      }
    }
  }

  /** Reloads the device list on the UI thread. */
  static void reloadData(DeviceChooserFragment fragment)
  {
    if (fragment.handler != null)
      fragment.handler.post(new ReloadDataRunnable(fragment));
  }

  /**
   * Static helper that posts the play-all label update; nothing is posted when handler is null.
   */
  static void postPlayAllState(DeviceChooserFragment fragment, boolean playAll)
  {
    if (fragment.handler != null)
      fragment.handler.post(new PlayAllTextUpdater(fragment, playAll));
  }

  // Dragging a slave toggles its mask state inside its current group
  static void applyMaskDragTarget(DeviceChooserFragment fragment, int position, boolean isReleased)
  {
    // syncing is cleared on every call, hover included, and set again only when a release starts a
    // mask change.
    fragment.syncing = false;
    try
    {
      // Only a dragged slave is handled; a dragged master does nothing here.
      if ((fragment.activeDevice != null) && (fragment.activeDevice.role.equals("slave")))
      {
        String activeGroup = fragment.activeDevice.masterUuid;
        DeviceItem targetDevice = fragment.devices[position];
        // The slave's own master, from MasterDeviceCache, is both the device named in the prompt
        // and the end point of the hint line; the prompt defaults to cancel.
        DeviceItem masterDevice = MasterDeviceCache.getInstance().getDevice(activeGroup);
        String masterName = masterDevice.name;
        String masterUuid = masterDevice.uuid;
        String prompt = fragment.cancelMessage;
        // A masked slave released onto any master row, or onto an unmasked slave, is unmasked and
        // rejoins its master with requiresConfirmation false. An unmasked slave released onto the
        // end-release row is masked with requiresConfirmation true. Any other target keeps the
        // cancel prompt.
        if (fragment.activeDevice.maskState.equals("mask"))
        {
          if (targetDevice.role.equals("master"))
          {
            prompt = fragment.syncPlayMessage;
            if (isReleased)
            {
              fragment.syncing = true;
              DeviceItem slaveDevice = fragment.activeDevice;
              // The unmask request is sent with the master's address and then the slave's address,
              // before the local rows are updated.
              MultiroomApi.setSlaveUnmask(masterDevice.ip, slaveDevice.ip);
              fragment.joinGroupAsSlave(slaveDevice, masterDevice, false);
            }
          }
          else if ((targetDevice.role.equals("slave")) && (targetDevice.maskState.equals("unmask")))
          {
            prompt = fragment.syncPlayMessage;
            if (isReleased)
            {
              fragment.syncing = true;
              DeviceItem slaveDevice = fragment.activeDevice;
              MultiroomApi.setSlaveUnmask(masterDevice.ip, slaveDevice.ip);
              fragment.joinGroupAsSlave(slaveDevice, masterDevice, false);
            }
          }
        }
        else if (fragment.activeDevice.maskState.equals("unmask"))
        {
          Log.v("dragdrop", "from unmask --->" + targetDevice.role);
          if (targetDevice.role.equals("end release"))
          {
            prompt = fragment.asyncPlayMessage;
            if (isReleased)
            {
              fragment.syncing = true;
              DeviceItem slaveDevice = fragment.activeDevice;
              MultiroomApi.setSlaveMask(masterDevice.ip, slaveDevice.ip);
              fragment.joinGroupAsSlave(slaveDevice, masterDevice, true);
            }
          }
        }
        // Hover only: the prompt names the slave's master.
        if (!isReleased)
        {
          fragment.showDragStatus(prompt, masterDevice.name);
          fragment.updateDragHint(position, prompt, masterName, masterUuid);
        }
      }
    }
    catch (Exception e)
    {
    }
  }

  /** Ties a slave that joined the master's group to that master. */
  static void onSlaveConnected(DeviceItem master, DeviceItem slave)
  {
    slave.role = "slave";
    slave.masterUuid = master.uuid;
  }

  /**
   * Sends MultiroomApi.joinGroup for the two devices, with the join parameter taken from the first
   * device's info.
   */
  static void requestJoin(DeviceItem device, DeviceItem otherDevice)
  {
    MultiroomApi.joinGroup(device, otherDevice, device.info.getJoinParameter());
  }

  /**
   * Draws the vertical line between the floating drag view and the row of slaveUdn. Nothing is
   * drawn unless a float view exists. Async and cancel prompts collapse the line to 0,0. A sync
   * prompt runs it from the middle of the float view to a quarter row above the target row,
   * ordered top to bottom.
   */
  private void updateDragHint(int toPosition, String prompt, String slaveName, String slaveUdn)
  {
    try
    {
      if (dragListView.getmFloatView() != null)
        if (prompt.equals(asyncPlayMessage))
        {
          lineView.setPointYs(0.0F, 0.0F);
          Log.v("toPosition", "##1 toPosition" + toPosition);
        }
        else if (prompt.equals(cancelMessage))
        {
          lineView.setPointYs(0.0F, 0.0F);
          Log.v("toPosition", "##2 toPosition" + toPosition);
        }
        else
        {
          Log.v("toPosition", "##3 toPosition" + toPosition + "," + slaveName + "," + slaveUdn);
          if (prompt.equals(syncPlayMessage))
          {
            float lineStartY = 0.0F;
            float lineEndY = 0.0F;
            ViewGroup view = findItemView(slaveUdn);
            float dragViewTop = dragListView.getmFloatLoc().y;
            // When the target row is off screen, the line runs from 0 to the float view's middle.
            if (view == null)
            {
              lineEndY = dragViewTop + dragListView.getmFloatViewHeight() / 2;
            }
            else
            {
              int[] location = new int[2];
              view.getLocationInWindow(location);
              // Example: a row at window y 300 with height 82 gives 300 - 20 = 280, since the
              // height is divided as an int. A float view at y 400 with height 100 gives a middle
              // of 450, so the line runs from 280 to 450.
              float itemTop = location[1] - view.getMeasuredHeight() / 4;
              float dragViewBottom = dragViewTop + dragListView.getmFloatViewHeight() / 2;
              // The smaller value is always passed first, whichever side of the float view the row
              // is on.
              if (itemTop > dragViewBottom)
              {
                lineStartY = dragViewBottom;
                lineEndY = itemTop;
              }
              else
              {
                lineStartY = itemTop;
                lineEndY = dragViewBottom;
              }
            }
            lineView.setPointYs(lineStartY, lineEndY);

          }
        }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Applies a mask change locally and waits for the device. It shows a progress dialog, sets the
   * slave's row in devices to slave with the opposite mask state and posts the reordered rows.
   * When handler exists, it starts WlanConnectTimeoutTask after one second and then every three
   * seconds, giving it its own Timer, the start time and both devices.
   */
  private void joinGroupAsSlave(DeviceItem slaveItem, DeviceItem masterItem, boolean requiresConfirmation)
  {
    String waitStr = resources.getString(R.string.pleasewait);
    WAApplication.instance.showProgress(getActivity(), true, waitStr);
    WAApplication.instance.initialized = false;
    int i = 0;
    for (;i < devices.length;i++)
    {
      if (devices[i].uuid.equals(slaveItem.uuid))
      {
        devices[i].role = "slave";
        // The mask state flips: mask becomes unmask, and any other value, unmask included, becomes
        // mask.
        devices[i].maskState = slaveItem.maskState.equals("mask") ? "unmask" : "mask";
        break;
      }
    }
    // Arrays.asList wraps devices without copying, so the ordered list is built from the row just
    // edited.
    List<DeviceItem> list = (adapter.orderItems(Arrays.asList(devices)));
    if (handler != null)
    {
      handler.post(new ListRefreshTask(this,list));
      Timer connectTimer = new Timer();
      long startTime = System.currentTimeMillis();
      connectTimer.scheduleAtFixedRate(new WlanConnectTimeoutTask(this,startTime, connectTimer, requiresConfirmation, masterItem, slaveItem), 1000, 3000);
    }
  }

  /**
   * Static entry into applyDragTarget, which is private and synchronized, so calls on one fragment
   * run one at a time.
   */
  static void handleDragTarget(DeviceChooserFragment fragment, int position, boolean isReleased)
  {
    fragment.applyDragTarget(position, isReleased);
  }

  /**
   * Writes prompt into the status text of the dragged device's row and hides that row's second
   * child. Only the sync prompt is formatted, with slaveName as its single argument, so hovering
   * toward master M shows M's name.
   */
  private void showDragStatus(String prompt, String slaveName)
  {
    try
    {
      if (prompt.equals(syncPlayMessage))
        prompt = String.format(prompt, new Object[] {slaveName});
      if (activeDevice != null)
      {
        ViewGroup item = findItemView(activeDevice.uuid);
        if (item != null)
        {
          // Child 0 holds the vmenu_setting text; child 1 is hidden while the text shows. An
          // exception here, such as a missing child, is printed.
          View leftChild = item.getChildAt(0);
          View rightChild = item.getChildAt(1);
          rightChild.setVisibility(View.INVISIBLE);
          TextView statusText = (TextView)leftChild.findViewById(R.id.vmenu_setting);
          statusText.setText(prompt);
          statusText.setVisibility(View.VISIBLE);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Records the display names of master rows by uuid. Null items, null uuids, the two end-release
   * uuids and non-master rows are skipped, and a repeated uuid overwrites the earlier name.
   */
  public static void saveMasterNames(List<DeviceItem> deviceItems)
  {
    for (int i = 0; i < deviceItems.size(); i++)
    {
      DeviceItem deviceItemToCheck = (DeviceItem)deviceItems.get(i);
      if ((deviceItemToCheck == null) || (deviceItemToCheck.uuid == null) || (deviceItemToCheck.uuid.equals("end release remain uuid")) || (deviceItemToCheck.uuid.equals("end release first uuid")) || (!deviceItemToCheck.role.equals("master")))
        continue;
      masterNames.put(deviceItemToCheck.uuid, deviceItemToCheck.name);
    }
  }

  /**
   * Returns the visible row layout whose holder matches udn, or null. It passes values from
   * getLastVisiblePosition() - 1 down to getFirstVisiblePosition() to getChildAt and compares the
   * tag of each child's first child; a child whose cast or tag lookup throws is skipped.
   */
  private ViewGroup findItemView(String udn)
  {
    int firstPos = dragListView.getFirstVisiblePosition();
    for (int i = dragListView.getLastVisiblePosition() - 1; i >= firstPos; i--)
    {
      try
      {
        ViewGroup child = (ViewGroup)dragListView.getChildAt(i);
        if (child != null)
        {
          ViewGroup item = (ViewGroup)child.getChildAt(0);
          if (item != null)
          {
            MediaViewHolder holder = (MediaViewHolder)item.getTag();
            if ((holder.deviceKey.equals(udn)))
              return item;
          }
        }
      }
    catch (Exception e)
      {
      }
    }
    return null;
  }

  /**
   * Shows a progress dialog and starts AsyncPlayCheckTask after three seconds and then every two
   * seconds, passing it its own Timer, the start time and the devices to watch.
   */
  private void pollSyncStatus(List<DeviceItem> devices)
  {
    String waitStr = resources.getString(R.string.pleasewait);
    WAApplication.instance.showProgress(getActivity(), true, waitStr);

    long taskStartTime = System.currentTimeMillis();
    Timer pollTimer = new Timer();
    pollTimer.scheduleAtFixedRate(new AsyncPlayCheckTask(this, taskStartTime, pollTimer, devices), 3000, 2000);
  }

  /**
   * While AppStatus.isFirstStart is true, the toolbar controls are disabled and only the know
   * image is enabled. RUDY_ViewPagerCompat.bScrollLeftRight is cleared, and the first-start layout
   * replaces the list. The other branch reverses each of these; onDestroy calls
   * AppStatus.markStarted.
   */
  final void refreshControlsState()
  {
    if (AppStatus.isFirstStart())
    {
      pauseAllView.setEnabled(false);
      addButton.setEnabled(false);
      backButton.setEnabled(false);
      moreButton.setEnabled(false);
      knowImageView.setEnabled(true);
      RUDY_ViewPagerCompat.bScrollLeftRight = false;
      dragListView.setVisibility(View.GONE);
      firstStartLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      backButton.setEnabled(true);
      moreButton.setEnabled(true);
      addButton.setEnabled(true);
      pauseAllView.setEnabled(true);
      knowImageView.setEnabled(false);
      RUDY_ViewPagerCompat.bScrollLeftRight = true;
      dragListView.setVisibility(View.VISIBLE);
      firstStartLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Must run after initViews, since every listener here attaches to a view found there; the list's
   * drag and drop listeners are set alongside the controller's touch handling.
   */
  @Override
  public final void bindListeners()
  {
    knowImageView.setOnClickListener(new ActionClickListener(this));
    backButton.setOnClickListener(new PlayOrSelectClickListener(this));
    moreButton.setOnClickListener(new PleaseWaitClickListener(this));
    addButton.setOnClickListener(new AddDeviceClickListener(this));
    pauseAllView.setOnClickListener(new PlayPauseAllClickListener(this));

    dragListView.setDragListener(new DragRemoveListener(this));
    dragListView.setDropListener(new PlayModeTouchListener(this));
  }

  /**
   * Returns the same layout that onCreateView inflates.
   */
  @Override
  protected final int getLayoutId()
  {
    return R.layout.frag_menu_content_right;
  }

  /**
   * Runs before onCreateView, so resources and the three prompts are ready for initViews; the
   * observer registered here is removed in onDestroy.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.resources = WAApplication.instance.getResources();
    this.cancelMessage = this.resources.getString(R.string.drag_msg_release_to_cancel);
    this.syncPlayMessage = this.resources.getString(R.string.drag_msg_release_to_sync_play);
    this.asyncPlayMessage = this.resources.getString(R.string.drag_msg_release_to_async_play);
    PlaybackNotifier.getInstance().addObserver(this);
  }

  /**
   * Calls AppStatus.markStarted, unregisters from PlaybackNotifier and stops the image loader
   * before the superclass teardown.
   */
  @Override
  public void onDestroy()
  {
    AppStatus.markStarted();
    PlaybackNotifier.getInstance().deleteObserver(this);
    if (this.deviceListener != null)
      this.deviceListener.stop();
    super.onDestroy();
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }
}
