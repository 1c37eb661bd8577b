/*
 * Stand-in for com.ixnevik.scanner.scan.honeywell.HoneywellScanEngineFactory, part of the type-3 PDA's scan
 * engine library (creates the driver for a Honeywell scan engine; not served by any registry; used by
 * com.ixnevik.industry.services.ScannerService). Plain stand-in: the engine it creates is the
 * plain ScanEngine stand-in.
 */
package com.ixnevik.scanner.scan.honeywell;

import com.ixnevik.industry.services.ScannerService;
import com.ixnevik.scanner.scan.ScanEngine;

public class HoneywellScanEngineFactory {

    private static final int ENGINE_TYPE = 1002;

    public ScanEngine createScanEngine(ScannerService service) {
        return new ScanEngine(service, ENGINE_TYPE);
    }
}
