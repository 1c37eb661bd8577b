package com.ixnevik.industry.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 扫描结果回调 (AIDL 形式): ScannerService hands each scan result to the callbacks registered
 * through registerScannerCallback. Written by hand as AIDL would generate it, with only what is
 * needed: the one call and a local Stub for clients to extend.
 */
public interface IScannerCallback extends IInterface {

    void onScannerResult(String data) throws RemoteException;

    /** 本地实现的基类 */
    abstract class Stub extends Binder implements IScannerCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
