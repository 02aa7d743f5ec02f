// Stand-in: replacement of the UPnP control-point library (an action sent to a device by SOAP 1.1, with its result handed to
// the success or failure method), written from this project's calls.
package org.teleal.cling.controlpoint;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.List;

import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c.l;
import org.teleal.cling.model.meta.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class ActionCallback implements Runnable {
    protected final d actionInvocation;

    protected ActionCallback(d invocation) {
        this.actionInvocation = invocation;
    }

    public d getActionInvocation() {
        return actionInvocation;
    }

    /** Success: the invocation holds the output arguments. */
    public abstract void a(d invocation);

    /** Failure: the HTTP status (0 when the device gave no answer) and the device's error description or another message. */
    public abstract void a(d invocation, l response, String defaultMsg);

    /** Sends the action and waits for the answer. */
    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        d inv = actionInvocation;
        Service service = inv.getService();
        String name = inv.getActionName();
        String type = service.getServiceTypeText();
        l failure = null;
        String message = null;
        try {
            StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                    + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + name + " xmlns:u=\"" + type + "\">");
            // Arguments go in the order the SCPD declares them; an action missing from it sends them as set.
            List<String> declared = (List<String>) service.a(name);
            Collection<String> names = declared != null ? declared : inv.getInputMap().keySet();
            for (String arg : names) {
                Object value = inv.getInput(arg);
                body.append('<').append(arg).append('>').append(ControlPoint.escape(value == null ? "" : value.toString()))
                        .append("</").append(arg).append('>');
            }
            body.append("</u:").append(name).append("></s:Body></s:Envelope>");
            byte[] bytes = body.toString().getBytes("UTF-8");

            HttpURLConnection con = (HttpURLConnection) service.getControlURL().openConnection();
            con.setConnectTimeout(ControlPoint.CONNECT_TIMEOUT);
            con.setReadTimeout(ControlPoint.READ_TIMEOUT);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            con.setRequestProperty("SOAPACTION", "\"" + type + "#" + name + "\"");
            con.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = con.getOutputStream();
            out.write(bytes);
            out.close();
            int status = con.getResponseCode();
            InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
            Document doc = null;
            try {
                doc = in == null ? null : ControlPoint.parse(in);
            } catch (Exception e) {
                // an answer that is not XML counts as no answer body
            } finally {
                con.disconnect();
            }
            Element response = doc == null ? null : ControlPoint.firstChild(ControlPoint.child(doc.getDocumentElement(), "Body"));
            if (status == 200 && response != null && !"Fault".equals(ControlPoint.name(response))) {
                for (Element arg : ControlPoint.children(response, null))
                    inv.setOutput(ControlPoint.name(arg), arg.getTextContent());
            } else {
                failure = new l(status, con.getResponseMessage());
                message = failure.getStatusMessage();
                org.w3c.dom.NodeList error = doc == null ? null : doc.getElementsByTagNameNS("*", "errorDescription");
                if (error != null && error.getLength() > 0)
                    message = error.item(0).getTextContent().trim();
            }
        } catch (Exception e) {
            failure = new l(0, e.toString());
            message = "Connection error or no response received: " + e;
        }
        if (failure == null)
            a(inv);
        else
            a(inv, failure, message);
    }
}
