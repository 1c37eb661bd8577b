/*
 * Decides once per process which kind of device the app runs on, from the build model and
 * manufacturer strings, and caches the answer so every later call returns the same type.
 */
package com.talmevan.hyuu.util;

import android.os.Build;

/**
 * 应用配置：版本检查地址和设备类型。
 */
public class AppConfig {
    /**
     * 版本检查（POST，无参数），返回 {vercode, downloadurl, content, state}
     */
    public static final String usercheckversionurl = "http://app.example/apptest/mobile/checkVersion";

    /**
     * 设备类型，第一次调用时按设备确定，之后整个进程不变
     */
    private static int deviceType = 0;

    /**
     * 1 手机（摄像头扫码 BarCodeActivity），2 n5PDA（ScanDevice，广播 scan.rcv.message），
     * 3 ZLTD_PDA 新版PDA（ScannerManager）。
     */
    public static int getDeviceType() {
        // 0 means not decided yet; the model is checked before the manufacturer, so a device
        // matching both strings counts as type 2.
        if (deviceType == 0) {
            if ("N5".equalsIgnoreCase(Build.MODEL)) {
                deviceType = 2;
            } else if ("ZLTD".equalsIgnoreCase(Build.MANUFACTURER)) {
                deviceType = 3;
            } else {
                deviceType = 1;
            }
        }
        return deviceType;
    }
}
