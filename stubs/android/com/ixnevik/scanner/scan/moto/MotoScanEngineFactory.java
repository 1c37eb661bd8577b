/*
 * Stand-in for com.ixnevik.scanner.scan.moto.MotoScanEngineFactory, part of the type-3 PDA's scan
 * engine library (creates the driver for a Moto scan engine; not served by any registry; used by
 * com.ixnevik.industry.services.ScannerService). Plain stand-in: the engine it creates is the
 * plain ScanEngine stand-in.
 */
package com.ixnevik.scanner.scan.moto;

import com.ixnevik.industry.services.ScannerService;
import com.ixnevik.scanner.scan.ScanEngine;

public class MotoScanEngineFactory {

    private static final int ENGINE_TYPE = 1001;

    public ScanEngine createScanEngine(ScannerService service) {
        return new ScanEngine(service, ENGINE_TYPE);
    }
}
