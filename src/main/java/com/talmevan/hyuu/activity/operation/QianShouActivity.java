/*
 * Sign-off (签收) screen: each waybill number is stored once, with its signer, as a DataQianShou row
 * plus a SaveExpressData index row of classify 5. AppConfig.getDeviceType() chooses the source
 * that writes et_no: the camera screen (1), a ScanDevice broadcast (2) or the ScannerManager
 * callback (3). Sources only fill et_no. The TextWatcher then calls savedata when an empty field
 * gets six or more characters at once, while Enter, the IME send action and the submit button call
 * it directly.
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
import com.talmevan.hyuu.bean.DataQianShou;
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
 * 签收
 */
public class QianShouActivity extends BaseActivity {

    ImageView back;
    TextView tv_detaillist;//明细记录
    EditText et_signuser;//签收人
    EditText et_no;
    ImageView img_scan;
    TextView tv_submit;


    String TAG = "QianShouActivity";

    //手机扫描的请求码，同时用作返回码判断
    public static int PHONE_REQUEST_QR_CODE = 1;

    //PDA扫描---------------------------------
    ScanDevice sm;
    private String barcodeStr;
    //PDA扫描---------------------------------end


    //v2扫描----------------------------------------------------------------------------------------
    private static final String SCAN_ACTION = "scan.rcv.message";
    private ScannerManager mScannerManager;
    private SoundUtils mSoundUtils;
    /**
     * This is created while the activity is constructed on the main thread, so posted work runs on
     * the UI looper.
     */
    private Handler handler = new Handler();
    //v2扫描----------------------------------------------------------------------------------------end

    //输入框变化前后的单号，用于判断是否为一次完整扫描
    String no_pre = "";
    String no_now = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qian_shou);

        initview();

        // Only one scanner path is prepared. Type 1 needs nothing here, because img_scan opens the
        // camera screen.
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
        et_signuser = findViewById(R.id.et_signuser);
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
                // Example: a scan into an empty field sets "AB1234567" in one setText, so no_pre
                // is "" and no_now has 9 characters, and savedata runs. Typing by hand adds one
                // character per change, so no_pre is non-empty from the second key on, and only
                // Enter or submit saves. The setText("") after a save sees a non-empty no_pre and
                // does not trigger again.
                no_now = et_no.getText().toString().trim();
                Log.e(TAG, "no_pre  " + no_pre);
                Log.e(TAG, "no_now  " + no_now);
                // 输入框从空变为至少6位（如扫码填入）时自动提交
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
                // Only the phone login opens the camera screen. On PDA types the tap has no effect
                // and the hardware scanner fills et_no.
                if (AppConfig.getDeviceType() == 1) {//手机登陆方式。
                    Intent intent = new Intent(this, BarCodeActivity.class);
                    startActivityForResult(intent, PHONE_REQUEST_QR_CODE);
                }
                break;

            case R.id.tv_detaillist://明细
                Intent intent = new Intent();
                intent.putExtra("classify", 5);//5签收
                intent.setClass(this, DetailListActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_submit:
                savedata();
                break;
        }
    }


    void savedata() {
        String signuser = et_signuser.getText().toString().trim();
        String orderno = et_no.getText().toString().trim();
        // Checks stop at the first failure: signer first, then number. A failure shows a toast,
        // focuses the empty field and saves nothing.
        if (TextUtils.isEmpty(signuser)) {
            showToast(getResources().getString(R.string.entersignuser));
            et_signuser.requestFocus();//签收人
        } else if (TextUtils.isEmpty(orderno)) {//单号
            showToast(getResources().getString(R.string.enterorderno));
            et_no.requestFocus();//单号
        } else {

            // 5 签收：同一单号只保存一次
            List<SaveExpressData> expressDataList = DBUtil.getAllSaveExpressDataByExpressno(this, 5, orderno);
            // A number already indexed under classify 5 is refused and the field cleared, so the
            // next scan lands in an empty field and can auto-submit.
            if (expressDataList.size() > 0) {
                showToast(getResources().getString(R.string.ordernoexist));
                et_no.setText("");
            } else {
                int userid = UserUtil.getid(this);
                String username = UserUtil.getwname(this);
                int netid = UserUtil.getnetid(this);
                String netnum = UserUtil.getnetnum(this);
                String netname = UserUtil.getnetname(this);

                // The time is formatted as yyyy-MM-dd HH:mm:ss in the default time zone. The same
                // string goes into both rows.
                long times = new Date().getTime();
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String scantime = simpleDateFormat.format(times);


                DataQianShou dataQianShou = new DataQianShou(0, orderno, userid, username, netid, netnum, netname, signuser, scantime);
                DBUtil.insertQianShou(this, dataQianShou);


                // The business row must be inserted before this lookup. Its id is read back by
                // order number and stored in the SaveExpressData row, tying the index entry to
                // this DataQianShou record. The duplicate check above keeps this screen from
                // inserting a second row for the same number.
                int id = DBUtil.getDataQianShouIDByordernumber(this, orderno);//得到 业务数据的id，
                SaveExpressData saveExpressData = new SaveExpressData(0, 5, 2, orderno, scantime, id);
                DBUtil.insertSaveExpressData(this, saveExpressData);
                // Only the number is cleared, so the signer stays filled in for the next parcel.
                et_no.setText("");
                showToast(getResources().getString(R.string.submitsuccessfully));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 doubles as the expected result code. A camera result is accepted only
        // when BarCodeActivity returns result code 1 with a non-null intent carrying "result".
        if (resultCode == PHONE_REQUEST_QR_CODE) {
            if (requestCode == PHONE_REQUEST_QR_CODE) {
                if (data != null) {
                    String result = data.getStringExtra("result");
                    Log.e(TAG, "条形码为： " + result);
                    et_no.setText(result);
                    et_no.requestFocus();
                }
            }
        }
    }


    //n5PDA的方式扫描-----start
    void initPDA() {
        sm = new ScanDevice();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered in onResume and unregistered here, so scans made while
        // another screen is in front are not written to et_no. Both methods use the same
        // device-type test, which keeps the two calls balanced.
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
            // Only the first "length" bytes of the "barocode" array are decoded, using the
            // platform default charset. A missing length reads as 0 and yields an empty string,
            // which leaves et_no empty.
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            barcodeStr = new String(barocode, 0, barocodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();
            sm.stopScan();
        }
    };
    //n5PDA的方式扫描-----end


    //ZLTD_PDA的方式扫描-----start
    void initPDA_2() {
        // The listener added here is removed in onDestroy. ZhuangCheActivity's identical setup
        // names transfer type 3 as the service-callback mode, which delivers scans to
        // mIScannerStatusListener.
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(QianShouActivity.this);
    }

    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerResultChanage(final byte[] data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    try {
                        // UTF-8 is a charset every Java platform must support, so the catch is not
                        // expected to run. The decoded text then goes through et_no and its
                        // TextWatcher, like the other scan paths.
                        result = new String(data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        et_no.setText(result);
                        et_no.requestFocus();
                        Log.e(TAG, " 新版 扫码   " + result);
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
        // Removes the listener added in initPDA_2. This relies on the device type still being 3,
        // the only case in which mScannerManager was assigned.
        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
    }
    //ZLTD_PDA的方式扫描-----end


}
