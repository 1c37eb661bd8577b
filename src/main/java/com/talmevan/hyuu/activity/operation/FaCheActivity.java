/*
 * Records a vehicle departure. Picker screens, started from onClick, hand back the next station,
 * car, destination and shift through onActivityResult into fields that savedata later reads.
 * savedata checks the entered number, then writes three linked database rows. Barcodes reach et_no
 * in one of three ways, chosen by AppConfig.getDeviceType(): 1 opens the camera BarCodeActivity, 2
 * uses ScanDevice with a broadcast receiver that lives between onResume and onPause, and 3 uses a
 * ScannerManager listener that is added in initPDA_2 and removed in onDestroy. Text landing in
 * et_no can trigger savedata through its watcher or editor action.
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
import com.talmevan.hyuu.bean.DataFaChe;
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
import java.util.Date;
import java.util.List;

public class FaCheActivity extends BaseActivity {

    String TAG= "FaCheActivity";
    ImageView back;
    TextView tv_detaillist;

    TextView select_chepaihao;
    EditText et_carnumber;
    EditText et_expressweight;
    EditText et_chepaihao;
    TextView select_pre;
    EditText et_no;
    ImageView img_scan;
    TextView select_destination;
    TextView select_shift;

    TextView tv_submit;


    ScanDevice sm;
    /**
     * Used as both the request code and the expected result code, so BarCodeActivity must finish
     * with result code 1 for the scan to be accepted.
     */
    public static int PHONE_REQUEST_QR_CODE = 1; // 二维码

    private ScannerManager mScannerManager;


    private Handler handler = new Handler();
    private SoundUtils mSoundUtils;


    /**
     * The scanner callback posts its work to handler, which was created with the activity, so
     * et_no is only touched on the activity's own thread.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerResultChanage(final byte[] value) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String barcode =null;
                    try {
                        // UTF-8 is a charset every Java runtime must support, so the catch is not
                        // reached in practice; the null check below still guards the UI update.
                        barcode = new String(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if(barcode!=null){
                        System.out.println("11=="+barcode);
                        // Setting the text fires et_no's TextWatcher. If the field was empty and
                        // the barcode has at least 6 characters, that watcher calls savedata.
                        et_no.setText(barcode);
                        et_no.requestFocus();
                        Log.e(TAG, " 新版 扫码   " + barcode);
                        Log.e(TAG, " 新版 扫码   " + barcode);
                        Log.e(TAG, " 新版 扫码   " + barcode);
                        // mSoundUtils is set only in initPDA_2, the same device-type-3 path that
                        // registers this listener.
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
     * These selection fields are filled by onActivityResult and read by savedata. A zero id or
     * empty string means nothing has been picked yet.
     */
    String carplate="";
    int carid=0;
    String nextstation="";
    int nextstationid=0;

    String no_pre="";
    String no_now="";

    int destid=0;
    String dest="";
    String shift="";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mScannerManager is assigned only when the device type is 3, so the listener is removed
        // under the same condition to avoid using a null manager.
        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_che);
        initview();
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
        select_chepaihao=findViewById(R.id.select_chepaihao);
        et_carnumber=findViewById(R.id.et_carnumber);
        select_pre=findViewById(R.id.select_pre);
        et_no=findViewById(R.id.et_no);
        img_scan=findViewById(R.id.img_scan);
        tv_submit=findViewById(R.id.tv_submit);
        select_destination=findViewById(R.id.select_destination);
        select_shift=findViewById(R.id.select_shift);
        et_expressweight=findViewById(R.id.et_expressweight);
        et_chepaihao=findViewById(R.id.et_chepaihao);
    }

    @Override
    public void initdata() {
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

        //扫描完成后自动提交
        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The field asks for a send action, and a hardware enter key also arrives here, so
                // either one saves. Returning true consumes the event.
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                // The soft keyboard send action and a hardware Enter both lead to savedata. A scan
                // can therefore save through here and through the TextWatcher too; the second call
                // then stops at the empty-number check, because the first call clears
                // et_carnumber.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    savedata();
                    return true;
                }
                if((null!=event)&&(KeyEvent.KEYCODE_ENTER==event.getKeyCode())){
                    savedata();
                    return true;
                }
                return false;
            }
        });

        //扫描完成后自动提交
        et_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before the edit, so afterTextChanged can tell an edit into an
                // empty field from an edit to existing text.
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
                // A scanner fills the field in one step. For example, "" becoming "ABC1234" gives
                // lengths 0 and 7, which saves. Typing by hand fails this test from the second key
                // onward, because no_pre is no longer empty. Clearing the field leaves no_now
                // empty, so savedata's own setText("") does not call it again.
                if(no_pre.length()==0 && no_now.length()>=6){
                    savedata();
                }
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_detaillist:

                Intent intent = new Intent();
                // 15 is the same type code that savedata uses for SaveExpressData rows, so the
                // detail list shows this screen's records.
                intent.putExtra("classify",15);
                intent.setClass(this,DetailListActivity.class);
                startActivity(intent);


                break;
            case R.id.img_scan:
                // Only device type 1 opens the camera scanner; types 2 and 3 send barcodes through
                // hardware callbacks instead.
                if (AppConfig.getDeviceType() == 1) {
                    Intent intent1 = new Intent(this, BarCodeActivity.class);
                    startActivityForResult(intent1, PHONE_REQUEST_QR_CODE);
                }
                break;
            case R.id.select_chepaihao:

                Intent intent2 = new Intent();
                intent2.setClass(this,SelectChePaiHaoActivity.class);
                startActivityForResult(intent2,SelectChePaiHaoActivity.SelectChePaiHao);

                break;
            case R.id.tv_submit:
                savedata();

                break;
            case R.id.select_pre:
                Intent intent3 = new Intent();
                intent3.setClass(this,SelectNetActivity.class);
                startActivityForResult(intent3,SelectNetActivity.SelectNet);
                break;
            case R.id.select_destination:
                Intent intent4 = new Intent();
                intent4.setClass(this,SelectDestinationActivity.class);
                startActivityForResult(intent4,SelectDestinationActivity.SelectDestination);
                break;
            case R.id.select_shift:
                Intent intent5 = new Intent();
                intent5.setClass(this,SelectScanShiftActivity.class);
                startActivityForResult(intent5,SelectScanShiftActivity.SelectShift);
                break;

        }
    }

    /**
     * Checks run in this order: next station, car plate, number, then duplicate number. Each
     * failure shows a toast and returns before anything is written. The saved number comes from
     * et_carnumber, and carplate is re-read from its text field, so a hand-typed plate also
     * counts.
     */
    void savedata(){

        String no=et_carnumber.getText().toString().trim();
        String expressweight=et_expressweight.getText().toString().trim();
        carplate = et_chepaihao.getText().toString().trim();
        Log.e(TAG,"expressweight  "+expressweight);
        Log.e(TAG,"destid  "+destid);
        Log.e(TAG,"dest  "+dest);
        Log.e(TAG,"shift  "+shift);
        Log.e(TAG,"carid  "+carid);
        Log.e(TAG,"carplate  "+carplate);

        if(nextstationid==0){
            showToast(getResources().getString(R.string.selectnextsite));
            return;
        }
        if(TextUtils.isEmpty(carplate)){
            showToast(getResources().getString(R.string.selectlicensenumber));
            return;
        }
        if(TextUtils.isEmpty(no)){
            showToast(getResources().getString(R.string.entertrainnumber));
            et_carnumber.requestFocus();
            return;
        }

        // A number already stored under type 15 is rejected and its field cleared. This keeps the
        // id lookup after the insert below unambiguous.
        List<SaveExpressData> saveExpressDataList=  DBUtil.getAllSaveExpressDataByExpressno(this,15,no);
        if(saveExpressDataList.size()>0){
            showToast(getResources().getString(R.string.trainnumberexist));
            et_carnumber.setText("");
            return;
        }


        int uid = UserUtil.getid(this);
        String uname = UserUtil.getwname(this);
        int netid = UserUtil.getnetid(this);
        String netnum = UserUtil.getnetnum(this);
        String netname = UserUtil.getnetname(this);
        Date d=new Date();
        long createtime=d.getTime();
        // A new formatter is built on each call, with a 24-hour clock and second precision. The
        // same string is stored in both the DataFaChe and SaveExpressData rows.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time=sdf.format(createtime);

        // The id is passed as 0 and the stored row is found again by its number, relying on the
        // duplicate check above to make that number unique.
        DataFaChe dataFaChe=new DataFaChe(0,uid,uname,netid,netnum,netname,time,no,carplate,carid,nextstation,nextstationid);

        DBUtil.insertDataFaChe(this,dataFaChe);
        int dataid=DBUtil.getDataFaCheIDBycarnumber(this,no);

        // The child row points at the parent through dataid and carries the shift name,
        // destination and weight chosen earlier.
        DBUtil.insertDataFaDaochenewdata(this,new DataFaDaochenewdata(0L,dataid,1,shift, destid,dest, expressweight));

        // This row marks the number as used under type 15; it is what the duplicate check finds on
        // the next save.
        DBUtil.insertSaveExpressData(this,new SaveExpressData(0,15,2,no,time,dataid));

        // Clearing et_no fires the watcher with empty text, which does not save; clearing
        // et_carnumber readies the next entry.
        et_no.setText("");
        et_carnumber.setText("");
        showToast(getResources().getString(R.string.submitsuccessfully));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each block needs both the request code and the result code to equal the picker's
        // constant, plus non-null data. A cancelled picker therefore changes nothing.
        if ((PHONE_REQUEST_QR_CODE == resultCode) && (PHONE_REQUEST_QR_CODE == requestCode)
                && (null != data)) {
            String result = data.getStringExtra("result");
            Log.e(TAG,"条形码为： "+result);
            Log.e(TAG,"条形码为： "+result);
            Log.e(TAG,"条形码为： "+result);
            et_no.setText(result);
            et_no.requestFocus();
        }

        if ((SelectChePaiHaoActivity.SelectChePaiHao== resultCode) && (SelectChePaiHaoActivity.SelectChePaiHao == requestCode)
                && (null != data)) {

           // A missing extra leaves carid at 0 and carplate possibly null. savedata then re-reads
           // the plate from et_chepaihao, so the empty-plate check still applies.
           carid= data.getIntExtra("carid",0);
           carplate= data.getStringExtra("carplate");
            Log.e(TAG,"carid： "+carid);
            Log.e(TAG,"carplate： "+carplate);
            et_chepaihao.setText(carplate);



        }

        if ((SelectNetActivity.SelectNet== resultCode) && (SelectNetActivity.SelectNet == requestCode)
                && (null != data)) {
            // A missing netid gives 0, which keeps savedata's next-station check failing.
            nextstationid= data.getIntExtra("netid",0);
            nextstation= data.getStringExtra("netname");
            Log.e(TAG,"网点ID： "+nextstationid);
            Log.e(TAG,"网点NAME： "+nextstation);
            select_pre.setText(nextstation);

        }

        if ((SelectDestinationActivity.SelectDestination== resultCode) && (SelectDestinationActivity.SelectDestination == requestCode)
                && (null != data)) {
          int netid= data.getIntExtra("netid",0);
          String netname= data.getStringExtra("netname");
            Log.e(TAG,"目的地ID： "+netid);
            Log.e(TAG,"目的地NAME： "+netname);
            destid=netid;
            dest=netname;
            select_destination.setText(netname);

        }

        if ((SelectScanShiftActivity.SelectShift== resultCode) && (SelectScanShiftActivity.SelectShift == requestCode)
                && (null != data)) {
            // The shift id is only logged; just the shift name is kept and stored.
            long shiftid= data.getLongExtra("shiftid",0);
            String shiftname= data.getStringExtra("shiftname");
            Log.e(TAG,"扫描班次ID： "+shiftid);
            Log.e(TAG,"扫描班次name： "+shiftname);
            shift=shiftname;
            select_shift.setText(shift);

        }

    }



    void initPDA() {
        sm = new ScanDevice();
    }

    /**
     * The broadcast action this screen listens for while device type 2 is in the foreground.
     */
    private static final String SCAN_ACTION = "scan.rcv.message";
    private String barcodeStr;

    void initPDA_2() {
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);
        // The scanner is enabled and configured first, then the listener is attached; onDestroy
        // detaches it.
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);

        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The byte array and length come from separate extras, so the length is checked
            // against the array before building the string.
            byte[] barcode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            byte[] aimid = intent.getByteArrayExtra("aimid");
            if (barcode == null || barocodelen < 0 || barocodelen > barcode.length) {
                return;
            }
            //当前设备扫描到的数据
            barcodeStr = new String(barcode, 0, barocodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();
            // Scanning stops after each read; this also fires the et_no watcher through setText
            // above.
            sm.stopScan();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered in onResume only for device type 2 and unregistered under the
        // same condition here, so the pair stays balanced.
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
}
