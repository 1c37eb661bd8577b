/*
 * Stand-in for com.ixnevik.scanner.scan.SerialPortManager, part of the type-3 PDA's scan engine
 * library (the device's hardware side: the serial port the scan engine hangs on; not served by any
 * registry; used by com.ixnevik.industry.services.ScannerService). Plain stand-in: there is no
 * port, so the engine on the other end is played here. It answers the revision request
 * (TestHoneywellEngineState.REQUEST_REV) like a Honeywell engine, and onDataReceived(byte[], int)
 * is where the port's bytes come in (what the engine sends, e.g. a code it read); they go to the
 * data listeners as text. Only the members ScannerService uses, plus onDataReceived.
 */
package com.ixnevik.scanner.scan;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SerialPortManager {

    /** The attached engine's answer to REQUEST_REV: the echoed command, its text and ACK. */
    private static final byte[] REVISION_REPLY = "REVINF Scan engine stand-in\u0006.".getBytes(Charset.forName("US-ASCII"));

    private static SerialPortManager sInstance;

    private final List<SerialPortDataListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mOpen;

    public static synchronized SerialPortManager getInstance() {
        if (sInstance == null) {
            sInstance = new SerialPortManager();
        }
        return sInstance;
    }

    public void openSerialPort() {
        mOpen = true;
    }

    public void closeSerialPort() {
        mOpen = false;
    }

    public void addDataListener(SerialPortDataListener listener) {
        mListeners.add(listener);
    }

    public void removeDataListener(SerialPortDataListener listener) {
        mListeners.remove(listener);
    }

    /** Writes a command to the engine; the engine answers a revision request. */
    public void sendCommand(byte[] command) {
        if (mOpen && Arrays.equals(command, TestHoneywellEngineState.REQUEST_REV)) {
            onDataReceived(REVISION_REPLY, REVISION_REPLY.length);
        }
    }

    /** Bytes arriving from the engine (the hardware's side): handed to the listeners as text. */
    public void onDataReceived(byte[] buffer, int size) {
        if (!mOpen) {
            return;
        }
        String ascii = new String(buffer, 0, size, Charset.forName("UTF-8"));
        for (SerialPortDataListener listener : mListeners) {
            listener.onSerialPortData(ascii);
        }
    }
}
