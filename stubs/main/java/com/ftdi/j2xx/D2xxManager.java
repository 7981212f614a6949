/*
 * Stand-in for FTDI's D2xx library (com.ftdi.j2xx), which no registry serves: only the members
 * the app calls. No USB is used; a device end is "plugged in" with plugIn(serialNumber) (unplug()
 * takes it out), and the returned FT_Device's deviceIn/deviceOut streams are the device's side of
 * the line.
 */
package com.ftdi.j2xx;

import android.content.Context;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class D2xxManager {

    public static final byte FT_PARITY_NONE = 0;

    public static class D2xxException extends IOException {
        public D2xxException(String message) {
            super(message);
        }
    }

    public static class FtDeviceInfoListNode {
        public String serialNumber;
    }

    private static final D2xxManager instance = new D2xxManager();
    private static final Map<String, FT_Device> devices = Collections.synchronizedMap(new LinkedHashMap<String, FT_Device>());

    public static D2xxManager getInstance(Context context) throws D2xxException {
        return instance;
    }

    /** Plugs in a device under the given serial number in place of the one before; the device side uses deviceIn/deviceOut. */
    public static FT_Device plugIn(String serialNumber) {
        FT_Device device = new FT_Device();
        devices.clear();
        devices.put(serialNumber, device);
        return device;
    }

    /** Unplugs the device. */
    public static void unplug() {
        devices.clear();
    }

    public int createDeviceInfoList(Context context) {
        return devices.size();
    }

    public int getDeviceInfoList(int numDevs, FtDeviceInfoListNode[] deviceList) {
        String[] serials = devices.keySet().toArray(new String[0]);
        int n = Math.min(numDevs, serials.length);
        for (int i = 0; i < n; i++) {
            deviceList[i] = new FtDeviceInfoListNode();
            deviceList[i].serialNumber = serials[i];
        }
        return n;
    }

    /** Null when no device with this serial number is plugged in. */
    public FT_Device openBySerialNumber(Context context, String serialNumber) {
        FT_Device device = devices.get(serialNumber);
        if (device != null) device.open = true;
        return device;
    }
}
