/*
 * Two substring predicates over a device code string. Each test uses contains, so a code matches
 * anywhere in the string, and a null argument throws NullPointerException. Results are boxed from
 * a primitive, so they are never null.
 */
package app.util;

/**
 * Predicates over a device code string.
 */
public class DeviceCodeChecker {

    /**
     * True unless one of the five listed codes appears, so an empty string counts as supported.
     * Every code is checked, so their order does not matter.
     */
    public static Boolean isSupportedDevice(String deviceType) {
        boolean result = true;
        if (deviceType.contains("T6001")) result = false;
        if (deviceType.contains("P7000")) result = false;
        if (deviceType.contains("P1000")) result = false;
        if (deviceType.contains("P1004")) result = false;
        if (deviceType.contains("R7000")) result = false;
        return result;
    }

    /**
     * Returns true if the device type contains one of the listed code prefixes
     * and none of the excluded full codes for that prefix.
     */
    public static Boolean supportsExtendedFeatures(String deviceType) {
        // Rules only ever set the flag to true, so one matching rule is enough even when another
        // rule's exclusion also appears. For example, "T0402" passes and "T0401" fails.
        boolean result = false;
        if (deviceType.contains("T0100")) result = true;
        if (deviceType.contains("T020") && !deviceType.contains("T0200")) result = true;
        if (deviceType.contains("T030") && !deviceType.contains("T0300")) result = true;
        if (deviceType.contains("T040") && !deviceType.contains("T0400") && !deviceType.contains("T0401")) result = true;
        if (deviceType.contains("T050") && !deviceType.contains("T0500")) result = true;
        if (deviceType.contains("T080") && !deviceType.contains("T0800")) result = true;
        if (deviceType.contains("T600") && !deviceType.contains("T6000") && !deviceType.contains("T6001")) result = true;
        if (deviceType.contains("P100") && !deviceType.contains("P1000") && !deviceType.contains("P1001") && !deviceType.contains("P1003") && !deviceType.contains("P1004")) result = true;
        if (deviceType.contains("R700") && !deviceType.contains("R7000")) result = true;
        return result;
    }
}
