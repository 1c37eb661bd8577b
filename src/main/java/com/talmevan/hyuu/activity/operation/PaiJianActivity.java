/*
 * Records parcel deliveries: the user picks the dispatch worker, enters a waybill number, and each
 * submit stores the pair in the local database. As on the sending screen, the number reaches et_no
 * by camera scan, broadcast or ScannerManager listener, depending on AppConfig.getDeviceType(), or
 * by typing. The worker comes back from SelectWorkerActivity through onActivityResult into
 * dispatchid and dispatchname, and submit refuses to save until that has happened. submit runs
 * from the button, from the keyboard send/Enter action, or when et_no jumps from empty to six or
 * more characters in one edit. It writes a DataPaiJian row followed by a SaveExpressData row
 * linking to it.
 */
package com.talmevan.hyuu.activity.operation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanDevice;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.bean.DataPaiJian;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.function.BarCodeActivity;
import com.talmevan.hyuu.n2s.SoundUtils;
import com.talmevan.hyuu.util.AppConfig;
import com.talmevan.hyuu.util.UserUtil;
import com.ixnevik.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaiJianActivity extends BaseActivity {

    String TAG = "PaiJianActivity";
    ImageView back;

    TextView tv_detaillist;
    TextView select_pre;
    EditText et_no;
    ImageView img_scan;
    TextView tv_submit;

    ScanDevice sm;
    private static final String SCAN_ACTION = "scan.rcv.message";//扫描结束action
    private String barcodeStr;
    /**
     * Serves as both the request code and the result code that onActivityResult expects from
     * BarCodeActivity.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;

    @Override
    public void initdata() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppConfig.getDeviceType() == 3) {
            // The listener is only added on device type 3, in initPDA_2, so it is only removed
            // there.
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
    }

    /**
     * 新版 PDA，监听方式，到这拿到数据
     */
    private Handler handler = new Handler();

    private ScannerManager mScannerManager;
    private SoundUtils mSoundUtils;

    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerStatusChanage(int scannerStatus) {

        }

        @Override
        public void onScannerResultChanage(final byte[] scannerResult) {

            // Moves the scan result onto the main thread, where the Handler was created, before
            // touching the views.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    String data = null;
                    try {
                        data = new String(scannerResult, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (data != null) {
                        System.out.println("11==" + data);
                        // Setting the text runs the TextWatcher, so a result landing in an empty
                        // field is submitted immediately.
                        et_no.setText(data);
                        et_no.requestFocus();
                        Log.e(TAG, " 新版 扫码   " + data );
                        Log.e(TAG, " 新版 扫码   " + data );
                        Log.e(TAG, " 新版 扫码   " + data );

                        mSoundUtils.success();
                    }
                }
            });

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_jian);

        initview();


        // Picks one of the two hardware scanner setups. Type 1 needs none, because it scans
        // through BarCodeActivity.
        if (AppConfig.getDeviceType() == 2) {
            //华非PDA 方式 拿到数据
            initPDA();
        } else if (AppConfig.getDeviceType() == 3) {
            //新版 PDA，到 mIScannerStatusListener 拿到数据
            initPDA_2();
        }
    }

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);
        tv_detaillist = findViewById(R.id.tv_detaillist);
        select_pre = findViewById(R.id.select_pre);
        et_no = findViewById(R.id.et_no);
        img_scan = findViewById(R.id.img_scan);
        tv_submit = findViewById(R.id.tv_submit);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);
        select_pre.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);//设置ime模式
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                // Submits on the keyboard's send action or on a hardware Enter key-down. The
                // key-up was already consumed above.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    submit();

                    return true;
                }
                return false;
            }
        });


        et_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The previous text, used by afterTextChanged to detect a jump from empty.
                no_pre = et_no.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                no_now = et_no.getText().toString().trim();
                Log.e(TAG, "no_pre  " + no_pre);
                Log.e(TAG, "no_now  " + no_now);

                // For example, a scanner filling an empty field with "1234567" goes from 0 to 7
                // characters and submits. Typing key by key never does, and the clear at the end
                // of submit goes from non-empty to empty, so it cannot resubmit.
                if (no_pre.length() == 0)
                    //输入框从空变为完整单号时自动提交
                    if (no_now.length() >= 6) {

                        submit();

                    }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_detaillist:
                intent = new Intent();
                // The classify value 4 matches the number submit uses for its duplicate lookup and
                // SaveExpressData row.
                intent.putExtra("classify", 4);
                intent.setClass(PaiJianActivity.this, DetailListActivity.class);
                startActivity(intent);
                break;

            case R.id.select_pre:
                intent = new Intent();
                intent.setClass(PaiJianActivity.this, SelectWorkerActivity.class);
                startActivityForResult(intent, SelectWorkerActivity.SelectWorker);
                break;

            case R.id.img_scan:
                // Only device type 1 uses the camera scanner. Other types scan with hardware, so
                // taps here are ignored.
                if (AppConfig.getDeviceType() == 1) {
                    //手机 扫码
                    startActivityForResult(new Intent(this, BarCodeActivity.class), PHONE_REQUEST_QR_CODE);
                }
                break;

            case R.id.tv_submit:
                submit();
                break;
        }

    }


    //点击提交
    int dispatchid = 0;
    /**
     * dispatchid starts at 0, meaning no worker chosen. It and this name change only when
     * SelectWorkerActivity returns.
     */
    String dispatchname = "";

    String no_pre = "";
    String no_now = "";

    void submit() {
        // A worker must be chosen first, then a non-empty number. Each failure shows a toast and
        // saves nothing.
        if (dispatchid == 0) {
            showToast(getResources().getString(R.string.selectpickmember));
            et_no.requestFocus();
            return;
        }

        String ordernumber = et_no.getText().toString().trim();
        if (TextUtils.isEmpty(ordernumber)) {
            showToast(getResources().getString(R.string.enterorderno));
            et_no.requestFocus();
            return;
        }

        //判断运单号是否存在
        List<SaveExpressData> oldlist = DBUtil.getAllSaveExpressDataByExpressno(this, 4, ordernumber);
        // A number already saved under classify 4 is rejected and cleared, so the next scan again
        // starts from an empty field.
        if (oldlist.size() > 0) {
            showToast(getResources().getString(R.string.ordernoexist));
            et_no.setText("");
            return;
        }

        Log.e(TAG, "ordernumber " + ordernumber + "AAAA");


        int sendmemberid = UserUtil.getid(this);
        String sendmembername = UserUtil.getwname(this);
        int sendnetid = UserUtil.getnetid(this);
        String sendnetnumber = UserUtil.getnetnum(this);
        String sendnetname = UserUtil.getnetname(this);

        String ordernumber_tijiao = ordernumber;
        // Only the SaveExpressData row stores this timestamp, because DataPaiJian is built without
        // one.
        String create_time_tijiao = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date().getTime());


        //插入 保存数据库 派件
        DataPaiJian data = new DataPaiJian(dispatchid, dispatchname, ordernumber, sendmemberid, sendmembername, sendnetid, sendnetnumber, sendnetname);
        // The row is inserted, then its id is read back by order number so the SaveExpressData row
        // can reference it through dataid.
        DBUtil.insertPaiJian(PaiJianActivity.this, data);

        //得到该条数据的 id
        int dataid = DBUtil.getDataPaiJianIDByordernumber(PaiJianActivity.this, ordernumber);
        //DataPaiJian 的 id 存入 SaveExpressData
        SaveExpressData data2 = new SaveExpressData(0, 4, 2, ordernumber_tijiao, create_time_tijiao, dataid);
        // The classify value 4 here is the value the duplicate check queries, which keeps later
        // submits of the same number out.
        DBUtil.insertSaveExpressData(PaiJianActivity.this, data2);

        // Only the number is cleared. The chosen worker stays for the following parcels.
        et_no.setText("");


        showToast(getResources().getString(R.string.submitsuccessfully));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 1. A scanner that finishes with RESULT_OK (-1) would not match, so
        // its result would not be applied.
        if (resultCode == PHONE_REQUEST_QR_CODE && requestCode == PHONE_REQUEST_QR_CODE) {
            if (data != null) {
                String result = data.getStringExtra("result");
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                et_no.setText(result);
                et_no.requestFocus();

            }
        }


        if (resultCode == SelectWorkerActivity.SelectWorker && requestCode == SelectWorkerActivity.SelectWorker) {
            if (data != null) {
                // A result without "dispatchid" yields 0, which leaves submit refusing to save.
                dispatchid = data.getIntExtra("dispatchid", 0);
                dispatchname = data.getStringExtra("dispatchname");
                Log.e(TAG, "目的地ID： " + dispatchid);
                Log.e(TAG, "目的地NAME： " + dispatchname);
                select_pre.setText(dispatchname);

            }
        }


    }



    //华非PDA

    void initPDA() {
        // Only creates the device object. Results arrive through mScanReceiver once onResume
        // registers it.
        sm = new ScanDevice();
    }




    //新版PDA
    void initPDA_2() {
        // Configures the shared ScannerManager instance, then attaches the listener that feeds
        // et_no.
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);

        mScannerManager.addScannerStatusListener(mIScannerStatusListener);

        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the type 2 receiver is active only while
        // this screen is resumed.
        if (AppConfig.getDeviceType() == 2) {
            if (sm != null) {
                sm.stopScan();
            }
            unregisterReceiver(mScanReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.getDeviceType() == 2) {
            IntentFilter filter = new IntentFilter();

            filter.addAction(SCAN_ACTION);
            registerReceiver(mScanReceiver, filter);
        }
    }


    /**
     * 华非 ，广播方式，得到数据
     */

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barcode = intent.getByteArrayExtra("barocode");
            int barcodelen = intent.getIntExtra("length", 0);
            intent.getByteExtra("barcodeType", (byte) 0);
            intent.getByteArrayExtra("aimid");
            // Skips broadcasts with no bytes or with a length outside the array. For example, a
            // 20-byte array with length 12 is accepted and decoded from its first 12 bytes.
            if (barcode == null || barcodelen < 0 || barcodelen > barcode.length) {
                return;
            }
            // Uses the platform's default charset, unlike the type 3 path, which decodes UTF-8.
            barcodeStr = new String(barcode, 0, barcodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();

            // Stops the scan after each accepted barcode.
            sm.stopScan();

        }

    };

}
