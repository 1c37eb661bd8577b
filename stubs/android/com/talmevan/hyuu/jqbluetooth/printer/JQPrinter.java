/*
 * Stand-in for the vendor JQ Bluetooth label-printer SDK class JQPrinter (shipped with the printer,
 * not served by any registry; used by activity/operation/DetailListActivity). The printer is a
 * device, so this plain stand-in only finds the printer at the given address through the
 * BluetoothAdapter and keeps what is drawn on jpl (see JPL.getDrawn()) instead of sending it.
 * Only the members DetailListActivity calls.
 */
package com.talmevan.hyuu.jqbluetooth.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.talmevan.hyuu.jqbluetooth.printer.jpl.JPL;

public class JQPrinter {

    public enum PRINTER_TYPE {
        ULT113x
    }

    /** The label language the page, text, graphic and barcode calls go through. */
    public JPL jpl;

    private final BluetoothAdapter mAdapter;
    private final String mAddress;
    private BluetoothDevice mDevice;

    public JQPrinter(BluetoothAdapter adapter, String address) {
        mAdapter = adapter;
        mAddress = address;
        jpl = new JPL();
    }

    /** Connects to the printer at the address; false when Bluetooth is off. */
    public boolean open(PRINTER_TYPE type) {
        if (!mAdapter.isEnabled()) {
            return false;
        }
        mDevice = mAdapter.getRemoteDevice(mAddress);
        return mDevice != null;
    }

    public boolean wakeUp() {
        return mDevice != null;
    }

    public boolean close() {
        mDevice = null;
        return true;
    }
}
