/*
 * Stand-in for com.ixnevik.scanner.scan.SerialPortDataListener, part of the type-3 PDA's scan
 * engine library (the device's hardware side; not served by any registry; used by
 * com.ixnevik.industry.services.ScannerService). Receives what comes in on the scan engine's
 * serial port.
 */
package com.ixnevik.scanner.scan;

public interface SerialPortDataListener {

    void onSerialPortData(String ascii);
}
