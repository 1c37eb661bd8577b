/*
 * Runs a Binder scanner service that drives a barcode scan engine over a serial port and a
 * trigger, and hands scan results to remote clients. systemReady reads the saved enable flag and
 * delivery mode, opens the port, then probes the engine type. During the probe this object listens
 * on the port while a polling thread asks the current TestEngineState for a revision every 300 ms.
 * Replies reach that state through mHandle until setState clears it, and createEngine then passes
 * port data to the chosen engine. Remote calls go to that engine and return UNSUPPORTED_OPERATION
 * until it exists. Outgoing commands and scan results pass through the looper of
 * SendCommandThread.
 */
package com.ixnevik.industry.services;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.ixnevik.scanner.scan.ScanEngine;
import com.ixnevik.scanner.scan.ScanEngineTrigger;
import com.ixnevik.scanner.scan.SerialPortDataListener;
import com.ixnevik.scanner.scan.SerialPortManager;
import com.ixnevik.scanner.scan.TestEngineState;
import com.ixnevik.scanner.scan.TestHoneywellEngineState;
import com.ixnevik.scanner.scan.honeywell.HoneywellScanEngineFactory;
import com.ixnevik.scanner.scan.mindeo.MindeoScanEngineFactory;
import com.ixnevik.scanner.scan.moto.MotoScanEngineFactory;

