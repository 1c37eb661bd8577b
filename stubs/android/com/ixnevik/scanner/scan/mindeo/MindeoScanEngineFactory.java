/*
 * Stand-in for com.ixnevik.scanner.scan.mindeo.MindeoScanEngineFactory, part of the type-3 PDA's scan
 * engine library (creates the driver for a Mindeo scan engine; not served by any registry; used by
 * com.ixnevik.industry.services.ScannerService). Plain stand-in: the engine it creates is the
 * plain ScanEngine stand-in.
 */
package com.ixnevik.scanner.scan.mindeo;

import com.ixnevik.industry.services.ScannerService;
import com.ixnevik.scanner.scan.ScanEngine;

public class MindeoScanEngineFactory {

    private static final int ENGINE_TYPE = 1003;

    public ScanEngine createScanEngine(ScannerService service) {
        return new ScanEngine(service, ENGINE_TYPE);
    }
}
