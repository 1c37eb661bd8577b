/*
 * Declares the scanner controls offered through a binder: reading and setting the engine, laser
 * timeout, scan mode and data transfer type, triggering single, continuous or key-held scans,
 * passing raw commands and key events, enabling the scanner, and managing result callbacks. Each
 * method is declared to throw RemoteException because a binder call may fail.
 */
package com.ixnevik.industry.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.KeyEvent;

/**
 * 扫描服务接口 (AIDL 形式): the scanner calls ScannerService offers to its clients
 * (com.ixnevik.industry.ScannerManager). Written by hand as AIDL would generate it, with only
 * what ScannerService needs: the methods it implements and a local Stub.
 */
public interface IScannerService extends IInterface {

    int getScanEngineType() throws RemoteException;

    int setScanEngineType(int engineType) throws RemoteException;

    String getScanEngineInfo() throws RemoteException;

    int getLaserTimeout() throws RemoteException;

    int setLaserTimeout(int timeout) throws RemoteException;

    int resetFactory() throws RemoteException;

    int singleScan() throws RemoteException;

    int startContinuousScan() throws RemoteException;

    int stopContinuousScan() throws RemoteException;

    int startKeyHoldScan() throws RemoteException;

    int stopKeyHoldScan() throws RemoteException;

    int triggerLevel(int level) throws RemoteException;

    int sendCommandToEngine(byte[] command) throws RemoteException;

    int getScanMode() throws RemoteException;

    int setScanMode(int mode) throws RemoteException;

    int getDataTransferType() throws RemoteException;

    int setDataTransferType(int dataTransferType) throws RemoteException;

    void dispatchScanKeyEvent(KeyEvent event) throws RemoteException;

    void scannerEnable(boolean enable) throws RemoteException;

    boolean getScannerEnable() throws RemoteException;

    /**
     * Callbacks registered here get scan results through IScannerCallback.onScannerResult.
     * unregisterScannerCallback takes the same object to undo the registration.
     */
    void registerScannerCallback(IScannerCallback cb) throws RemoteException;

    void unregisterScannerCallback(IScannerCallback cb) throws RemoteException;

    /** 本地实现的基类 */
    abstract class Stub extends Binder implements IScannerService {

        /**
         * Returning this makes any implementation that extends Stub its own IBinder, so it can be
         * handed out as the binder as it is.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
