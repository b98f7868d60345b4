// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.browser.field2;

import java.util.ArrayList;
import java.util.List;

/** The pages a BrowserField has shown; goBack shows the one before again. */
public class BrowserFieldHistory {
    private final BrowserField browserField;
    private final List<BrowserField.Page> pages = new ArrayList<BrowserField.Page>();
    private int index = -1;

    BrowserFieldHistory(BrowserField browserField) {
        this.browserField = browserField;
    }

    public synchronized boolean canGoBack() {
        return index > 0;
    }

    public void goBack() {
        BrowserField.Page page;
        synchronized (this) {
            if (index <= 0) {
                return;
            }
            index--;
            page = pages.get(index);
        }
        browserField.load(page);
    }

    /** A new page: the pages after the current one are dropped. */
    synchronized void add(BrowserField.Page page) {
        while (pages.size() > index + 1) {
            pages.remove(pages.size() - 1);
        }
        pages.add(page);
        index = pages.size() - 1;
    }
}
