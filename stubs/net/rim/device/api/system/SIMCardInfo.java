// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

/**
 * The SIM card. The stand-in has one only when the system property device.sim.imsi is set
 * (and not empty): its IMSI is that value.
 */
public final class SIMCardInfo {
    private SIMCardInfo() {
    }

    public static byte[] getIMSI() throws SIMCardException {
        String imsi = System.getProperty("device.sim.imsi");
        if (imsi == null || imsi.length() == 0) {
            throw new SIMCardException("no SIM card");
        }
        return imsi.getBytes();
    }
}
