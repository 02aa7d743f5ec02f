// Stand-in: replacement of the UPnP control-point library (action invocation: input and output arguments), written from this
// project's calls.
package org.teleal.cling.model.a;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Service;

public class d {
    private final Service service;
    private final String actionName;
    private final Map<String, Object> input = new LinkedHashMap<String, Object>();
    private final Map<String, String> output = new LinkedHashMap<String, String>();

    public d(Service service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public Service getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }

    public void setInput(String name, Object value) {
        input.put(name, value);
    }

    public Object getInput(String name) {
        return input.get(name);
    }

    /** Input arguments in the order they were set. */
    public Map<String, Object> getInputMap() {
        return Collections.unmodifiableMap(input);
    }

    /** Set by the control point from the device's response. */
    public void setOutput(String name, String value) {
        output.put(name, value);
    }

    /** Output arguments: name -> text value. */
    public Map b() {
        return output;
    }

    /** One output argument's text value, or null. */
    public Object a(String name) {
        return output.get(name);
    }

    @Override
    public String toString() {
        return "(ActionInvocation) " + actionName + " " + input;
    }
}
