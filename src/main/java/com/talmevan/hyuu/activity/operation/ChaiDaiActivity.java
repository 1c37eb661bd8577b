/*
 * Records bag-unpacking scans: the user enters a bag number and a waybill number, and each new
 * waybill is stored locally as an unpacking record plus a linked scan entry of kind 10. Waybills
 * reach the number field by typing, from the phone camera screen, from a broadcast sent by one PDA
 * scanner, or through a listener on another. AppConfig.getDeviceType() (1, 2 or 3) decides which
 * of these paths is wired up. When any scanner fills the empty field, the text watcher calls
 * savedata, and a successful save clears the field so the next scan can trigger again.
 */
package com.talmevan.hyuu.activity.operation;

import android.annotation.SuppressLint;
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
import com.talmevan.hyuu.bean.DataCaiDai;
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

/**
 * 拆袋
 */
public class ChaiDaiActivity extends BaseActivity {

    ImageView back;
    TextView tv_detaillist;//明细记录
    EditText et_qianshou;
    EditText et_no;
    ImageView img_scan;
    TextView tv_submit;


    String TAG = "ChaiDaiActivity";

    //手机扫描的请求码，同时用作返回码判断
    public static int PHONE_REQUEST_QR_CODE = 1;

    //PDA扫描---------------------------------
    ScanDevice sm;            //onResume  onPause     初始化在：oncreate
    /**
     * Last barcode decoded from the broadcast receiver, kept after it is copied into the waybill
     * field.
     */
    private String barcodeStr;
    //PDA扫描---------------------------------end


    //v2扫描----------------------------------------------------------------------------------------
    private static final String SCAN_ACTION = "scan.rcv.message";
    private ScannerManager mScannerManager;//get the instance of the ScannerManager
    private SoundUtils mSoundUtils;
    /**
     * Created while the activity is built, so it posts to the main thread; the ScannerManager
     * callback uses it to update views there.
     */
    private Handler handler = new Handler();
    //v2扫描----------------------------------------------------------------------------------------end

    //输入框变化前后的单号，用于判断是否为一次完整扫描
    String no_pre = "";
    /**
     * Set by the text watcher before and after each edit; afterTextChanged compares the two to
     * tell a whole scan from typing.
     */
    String no_now = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chai_dai);

        initview();

        // Type 2 creates a ScanDevice and listens for broadcasts registered in onResume, and type
        // 3 sets up ScannerManager. Any other value, such as 1 for a phone, sets up no hardware
        // scanner.
        if (AppConfig.getDeviceType() == 2) initPDA();
        else if (AppConfig.getDeviceType() == 3) initPDA_2();

    }

    @Override
    public void initdata() {

    }

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);
        tv_detaillist = findViewById(R.id.tv_detaillist);
        et_qianshou = findViewById(R.id.et_qianshou);
        et_no = findViewById(R.id.et_no);
        img_scan = findViewById(R.id.img_scan);
        tv_submit = findViewById(R.id.tv_submit);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
