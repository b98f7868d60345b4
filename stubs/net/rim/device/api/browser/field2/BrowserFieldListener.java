// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.browser.field2;

import net.rim.device.api.browser.field.ContentReadEvent;
import net.rim.device.api.script.ScriptEngine;

import org.w3c.dom.Document;

/**
 * Told about the documents a BrowserField loads, on the field's worker thread: documentCreated
 * before the page's scripts run, documentLoaded after; documentError when the content could
 * not be had. The stand-in never calls documentAborted, downloadProgress or documentUnloading.
 */
public abstract class BrowserFieldListener {
    public void documentAborted(BrowserField browserField, Document document) throws Exception {
    }

    public void documentCreated(BrowserField browserField, ScriptEngine scriptEngine, Document document)
            throws Exception {
    }

    public void documentError(BrowserField browserField, Document document) throws Exception {
    }

    public void documentLoaded(BrowserField browserField, Document document) throws Exception {
    }

    public void downloadProgress(BrowserField browserField, ContentReadEvent event) throws Exception {
    }

    public void documentUnloading(BrowserField browserField, Document document) throws Exception {
    }
}
