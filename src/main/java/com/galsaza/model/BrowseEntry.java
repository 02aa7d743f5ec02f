/*
 * Wraps one DIDL container or item from a content-directory browse, together with the Service it
 * came from. The constructor used sets isContainer, and getContainer and getItem return the object
 * only for the matching kind, null otherwise. superLevel marks a container entry whose label is
 * "Super Level".
 */
package com.galsaza.model;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public final class BrowseEntry {

	private DIDLObject didlObject;
	private Service service;
	private String objectId;
	private Boolean isContainer;
	private Boolean superLevel = false;

	public BrowseEntry(Container container, Service service, Boolean superLevel) {
		this.service = service;
		didlObject = container;
		objectId = container.a();
		isContainer = true;
		this.superLevel = superLevel;
	}

	public BrowseEntry(Item item, Service service) {
		this.service = service;
		didlObject = item;
		objectId = item.a();
		isContainer = false;
		this.superLevel = false;
	}

	public final Container getContainer() {
		return isContainer ? (Container) didlObject : null;
	}

	public final Item getItem() {
		return isContainer ? null : (Item) didlObject;

	}

	public final Boolean isContainerFlag() {
		return isContainer;
	}

	@Override
	public final boolean equals(Object o) {

		if (this == o)
			return true;
		if ((o == null) || (getClass() != o.getClass()))
			return false;
		BrowseEntry that = (BrowseEntry) o;
		// Two entries are equal when their object ids match, whatever their service or kind;
		// objectId must not be null.
		return objectId.equals(((BrowseEntry) that).objectId);
	}

	@Override
	public final int hashCode() {
		return didlObject.hashCode();
	}

	@Override
	public final String toString() {
		// Label is "Super Level" when flagged; otherwise it is the object's b() value, with a
		// leading space for containers.
		return superLevel ? "Super Level" : isContainer ? " "
				+ didlObject.b() : didlObject.b();
	}
}
