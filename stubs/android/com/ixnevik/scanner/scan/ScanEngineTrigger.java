/*
 * Stand-in for com.ixnevik.scanner.scan.ScanEngineTrigger, part of the type-3 PDA's scan engine
 * library (the device's scan-key trigger line; not served by any registry; used by
 * com.ixnevik.industry.services.ScannerService). Plain stand-in: there is no trigger line to open
 * or close. Only the members ScannerService uses.
 */
package com.ixnevik.scanner.scan;

public class ScanEngineTrigger {

    private static ScanEngineTrigger sInstance;

    public static synchronized ScanEngineTrigger getInstance() {
        if (sInstance == null) {
            sInstance = new ScanEngineTrigger();
        }
        return sInstance;
    }

    public void openTrigger() {
    }

    public void closeTrigger() {
    }
}
