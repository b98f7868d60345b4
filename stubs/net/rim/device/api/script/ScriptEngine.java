// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.script;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;
import org.mozilla.javascript.WrappedException;

/**
 * The script engine of one document: one JavaScript scope (run by Rhino) in which the page's
 * scripts run and in which the functions a BrowserField was extended with are defined.
 * The constructor and define/evaluate are how the stand-in's BrowserField drives it.
 */
public final class ScriptEngine {
    private final ScriptableObject scope;

    public ScriptEngine() {
        Context cx = ContextFactory.getGlobal().enterContext();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    /** Makes the function callable from script as a global function with this name. */
    public void define(final String name, final ScriptableFunction function) {
        Context cx = ContextFactory.getGlobal().enterContext();
        try {
            BaseFunction f = new BaseFunction(scope, ScriptableObject.getFunctionPrototype(scope)) {
                public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                    Object[] javaArgs = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        javaArgs[i] = toJava(args[i]);
                    }
                    Object result;
                    try {
                        result = function.invoke(thisObj, javaArgs);
                    } catch (Exception e) {
                        throw new WrappedException(e);
                    }
                    return result == null ? Undefined.instance : Context.javaToJS(result, scope);
                }

                public String getFunctionName() {
                    return name;
                }
            };
            ScriptableObject.putProperty(scope, name, f);
        } finally {
            Context.exit();
        }
    }

    /** Runs the script in this scope and gives its value as a Java value (see toJava). */
    public Object evaluate(String script, String sourceName) {
        Context cx = ContextFactory.getGlobal().enterContext();
        try {
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setOptimizationLevel(-1);
            return toJava(cx.evaluateString(scope, script, sourceName, 1, null));
        } finally {
            Context.exit();
        }
    }

    private static Object toJava(Object value) {
        if (value == null || value instanceof Undefined) {
            return null;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Number) {
            return Double.valueOf(((Number) value).doubleValue());
        }
        if (value instanceof Wrapper) {
            return ((Wrapper) value).unwrap();
        }
        return value;
    }
}