//绑定回车键
        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                // Either the IME send action or a hardware Enter key-down submits. Returning false
                // for other actions leaves them to the default handling.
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
                // A save starts only when the field goes from empty to six or more characters in
                // one edit. A scanner setText of "1234567890" on an empty field saves at once, but
                // typing "A" goes from 0 to 1 and does not. Later keystrokes start from a
                // non-empty field, so typed numbers need Enter or submit. The setText("") inside
                // savedata goes from non-empty to empty, so it never saves again in a loop.
                if (no_pre.length() == 0 && no_now.length() >= 6) {
                    savedata();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_scan:
                // On other device types the scan icon does nothing, because hardware scanners fill
                // the field directly.
                if (AppConfig.getDeviceType() == 1) {//手机登陆方式。
                    Intent intent = new Intent(this, BarCodeActivity.class);
                    startActivityForResult(intent, PHONE_REQUEST_QR_CODE);  //PHONE_REQUEST_QR_CODE为二维码参数
                }
                break;

            case R.id.tv_detaillist://明细
                Intent intent = new Intent();
                // This value matches the kind 10 that savedata uses for the duplicate check and
                // the scan entry.
                intent.putExtra("classify", 10);//10拆袋
                intent.setClass(this, DetailListActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_submit:
                savedata();
                break;
        }
    }


    /**
     * Checks the bag number first and then the waybill, showing a message and focusing the first
     * empty field. Only when both are present does it look for a duplicate and store.
     */
    void savedata() {
        String qianshou = et_qianshou.getText().toString().trim();
        String orderno = et_no.getText().toString().trim();
        if (TextUtils.isEmpty(qianshou)) {
            showToast(getResources().getString(R.string.enterbelongbag));
            et_qianshou.requestFocus();//签收编号
        } else if (TextUtils.isEmpty(orderno)) {//单号
            showToast(getResources().getString(R.string.enterorderno));
            et_no.requestFocus();//单号
        } else {

            // A waybill already stored under kind 10 is rejected and the field is cleared without
            // writing anything.
            List<SaveExpressData> expressDataList = DBUtil.getAllSaveExpressDataByExpressno(this, 10, orderno);
            if (expressDataList.size() > 0) {
                showToast(getResources().getString(R.string.ordernoexist));
                et_no.setText("");
            } else {
                int userid = UserUtil.getid(this);
                String username = UserUtil.getwname(this);
                int netid = UserUtil.getnetid(this);
                String netnum = UserUtil.getnetnum(this);
                String netname = UserUtil.getnetname(this);

                // A single timestamp, formatted as yyyy-MM-dd HH:mm:ss local time, is written to
                // both rows so they match.
                long times = new Date().getTime();
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String scantime = simpleDateFormat.format(times);


                DataCaiDai dataCaiDai = new DataCaiDai(0, qianshou, "", orderno, userid, username, netid, netnum, netname);
                dataCaiDai.setScantime(scantime);
                DBUtil.insertCaiDai(this, dataCaiDai);


                // The record above was inserted with id 0, so its stored id is read back here by
                // waybill number. This lookup must come after the insert, and the id links the
                // scan entry to the record.
                int id = DBUtil.getDataCaiDaiIDByordernumber(this, orderno);//得到 业务数据的id，
                SaveExpressData saveExpressData = new SaveExpressData(0, 10, 2, orderno, scantime, id);
                DBUtil.insertSaveExpressData(this, saveExpressData);
                et_no.setText("");
                showToast(getResources().getString(R.string.submitsuccessfully));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The barcode is used only when both the request code and the result code equal
        // PHONE_REQUEST_QR_CODE (1) and data is present. The setText below goes through the text
        // watcher and saves at once if the field was empty and the barcode has six or more
        // characters.
        if (resultCode == PHONE_REQUEST_QR_CODE) {
            if (requestCode == PHONE_REQUEST_QR_CODE) {
                if (data != null) {
                    String result = data.getStringExtra("result");
                    Log.e(TAG, "条形码为： " + result);
                    Log.e(TAG, "条形码为： " + result);
                    Log.e(TAG, "条形码为： " + result);
                    et_no.setText(result);
                    et_no.requestFocus();
                }
            }
        }
    }


    //n5PDA的方式扫描-----start
    void initPDA() {
        // The ScanDevice is created only on device type 2, so sm stays null elsewhere, which is
        // why onPause checks it.
        sm = new ScanDevice();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered in onResume and unregistered here under the same device-type
        // test, which keeps the two calls paired.
        if (AppConfig.getDeviceType() == 2) {
            if (sm != null) sm.stopScan();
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

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            intent.getByteExtra("barcodeType", (byte) 0);
            intent.getByteArrayExtra("aimid");
            // Decodes only the first length bytes with the platform default charset, so a missing
            // length extra gives an empty string. Scanning stops after each barcode is read.
            barcodeStr = new String(barocode, 0, barocodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();
            sm.stopScan();
        }
    };
    //n5PDA的方式扫描-----end


    //ZLTD_PDA的方式扫描-----start
    void initPDA_2() {
        // The status listener added here is removed in onDestroy under the same type-3 test.
        // SoundUtils must be initialised here, before the scan callback calls success().
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(ChaiDaiActivity.this);
    }

    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerResultChanage(final byte[] data) {
            // The scanner may call back off the main thread, so the view updates are posted to
            // handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    try {
                        // This path decodes with UTF-8, whereas the broadcast path uses the
                        // default charset.
                        result = new String(data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        System.out.println("11==" + result);
                        et_no.setText(result);
                        et_no.requestFocus();
                        Log.e(TAG, " 新版 扫码   " + result);
                        Log.e(TAG, " 新版 扫码   " + result);
                        Log.e(TAG, " 新版 扫码   " + result);
                        // The success sound plays once the text is set, whether or not the save
                        // triggered by the watcher accepts the waybill.
                        mSoundUtils.success();
                    }
                }
            });
        }

        @Override
        public void onScannerStatusChanage(int status) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only type 3 registered the ScannerManager listener in initPDA_2, so only type 3 removes
        // it.
        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
    }
    //ZLTD_PDA的方式扫描-----end


}
