/*
 * Pairs each scanned or typed order number with the value in et_qianshou and stores the pair in
 * the local database. The et_qianshou value is typed or fetched from a server by getdaihao, which
 * posts the user's netNum. Order numbers reach et_no from the keyboard, the camera screen on
 * device type 1, a broadcast receiver on type 2, or the ScannerManager listener on type 3.
 * savedata is triggered by Send/Enter, the submit button, or the text watcher. Type 2 registers
 * its receiver in onResume and unregisters it in onPause, while type 3 removes its listener in
 * onDestroy.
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
import com.talmevan.hyuu.bean.DataZhuangDai;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.function.BarCodeActivity;
import com.talmevan.hyuu.n2s.SoundUtils;
import com.talmevan.hyuu.util.AppConfig;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.UserUtil;
import com.ixnevik.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZhuangDaiActivity extends BaseActivity {
    String TAG = "ZhuangDaiActivity";

    ImageView  back, img_scan;
    TextView tv_detaillist, tv_submit, getdaihao;
    EditText et_qianshou, et_no;

    private Handler handler = new Handler();
    ScanDevice sm;
    /**
     * Action the type 2 receiver is registered for in onResume; results then arrive in
     * mScanReceiver.
     */
    private static final String SCAN_ACTION = "scan.rcv.message";//扫描结束action

    private ScannerManager mScannerManager;
    private SoundUtils mSoundUtils;//声音
    /**
     * Used only on device type 3, added in initPDA_2.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerResultChanage(final byte[] result) {//自带扫描
            // Posts the result to handler, which was created on the thread that built the
            // activity, so et_no and the sound are touched on that thread rather than the
            // scanner's callback thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String code = null;
                    try {
                        code = new String(result, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // If UTF-8 decoding fails, code stays null and the scan is dropped. Setting
                    // et_no also fires the text watcher, so a code of 6 or more chars landing in
                    // an empty field is saved at once.
                    if (code != null) {
                        System.out.println("11==" + code);

                        et_no.setText(code);
                        et_no.requestFocus();
                        Log.e(TAG, " 新版 扫码   " + code);
                        Log.e(TAG, " 新版 扫码   " + code);
                        Log.e(TAG, " 新版 扫码   " + code);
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
        // mScannerManager is only assigned for type 3, so this guard keeps other devices from
        // dereferencing null.
        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuang_dai);
        initview();

        // Type 2 scans through ScanDevice plus a broadcast and type 3 through ScannerManager;
        // other types rely on the camera screen or typing.
        if(AppConfig.getDeviceType()==2){
            initPDA();
        }else if(AppConfig.getDeviceType()==3){
            initPDA_2();
        }
    }

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);
        tv_detaillist = findViewById(R.id.tv_detaillist);
        et_qianshou = findViewById(R.id.et_qianshou);
        et_no = findViewById(R.id.et_no);
        img_scan = findViewById(R.id.img_scan);
        tv_submit = findViewById(R.id.tv_submit);
        getdaihao = findViewById(R.id.getdaihao);
    }

    @Override
    public void initListener() {

        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        getdaihao.setOnClickListener(this);
        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or a hardware Enter key submits; scanners in keyboard
                // mode often end with Enter.
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode()
                                == KeyEvent.KEYCODE_ENTER)) { //当actionId == XX_SEND 或者 回车键时触发
                    //注意，这是一定要判断event != null。因为在某些editor 的actionId == IME_NULL
                    //的时候可以获得 event. 而非IME_NULL的时候 event为null
                    savedata();
                    return true;//可以理解为 这个监听被消费了
                }
                return false;//这个监听没有被消费掉，传递下去
            }
        });
        // Auto-submits only when a whole value arrives at once. For example, setText("1234567") on
        // an empty field gives no_pre "" and no_now of length 7, so savedata runs. Typing char by
        // char never qualifies, because the first keystroke yields length 1 and later ones start
        // non-empty.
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
                // savedata ends by clearing et_no, so the watcher fires again with no_now empty
                // and does not recurse.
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
            case R.id.tv_detaillist:
                Intent intent = new Intent();
                // Classify 9 is the same category savedata uses for its SaveExpressData rows, so
                // the list shows these records.
                intent.putExtra("classify", 9);
                intent.setClass(this, DetailListActivity.class);
                startActivity(intent);
                break;
            case R.id.img_scan:
                // Only type 1 opens the camera screen; on other types this click does nothing.
                if (AppConfig.getDeviceType() == 1) {
                    Intent intent3 = new Intent(this, BarCodeActivity.class);
                    startActivityForResult(intent3, PHONE_REQUEST_QR_CODE);
                }

                break;
            case R.id.tv_submit:
                savedata();
                break;
            case R.id.getdaihao:
                getdaihao();
                break;
            default:
                break;
        }
    }

    void getdaihao() {


        // With no network it shows a toast and returns before any loading dialog appears.
        if(!BaseUtils.isNetWork(this)){

            showToast(getResources().getString(R.string.text_qjcwl));
            return;
        }

        showLoading2(getResources().getString(R.string.xlistview_footer_hint_loading));

        String getDaiHaoURL =  "http://service.example/apptest/mobile/getDaiHao";

        RequestParams params = new RequestParams(getDaiHaoURL);


        params.addBodyParameter("netNum", UserUtil.getnetnum(this));

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "getDaiHaoURL s  " + s);

                dismissProgressDialog();
                try {
                    final JSONObject jsonObject = new JSONObject(s);
                    // The reply's "message" field carries the result. A missing key throws
                    // JSONException and shows the failtoget toast.
                    String  daihao = jsonObject.getString("message");
                    // The value "1" gets its own toast instead of being put into et_qianshou; an
                    // empty value counts as a failure.
                    if (daihao.equalsIgnoreCase("1")) {
                        showToast( getResources().getString(R.string.thereisnomaintenancebagnumberrule));
                    } else {
                        if(TextUtils.isEmpty(daihao)){
                            showToast( getResources().getString(R.string.failtoget));
                        }else {
                            et_qianshou.setText(daihao);
                        }
                    }
                } catch (JSONException e) {
                    showToast( getResources().getString(R.string.failtoget));
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }
        });

    }

    /**
     * Both start empty, so the first change to et_no is compared against "".
     */
    String no_pre ="";
    String no_now ="";
    void savedata() {
        String bg = et_qianshou.getText().toString().trim();
        String order = et_no.getText().toString().trim();
        // et_qianshou is checked before et_no, and focus moves to whichever field is empty.
        if (TextUtils.isEmpty(bg)) {
            showToast(getResources().getString(R.string.enterbelongbag));
            et_qianshou.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(order)) {
            showToast(getResources().getString(R.string.enterorderno));
            et_no.requestFocus();
            return;
        }

        // Rejects an order already stored under classify 9 and clears et_no; clearing an
        // already-empty field leaves the watcher idle.
        List<SaveExpressData> list = DBUtil.getAllSaveExpressDataByExpressno(ZhuangDaiActivity.this, 9, order);
        if (list.size() > 0) {
            showToast( getResources().getString(R.string.ordernoexist));
            et_no.setText("");
            return;
        }
        int uid = UserUtil.getid(this);
        String opername = UserUtil.getwname(this);
        int netid = UserUtil.getnetid(this);
        String netnum = UserUtil.getnetnum(this);
        String netname = UserUtil.getnetname(this);
        long t = new Date().getTime();//获取毫秒数
        // 创建SimpleDateFormat对象
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 将时间戳转为字符串
        String time_now = format.format(t);

        // Id 0 is passed and the stored id is read back by order number below. That lookup must
        // follow this insert, or dataid would not point at the new row.
        DataZhuangDai dataZhuangDai = new DataZhuangDai(0, bg, "", order, uid, opername, netid, netnum, netname);
        dataZhuangDai.setScantime(time_now);
        DBUtil.insertZhuangDai(ZhuangDaiActivity.this, dataZhuangDai);

        int dataid = DBUtil.getDataZhuangDaiIDByordernumber(this, order);

        // Links the saved row by dataid; the duplicate check above reads these rows.
        DBUtil.insertSaveExpressData(this, new SaveExpressData(0, 9, 2, order, time_now, dataid));

        // Only et_no is cleared, so et_qianshou stays set and consecutive orders pair with the
        // same value.
        et_no.setText("");
        showToast(  getResources().getString(R.string.submitsuccessfully));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both requestCode and resultCode must equal 1, so BarCodeActivity has to finish with
        // result code 1. RESULT_OK (-1) would be ignored.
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
    }
    /**
     * Serves as the request code and as the result code expected back.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;

    void initPDA(){
        // Only creates the device; results arrive through mScanReceiver, registered in onResume.
        sm = new ScanDevice();
    }

    void initPDA_2(){
        mScannerManager = ScannerManager.getInstance();
        // The numeric transfer type and scan mode are passed as they stand. mSoundUtils is
        // initialised only here, which the listener's success sound depends on.
        mScannerManager.scannerEnable(true);//打开电源开关
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);//监听扫描条码
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }

    private String barcodeStr;
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the barcode bytes and length are used. The length must lie between 0 and the
            // array size; otherwise the broadcast is dropped.
            byte[] barcode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            intent.getByteExtra("barcodeType", (byte) 0);
            intent.getByteArrayExtra("aimid");
            if (barcode == null || barocodelen < 0 || barocodelen > barcode.length) {
                return;
            }
            // Decodes the first length bytes with the platform default charset, e.g. length 8 of a
            // 10-byte array uses bytes 0 to 7. Setting et_no may trigger the watcher's auto-save.
            barcodeStr = new String(barcode, 0, barocodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();
            sm.stopScan();
        }

    };
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that was never registered throws. Type 2 always registers in
        // onResume, which precedes every onPause, so the calls stay paired.
        if(AppConfig.getDeviceType()==2){
            if(sm!=null){
                sm.stopScan();
            }
            unregisterReceiver(mScanReceiver);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is repeated on every resume, matching the unregister in onPause, so scans
        // only arrive while the screen is in front.
        if(AppConfig.getDeviceType()==2){
            IntentFilter filter = new IntentFilter();
            filter.addAction(SCAN_ACTION);
            registerReceiver(mScanReceiver, filter);
        }

    }

}
