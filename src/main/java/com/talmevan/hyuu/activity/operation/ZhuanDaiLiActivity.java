/*
 * Records an order number for a transfer to another carrier: the user picks a carrier, may enter a
 * turnout number and amount, and enters or scans an order number, and each accepted entry is
 * written to the local database. Scans arrive by one of three routes picked by
 * AppConfig.getDeviceType(): type 1 opens BarCodeActivity and reads its result, type 2 gets
 * scan.rcv.message broadcasts for the ScanDevice, and type 3 gets callbacks from ScannerManager.
 * All three put scanned text into the fields with the same focus rule. A non-empty order number of
 * six or more characters written into an empty order field saves at once through the text watcher.
 * Saving needs a carrier and rejects an order number already stored under classify 6.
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
import com.talmevan.hyuu.bean.DataZhuanDaiLi;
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

public class ZhuanDaiLiActivity extends BaseActivity {
    String TAG = "ZhuanDaiLiActivity";
    private ScannerManager mScannerManager;
    private Handler handler = new Handler();
    private SoundUtils mSoundUtils;
    /**
     * ScannerManager calls this from its own thread, so the handler, built with the main looper
     * when the activity is created, moves the field updates onto the UI thread.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerStatusChanage(int status) {
        }

        @Override
        public void onScannerResultChanage(final byte[] data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    try {
                        result = new String(data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        System.out.println("11==" + result);
                        // Routing rule, shared with the broadcast receiver: a scan while the
                        // turnout field has focus fills that field, unless it already holds more
                        // than 2 characters, in which case the scan goes to the order field.
                        // Example: the turnout field holds "AB" (2 chars), so the scan replaces
                        // it; the field holds "ABC", so the scan goes to et_no.
                        if (et_turnoutnumber.hasFocus()){
                            if (et_turnoutnumber.getText().toString().length() > 2) {
                                // Writing et_no triggers its text watcher, which saves when the
                                // field was empty and the new text has at least 6 characters.
                                et_no.setText(result);
                                et_no.requestFocus();
                            }else {
                                et_turnoutnumber.setText(result);
                                et_turnoutnumber.requestFocus();
                            }
                        }else {
                            et_no.setText(result);
                            et_no.requestFocus();
                        }
                        Log.e(TAG, " 新版 扫码   " + result);
                        Log.e(TAG, " 新版 扫码   " + result);
                        Log.e(TAG, " 新版 扫码   " + result);
                        // mSoundUtils is only set in initPDA_2, the same path that registers this
                        // listener.
                        mSoundUtils.success();
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only device type 3 created mScannerManager and registered the listener, so only that
        // type unregisters it.
        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_dai_li);
        // 初始化控件
        initview();
        if (AppConfig.getDeviceType() == 2) {
            initPDA();
        } else if (AppConfig.getDeviceType() == 3) {
            initPDA_2();
        }
    }

    ImageView back;
    TextView tv_detaillist;
    TextView select_next;
    EditText et_turnoutnumber;
    EditText et_turnoutmoney;
    EditText et_no;
    ImageView img_scan;
    ImageView img_scan0;
    TextView tv_submit;

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);
        tv_detaillist = findViewById(R.id.tv_detaillist);
        select_next = findViewById(R.id.select_next);
        et_turnoutnumber = findViewById(R.id.et_turnoutnumber);
        et_turnoutmoney = findViewById(R.id.et_turnoutmoney);
        et_no = findViewById(R.id.et_no);
        img_scan = findViewById(R.id.img_scan);
        tv_submit = findViewById(R.id.tv_submit);
        img_scan0 = findViewById(R.id.img_scan0);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);
        select_next.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        img_scan0.setOnClickListener(this);

        // Each send, Enter or submit click calls savedata; its duplicate check rejects an order
        // number that is already stored.
        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    savedata();
                    return true;
                }
                return false;
            }
        });
        et_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before the change, so afterTextChanged can tell a fill of an
                // empty field from an edit of existing text.
                no_pre = et_no.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                no_now = et_no.getText().toString().trim();
                Log.e(TAG, "no_pre  " + no_pre);
                Log.e(TAG, "no_now  " + no_now);
                // Auto-save fires only on the move from empty to 6 or more characters. Example:
                // empty field, scan "12345678" saves; typing one character at a time never saves,
                // since no_pre is non-empty after the first key. The setText("") inside savedata
                // gives no_now empty, so it does not loop.
                if (no_pre.length() == 0 && no_now.length() >= 6) {
                    savedata();
                }
            }
        });
    }

    /**
     * Request codes for BarCodeActivity: 1 fills the order number, 0 fills the turnout number;
     * onActivityResult also compares resultCode against 1.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;
    public static int PHONE_REQUEST_QR_CODE_ZC = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_scan:
                if (AppConfig.getDeviceType() == 1) {
                    startActivityForResult(new Intent(this, BarCodeActivity.class), PHONE_REQUEST_QR_CODE);
                }
                break;
            case R.id.img_scan0:
                if (AppConfig.getDeviceType() == 1) {
                    startActivityForResult(new Intent(this, BarCodeActivity.class), PHONE_REQUEST_QR_CODE_ZC);
                }
                break;
            case R.id.select_next:
                Intent intent = new Intent();
                intent.setClass(this, SelectCarrierActivity.class);
                startActivityForResult(intent, SelectCarrierActivity.SelectCarrier);
                break;
            case R.id.tv_detaillist:
                Intent intent0 = new Intent();
                intent0.putExtra("classify", 6);
                intent0.setClass(this, DetailListActivity.class);
                startActivity(intent0);
                break;
            case R.id.tv_submit:
                savedata();
                break;
        }
    }

    /**
     * Text of et_no before and after the latest edit, written only by the text watcher.
     */
    String no_pre = "";
    String no_now = "";

    void savedata() {
        // turnoutkd stays empty until a carrier comes back from SelectCarrierActivity.
        if (TextUtils.isEmpty(turnoutkd)) {
            showToast(getResources().getString(R.string.selectlogisticscompany));
            return;
        }
        String turnoutnumber = et_turnoutnumber.getText().toString().trim();
        String turnoutmoney = et_turnoutmoney.getText().toString().trim();
        String no = et_no.getText().toString().trim();
        if (TextUtils.isEmpty(no)) {
            showToast(getResources().getString(R.string.enterorderno));
            et_no.requestFocus();
            return;
        }
        // Duplicates are checked against SaveExpressData rows with classify 6 and this order
        // number; on a hit the field is cleared so the next scan starts from empty.
        List<SaveExpressData> list = DBUtil.getAllSaveExpressDataByExpressno(this, 6, no);
        if (list.size() > 0) {
            showToast(getResources().getString(R.string.ordernoexist));
            et_no.setText("");
            return;
        }
        int uid = UserUtil.getid(ZhuanDaiLiActivity.this);
        String username = UserUtil.getwname(ZhuanDaiLiActivity.this);
        int business_outletsid = UserUtil.getnetid(ZhuanDaiLiActivity.this);
        String business_outletsnumber = UserUtil.getnetnum(ZhuanDaiLiActivity.this);
        String business_outletsname = UserUtil.getnetname(ZhuanDaiLiActivity.this);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String insertdatetime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        DataZhuanDaiLi dataZhuanDaiLi = new DataZhuanDaiLi(0, turnoutnumber, turnoutmoney, turnoutname, turnoutkd, "",
                no, uid, username, business_outletsid, business_outletsnumber, business_outletsname, insertdatetime);

        DBUtil.insertDataZhuanDaiLi(ZhuanDaiLiActivity.this, dataZhuanDaiLi);
        // The new row's id is read back by order number, so this lookup must follow the insert;
        // the SaveExpressData row then links to it with classify 6 and value 2.
        int dataid = DBUtil.getDataZhuanDaiLiIDByordernumber(ZhuanDaiLiActivity.this, no);
        SaveExpressData saveExpressData = new SaveExpressData(0, 6, 2, no, insertdatetime, dataid);
        DBUtil.insertSaveExpressData(ZhuanDaiLiActivity.this, saveExpressData);

        // Only the order and turnout number fields are cleared; the amount and the selected
        // carrier stay, so they carry over to the next entry.
        et_no.setText("");
        et_turnoutnumber.setText("");
        showToast(getResources().getString(R.string.submitsuccessfully));
    }

    /**
     * Carrier code and name from SelectCarrierActivity; savedata refuses to save while turnoutkd
     * is empty.
     */
    String turnoutkd = "";
    String turnoutname = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with resultCode 1 and requestCode 0 fills the turnout number field from the
        // "result" extra.
        if (resultCode == PHONE_REQUEST_QR_CODE && requestCode == PHONE_REQUEST_QR_CODE_ZC) {
            if (data != null) {
                String result = data.getStringExtra("result");
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);

                et_turnoutnumber.setText(result);
                et_turnoutnumber.requestFocus();
            }
        }
        // A result with resultCode 1 and requestCode 1 fills the order number field, which can
        // start the auto-save in the text watcher.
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
        if (resultCode == SelectCarrierActivity.SelectCarrier && requestCode == SelectCarrierActivity.SelectCarrier) {
            if (data != null) {
                String num = data.getStringExtra("num");
                String name = data.getStringExtra("name");
                Log.e(TAG, "num： " + num);
                Log.e(TAG, "name： " + name);


                // A missing "num" extra is stored as the text "null", which is non-empty and so
                // passes the carrier check in savedata.
                turnoutkd = num == null ? "null" : num;
                turnoutname = name;
                select_next.setText(turnoutname);
            }
        }
    }

    /**
     * Only created for device type 2; onPause checks it for null before stopping a scan.
     */
    ScanDevice sm;

    void initPDA() {
        sm = new ScanDevice();
    }

    void initPDA_2() {
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);

        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }

    private static final String SCAN_ACTION = "scan.rcv.message";
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Reads the barcode bytes from the extra named "barocode"; with no such extra, the
            // broadcast is ignored.
            byte[] barcode = intent.getByteArrayExtra("barocode");
            int barcodelen = intent.getIntExtra("length", 0);
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            byte[] aimid = intent.getByteArrayExtra("aimid");
            if (barcode == null) {
                return;
            }
            // The length is clamped to the array. Example: a 20-byte array with length 12 keeps
            // the first 12 bytes; length -1 or 30 keeps all 20. A missing length extra defaults to
            // 0, which gives an empty string.
            if (barcodelen < 0 || barcodelen > barcode.length) {
                barcodelen = barcode.length;
            }
            // Decodes with the platform default charset, unlike the type 3 path, which decodes as
            // UTF-8.
            barcodeStr = new String(barcode, 0, barcodelen);
            if (et_turnoutnumber.hasFocus()){
                if (et_turnoutnumber.getText().toString().length() > 2) {
                    et_no.setText(barcodeStr);
                    et_no.requestFocus();
                }else {
                    et_turnoutnumber.setText(barcodeStr);
                    et_turnoutnumber.requestFocus();
                }
            }else {
                et_no.setText(barcodeStr);
                et_no.requestFocus();
            }
            sm.stopScan();//注释掉这一行，可以连续扫描
        }
    };
    /**
     * Last barcode decoded by the broadcast receiver; nothing else in this class writes it.
     */
    private String barcodeStr;

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registered for device type 2, so the two must
        // stay in step; with no matching registration, unregisterReceiver throws
        // IllegalArgumentException.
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
        // The receiver is registered only while the activity is resumed, so scans made while it is
        // paused do not reach these fields.
        if (AppConfig.getDeviceType() == 2) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(SCAN_ACTION);
            registerReceiver(mScanReceiver, filter);
        }
    }

    @Override
    public void initdata() {

    }

}
