/*
 * Shared observable that turns device, slave and drag-UI changes into UiEvent broadcasts. Each
 * notify method marks the bus changed, builds a new UiAction with a fixed name, wraps it in a
 * UiEvent with a payload and hands it to every registered observer. Device and slave notifications
 * carry an empty-string payload, while the drag-UI ones carry the caller's UiMessage.
 */
package com.galsaza.ui;

import java.util.Observable;

public final class UiEventBus extends Observable {

	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static UiEventBus instance = null;

	/**
	 * Observers receive the UiEvent through Observable.update. For the five no-argument
	 * notifications, the action name is the only thing that differs, since all of them carry "" as
	 * payload.
	 */
	public final void notifySlaveAdded() {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Slave_Added";
		UiEvent event = new UiEvent(action);
		// Set to an empty string, so getPayload returns "" rather than null for these events.
		event.payload = "";
		this.notifyObservers(event);
	}

	public final void notifySlaveRemoved() {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Slave_Removed";
		UiEvent event = new UiEvent(action);
		event.payload = "";
		this.notifyObservers(event);
	}

	public final void notifyDeviceAdded() {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Device_Added";
		UiEvent event = new UiEvent(action);
		event.payload = "";
		this.notifyObservers(event);
	}

	public final void notifyDeviceRemoved() {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Device_Removed";
		UiEvent event = new UiEvent(action);
		event.payload = "";
		this.notifyObservers(event);
	}

	public final void notifyDeviceStatusUpdated() {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Device__Update_Status";
		UiEvent event = new UiEvent(action);
		event.payload = "";
		this.notifyObservers(event);
	}

	/**
	 * The caller's UiMessage becomes the payload as passed. Observers get it back from getPayload
	 * as an Object that they must cast.
	 */
	public final void notifyDragUiAll(UiMessage payload) {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Update_DragUI_All";
		UiEvent event = new UiEvent(action);
		event.payload = payload;
		this.notifyObservers(event);
	}

	public final void notifyDragUiAlbumCover(UiMessage payload) {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Update_DragUI_AlbumCover";
		UiEvent event = new UiEvent(action);
		event.payload = payload;
		this.notifyObservers(event);
	}

	public final void notifyDragUiSlaveRemoved(UiMessage payload) {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Update_DragUI_Slave_Removed";
		UiEvent event = new UiEvent(action);
		event.payload = payload;
		this.notifyObservers(event);
	}

	public final void notifyDragUiSlaveAdded(UiMessage payload) {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Update_DragUI_Slave_Add";
		UiEvent event = new UiEvent(action);
		event.payload = payload;
		this.notifyObservers(event);
	}

	/**
	 * A slave's volume, mute or channel changed; observers refresh the volume rows.
	 */
	public final void notifyDragUiSlaveUpdated(UiMessage payload) {
		this.setChanged();
		UiAction action = new UiAction();
		action.name = "Action_Update_DragUI_Volume";
		UiEvent event = new UiEvent(action);
		event.payload = payload;
		this.notifyObservers(event);
	}

	private UiEventBus() {

	}

	/**
	 * Creates the bus on the first call. Later calls return that same object, so every observer
	 * added through it shares one stream of events.
	 */
	public static UiEventBus getInstance() {
		if (instance == null) {
			instance = new UiEventBus();
		}

		return instance;
	}
}
