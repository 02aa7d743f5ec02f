// Stand-in: replacement of the UPnP library's DIDL-Lite object (a content-directory entry), written from this project's calls.
package org.teleal.cling.support.model;

public abstract class DIDLObject {
    protected String id;
    protected String parentId;
    protected String title;
    protected String creator;
    protected Class clazz;
    protected boolean restricted = true;
    protected WriteStatus writeStatus;

    protected DIDLObject(String id, String parentId, String title, String creator, Class clazz) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
    }

    public String a() {
        return id;
    }

    public String b() {
        return title;
    }

    public String c() {
        return creator;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setWriteStatus(WriteStatus writeStatus) {
        this.writeStatus = writeStatus;
    }

    /** The upnp:class value, e.g. "object.container". */
    public static class Class {
        /**
         * Unlike Cling's DIDLObject.Class, whose getValue() returns this value, this stub gives no
         * way to read it back.
         */
        private final String value;

        public Class(String value) {
            this.value = value;
        }
    }
}
