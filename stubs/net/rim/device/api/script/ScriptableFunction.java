// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.script;

/**
 * A Java function that page script can call by the name it was given. Its arguments arrive
 * as Java values: JavaScript strings as String, numbers as Double, booleans as Boolean,
 * undefined and null as null.
 */
public abstract class ScriptableFunction {
    public abstract Object invoke(Object thiz, Object[] args) throws Exception;
}
