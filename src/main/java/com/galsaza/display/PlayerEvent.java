/*
 * Immutable pairing of a PlayerEventType with an untyped payload, delivered to observers by
 * PlayerEventNotifier.
 */
package com.galsaza.display;

public final class PlayerEvent {
	private Object payload;
	private PlayerEventType type;

	public PlayerEvent(PlayerEventType type, Object payload) {
		this.type = type;
		this.payload = payload;
	}

	public final PlayerEventType getType() {
		return this.type;
	}

	public final Object getPayload() {
		return this.payload;
	}
}
