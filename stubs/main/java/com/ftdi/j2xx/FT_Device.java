/*
 * Stand-in for FTDI's D2xx library (com.ftdi.j2xx): one plugged-in device (see
 * D2xxManager.plugIn). write() queues bytes for the device, which reads them from deviceIn;
 * what the device writes to deviceOut waits for read(). Line settings are accepted and ignored.
 */
package com.ftdi.j2xx;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

public class FT_Device {

    private final LinkedBlockingQueue<Byte> toDevice = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<Byte> toHost = new LinkedBlockingQueue<>();
    volatile boolean open;

    /** Device side: the bytes the app wrote; read blocks until at least one byte is there. */
    public final InputStream deviceIn = new InputStream() {
        @Override
        public int read() throws IOException {
            try {
                return toDevice.take() & 0xFF;
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) return 0;
            b[off] = (byte) read();
            int n = 1;
            Byte x;
            while (n < len && (x = toDevice.poll()) != null) b[off + n++] = x;
            return n;
        }

        @Override
        public int available() {
            return toDevice.size();
        }
    };

    /** Device side: bytes written here are what the app reads. */
    public final OutputStream deviceOut = new OutputStream() {
        @Override
        public void write(int b) {
            toHost.add((byte) b);
        }
    };

    FT_Device() {
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }

    public boolean setBaudRate(int baudRate) {
        return true;
    }

    public boolean setDataCharacteristics(byte dataBits, byte stopBits, byte parity) {
        return true;
    }

    public boolean setFlowControl(short flowControl, byte xon, byte xoff) {
        return true;
    }

    public int write(byte[] data) {
        for (byte b : data) toDevice.add(b);
        return data.length;
    }

    /** Takes up to data.length of the bytes the device wrote, without waiting. */
    public int read(byte[] data) {
        int n = 0;
        Byte x;
        while (n < data.length && (x = toHost.poll()) != null) data[n++] = x;
        return n;
    }

    public int getQueueStatus() {
        return toHost.size();
    }
}
