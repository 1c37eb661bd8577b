/*
 * The application object. On start it records itself as the global instance and initializes xUtils
 * and the image loader. Its static slots let one screen hand the rows to print, the Bluetooth
 * adapter and the printer to another screen.
 */
package com.talmevan.hyuu.util;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.jqbluetooth.printer.JQPrinter;

import org.xutils.x;

import java.util.List;

/**
 * Application：全局Context，初始化xUtils和ImageLoader，并在明细列表和蓝牙打印之间保存打印数据、蓝牙适配器和打印机。
 */
public class ContextUtil extends Application {
    /**
     * Null until onCreate runs, so getInstance cannot be relied on before the application has
     * started.
     */
    private static ContextUtil instance;
    /**
     * 要打印的数据
     */
    private static List<SaveExpressData> printdata;
    private static BluetoothAdapter btAdapter;
    private static JQPrinter printer;

    public static ContextUtil getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static List<SaveExpressData> getPrintdata() {
        return printdata;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through
     * getPrintdata.
     */
    public static void setPrintdata(List<SaveExpressData> printdata) {
        ContextUtil.printdata = printdata;
    }

    public static void setBtAdapter(BluetoothAdapter btAdapter) {
        ContextUtil.btAdapter = btAdapter;
    }

    public static void setPrinter(JQPrinter printer) {
        ContextUtil.printer = printer;
    }
}
