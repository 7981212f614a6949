/*
 * Stand-in for a Bluetooth device's RFCOMM socket under Robolectric: Robolectric shadows only the
 * secure createRfcommSocketToServiceRecord (one socket whose pipes a test can reach); this routes the
 * insecure call that D/Transmisja/Bluetooth makes to it, so the stand-in controller gets its bytes.
 * Use with @Config(shadows = ShadowUrzadzeniaBluetooth.class).
 */
package com.dranerio.gasdroid2.stubs;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowUrzadzeniaBluetooth extends ShadowBluetoothDevice {

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return createRfcommSocketToServiceRecord(uuid);
    }
}
