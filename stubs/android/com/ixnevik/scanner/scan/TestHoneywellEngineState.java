/*
 * Stand-in for com.ixnevik.scanner.scan.TestHoneywellEngineState, part of the type-3 PDA's scan
 * engine library (not served by any registry; used by
 * com.ixnevik.industry.services.ScannerService). Asks for a Honeywell engine's revision
 * (REVINF menu command); when the reply is a Honeywell revision it creates the Honeywell engine
 * (type 1002) and ends the test.
 */
package com.ixnevik.scanner.scan;

import com.ixnevik.industry.services.ScannerService;

import java.nio.charset.Charset;

public class TestHoneywellEngineState extends TestEngineState {

    /** SYN M CR, then the menu command asking for the revision. */
    static final byte[] REQUEST_REV = "\u0016M\rREVINF.".getBytes(Charset.forName("US-ASCII"));

    private static final int ENGINE_HONEYWELL = 1002;

    public TestHoneywellEngineState(ScannerService service) {
        super(service);
    }

    @Override
    public void requestRev() {
        mService.sendCommand(REQUEST_REV, true, 20);
    }

    @Override
    public void replyRev(String rev) {
        if (rev != null && rev.startsWith("REVINF")) {
            mService.createEngine(ENGINE_HONEYWELL, rev);
            mService.setState(null);
        }
    }
}
