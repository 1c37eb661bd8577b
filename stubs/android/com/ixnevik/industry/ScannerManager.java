/*
 * Stand-in for com.ixnevik.industry.ScannerManager, the type-3 PDA's scanner client library
 * (part of the device's system; not served by any registry). It replaces the binding to the
 * device's scanner service: on first use it creates the app's own
 * com.ixnevik.industry.services.ScannerService on the application context, starts it
 * (systemReady) and registers an IScannerCallback on it. Calls are forwarded to the service, and
 * each scan result is handed to the IScannerStatusListeners on the main thread as
 * onScannerResultChanage(byte[]) (UTF-8). Only the members the app calls.
 */
package com.ixnevik.industry;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.ixnevik.industry.services.IScannerCallback;
import com.ixnevik.industry.services.ScannerService;
import com.talmevan.hyuu.util.ContextUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class ScannerManager {

    public interface IScannerStatusListener {

        void onScannerResultChanage(byte[] data);

        void onScannerStatusChanage(int status);
    }

    private static ScannerManager sInstance;

    private final ScannerService mService;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<IScannerStatusListener> mListeners = new ArrayList<>();

    private final IScannerCallback mCallback = new IScannerCallback.Stub() {
        @Override
        public void onScannerResult(final String data) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = data.getBytes(Charset.forName("UTF-8"));
                    for (IScannerStatusListener listener : new ArrayList<>(mListeners)) {
                        listener.onScannerResultChanage(buffer);
                    }
                }
            });
        }
    };

    private ScannerManager() {
        mService = new ScannerService(ContextUtil.getInstance());
        mService.systemReady();
        try {
            mService.registerScannerCallback(mCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static synchronized ScannerManager getInstance() {
        if (sInstance == null) {
            sInstance = new ScannerManager();
        }
        return sInstance;
    }

    public void scannerEnable(boolean enable) {
        try {
            mService.scannerEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setDataTransferType(int type) {
        try {
            mService.setDataTransferType(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setScanMode(int mode) {
        try {
            mService.setScanMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addScannerStatusListener(IScannerStatusListener listener) {
        mListeners.add(listener);
    }

    public void removeScannerStatusListener(IScannerStatusListener listener) {
        mListeners.remove(listener);
    }
}
