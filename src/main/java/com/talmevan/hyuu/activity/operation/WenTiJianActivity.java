/*
 * Records problem parcels, each tagged with a problem type chosen from a spinner filled from the
 * local database. The code enters et_no by one of three routes set by device type: the camera
 * screen for type 1, a scanner broadcast registered while resumed for type 2, or a scanner
 * listener held from onCreate to onDestroy for type 3. The spinner's selection sets id,
 * problemtitle and remark, and savedata refuses to save until id is nonzero. A full code landing
 * in an empty field, Enter, the send action or the submit button each call savedata. It rejects
 * numbers already stored under classify 7 and then writes a detail row and a linked record row.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.bean.DataProblemType;
import com.talmevan.hyuu.bean.DataWenTiJian;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.function.BarCodeActivity;
import com.talmevan.hyuu.n2s.SoundUtils;
import com.talmevan.hyuu.util.AppConfig;
import com.talmevan.hyuu.util.UserUtil;
import com.ixnevik.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class WenTiJianActivity extends BaseActivity {

    ImageView back;
    TextView tv_detaillist;
    NiceSpinner spinner_itemtype;
    EditText et_no;
    TextView tv_submit;
    ImageView img_scan;

    String TAG = "WenTiJianActivity";

    /**
     * Types in database order. Spinner position p maps to index p - 1 here.
     */
    List<DataProblemType> allProblemType;

    /**
     * Serves as both the request code and the result code expected back from the camera screen.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;


    /**
     * The selected problem type's id, title and remark. 0 and empty strings mean no type is
     * chosen.
     */
    int id = 0;
    String problemtitle = "";
    String remark = "";

    /**
     * Created only on device type 2. The broadcast receiver stops it after each read.
     */
    ScanDevice sm;
    private static final String SCAN_ACTION = "scan.rcv.message";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only initPDA_2, run for type 3, assigns the manager and adds the listener. The matching
        // check keeps other types from using a null field.
        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }

    }

    //////////////// 新版 pda

    private Handler handler = new Handler( );
    private ScannerManager mScannerManager;

    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener(){

        @Override
        public void onScannerStatusChanage(int status) {

        }

        // Replaces the field text with each result. If the field was empty and the code has six or
        // more characters, the TextWatcher submits it without any key press.
        @Override
        public void onScannerResultChanage(final byte[] data) {
            // 通过 handler 把扫描结果交给界面线程显示
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String result=null;
                    try {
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

                        // mSoundUtils is initialised in initPDA_2 together with this listener's
                        // registration, so it is never null here.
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
        setContentView(R.layout.activity_wenti_jian);
        initview();

        // At most one hardware scanner setup is created. Type 1 uses the camera screen from the
        // scan button.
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
        spinner_itemtype = findViewById(R.id.spinner_itemtype);
        et_no = findViewById(R.id.et_no);
        tv_submit = findViewById(R.id.tv_submit);
        img_scan = findViewById(R.id.img_scan);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        img_scan.setOnClickListener(this);

        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on the IME send action or a hardware Enter key. A scanner that sends
                // Enter after the code submits through here too.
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

        // Sees a whole code that arrives in a single edit as a completed scan and submits it.
        et_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Keeps the text from before the edit so afterTextChanged can tell that the field
                // was empty.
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
                // Example: "" to "ABC123" submits. Typing "ABC12" and then "3" does not, because
                // no_pre was "ABC12". The clear done by savedata gives an empty no_now and never
                // submits.
                if (no_pre.length() == 0 && no_now.length() >= 6) {
                    savedata();
                }
            }
        });
    }

    @Override
    public void initdata() {
        // Position 0 of the spinner is the prompt text. Every later position maps to allProblemType
        // at position - 1.
        List<String> stringList = new ArrayList<>();
        // Prompt entry, which is always at position 0 ahead of the types.
        stringList.add(getResources().getString(R.string.selectproblemtypes));

        // Loaded once here, so the list and the spinner stay in step for the life of the screen.
        allProblemType = DBUtil.getDataProblemType(this);

        for (int i = 0; i < allProblemType.size(); i++) {
            stringList.add(allProblemType.get(i).getProblemtitle());
        }


        spinner_itemtype.attachDataSource(stringList);
        spinner_itemtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.v(TAG, "类型选择   选择的  " + position);
                // Picking the prompt again clears the choice, so savedata goes back to refusing.
                if (position == 0) {
                    WenTiJianActivity.this.id = 0;
                    problemtitle = "";
                    remark = "";
                } else {
                    // Offset by one because of the prompt. Example: position 3 selects
                    // allProblemType index 2.
                    WenTiJianActivity.this.id = allProblemType.get(position - 1).getId();
                    problemtitle = allProblemType.get(position - 1).getProblemtitle();
                    remark = allProblemType.get(position - 1).getRemark();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_scan:// 扫描运单号
                // On other device types the hardware scanner fills et_no, so the scan button does
                // nothing there.
                if (AppConfig.getDeviceType() == 1) {
                    startActivityForResult(new Intent(this, BarCodeActivity.class), PHONE_REQUEST_QR_CODE);
                }
                break;
            case R.id.select_destination:
                Intent intent2 = new Intent();
                intent2.setClass(this, SelectDestinationActivity.class);
                startActivityForResult(intent2, SelectDestinationActivity.SelectDestination);
                break;
            case R.id.select_pre:
                Intent intent3 = new Intent();
                intent3.setClass(this, SelectNetActivity.class);
                startActivityForResult(intent3, SelectNetActivity.SelectNet);
                break;

            case R.id.tv_detaillist:
                Intent intent = new Intent();
                // 7 is the classify value savedata stores, so the list shows these records.
                intent.putExtra("classify", 7);
                intent.setClass(this, DetailListActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_submit:
                savedata();
                break;
        }
    }

    /**
     * Validates and stores the number in et_no. Each early return shows a toast and writes
     * nothing.
     */
    void savedata() {
        // id stays 0 until a real spinner entry is chosen. The typed number is kept for a retry
        // after choosing one.
        if (id == 0) {
            showToast(getResources().getString(R.string.selectproblemtypes));
            return;
        }

        String no = et_no.getText().toString().trim();
        if (TextUtils.isEmpty(no)) {
            showToast(getResources().getString(R.string.enterorderno));
            et_no.requestFocus();
            return;
        }


        // Blocks a second record for the same number under classify 7. This includes a scan that
        // auto-submits and is then followed by Enter.
        List<SaveExpressData> list = DBUtil.getAllSaveExpressDataByExpressno(this, 7, no);
        if (list.size() > 0) {
            showToast(getResources().getString(R.string.ordernoexist));
            // Clearing here cannot trigger auto-submit, because no_now becomes empty.
            et_no.setText("");
            return;
        }


        int userid = UserUtil.getid(WenTiJianActivity.this);
        String username = UserUtil.getwname(WenTiJianActivity.this);
        int companyid = UserUtil.getnetid(WenTiJianActivity.this);
        String companyno = UserUtil.getnetnum(WenTiJianActivity.this);
        String companyname = UserUtil.getnetname(WenTiJianActivity.this);
        // Local 24-hour timestamp, shared by both rows so they carry the same save time.
        String savetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime()));

        // Takes the current spinner selection, so the type stays chosen for the next parcel as
        // well.
        DataWenTiJian dataWenTiJian = new DataWenTiJian(0, no, userid, username, companyid,
                companyno, companyname, savetime, problemtitle, id, remark);

        // Must come before the lookup below, which finds the new row's id by its order number.
        DBUtil.insertWenTiJian(WenTiJianActivity.this, dataWenTiJian);



        int dataid = DBUtil.getDataWenTiJianIDByordernumber(WenTiJianActivity.this, no);
        // Links the record row to the detail row through dataid, under classify 7.
        SaveExpressData saveExpressData = new SaveExpressData(0, 7, 2, no, savetime, dataid);
        DBUtil.insertSaveExpressData(WenTiJianActivity.this,
                saveExpressData);


        // Clears the field so the next full scan lands in an empty field and auto-submits.
        et_no.setText("");
        showToast(getResources().getString(R.string.submitsuccessfully));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result is handled here, and only when both codes equal
        // PHONE_REQUEST_QR_CODE.
        if (resultCode == PHONE_REQUEST_QR_CODE && requestCode == PHONE_REQUEST_QR_CODE) {
            if (data != null) {
                String result = data.getStringExtra("result");
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                // Filling an empty field with six or more characters lets the TextWatcher submit
                // it.
                et_no.setText(result);
                et_no.requestFocus();
            }
        }
    }


    void initPDA() {
        sm = new ScanDevice();
    }

    /**
     * Turns the type 3 scanner on, applies its transfer type and scan mode, and starts listening
     * until onDestroy removes the listener.
     */
    void initPDA_2() {
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);

        mScannerManager.setScanMode(1); // 设置扫描模式

        mScannerManager.addScannerStatusListener(mIScannerStatusListener);


        mSoundUtils = SoundUtils.getInstance();

        // Prepares the success sound played for each decoded result.
        mSoundUtils.init(this);
    }


    @Override
    public void onPause() {
        super.onPause();

        // Paired with onResume, because the receiver is registered only while the screen is
        // resumed and only for type 2.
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



        // Registered again on each resume, so scan broadcasts reach only the screen in front.
        if (AppConfig.getDeviceType() == 2) {
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction(SCAN_ACTION);
            registerReceiver(mScanReceiver, filter2);
        }




    }

    /**
     * Trimmed text from before and after the latest edit, compared by the TextWatcher.
     */
    String no_pre = "";
    String no_now = "";


    private String barcodeStr;

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            // Rejects a length that does not fit the array. For example, length 12 with a 10-byte
            // array returns here and nothing changes.
            if (barocode == null || barocodelen < 0 || barocodelen > barocode.length) {
                return;
            }
            intent.getByteExtra("barcodeType", (byte) 0);
            intent.getByteArrayExtra("aimid");
            // Decodes only the first barocodelen bytes, with the platform default charset rather
            // than the UTF-8 used on type 3.
            barcodeStr = new String(barocode, 0, barocodelen);
            et_no.setText(barcodeStr);
            et_no.requestFocus();
            // Stops the scanner after each read. The setText above may already have saved the
            // code.
            sm.stopScan();


        }
    };



}
