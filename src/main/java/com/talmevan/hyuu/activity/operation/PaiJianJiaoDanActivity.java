/*
 * Records dispatch hand-overs one waybill number at a time. The user picks a courier through
 * SelectWorkerActivity, then enters or scans a number, and submit() saves a DataPaiJianJiaoDan row
 * plus a SaveExpressData row of classify 12 that points to it. Numbers reach et_no from the soft
 * keyboard, from BarCodeActivity on device type 1, from a broadcast receiver on type 2, or from a
 * ScannerManager listener on type 3. dispatchid and dispatchname are the shared state that
 * submit() needs, and they stay set across submissions.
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
import com.talmevan.hyuu.bean.DataPaiJianJiaoDan;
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
 * 派件交单界面
 */
public class PaiJianJiaoDanActivity extends BaseActivity {
    String TAG = "PaiJianJiaoDanActivity";
    ImageView back;
    TextView tv_detaillist;
    TextView select_pre;
    EditText et_no;
    ImageView img_scan;
    TextView tv_submit;

    /**
     * A value of 0 means no courier is chosen yet, and submit() refuses to save until
     * onActivityResult stores a non-zero id.
     */
    int dispatchid = 0;//取派员工ID
    String dispatchname = "";//取派员工名称

    /**
     * no_pre holds the trimmed text before each edit and no_now holds it after, so the watcher can
     * tell when the field goes from empty to filled in a single change.
     */
    String no_pre = "";
    String no_now = "";

