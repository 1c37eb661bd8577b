/*
 * Records parcels for a hand-off to a chosen next station on a device with one of three scanning
 * setups. Device type 1 scans with the camera screen, type 2 receives a scanner broadcast while
 * the screen is resumed, and type 3 registers a scanner listener from onCreate until onDestroy.
 * Each path writes the code into et_no. An empty field that jumps to six or more characters
 * submits at once, as do Enter, the send action and the submit button. savedata needs a station
 * from the picker, skips numbers already stored under classify 11, and then writes two linked
 * database rows.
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
import com.talmevan.hyuu.bean.DataShouJianJiaoDan;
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

public class ShouJianJiaoDanActivity extends BaseActivity {

    ImageView back;
    TextView tv_detaillist, select_next;
    EditText et_no;
    ImageView img_scan;
    TextView tv_submit;

    String TAG = "ShouJianJiaoDan";


    /**
     * Used as both the request code and the result code that onActivityResult expects back from
     * the camera screen.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;

    /**
     * Created only for device type 2. The broadcast receiver stops it after each read.
     */
    ScanDevice sm;
    private static final String SCAN_ACTION = "scan.rcv.message";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mScannerManager and the listener registration are set up only by initPDA_2 for type 3,
        // so the same check keeps other device types from using the null manager.
        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }

    }

    //////////////// 新版 pda

    private Handler handler = new Handler( );
    private ScannerManager mScannerManager;

    /**
     * Type 3 scanner callbacks. The status change is ignored and only scan results are used.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener(){

        @Override
        public void onScannerStatusChanage(int status) {

        }

        // Each result replaces the field's text. If the field was empty and the code has six or
        // more characters, the TextWatcher then submits it straight away.
        @Override
        public void onScannerResultChanage(final byte[] data) {
            // 通过 handler 把扫描结果交给界面线程显示
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String result=null;
                    try {
                        // Scanner bytes are read as UTF-8. If decoding fails, result stays null and
                        // the scan is dropped with no sound.
                        result = new String(data,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if(result!=null) {
                        System.out.println("11==" + result);
                        et_no.setText(result);
                        et_no.requestFocus();
                        Log.e(TAG, " 新版 扫码   " + result);
                        Log.e(TAG, " 新版 扫码   " + result);
                        Log.e(TAG, " 新版 扫码   " + result);

                        // mSoundUtils is set in initPDA_2, the same place this listener is
                        // registered, so it is ready whenever this runs.
                        mSoundUtils.success();
                    }
                }
            });
        }
    };


    private SoundUtils mSoundUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_jian_jiao_dan);
        initview();

        // The device type picks at most one hardware scanner setup. Type 1 makes neither, and its
        // scan button opens the camera screen instead.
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
        select_next = findViewById(R.id.select_next);
        et_no = findViewById(R.id.et_no);
        img_scan = findViewById(R.id.img_scan);
        tv_submit = findViewById(R.id.tv_submit);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);
        select_next.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME send action and a hardware Enter key submit. A scanner that ends
                // its output with Enter submits this way as well.
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    savedata();

                    return true;
                }
                return false;
            }
        });

        // Treats a whole code that arrives at once as a finished scan, so a scan can submit
        // without Enter.
        et_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Snapshot of the text before the edit, compared in afterTextChanged.
                no_pre = et_no.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                no_now = et_no.getText().toString().trim();

                Log.e(TAG,"no_pre  "+no_pre);
                Log.e(TAG,"no_now  "+no_now);
                // Example: "" to "YT123456" submits. Typing "12345" and then "6" does not, because
                // the earlier text was not empty. Clearing the field gives no_now "" and so never
                // submits.
                if (no_pre.length() == 0 && no_now.length() >= 6) {
                    savedata();
                }
            }
        });
    }

    @Override
    public void initdata() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.img_scan:// 扫描运单号
                // Other device types feed et_no from the hardware scanner, so the button does
                // nothing on them.
                if (AppConfig.getDeviceType() == 1) {
                    startActivityForResult(new Intent(this, BarCodeActivity.class), PHONE_REQUEST_QR_CODE);
                }
                break;


            case R.id.select_next:
                Intent intent = new Intent();
                intent.setClass(this, SelectNetActivity.class);
                // The chosen station comes back through onActivityResult and fills nextstationid
                // and nextstation.
                startActivityForResult(intent, SelectNetActivity.SelectNet);
                break;

            case R.id.tv_detaillist:
                Intent intent5 = new Intent();
                // 11 is the same classify value that savedata uses to store and look up these
                // records.
                intent5.putExtra("classify", 11);
                intent5.setClass(this, DetailListActivity.class);
                startActivity(intent5);
                break;

            case R.id.tv_submit:
                savedata();
                break;

        }
    }

    /**
     * Checks and stores the number in et_no. Each early return shows a toast and saves nothing.
     */
    void savedata() {
        // 0 means no station has been chosen yet. The field keeps its text so it can be submitted
        // after choosing one.
        if (nextstationid == 0) {
            showToast(getResources().getString(R.string.selectnextsite));
            return;
        }


        String no = et_no.getText().toString().trim();
        if (TextUtils.isEmpty(no)) {
            showToast(getResources().getString(R.string.enterorderno));
            et_no.requestFocus();
            return;
        }

        // Stops the same number being stored twice under classify 11. This also covers a scan that
        // auto-submits and is then followed by Enter.
        List<SaveExpressData> list = DBUtil.getAllSaveExpressDataByExpressno(this, 11, no);
        if (list.size() > 0) {
            showToast(getResources().getString(R.string.ordernoexist));
            et_no.setText("");
            return;
        }


        int userid = UserUtil.getid(ShouJianJiaoDanActivity.this);
        String username = UserUtil.getwname(ShouJianJiaoDanActivity.this);
        int companyid = UserUtil.getnetid(ShouJianJiaoDanActivity.this);
        String companyno = UserUtil.getnetnum(ShouJianJiaoDanActivity.this);
        String companyname = UserUtil.getnetname(ShouJianJiaoDanActivity.this);
        // Local time in 24-hour form, shared by both rows so they match.
        String savetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime()));

        DataShouJianJiaoDan dataShouJianJiaoDan = new DataShouJianJiaoDan(0, no, userid, username, companyid,
                companyno, companyname, savetime, nextstation, nextstationid);

        // The insert must come first, because the next lookup finds the new row's id by its order
        // number.
        DBUtil.insertDataShouJianJiaoDan(ShouJianJiaoDanActivity.this, dataShouJianJiaoDan);


        int dataid = DBUtil.getDataShouJianJiaoDanIDByordernumber(ShouJianJiaoDanActivity.this, no);
        // Links the generic record to the detail row through dataid, under classify 11.
        SaveExpressData saveExpressData = new SaveExpressData(0, 11, 2, no, savetime, dataid);
        DBUtil.insertSaveExpressData(ShouJianJiaoDanActivity.this,
                saveExpressData);


        // An empty field lets the next full scan trigger the TextWatcher auto-submit.
        et_no.setText("");

        showToast(getResources().getString(R.string.submitsuccessfully));
    }


    /**
     * Filled only from the station picker's result. 0 blocks savedata.
     */
    int nextstationid = 0;
    String nextstation = "";

    /**
     * Trimmed text from before and after the latest edit, kept by the TextWatcher.
     */
    String no_pre = "";
    String no_now = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch needs the request and result codes to match, so a cancelled pick or one with
        // another result code changes nothing.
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

        if (resultCode == SelectNetActivity.SelectNet && requestCode == SelectNetActivity.SelectNet) {
            if (data != null) {
                // A missing netid reads as 0, which leaves savedata blocked as if no station were
                // chosen.
                int netid = data.getIntExtra("netid", 0);
                String netname = data.getStringExtra("netname");
                Log.e(TAG, "网点ID： " + netid);
                Log.e(TAG, "网点NAME： " + netname);

                nextstationid = netid;
                nextstation = netname;

                // Shows the chosen station name on the picker button.
                select_next.setText(nextstation);
            }
        }

    }


    void initPDA() {
        sm = new ScanDevice();
    }

    /**
     * Turns the type 3 scanner on, applies its transfer type and scan mode, and then starts
     * listening. The listener is removed in onDestroy.
     */
    void initPDA_2() {
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);

        mScannerManager.setScanMode(1); // 设置扫描模式

        mScannerManager.addScannerStatusListener(mIScannerStatusListener);


        mSoundUtils = SoundUtils.getInstance();

        // The success sound is played for each decoded scan result.
        mSoundUtils.init(this);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Paired with onResume: the receiver is registered only while resumed, and only for type
        // 2.
        if (AppConfig.getDeviceType() == 2) {
            if (sm != null) {
                sm.stopScan();
            }
            //onpause中取消注册
            unregisterReceiver(mScanReceiver);
        }


    }

    @Override
    public void onResume() {
        super.onResume();


        // Registered each time the screen resumes, so type 2 scans reach only the screen in front.
        if (AppConfig.getDeviceType() == 2) {
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction(SCAN_ACTION);
            registerReceiver(mScanReceiver, filter2);
        }

    }


    private String barcodeStr;

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            // Drops a broadcast whose length does not fit the array. For example, length 10 with
            // an 8-byte array returns here.
            if (barocode == null || barocodelen < 0 || barocodelen > barocode.length) {
                return;
            }
            intent.getByteExtra("barcodeType", (byte) 0);
            intent.getByteArrayExtra("aimid");
            // Uses only the first barocodelen bytes, decoded with the platform default charset,
            // not UTF-8 as on type 3.
            barcodeStr = new String(barocode, 0, barocodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();
            // Stops the scanner after each read. Setting the text above may already have submitted
            // the code.
            sm.stopScan();


        }
    };


}
