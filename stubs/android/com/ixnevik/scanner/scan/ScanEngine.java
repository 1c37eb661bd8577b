/*
 * Stand-in for com.ixnevik.scanner.scan.ScanEngine, part of the type-3 PDA's scan engine library
 * (the scan engine driver; not served by any registry; used by
 * com.ixnevik.industry.services.ScannerService). Plain stand-in: it keeps the settings it is
 * given, and each code the engine sends over the serial port goes to
 * ScannerService.sendScanResult(String). Only the members ScannerService uses.
 */
package com.ixnevik.scanner.scan;

import android.view.KeyEvent;

import com.ixnevik.industry.services.ScannerService;

public class ScanEngine implements SerialPortDataListener {

    /** Wakes the engine before a command. */
    public static final byte[] WAKE_UP = {0x00};

    private static final int OPERATION_SUCCESS = 0X0101;
    /** Ends the engine's answer to a command (a code read never has it). */
    private static final char ACK = 0x06;

    private final ScannerService mService;
    private int mEngineType;
    private String mEngineInfo;
    private int mLaserTimeout;
    private int mScanMode;

    public ScanEngine(ScannerService service, int engineType) {
        mService = service;
        mEngineType = engineType;
    }

    /** Drops the control characters (CR, LF, ACK...) around what the engine sent. */
    public static String StringFilter(String str) {
        return str.replaceAll("\\p{Cntrl}", "");
    }

    public void initializeEngine(String config, int scanMode) {
        mEngineInfo = config;
        mScanMode = scanMode;
    }

    @Override
    public void onSerialPortData(String ascii) {
        if (ascii.indexOf(ACK) >= 0) {
            return;
        }
        mService.sendScanResult(StringFilter(ascii));
    }

    public int getScanEngineType() {
        return mEngineType;
    }

    public int setScanEngineType(int engineType) {
        mEngineType = engineType;
        return OPERATION_SUCCESS;
    }

    public String getScanEngineInfo() {
        return mEngineInfo;
    }

    public int getLaserTimeout() {
        return mLaserTimeout;
    }

    public int setLaserTimeout(int timeout) {
        mLaserTimeout = timeout;
        return OPERATION_SUCCESS;
    }

    public int resetFactory() {
        mLaserTimeout = 0;
        return OPERATION_SUCCESS;
    }

    // The laser is the engine's: these only tell it to fire or stop.
    public int singleScan() {
        return OPERATION_SUCCESS;
    }

    public int startContinuousScan() {
        return OPERATION_SUCCESS;
    }

    public int stopContinuousScan() {
        return OPERATION_SUCCESS;
    }

    public int startKeyHoldScan() {
        return OPERATION_SUCCESS;
    }

    public int stopKeyHoldScan() {
        return OPERATION_SUCCESS;
    }

    public int triggerLevel(int level) {
        return OPERATION_SUCCESS;
    }

    public int getScanMode() {
        return mScanMode;
    }

    public void setScanMode(int mode) {
        mScanMode = mode;
    }

    public void handleScanKeyEvent(KeyEvent event) {
    }
}