    /**
     * This serves as both the request code and the expected result code, so BarCodeActivity must
     * finish with result code 1 for its barcode to be accepted.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pai_jian_jiao_dan);
        initview();
        // Device type 2 uses ScanDevice with a broadcast and type 3 uses ScannerManager. onPause,
        // onResume and onDestroy test the same types, so receiver registration and listener
        // removal only happen where that scanner was set up.
        if (AppConfig.getDeviceType() == 2) {
            initPDA();
        } else if (AppConfig.getDeviceType() == 3) {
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
        // This makes the keyboard show a send action, which the editor listener below treats as a
        // submit.
        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        /**********   软键盘 发送键   **********/
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v,
                                          int actionId, KeyEvent event) {
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                // Either the IME send action or a hardware Enter key-down submits. Returning true
                // stops the editor from also handling the key.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //提交
                    submit();
                    return true;
                }
                return false;
            }
        });
        /*******  输入    监  听  ********/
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
                //输入框由空变为至少6位时自动提交
                no_now = et_no.getText().toString().trim();
                Log.e(TAG, "no_pre  " + no_pre);
                Log.e(TAG, "no_now  " + no_now);
                // A scanner that sets "123456789" into an empty field gives no_pre "" and no_now
                // length 9, so it submits. Typing by hand adds one character at a time, so no_pre
                // is already non-empty by the sixth character and nothing auto-submits. Text set
                // over existing content also does not submit.
                if (no_pre.length() == 0 && no_now.length() >= 6) {
                    submit();
                }
            }
        });/*******  输入    监  听  ********/


    }

    @Override
    public void initdata() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.tv_detaillist://细节列表
                Intent mIntent = new Intent();
                // 12 is the same classify value that submit() uses when it checks for and saves
                // SaveExpressData rows.
                mIntent.putExtra("classify", 12);
                mIntent.setClass(this, DetailListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.select_pre://选择取派员工
                Intent intent = new Intent();
                intent.setClass(this, SelectWorkerActivity.class);
                // The chosen courier comes back through onActivityResult, which fills dispatchid
                // and the button label.
                this.startActivityForResult(intent, SelectWorkerActivity.SelectWorker);
                break;
            case R.id.img_scan://扫描
                // Only device type 1 opens the camera scanning screen. On other types the icon
                // does nothing, because the hardware scanner fills the field instead.
                if (AppConfig.getDeviceType() == 1) {
                    Intent i = new Intent(this, BarCodeActivity.class);
                    startActivityForResult(i, PHONE_REQUEST_QR_CODE);
                }
                break;
            case R.id.tv_submit://派件交单
                submit();
                break;
        }

    }

    /**
     * This runs three guards in order before writing two linked rows: a courier is chosen, the
     * number is non-empty, and the number is not already saved under classify 12. A duplicate
     * number is cleared from the field and is not saved.
     */
    void submit() {
        if (dispatchid == 0) {
            showToast(getResources().getString(R.string.selectpickmember));//请先选择取派员工
            et_no.requestFocus();
            return;
        }
        String expressno = et_no.getText().toString().trim();
        if (TextUtils.isEmpty(expressno)) {
            showToast(getResources().getString(R.string.enterorderno));//请输入运单
            et_no.requestFocus();
            return;
        }
        List<SaveExpressData> data = DBUtil.getAllSaveExpressDataByExpressno(this, 12, expressno);
        if (data.size() > 0) {
            showToast(getResources().getString(R.string.ordernoexist));//运单号已经存在
            et_no.setText("");
            return;
        }

        int operator = UserUtil.getid(this);
        String operatorname = UserUtil.getwname(this);//员工名称
        int netid = UserUtil.getnetid(this);
        String netcode = UserUtil.getnetnum(this);
        String netname = UserUtil.getnetname(this);
        // One timestamp is used for both rows so that they carry the same time.
        SimpleDateFormat t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDateTime = t.format(new Date(System.currentTimeMillis()));
        DataPaiJianJiaoDan dataPaiJianJiaoDan=new DataPaiJianJiaoDan(0, expressno, operator, operatorname, netid, netcode, netname, strDateTime, dispatchname, dispatchid);
        DBUtil.insertDataPaiJianJiaoDan(this, dataPaiJianJiaoDan);

        // The new row's id is read back by its waybill number, so the insert above must run first.
        // The id becomes the link that SaveExpressData stores.
        int dataid = DBUtil.getDataPaiJianJiaoDanIDByordernumber(this,expressno);
        SaveExpressData saveExpressData=new SaveExpressData(0,12,2,expressno,strDateTime,dataid);
        DBUtil.insertSaveExpressData(this,saveExpressData);

        // Clearing the field fires the watcher with an empty no_now, which does not submit again,
        // and leaves the field ready for the next number.
        et_no.setText("");
        showToast(getResources().getString(R.string.submitsuccessfully));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == PHONE_REQUEST_QR_CODE && requestCode == PHONE_REQUEST_QR_CODE) {
            if (intent != null) {
                String result = intent.getStringExtra("result");
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                // Setting the text fires the watcher, so a result of six or more characters placed
                // into an empty field submits straight away.
                et_no.setText(result);
                et_no.requestFocus();
            }
        }
        if (resultCode == SelectWorkerActivity.SelectWorker && requestCode == SelectWorkerActivity.SelectWorker) {
            if (intent != null) {
                // If the extra is missing, the id defaults to 0, which keeps submit() blocked.
                dispatchid = intent.getIntExtra("dispatchid", 0);
                dispatchname = intent.getStringExtra("dispatchname");
                Log.e(TAG, "目的地ID： " + dispatchid);
                Log.e(TAG, "目的地NAME： " + dispatchname);
                select_pre.setText(dispatchname);
            }

        }
    }

    /************************************************PDA    SCAN************************************************************/

    private String barcodeStr;
    ScanDevice sm;
    private SoundUtils mSoundUtils;
    private ScannerManager mScannerManager;

    /**
     * This only creates the device. Barcodes arrive through mScanReceiver, which onResume
     * registers.
     */
    void initPDA() {
        sm = new ScanDevice();
    }

    void initPDA_2() {
        mScannerManager = ScannerManager.getInstance();
        // The scanner is enabled and configured before the listener is added, and results are
        // delivered to mIScannerStatusListener.
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);

        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }

    /**
     * The Handler is created on the main thread together with the activity, and it moves scanner
     * callbacks onto that thread before they touch et_no.
     */
    private Handler handler = new Handler();
    private
    ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {

        @Override
        public void onScannerStatusChanage(int status) {

        }

        @Override
        public void onScannerResultChanage(final byte[] bytes) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    try {
                        // If decoding throws, result stays null, and the scan is dropped without a
                        // sound.
                        result = new String(bytes, "UTF-8");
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
                        // mSoundUtils is only initialized in initPDA_2, which is also the only
                        // place this listener is registered.
                        mSoundUtils.success();
                    }
                }
            });
        }
    };
    private static final String SCAN_ACTION = "scan.rcv.message";
    @Override
    public void onPause() {
        super.onPause();
        // This undoes the registration made in onResume, so the receiver only listens while the
        // screen is in the foreground.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppConfig.getDeviceType() == 3) {
            // mScannerManager is only assigned in initPDA_2, so this removal is limited to device
            // type 3.
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            intent.getByteExtra("barcodeType", (byte) 0);
            intent.getByteArrayExtra("aimid");
            // A missing array or a length outside 0..array length is ignored, so the String
            // constructor below cannot go out of bounds.
            if (barocode == null || barocodelen < 0 || barocodelen > barocode.length) {
                return;
            }
            // Only the first barocodelen bytes are decoded, using the platform default charset.
            barcodeStr = new String(barocode, 0, barocodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();
            // Scanning stops after each read, so the next barcode needs a new trigger.
            sm.stopScan();
        }
    };
}
