/*
 * Serializable holder whose fields start at 0 and empty strings, so an unfilled channel has no
 * null fields.
 */
package com.galsaza.model.douban.list;

import java.io.Serializable;

/**
 * The channel a channel page shows: its id, name, header image and tag.
 */
public final class ChannelInfo implements Serializable {
	public long id = 0;
	public String name = "";
	public String imageUrl = "";
	public String tag = "";
}
