// Stand-in: replacement of the UPnP control-point library (a device's service, made from its description and SCPD), written
// from this project's calls.
package org.teleal.cling.model.meta;

import java.net.URL;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.types.ab;
import org.teleal.cling.model.types.v;

public class Service {
    private final String serviceType;
    private final String serviceId;
    private final URL controlURL;
    private final URL eventSubURL;
    /** Action name -> names of its input arguments, in SCPD order. */
    private final Map<String, List<String>> actions;
    Device device;

    public Service(String serviceType, String serviceId, URL controlURL, URL eventSubURL, Map<String, List<String>> actions) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.controlURL = controlURL;
        this.eventSubURL = eventSubURL;
        this.actions = actions;
    }

    /** The action's input argument names if the service has the action, else null. */
    public Object a(String actionName) {
        return actions.get(actionName);
    }

    public ab getServiceType() {
        return ab.valueOf(serviceType);
    }

    /** The service type as the description declares it (for the SOAPACTION header). */
    public String getServiceTypeText() {
        return serviceType;
    }

    public v getServiceId() {
        return v.a(serviceId);
    }

    public Device getDevice() {
        return device;
    }

    public URL getControlURL() {
        return controlURL;
    }

    public URL getEventSubURL() {
        return eventSubURL;
    }

    @Override
    public String toString() {
        return "(Service) " + serviceType + " " + serviceId;
    }
}