public class ScannerService extends IScannerService.Stub implements
        SerialPortDataListener {

    private static final String TAG = "scanner";
    private Context mContext;
    private SerialPortManager mSerialPortManager;
    private TestEngineState mCurrentState;
    private ScanEngineTrigger mScanEngineTrigger;

    private ScanEngine mCurrentScanEngine;

    /**
     * Remote clients that receive each scan result; beginBroadcast and finishBroadcast must always
     * be paired, as sendResult does.
     */
    final RemoteCallbackList<IScannerCallback> mCallbacks = new RemoteCallbackList<IScannerCallback>();
    /**
     * Mirrors the "zltd_scan_enable" setting and controls whether screen changes open or close the
     * device, and whether the device is closed after engine detection.
     */
    private boolean mScannerEnable;
    /**
     * Selects extra delivery in sendResult: 1 sends a broadcast, 2 injects key events, and any
     * other value, such as the default 3, reaches the registered callbacks only.
     */
    private int mDataTransferType;

    /**
     * Created asynchronously on SendCommandThread and set to null by closeDevice, so callers copy
     * it to a local and check for null before use.
     */
    public Handler mCommandHandler;
    private Looper mMonitorLooper;

    private static ScannerService mInstance;

    private BroadcastReceiver mScannerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Screen events act only while the scanner is enabled; a repeated screen-on returns
            // early in openDevice through the mDeviceOpen guard.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (mScannerEnable) {
                    closeDevice();
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (mScannerEnable) {
                    openDevice();
                }
            }
        }

    };

    public ScannerService(Context context) {
        this.mContext = context;
    }

    /**
     * Must run before remote calls use the port, because mSerialPortManager is first assigned in
     * openDevice, and requestRev depends on it. The device opens even when disabled so the engine
     * can be probed; createEngine closes it afterwards.
     */
    public void systemReady() {
        mCurrentScanEngine = null;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        mContext.registerReceiver(mScannerReceiver, filter);
        // A stored 0 or a missing key gives false; any other value, such as 1, gives true.
        mScannerEnable = Settings.System.getInt(mContext.getContentResolver(), "zltd_scan_enable", 0) == 0 ? false
                : true;
        mDataTransferType = Settings.System.getInt(mContext.getContentResolver(), "zltd_scan_trans", 3);
        Log.i(TAG, "Scanner systemReady." + mScannerEnable + " " + mDataTransferType);
        openDevice();
        requestRev();
    }

    /**
     * Guards openDevice so that the port, the trigger and the command thread are created only once
     * per open period.
     */
    private boolean mDeviceOpen;

    private void openDevice() {
        // already open (e.g. enabled while the screen was off, then the screen came on)
        if (mDeviceOpen) {
            return;
        }
        mDeviceOpen = true;
        mSerialPortManager = SerialPortManager.getInstance();
        mSerialPortManager.openSerialPort();
        mScanEngineTrigger = ScanEngineTrigger.getInstance();
        mScanEngineTrigger.openTrigger();
        // Each open starts a new command thread whose handler appears only once that thread runs,
        // so a sendCommand issued straight after may still return UNSUPPORTED_OPERATION.
        new SendCommandThread().start();
    }

    private void closeDevice() {
        mDeviceOpen = false;
        // Quitting the looper ends SendCommandThread and drops its queued commands and results;
        // clearing the handler makes later sendCommand calls fail fast.
        if (mMonitorLooper != null) {
            mMonitorLooper.quit();
            mCommandHandler = null;
        }
        mSerialPortManager.closeSerialPort();
        mScanEngineTrigger.closeTrigger();
    }

    // Listens to the serial port to detect which scan engine is attached.
    private void requestRev() {
        // Registers this object so port replies reach onSerialPortData during detection;
        // createEngine removes it again.
        mSerialPortManager.addDataListener(this);
        mCurrentState = new TestHoneywellEngineState(this);
        // The polling thread is started through mHandle after 200 ms rather than directly here.
        mHandle.sendEmptyMessageDelayed(MESSAGE_START_REQUEST, 200);

    }

    private Thread mRequestRevThread;
    private Runnable mRequestRevision = new Runnable() {

        @Override
        public void run() {
            // Polling stops only when setState sets the state to null; at 300 ms per pass,
            // detection that takes 1.5 s posts about five requests. An interrupt is logged and the
            // loop keeps going.
            while (mCurrentState != null) {
                mHandle.sendEmptyMessage(MESSAGE_REQUEST_REVISION);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Log.i(TAG, "end test scan engine type.");
        }

    };

    public static final int MESSAGE_WAKE_UP = 0X01;
    public static final int MESSAGE_START_REQUEST = 0X02;
    public static final int MESSAGE_REQUEST_REVISION = 0X03;
    public static final int MESSAGE_REPLY_REVISION = 0X04;
    public static final int MESSAGE_COMMAND = 0X05;
    public static final int MESSAGE_SEND_RESULT = 0X06;
    public static final int MESSAGE_CLOSE_DEVICE = 0X07;

    @SuppressLint("HandlerLeak")
    private Handler mHandle = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MESSAGE_START_REQUEST:
                    Log.i(TAG, "start test scan engine type.");
                    mRequestRevThread = new Thread(mRequestRevision);
                    mRequestRevThread.start();
                    break;
                case MESSAGE_REQUEST_REVISION:
                    // A request may already be queued when the state is cleared, so a null state
                    // is ignored.
                    if (mCurrentState == null) {
                        return;
                    }
                    mCurrentState.requestRev();
                    break;
                case MESSAGE_REPLY_REVISION:
                    if (mCurrentState == null) {
                        return;
                    }
                    mCurrentState.replyRev((String) msg.obj);
                    break;
                case MESSAGE_CLOSE_DEVICE:
                    // Checked again on delivery because the scanner may have been enabled during
                    // the one-second delay set in createEngine.
                    if (!mScannerEnable) {
                        closeDevice();
                    }
                    break;
            }
        }

        ;
    };

    /**
     * The wake-up command is queued immediately and the command after delayMillis on the same
     * looper, so the wake-up is sent first. OPERATION_SUCCESS means the command was queued, not
     * that the engine accepted it.
     */
    public int sendCommand(byte[] command, boolean wakeUp, int delayMillis) {
        // read once: closeDevice may clear the field on another thread
        Handler commandHandler = mCommandHandler;
        if (commandHandler == null) {
            return UNSUPPORTED_OPERATION;
        }

        if (wakeUp) {
            Message wakeUpMessage = commandHandler.obtainMessage(MESSAGE_COMMAND, ScanEngine.WAKE_UP);
            commandHandler.sendMessage(wakeUpMessage);
        }

        Message message = commandHandler.obtainMessage(MESSAGE_COMMAND, command);
        commandHandler.sendMessageDelayed(message, delayMillis);
        return OPERATION_SUCCESS;
    }

    /**
     * Null or empty results, and results that arrive while no command handler exists, are dropped;
     * either way the method still returns OPERATION_SUCCESS.
     */
    public int sendScanResult(String result) {
        if (result != null && !result.equals("")) {
            Handler commandHandler = mCommandHandler;
            if (commandHandler != null) {
                Message message = commandHandler.obtainMessage(MESSAGE_SEND_RESULT, result);
                commandHandler.sendMessage(message);
            }
        }
        return OPERATION_SUCCESS;
    }

    @SuppressLint("HandlerLeak")
    private class SendCommandThread extends Thread {

        @Override
        public void run() {
            // Looper.prepare must run before the Handler is built, because the Handler binds to
            // this thread's looper.
            Looper.prepare();
            mMonitorLooper = Looper.myLooper();
            mCommandHandler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                        case MESSAGE_COMMAND:
                            // Serial writes and result delivery run on this one thread, so they
                            // keep the order in which they were posted.
                            mSerialPortManager.sendCommand((byte[]) msg.obj);
                            break;
                        case MESSAGE_SEND_RESULT:
                            sendResult((String) msg.obj);
                            break;
                    }
                }

                ;
            };
            Looper.loop();
        }

    }

    /**
     * Code 1001 builds the Moto engine, 1002 Honeywell and 1003 Mindeo; any other code falls back
     * to Moto. The engine is initialized with the "zltd_scan_mode" setting, which defaults to 1.
     */
    public void createEngine(int engineType, String config) {
        Log.i(TAG, "create engine: " + engineType);
        switch (engineType) {
            case 1001:
                mCurrentScanEngine = new MotoScanEngineFactory()
                        .createScanEngine(this);
                break;
            case 1002:
                mCurrentScanEngine = new HoneywellScanEngineFactory()
                        .createScanEngine(this);
                break;
            case 1003:
                mCurrentScanEngine = new MindeoScanEngineFactory()
                        .createScanEngine(this);
                break;
            default:
                mCurrentScanEngine = new MotoScanEngineFactory()
                        .createScanEngine(this);
                break;
        }
        mCurrentScanEngine.initializeEngine(config, Settings.System.getInt(mContext.getContentResolver(), "zltd_scan_mode", 1));
        // The engine is added as a listener before this object is removed, so port data always has
        // a receiver.
        mSerialPortManager.addDataListener(mCurrentScanEngine);
        mSerialPortManager.removeDataListener(this);
        if (!mScannerEnable) {
            mHandle.sendEmptyMessageDelayed(MESSAGE_CLOSE_DEVICE, 1000);
        }
    }

    /**
     * Lets a detection state replace itself with the next one; passing null ends the polling loop
     * and makes mHandle ignore later revision messages.
     */
    public void setState(TestEngineState state) {
        this.mCurrentState = state;
    }

    /**
     * Runs on SendCommandThread. Callbacks are notified before the mode-specific delivery, and a
     * RemoteException from one client is ignored so the others still get the data.
     */
    private void sendResult(String data) {
        final int N = mCallbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                mCallbacks.getBroadcastItem(i).onScannerResult(data);
            } catch (RemoteException e) {
            }
        }
        mCallbacks.finishBroadcast();

        switch (mDataTransferType) {
            case 1:
                // Deliver the scan data as a broadcast
                Intent it = new Intent();
                it.setAction("android.intent.action.RECEIVE_SCANDATA");
                it.putExtra("android.intent.extra.SCAN_DATA", data);
                mContext.sendBroadcast(it);
                break;
            case 2:
                // Type the scan data in as key events
                KeyEvent[] events = KeyCharacterMap
                        .load(KeyCharacterMap.VIRTUAL_KEYBOARD)
                        .getEvents(data.toCharArray());
                // Each key event is injected in turn, and WAIT_FOR_FINISH makes every injection
                // wait until the event is handled before the next one is sent.
                InputManager im = InputManager.getInstance();
                for (int i = 0; i < events.length; i++) {
                    im.injectInputEvent(events[i],
                            InputManager.INJECT_INPUT_EVENT_MODE_WAIT_FOR_FINISH);
                }
                break;
        }
    }

    @Override
    public void onSerialPortData(String ascii) {
        // Hands the filtered reply to mHandle so that replyRev runs on the same thread as
        // requestRev.
        Message msg = mHandle.obtainMessage(MESSAGE_REPLY_REVISION, ScanEngine.StringFilter(ascii));
        mHandle.sendMessage(msg);
    }

    @Override
    public int getScanEngineType() throws RemoteException {
        // This method and the delegating methods below return UNSUPPORTED_OPERATION until
        // createEngine has chosen an engine.
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.getScanEngineType();
    }

    @Override
    public int setScanEngineType(int engineType) throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.setScanEngineType(engineType);
    }

    @Override
    public String getScanEngineInfo() throws RemoteException {
        // Returns null instead of an error code while no engine exists.
        if (mCurrentScanEngine == null) {
            return null;
        }
        return mCurrentScanEngine.getScanEngineInfo();
    }

    @Override
    public int getLaserTimeout() throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.getLaserTimeout();
    }

    @Override
    public int setLaserTimeout(int timeout) throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.setLaserTimeout(timeout);
    }

    @Override
    public int resetFactory() throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.resetFactory();
    }

    @Override
    public int singleScan() throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.singleScan();
    }

    @Override
    public int startContinuousScan() throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.startContinuousScan();
    }

    @Override
    public int stopContinuousScan() throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.stopContinuousScan();
    }

    @Override
    public int startKeyHoldScan() throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.startKeyHoldScan();
    }

    @Override
    public int stopKeyHoldScan() throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.stopKeyHoldScan();
    }

    @Override
    public int triggerLevel(int level) throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.triggerLevel(level);
    }

    @Override
    public int sendCommandToEngine(byte[] command) throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        // Sends the raw bytes through sendCommand, not through the engine object, with a wake-up
        // first and the command 20 ms later.
        return sendCommand(command, true, 20);
    }

    @Override
    public int getScanMode() throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        return mCurrentScanEngine.getScanMode();
    }

    @Override
    public int setScanMode(int mode) throws RemoteException {
        if (mCurrentScanEngine == null) {
            return UNSUPPORTED_OPERATION;
        }
        // The setting is written and the engine updated only when the mode changes; the result is
        // OPERATION_SUCCESS in both cases.
        if (mode != mCurrentScanEngine.getScanMode()) {
            Settings.System.putInt(mContext.getContentResolver(), "zltd_scan_mode", mode);
            mCurrentScanEngine.setScanMode(mode);
        }
        return OPERATION_SUCCESS;
    }

    @Override
    public int getDataTransferType()
            throws RemoteException {
        return mDataTransferType;
    }

    @Override
    public int setDataTransferType(int dataTransferType)
            throws RemoteException {
        // Saves the value to "zltd_scan_trans" only when it changes; sendResult reads the field on
        // each delivery, so the new mode applies from the next result.
        if (mDataTransferType != dataTransferType) {
            Settings.System.putInt(mContext.getContentResolver(), "zltd_scan_trans", dataTransferType);
            mDataTransferType = dataTransferType;
        }
        return OPERATION_SUCCESS;
    }

    @Override
    public void dispatchScanKeyEvent(KeyEvent event) throws RemoteException {
        // Key events that arrive before an engine exists are dropped.
        if (mCurrentScanEngine == null) {
            return;
        }
        mCurrentScanEngine.handleScanKeyEvent(event);
    }

    @Override
    public void scannerEnable(boolean enable) throws RemoteException {
        // Only a real change of state acts: the setting is saved first, then the device is opened
        // or closed; a repeat call with the same value does nothing.
        if (enable && !mScannerEnable) {
            mScannerEnable = true;
            Settings.System.putInt(mContext.getContentResolver(), "zltd_scan_enable", 1);
            openDevice();
        } else if (!enable && mScannerEnable) {
            mScannerEnable = false;
            Settings.System.putInt(mContext.getContentResolver(), "zltd_scan_enable", 0);
            closeDevice();
        }
    }

    @Override
    public boolean getScannerEnable() throws RemoteException {
        return mScannerEnable;
    }

    @Override
    public void registerScannerCallback(IScannerCallback cb)
            throws RemoteException {
        // Null callbacks are ignored so that the list holds only real clients.
        if (cb != null) {
            mCallbacks.register(cb);
        }
    }

    @Override
    public void unregisterScannerCallback(IScannerCallback cb)
            throws RemoteException {
        if (cb != null) {
            mCallbacks.unregister(cb);
        }
    }

    /**
     * Status codes returned by the service's int methods when no result comes from the engine
     * itself.
     */
    private static final int OPERATION_SUCCESS = 0X0101;
    private static final int UNSUPPORTED_OPERATION = 0X0102;

}
