// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * An application and its event thread. The last application created is the current one.
 * enterEventDispatcher() makes the calling thread the event thread and runs the queued
 * Runnables there one by one until that thread is interrupted (or the JVM exits); an exception
 * thrown by an invokeLater Runnable is printed and the loop goes on.
 */
public abstract class Application {
    private static volatile Application current;

    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private volatile Thread eventThread;

    protected Application() {
        current = this;
    }

    /** The current application. */
    public static Application getApplication() {
        return current;
    }

    /** True on the current application's event thread. */
    public static boolean isEventThread() {
        Application app = current;
        return app != null && Thread.currentThread() == app.eventThread;
    }

    /** Runs the event loop on the calling thread; returns only when that thread is interrupted. */
    public void enterEventDispatcher() {
        eventThread = Thread.currentThread();
        try {
            while (true) {
                Runnable r = queue.take();
                try {
                    r.run();
                } catch (Throwable t) {
                    System.err.println("event: uncaught " + t);
                    t.printStackTrace();
                }
            }
        } catch (InterruptedException e) {
            // the dispatcher ends
        } finally {
            eventThread = null;
        }
    }

    /** Queues the Runnable for the event thread. */
    public void invokeLater(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("runnable");
        }
        queue.add(runnable);
    }

    /**
     * Runs the Runnable on the event thread and returns when it is done: at once when called
     * there, else it queues it and waits. What the Runnable throws is thrown here.
     */
    public void invokeAndWait(Runnable runnable) {
        if (Thread.currentThread() == eventThread) {
            runnable.run();
            return;
        }
        FutureTask<Object> task = new FutureTask<Object>(runnable, null);
        queue.add(task);
        try {
            task.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException("interrupted while waiting for the event thread", e);
        }
    }
}
