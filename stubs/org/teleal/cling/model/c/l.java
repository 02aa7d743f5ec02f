// Stand-in: replacement of the UPnP control-point library (response status of an action), written from this project's calls.
package org.teleal.cling.model.c;

public class l {
    private final int statusCode;
    private final String statusMessage;

    public l(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String toString() {
        return "(UpnpResponse) " + statusCode + " " + statusMessage;
    }
}
