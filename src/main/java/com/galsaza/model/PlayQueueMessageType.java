/*
 * Kinds of play-queue update carried by PlayQueueMessage.
 */
package com.galsaza.model;

public enum PlayQueueMessageType {
	CurretPlayListName, LoopMode, CurrentIndex;
}
