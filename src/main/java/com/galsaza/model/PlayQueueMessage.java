/*
 * Carries one play-queue update: a uuid, its PlayQueueMessageType kind and a message string. The
 * message has no getter and is read only through toString, which prints all three.
 */
package com.galsaza.model;

public final class PlayQueueMessage {
	String message;
	String uuid;
	PlayQueueMessageType type;

	public PlayQueueMessage(String uuid, PlayQueueMessageType type,
			String message) {
		this.uuid = uuid;
		this.type = type;
		this.message = message;
	}

	public final String getUuid() {
		return uuid;
	}

	public final PlayQueueMessageType getType() {
		return type;
	}

	@Override
	public final String toString() {
		return "PlayQueueMessage [type=" + type + ", message=" + message
				+ ", uuid=" + uuid + "]";
	}
}
