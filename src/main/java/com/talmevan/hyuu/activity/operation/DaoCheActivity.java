/*
 * Records a vehicle arrival: the user picks a previous site, plate, destination and shift, types a
 * trip number and weight, and savedata writes three linked rows through DBUtil. savedata can be
 * triggered by the submit button, by the send or Enter key on et_no, or by a scan filling an empty
 * et_no. Scans come from one of three sources chosen by AppConfig.getDeviceType(): camera activity
 * (1), ScanDevice broadcast (2) or ScannerManager listener (3). Selection screens return their
 * values through onActivityResult into fields that savedata reads later.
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
import com.talmevan.hyuu.bean.DataDaoChe;
import com.talmevan.hyuu.bean.DataFaDaochenewdata;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.function.BarCodeActivity;
import com.talmevan.hyuu.n2s.SoundUtils;
import com.talmevan.hyuu.util.AppConfig;
import com.talmevan.hyuu.util.UserUtil;
import com.ixnevik.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.List;

public class DaoCheActivity extends BaseActivity {
    String TAG = "DaoCheActivity";
    ImageView back;
    TextView tv_detaillist, select_chepaihao, select_destination, select_pre, select_shift;
    EditText et_carnumber, et_no;

    /**
     * Used both as the request code for BarCodeActivity and as the result code that
     * onActivityResult expects back from it.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;

    ImageView img_scan;
    EditText et_expressweight;
    EditText et_chepaihao;
    TextView tv_submit;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only type 3 registers mIScannerStatusListener in initPDA_2, so only type 3 removes it
        // here.
        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_che);
        initview();
        // Types 2 and 3 prepare a hardware scanner; type 1 gets nothing here and scans through the
        // camera activity opened from img_scan.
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
        select_pre = findViewById(R.id.select_pre);
        et_no = findViewById(R.id.et_no);
        img_scan = findViewById(R.id.img_scan);
        tv_submit = findViewById(R.id.tv_submit);
        select_destination = findViewById(R.id.select_destination);
        select_shift = findViewById(R.id.select_shift);
        et_expressweight = findViewById(R.id.et_expressweight);
        et_chepaihao = findViewById(R.id.et_chepaihao);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);
        select_chepaihao.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        select_pre.setOnClickListener(this);
        select_destination.setOnClickListener(this);
        select_shift.setOnClickListener(this);

        //回车事件
        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Combined with IME_ACTION_SEND, this lets a soft-keyboard Send or a hardware Enter submit
        // the record.
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                // Key down of Enter and the Send action both reach savedata; returning false lets
                // other actions take their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    savedata();
                    return true;
                }
                return false;
            }
        });

        //监听editext 接受扫描枪的输入
        et_no.addTextChangedListener(new TextWatcher() {
            // Captures the trimmed text before the change so afterTextChanged can tell whether the
            // field started out empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入文字之前的状态
                no_pre = et_no.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入文字后的状态
                no_now = et_no.getText().toString().trim();

                Log.e(TAG, "no_pre  " + no_pre);
                Log.e(TAG, "no_now  " + no_now);

                // Fires only when an empty field receives at least 6 characters at once, as a
                // scanner fill does; typing one character at a time leaves no_pre non-empty after
                // the first key. savedata's own et_no.setText("") re-enters here with no_now
                // empty, so it does not loop.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_scan:
                // On types 2 and 3 the scan icon does nothing; their scans arrive through the
                // receiver or the listener instead.
                if (AppConfig.getDeviceType() == 1) {
                    Intent phoneQrcode = new Intent(this, BarCodeActivity.class);
                    startActivityForResult(phoneQrcode, PHONE_REQUEST_QR_CODE);
                }
                break;
            case R.id.select_chepaihao:
                Intent chepaihao = new Intent();
                chepaihao.setClass(DaoCheActivity.this, SelectChePaiHaoActivity.class);
                // Each selection screen is started with its own constant, which onActivityResult
                // also expects as that screen's result code.
                startActivityForResult(chepaihao, SelectChePaiHaoActivity.SelectChePaiHao);
                break;
            case R.id.tv_detaillist:
                //跳转明细
                Intent intent = new Intent();
                // 16 is the same record type that savedata stores in SaveExpressData, so the
                // detail list shows these records.
                intent.putExtra("classify", 16);
                intent.setClass(this, DetailListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_submit:
                savedata();
                break;
            case R.id.select_pre:
                Intent net = new Intent();
                net.setClass(DaoCheActivity.this, SelectNetActivity.class);
                startActivityForResult(net, SelectNetActivity.SelectNet);
                break;
            case R.id.select_destination:
                Intent destin = new Intent();
                destin.setClass(DaoCheActivity.this, SelectDestinationActivity.class);
                startActivityForResult(destin, SelectDestinationActivity.SelectDestination);
                break;
            case R.id.select_shift:
                Intent shift = new Intent();
                shift.setClass(DaoCheActivity.this, SelectScanShiftActivity.class);
                startActivityForResult(shift, SelectScanShiftActivity.SelectShift);

                break;
        }
    }


    /**
     * carplate and carid are set together by the plate picker, but savedata overwrites carplate
     * with the et_chepaihao text, so a typed plate keeps whatever carid was last picked, or 0.
     */
    String carplate = ""; //车牌号
    int carid = 0; //车辆id

    String laststop = ""; //前一网点名称
    int laststopid = 0; //前一网点id

    /**
     * Snapshot taken in beforeTextChanged; compared with no_now in afterTextChanged.
     */
    String no_pre = "";
    String no_now = "";

    /**
     * destid, dest and shift are not validated in savedata, so they are saved as 0 or empty when
     * never picked.
     */
    int destid = 0; //目的网点id
    String dest = ""; //目的网点名称
    String shift = ""; //班次

    /**
     * Validates, rejects a repeated trip number, then inserts the header row, looks up its id and
     * inserts the two rows that refer to it. The checks stop at the first failure with a toast, in
     * the order previous site, plate, trip number.
     */
    void savedata() {
        String carnumber = et_carnumber.getText().toString().trim(); //车次
        String expressweight = et_expressweight.getText().toString().trim(); //重量
        carplate = et_chepaihao.getText().toString().trim();
        Log.e(TAG, "expressweight  " + expressweight);
        Log.e(TAG, "destid  " + destid);
        Log.e(TAG, "dest  " + dest);
        Log.e(TAG, "shift  " + shift);

        Log.e(TAG, "carplate  " + carplate);
        Log.e(TAG, "carid  " + carid);

        // 0 is the initial value and means no previous site has been picked yet.
        if (laststopid == 0) {
            showToast(getResources().getString(R.string.selectpresite));
            return;
        }
        if (TextUtils.isEmpty(carplate)) {
            showToast(getResources().getString(R.string.selectlicensenumber));
            return;
        }
        if (TextUtils.isEmpty(carnumber)) {
            showToast(getResources().getString(R.string.entertrainnumber));
            et_carnumber.requestFocus();
            return;
        }
        // A non-empty result for record type 16 with this trip number means it was already saved;
        // the field is cleared so the user must enter a new one.
        List<SaveExpressData> allCreateSaveExpressDataByExpressno = DBUtil.getAllSaveExpressDataByExpressno(this, 16, carnumber);
        if (allCreateSaveExpressDataByExpressno.size() > 0) {
            showToast(getResources().getString(R.string.trainnumberexist));
            et_carnumber.setText("");
            return;
        }


        int id = UserUtil.getid(this);
        String wname = UserUtil.getwname(this);
        int netid = UserUtil.getnetid(this);
        String netnum = UserUtil.getnetnum(this);
        String netname = UserUtil.getnetname(this);
        // Formats the current time in the device's default time zone, for example "2024-01-05
        // 08:30:00" style text.
        SimpleDateFormat dataformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long dateNow = System.currentTimeMillis(); //从1970年至今的毫秒数
        String currentTime = dataformat.format(dateNow);

        // The first argument 0 is passed as the id for the new row.
        DataDaoChe dataDaoChe = new DataDaoChe(0, id, wname, netid, netnum, netname, currentTime, carnumber, carplate, carid, laststop, laststopid);
        DBUtil.insertDataDaoChe(this, dataDaoChe);
        // The header must be inserted first because its id is read back by trip number; the
        // duplicate check above keeps that lookup to one matching trip.
        int dataDaoCheIDBycarnumber = DBUtil.getDataDaoCheIDBycarnumber(this, carnumber);
        // Links the destination, shift and weight row to the header through the id just read.
        DataFaDaochenewdata dataFaDaochenewdata = new DataFaDaochenewdata(0L, dataDaoCheIDBycarnumber, 2,shift, destid, dest, expressweight);
        DBUtil.insertDataFaDaochenewdata(this, dataFaDaochenewdata);
        // This row is what the duplicate check searches on the next save, keyed by type 16 and the
        // trip number.
        SaveExpressData createSaveExpressData = new SaveExpressData(0, 16, 2, carnumber, currentTime, dataDaoCheIDBycarnumber);
        DBUtil.insertSaveExpressData(this, createSaveExpressData);
        //清空
        et_no.setText("");
        // The plate, site, destination and shift stay filled so consecutive records can reuse
        // them; only the per-trip inputs are cleared.
        et_carnumber.setText("");


        showToast(getResources().getString(R.string.submitsuccessfully));
    }


    /**
     * Each branch requires resultCode and requestCode to be the same constant, so a screen
     * finishing with any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text goes into et_no; if et_no was empty and the text has 6 or more
        // characters, the TextWatcher calls savedata.
        if (resultCode == PHONE_REQUEST_QR_CODE && requestCode == PHONE_REQUEST_QR_CODE) {
            if (data != null) {
                String result = data.getStringExtra("result");
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                //采集到数据
                et_no.setText(result);
                et_no.requestFocus();
            }
        }
        if (resultCode == SelectChePaiHaoActivity.SelectChePaiHao && requestCode == SelectChePaiHaoActivity.SelectChePaiHao) {
            if (data != null) {
                // A missing "carid" extra yields 0.
                int carid = data.getIntExtra("carid", 0); //车辆ID
                String carplate = data.getStringExtra("carplate"); //车牌号
                Log.e(TAG, "carid： " + carid);
                Log.e(TAG, "carplate： " + carplate);
                this.carid = carid;
                this.carplate = carplate;
                et_chepaihao.setText(carplate);
            }
        }
        if (resultCode == SelectNetActivity.SelectNet && requestCode == SelectNetActivity.SelectNet) {
            if (data != null) {
                int netid = data.getIntExtra("netid", 0);
                String netname = data.getStringExtra("netname");
                Log.e(TAG, "网点ID： " + netid);
                Log.e(TAG, "网点NAME： " + netname);
                // The previous site's id becomes laststopid, which savedata requires to be
                // non-zero.
                this.laststopid = netid;
                this.laststop = netname;
                select_pre.setText(netname);
            }
        }
        if (resultCode == SelectDestinationActivity.SelectDestination && requestCode == SelectDestinationActivity.SelectDestination) {
            if (data != null) {
                int netid = data.getIntExtra("netid", 0);
                String netname = data.getStringExtra("netname");
                Log.e(TAG, "目的地ID： " + netid);
                Log.e(TAG, "目的地NAME： " + netname);
                // The destination screen returns the same "netid" and "netname" keys as the site
                // screen.
                destid = netid;
                dest = netname;
                select_destination.setText(netname);
            }
        }
        if (resultCode == SelectScanShiftActivity.SelectShift && requestCode == SelectScanShiftActivity.SelectShift) {
            if (data != null) {
                // Only the shift name is kept; the id is logged and then dropped.
                long shiftid = data.getLongExtra("shiftid", 0);
                String shiftname = data.getStringExtra("shiftname");
                Log.e(TAG, "扫描班次ID： " + shiftid);
                Log.e(TAG, "扫描班次name： " + shiftname);
                this.shift = shiftname;
                select_shift.setText(shift);
            }
        }

    }

    /**
     * Created on the activity's thread, so posted runnables run there and may update views.
     */
    private Handler handler = new Handler();
    private ScannerManager mScannerManager;
    private SoundUtils mSoundUtils;
    ScanDevice sm;
    /**
     * Action of the broadcast that type 2 scanners send; registered in onResume.
     */
    private final static String SCAN_ACTION = "scan.rcv.message";//扫描结果的广播
    private String barcodeStr;

    /**
     * Enables the type 3 scanner and prepares the success sound played in the listener; must run
     * before the listener can deliver results.
     */
    void initPDA_2() {
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);
        //添加监听
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }

    void initPDA() {
        sm = new ScanDevice();
    }

    /**
     * Scanner callbacks hand over raw bytes; each one is posted to handler, then decoded as UTF-8
     * and written into et_no.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerResultChanage(final byte[] buffer) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    try {
                        // UTF-8 is always supported, so result stays non-null in practice and the
                        // sound plays after each scan.
                        result = new String(buffer, "UTF-8");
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
                        mSoundUtils.success();
                    }
                }
            });
        }

        @Override
        public void onScannerStatusChanage(int status) {

        }
    };

    //其他PDA
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        // Builds the barcode from the first "length" bytes of "barocode" using the platform's
        // default charset, fills et_no, and stops the ScanDevice.
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            intent.getByteExtra("barcodeType", (byte) 0);
            intent.getByteArrayExtra("aimid");
            barcodeStr = new String(barocode, 0, barocodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();


            // sm is created in initPDA for type 2, the only type that registers this receiver.
            sm.stopScan();
        }
    };
    //其他PDA
    @Override
    public void onPause() {
        super.onPause();

        // Matches onResume: the receiver is registered and unregistered only for type 2, so scans
        // are not delivered while the activity is paused.
        if (AppConfig.getDeviceType() == 2) {
            if (sm != null) {
                sm.stopScan();
            }

            unregisterReceiver(mScanReceiver);
        }

    }
    //其他PDA
    @Override
    public void onResume() {
        super.onResume();

        // Registering in onResume and unregistering in onPause keeps exactly one registration
        // while the activity is visible.
        if (AppConfig.getDeviceType() == 2) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(SCAN_ACTION);
            registerReceiver(mScanReceiver, filter);
        }
    }


}
