/*
 * Stand-in for com.ixnevik.scanner.scan.TestEngineState, part of the type-3 PDA's scan engine
 * library (not served by any registry; used by com.ixnevik.industry.services.ScannerService).
 * One step of finding out which scan engine is attached: ask for its revision, judge the reply.
 */
package com.ixnevik.scanner.scan;

import com.ixnevik.industry.services.ScannerService;

public abstract class TestEngineState {

    protected final ScannerService mService;

    protected TestEngineState(ScannerService service) {
        mService = service;
    }

    /** Sends the revision request to the engine. */
    public abstract void requestRev();

    /** Judges a reply read from the serial port. */
    public abstract void replyRev(String rev);
}
