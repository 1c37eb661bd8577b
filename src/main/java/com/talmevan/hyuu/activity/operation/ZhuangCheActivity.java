/*
 * Loading (装车) screen: the operator sets a train number, a plate and a next site, then scans or
 * types waybill numbers. Each number is stored once as a DataZhuangChe row plus a SaveExpressData
 * index row of classify 13. Plate and next site come back from SelectChePaiHaoActivity and
 * SelectNetActivity through onActivityResult, into fields that savedata reads for every parcel.
 * AppConfig.getDeviceType() chooses whether the camera screen, a ScanDevice broadcast or the
 * ScannerManager callback fills et_no. The TextWatcher, Enter or the submit button then call
 * savedata.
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
import com.talmevan.hyuu.bean.DataZhuangChe;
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
 * 装车
 */
public class ZhuangCheActivity extends BaseActivity {
    String TAG = "ZhuangCheActivity";
    /**
     * Serves both as the request code for BarCodeActivity and as the result code onActivityResult
     * expects back from it.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;

    ImageView back;
    TextView tv_detaillist;
    TextView select_chepaihao;
    EditText et_carnumber;
    TextView select_next;
    EditText et_no;
    ImageView img_scan;
    TextView tv_submit;
    EditText et_chepaihao;

    private Handler handler = new Handler();
    private ScannerManager mScannerManager;
    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {

        @Override
        public void onScannerResultChanage(final byte[] bytes) {
            // The callback hands over raw bytes. The work is posted to handler, which was built on
            // the main thread during construction, so the EditText and the sound are used on the
            // UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String barcodeString = null;
                    try {
                        // UTF-8 must be supported on every Java platform, so the catch is not
                        // expected to run. The decoded text goes into et_no, and the TextWatcher
                        // decides whether it submits.
                        barcodeString = new String(bytes, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (barcodeString != null) {
                        et_no.setText(barcodeString);
                        et_no.requestFocus();
                        Log.e(TAG, " 新版 扫码   " + barcodeString);
                        mSoundUtils.success();
                    }
                }
            });

        }

        @Override
        public void onScannerStatusChanage(int status) {

        }
    };

    /**
     * onActivityResult fills these selection fields, and carid and nextstationid stay 0 until a
     * row is picked. savedata treats nextstationid 0 as no next site chosen. carplate is
     * overwritten from et_chepaihao on every save, while carid keeps the last picked vehicle even
     * if the plate is then typed by hand.
     */
    String carplate = "";
    int carid = 0;
    String nextstation = "";
    int nextstationid = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initPDA_2. This relies on the device type still being 3,
        // the only case in which mScannerManager was assigned.
        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuang_che);
        initview();

        // Only one scan source is prepared. Type 1, the phone, needs nothing here, because
        // img_scan opens the camera screen.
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
        select_chepaihao = findViewById(R.id.select_chepaihao);
        et_carnumber = findViewById(R.id.et_carnumber);
        select_next = findViewById(R.id.select_next);
        et_no = findViewById(R.id.et_no);
        img_scan = findViewById(R.id.img_scan);
        tv_submit = findViewById(R.id.tv_submit);
        et_chepaihao = findViewById(R.id.et_chepaihao);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);
        select_chepaihao.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        select_next.setOnClickListener(this);

        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The IME send action and a hardware Enter key-down both submit the current
                    // fields.
                    savedata();
                    return true;
                }
                return false;
            }
        });


        et_no.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                no_pre = et_no.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: an empty field receiving "AB123456" in one setText gives no_pre "" and
                // an 8-character no_now, so savedata runs. Typing by hand adds one character per
                // change, so no_pre is non-empty from the second key on, and only Enter or submit
                // saves. The setText("") after a save sees a non-empty no_pre and does nothing.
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


    String no_pre = "";
    String no_now = "";


    private String barcodeStr;
    /**
     * Registered only while the screen is resumed on device type 2.
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            // Only the first "length" bytes of "barocode" are decoded, using the platform default
            // charset. A missing length reads as 0 and gives an empty string. The stopScan call
            // after writing et_no ends the scan that produced this code.
            barcodeStr = new String(barocode, 0, barocodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();
            sm.stopScan();
        }

    };


    @Override
    public void initdata() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.select_next:
                Intent intent_net = new Intent();
                intent_net.setClass(this, SelectNetActivity.class);
                startActivityForResult(intent_net, SelectNetActivity.SelectNet);
                break;

            case R.id.tv_detaillist:
                Intent intent1 = new Intent();
                intent1.putExtra("classify", 13);//13 装车
                intent1.setClass(this, DetailListActivity.class);
                startActivity(intent1);
                break;

            case R.id.select_chepaihao:
                Intent intent = new Intent();
                intent.setClass(this, SelectChePaiHaoActivity.class);
                startActivityForResult(intent, SelectChePaiHaoActivity.SelectChePaiHao);
                break;

            case R.id.img_scan:
                // Only the phone login opens the camera screen. PDA types leave this tap without
                // effect and rely on the hardware scanner.
                if (AppConfig.getDeviceType() == 1) {
                    Intent intent_scan = new Intent(this, BarCodeActivity.class);
                    startActivityForResult(intent_scan, PHONE_REQUEST_QR_CODE);
                }
                break;

            case R.id.tv_submit:
                savedata();
                break;

            default:
                break;
        }

    }

    void savedata() {
        String trainnum = et_carnumber.getText().toString().trim();
        String order_no = et_no.getText().toString().trim();
        // 车牌号以输入框为准，手输的覆盖选择的
        carplate = et_chepaihao.getText().toString().trim();
        Log.e(TAG, "carid  " + carid);
        Log.e(TAG, "carplate  " + carplate);


        // Checks stop at the first failure, in this order: train number, plate, next site, waybill
        // number. Each failure shows a toast, focuses the empty box where there is one, and saves
        // nothing. The next site has no text box, so its check is on nextstationid.
        if (TextUtils.isEmpty(trainnum)) {
            showToast(getResources().getString(R.string.entertrainnumber));
            et_carnumber.requestFocus();

        } else if (TextUtils.isEmpty(carplate)) {
            showToast(getResources().getString(R.string.selectlicensenumber));
            et_chepaihao.requestFocus();

        } else if (nextstationid == 0) {
            showToast(getResources().getString(R.string.selectnextsite));

        } else if (TextUtils.isEmpty(order_no)) {
            showToast(getResources().getString(R.string.enterorderno));
            et_no.requestFocus();

        } else {
            // 13 装车：同一单号只保存一次
            List<SaveExpressData> list_cur = DBUtil.getAllSaveExpressDataByExpressno(this, 13, order_no);
            // A number already indexed under classify 13 is refused and the box cleared, so the
            // next scan lands in an empty field and can auto-submit.
            if (list_cur.size() > 0) {
                showToast(getResources().getString(R.string.ordernoexist));
                et_no.setText("");

            } else {

                int user_id = UserUtil.getid(this);
                String user_name = UserUtil.getwname(this);
                int station_id = UserUtil.getnetid(this);
                String station_num = UserUtil.getnetnum(this);
                String station_name = UserUtil.getnetname(this);


                // The time is formatted as yyyy-MM-dd HH:mm:ss in the default time zone. The same
                // string goes into both rows.
                SimpleDateFormat df_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                long v_time = new Date().getTime();
                String inputtime = df_time.format(v_time);


                // Stores the operator's own user and site from UserUtil next to the chosen train,
                // plate, vehicle id and next site.
                DataZhuangChe dataZhuangChe = new DataZhuangChe(0, order_no, user_id, user_name, station_id, station_num, station_name, inputtime,
                        trainnum, carplate, carid, nextstation, nextstationid);

                DBUtil.insertDataZhuangChe(this, dataZhuangChe);

                // The loading row must be inserted before this lookup. Its id is read back by
                // order number and stored in the index row, tying the SaveExpressData entry to
                // this DataZhuangChe record.
                int dataid = DBUtil.getDataZhuangCheIDByordernumber(this, order_no);

                SaveExpressData saveExpressData = new SaveExpressData(0, 13, 2, order_no, inputtime, dataid);

                DBUtil.insertSaveExpressData(this, saveExpressData);

                // 只清空单号，车次、车牌和下一站留给下一件
                et_no.setText("");

                showToast(getResources().getString(R.string.submitsuccessfully));
            }

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three results is recognised by a result code equal to its request code: 1
        // from BarCodeActivity, SelectChePaiHao from the plate picker and SelectNet from the site
        // picker. A null intent leaves the fields unchanged.
        if (resultCode == PHONE_REQUEST_QR_CODE && requestCode == PHONE_REQUEST_QR_CODE) {
            if (data != null) {
                String result = data.getStringExtra("result");
                Log.e(TAG, "条形码为： " + result);
                // Writing through et_no lets the TextWatcher auto-submit when the box was empty
                // and the code has six or more characters.
                et_no.setText(result);
                et_no.requestFocus();
            }
        }

        if (resultCode == SelectChePaiHaoActivity.SelectChePaiHao && requestCode == SelectChePaiHaoActivity.SelectChePaiHao) {
            if (data != null) {
                carid = data.getIntExtra("carid", 0);
                carplate = data.getStringExtra("carplate");
                Log.e(TAG, "carid： " + carid);
                Log.e(TAG, "carplate： " + carplate);
                // The plate must be copied into et_chepaihao, because savedata reads the plate
                // from that box rather than from this result.
                et_chepaihao.setText(carplate);
            }
        }

        if (resultCode == SelectNetActivity.SelectNet && requestCode == SelectNetActivity.SelectNet) {
            if (data != null) {
                nextstationid = data.getIntExtra("netid", 0);
                nextstation = data.getStringExtra("netname");
                Log.e(TAG, "网点ID： " + nextstationid);
                Log.e(TAG, "网点NAME： " + nextstation);
                // The site name is only shown on the select_next label. The id alone decides
                // whether savedata accepts the entry.
                select_next.setText(nextstation);
            }
        }

    }


    ScanDevice sm;

    void initPDA() {
        // Kept so onPause and the receiver can stop scanning. The barcodes themselves arrive by
        // broadcast, not from this object.
        sm = new ScanDevice();
    }

    private SoundUtils mSoundUtils;

    void initPDA_2() {
        mScannerManager = ScannerManager.getInstance();
        // Enable, delivery type and mode are set before the listener is added. The listener is
        // removed again in onDestroy.
        mScannerManager.scannerEnable(true);
        //设置扫码数据回传类型：服务回调
        mScannerManager.setDataTransferType(3);
        //设置扫码工作模式
        mScannerManager.setScanMode(1);
        //增加扫码服务回调Listener
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);

        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }


    private static final String SCAN_ACTION = "scan.rcv.message";


    @Override
    public void onPause() {
        super.onPause();
        // Stops scanning and unregisters the receiver while the screen is not in front. The same
        // device-type test as in onResume keeps register and unregister balanced.
        if (AppConfig.getDeviceType() == 2) {
            if (null != sm) {
                sm.stopScan();
            }
            unregisterReceiver(mScanReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.getDeviceType() == 2) {
            // 注册广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(SCAN_ACTION);
            registerReceiver(mScanReceiver, filter);
        }
    }


}
