// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.browser.field2;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.rim.device.api.script.ScriptEngine;
import net.rim.device.api.script.ScriptableFunction;
import net.rim.device.api.system.Application;
import net.rim.device.api.ui.Field;

import org.w3c.dom.Document;

/**
 * A web view. displayContent(html, baseUrl) and requestContent(url) keep the page in the
 * history and load it on the field's worker thread, one load after another, as a device does:
 * the content is had (http(s) through the JDK, local:///NAME from the class path resource
 * /NAME), the listeners' documentCreated is called, the page's inline script blocks run in a
 * new script engine (Rhino) that has every function given to extendScriptEngine, the line
 * "browser: loaded WHAT" is printed (WHAT is the URL, or the first 60 characters of the
 * displayed text) and the listeners' documentLoaded is called. When the content cannot be had,
 * "browser: error URL: REASON" is printed and documentError is called instead. There is no
 * rendering: the document given to the listeners is an empty HTML document.
 */
public class BrowserField extends Field {
    private static final Pattern SCRIPT = Pattern.compile("<script\\b([^>]*)>(.*?)</script\\s*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern EXTERNAL = Pattern.compile("\\bsrc\\s*=", Pattern.CASE_INSENSITIVE);

    private final List<BrowserFieldListener> listeners = new CopyOnWriteArrayList<BrowserFieldListener>();
    private final Map<String, ScriptableFunction> functions = new LinkedHashMap<String, ScriptableFunction>();
    private final BrowserFieldHistory history = new BrowserFieldHistory(this);
    private final ThreadPoolExecutor worker;
    private volatile ScriptEngine engine;
    private volatile int backgroundColor = 0xFFFFFF;
    private volatile String shown = "";

    public BrowserField() {
        this(new BrowserFieldConfig());
    }

    public BrowserField(BrowserFieldConfig config) {
        worker = new ThreadPoolExecutor(1, 1, 2, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), r -> {
            Thread t = new Thread(r, "browser");
            t.setDaemon(true);
            return t;
        });
        worker.allowCoreThreadTimeOut(true);
    }

    public void addListener(BrowserFieldListener listener) {
        listeners.add(listener);
    }

    /** Gives page script a global function with this name, in this and every later document. */
    public void extendScriptEngine(String name, ScriptableFunction function) {
        synchronized (functions) {
            functions.put(name, function);
        }
        ScriptEngine current = engine;
        if (current != null) {
            current.define(name, function);
        }
    }

    /**
     * Runs script in the current document's scope, on the calling thread, and gives its value
     * (null when it fails; the failure is printed).
     */
    public Object executeScript(String script) {
        ScriptEngine current = engine;
        if (current == null) {
            current = newEngine();
            engine = current;
        }
        try {
            return current.evaluate(script, "executeScript");
        } catch (RuntimeException e) {
            System.err.println("browser: script error: " + e.getMessage());
            return null;
        }
    }

    public void displayContent(String html, String baseUrl) {
        Page page = new Page(null, html, baseUrl);
        history.add(page);
        load(page);
    }

    public void requestContent(String url) {
        Page page = new Page(url, null, url);
        history.add(page);
        load(page);
    }

    public BrowserFieldHistory getHistory() {
        return history;
    }

    public void setBackground(int color) {
        backgroundColor = color;
    }

    /** Loads the page on the worker thread. */
    void load(final Page page) {
        worker.execute(() -> loadNow(page));
    }

    private void loadNow(Page page) {
        Document document = newDocument(page.baseUrl);
        String text;
        boolean image;
        if (page.html != null) {
            text = page.html;
            image = false;
        } else {
            try {
                String[] fetched = fetch(page.url);
                text = fetched[0];
                image = fetched[1] != null;
            } catch (Exception e) {
                System.out.println("browser: error " + page.url + ": " + e.getMessage());
                for (BrowserFieldListener l : listeners) {
                    try {
                        l.documentError(this, document);
                    } catch (Exception le) {
                        listenerFailed(le);
                    }
                }
                return;
            }
        }
        ScriptEngine pageEngine = newEngine();
        engine = pageEngine;
        for (BrowserFieldListener l : listeners) {
            try {
                l.documentCreated(this, pageEngine, document);
            } catch (Exception le) {
                listenerFailed(le);
            }
        }
        if (!image) {
            Matcher m = SCRIPT.matcher(text);
            while (m.find()) {
                if (EXTERNAL.matcher(m.group(1)).find()) {
                    continue;
                }
                try {
                    pageEngine.evaluate(m.group(2), page.url != null ? page.url : "page");
                } catch (RuntimeException e) {
                    System.err.println("browser: script error: " + e.getMessage());
                }
            }
        }
        shown = page.url != null ? page.url : shorten(text);
        System.out.println("browser: loaded " + shown);
        for (BrowserFieldListener l : listeners) {
            try {
                l.documentLoaded(this, document);
            } catch (Exception le) {
                listenerFailed(le);
            }
        }
    }

    private ScriptEngine newEngine() {
        ScriptEngine e = new ScriptEngine();
        synchronized (functions) {
            for (Map.Entry<String, ScriptableFunction> f : functions.entrySet()) {
                e.define(f.getKey(), f.getValue());
            }
        }
        return e;
    }

    /** Gets { text, non-null if it is an image } for the URL. */
    private String[] fetch(String url) throws IOException {
        if (url == null) {
            throw new IOException("no URL");
        }
        if (url.startsWith("local:///")) {
            String name = url.substring("local:///".length());
            InputStream in = null;
            Application app = Application.getApplication();
            if (app != null) {
                in = app.getClass().getResourceAsStream("/" + name);
            }
            if (in == null && Thread.currentThread().getContextClassLoader() != null) {
                in = Thread.currentThread().getContextClassLoader().getResourceAsStream(name);
            }
            if (in == null) {
                throw new IOException("no such resource");
            }
            byte[] data = readAll(in);
            String lower = name.toLowerCase();
            boolean image = lower.endsWith(".png") || lower.endsWith(".gif") || lower.endsWith(".jpg")
                    || lower.endsWith(".jpeg") || lower.endsWith(".bmp");
            return new String[] { image ? "" : new String(data, "UTF-8"), image ? "image" : null };
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpConnection c = (HttpConnection) Connector.open(url);
            try {
                int code = c.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code);
                }
                String type = c.getHeaderField("Content-Type");
                byte[] data = readAll(c.openInputStream());
                if (type != null && type.toLowerCase().startsWith("image/")) {
                    return new String[] { "", "image" };
                }
                String charset = "UTF-8";
                int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
                if (at >= 0) {
                    charset = type.substring(at + "charset=".length()).split(";")[0].trim().replace("\"", "");
                }
                return new String[] { new String(data, charset), null };
            } finally {
                c.close();
            }
        }
        throw new IOException("unsupported URL");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static Document newDocument(String url) {
        try {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            d.appendChild(d.createElement("html"));
            if (url != null && url.length() > 0) {
                d.setDocumentURI(url);
            }
            return d;
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "BrowserField" and what it shows: the URL, or the start of the displayed text. */
    public String toString() {
        return super.toString() + " " + shown;
    }

    private static String shorten(String text) {
        String t = text.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        return t.length() > 60 ? t.substring(0, 60) : t;
    }

    private static void listenerFailed(Exception e) {
        System.err.println("browser: listener error: " + e);
    }

    /** One entry of the history: a URL to request, or HTML to display with its base URL. */
    static final class Page {
        final String url;
        final String html;
        final String baseUrl;

        Page(String url, String html, String baseUrl) {
            this.url = url;
            this.html = html;
            this.baseUrl = baseUrl;
        }
    }
}
