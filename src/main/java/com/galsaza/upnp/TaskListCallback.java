/*
 * Turns a media-disk-info reply into a message string for a MessageCallback by parsing the text of
 * the Result entry with f.e. A missing Result entry, a provider error and each of the three caught
 * parser exceptions all end in onFailure instead.
 */
package com.galsaza.upnp;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.model.a.d;
import org.teleal.cling.support.c.a.c.f;
import org.xml.sax.SAXException;

final class TaskListCallback implements DownloadTaskListener {

    final MessageCallback callback;

    TaskListCallback(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError() {
        callback.onFailure();
    }

    @Override
    public final void onResult(d result) {
        if (!result.b().containsKey("Result")) {
            callback.onFailure();
        } else {
            String mediaInfoXml = result.a("Result").toString();
            // A parse error is printed and then reported to the callback as failure.
            try {
                // onSuccess runs inside the try, so a caught parser exception from f.e skips it
                // and leads to onFailure.
                callback.onSuccess(f.e(mediaInfoXml));
            } catch (ParserConfigurationException pce) {
                pce.printStackTrace();
                callback.onFailure();
            } catch (SAXException se) {
                se.printStackTrace();
                callback.onFailure();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                callback.onFailure();
            }
        }
    }
}
