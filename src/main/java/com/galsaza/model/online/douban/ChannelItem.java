/*
 * Serializable row data; channelId starts at 0 and both strings start empty.
 */
package com.galsaza.model.online.douban;

import java.io.Serializable;

/**
 * A row of the alarm's music menu: its title, the source it opens and a channel id.
 */
public final class ChannelItem implements Serializable {
	public String title = "";
	public String sourceKey = "";
	public long channelId = 0;
}
