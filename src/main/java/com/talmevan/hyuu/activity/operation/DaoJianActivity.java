/*
 * Records arriving parcels. The operator picks the previous stop, destination, express type and
 * goods type, enters weight and amounts, then scans or types a waybill number; each number is
 * saved locally as a DataDaoJian row plus a linked SaveExpressData row of classify 3. Scans reach
 * et_no along one of three paths chosen by AppConfig.getDeviceType(): 1 opens BarCodeActivity for
 * a result, 2 uses a ScanDevice whose results arrive by broadcast while the screen is resumed, and
 * 3 uses a ScannerManager listener added in onCreate and removed in onDestroy. Every submit goes
 * through savedata. Selections made in other screens return through onActivityResult and stay in
 * fields across submissions.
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
import com.talmevan.hyuu.bean.DataDaoJian;
import com.talmevan.hyuu.bean.ExpressType;
import com.talmevan.hyuu.bean.GoodsType;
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

public class DaoJianActivity extends BaseActivity {

    String TAG = "DaoJianActivity";

    ImageView back;
    TextView tv_detaillist;// 详情列表
    TextView select_pre;// 上一站网点
    EditText et_scanweight;// 扫描重量
    NiceSpinner spinner_expresstype;// 快件类型
    NiceSpinner spinner_itemtype;// 物品类型
    EditText et_money1;// 到付金额
    EditText et_money2;// 代收金额
    TextView select_destination;// 网点目的地
    EditText et_no;// 快件单号
    TextView tv_submit;// 提交
    ImageView img_scan;// 扫描条形码
    /**
     * Selection state written by the spinners and onActivityResult; 0 and "" mean nothing
     * selected. savedata never resets these, so a run of scans reuses the same stop, destination
     * and types.
     */
    int laststopid = 0, destid = 0, expresstypeid = 0, goodstypeid = 0;
    String laststop = "", dest = "", expresstype = "", goodstype = "";
    /**
     * Snapshots of the trimmed waybill number before and after each edit, compared by the text
     * watcher to detect a whole number arriving at once.
     */
    String no_pre = "", no_now = "";
    /**
     * Used as the request code and also expected back as the result code in onActivityResult.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;//条形码

    //region 手持机扫描枪
    private static final String SCAN_ACTION = "scan.rcv.message";
    /**
     * Holds the last barcode decoded from a broadcast by mScanReceiver.
     */
    private String barcodeStr;
    ScanDevice sm;
    //endregion

    //region ScannerManager 扫描枪
    private ScannerManager mScannerManager;
    private SoundUtils mSoundUtils;
    private Handler handler = new Handler();
    /**
     * Listener for device type 3, registered in initPDA_2 and removed in onDestroy; only result
     * changes are acted on.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerStatusChanage(int status) {
        }

        @Override
        public void onScannerResultChanage(final byte[] data) {
            // The callback's thread is not assumed; posting to the activity's Handler moves the
            // view update and sound onto that Handler's looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    try {
                        // If decoding throws, result stays null and the scan is ignored without
                        // sound or text change.
                        result = new String(data, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        System.out.println("11==" + result);
                        // Setting the text from empty fires the text watcher, which submits
                        // automatically when the number has at least 6 characters.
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
    };
    //endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only device type 3 registered the listener in initPDA_2, so removal is guarded by the
        // same check.
        if (AppConfig.getDeviceType() == 3) mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_jian);

        initview();
        // Device type 2 only creates the ScanDevice here; its receiver is registered in onResume.
        // Type 1 needs no setup because scanning starts from the scan icon.
        if (AppConfig.getDeviceType() == 2) {
            initPDA();
        }else if (AppConfig.getDeviceType() == 3) {
            initPDA_2();
        }
    }

    @Override
    public void findviewWithId() {

        back = findViewById(R.id.back);
        tv_detaillist = findViewById(R.id.tv_detaillist);
        select_pre = findViewById(R.id.select_pre);
        et_scanweight = findViewById(R.id.et_scanweight);
        spinner_expresstype = findViewById(R.id.spinner_expresstype);
        spinner_itemtype = findViewById(R.id.spinner_itemtype);
        et_money1 = findViewById(R.id.et_money1);
        et_money2 = findViewById(R.id.et_money2);
        select_destination = findViewById(R.id.select_destination);
        et_no = findViewById(R.id.et_no);
        tv_submit = findViewById(R.id.tv_submit);
        img_scan = findViewById(R.id.img_scan);
    }

    @Override
    public void initListener() {

        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);
        select_pre.setOnClickListener(this);
        select_destination.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        img_scan.setOnClickListener(this);

        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                // Either the keyboard's send action or a hardware Enter key-down submits;
                // returning true stops the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    savedata();
                    return true;
                }
                return false;
            }
        });

        et_no.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before the change is applied, so it holds the old text.
                no_pre = et_no.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: a scan setting "1234567890" into an empty field gives no_pre "" and
                // no_now of length 10, so savedata runs; typing "1" then "2" gives lengths 0→1 and
                // 1→2, which never submits.
                no_now = et_no.getText().toString().trim();

                Log.e(TAG, "no_pre  " + no_pre);
                Log.e(TAG, "no_now  " + no_now);

                // 从空输入一次性得到完整单号（扫码）时自动提交
                if (no_pre.length() == 0 && no_now.length() >= 6) {
                    savedata();
                }

            }
        });
    }

    @Override
    public void initdata() {

        //region 快件类型
        List<String> expresstypeList = new ArrayList<>();
        expresstypeList.add(getResources().getString(R.string.selectexpresstype));
        // Spinner position 0 is the prompt string, so item i of allExpressType appears at position
        // i + 1.
        final List<ExpressType> allExpressType = DBUtil.getExpressType(this);
        for (int i = 0; i < allExpressType.size(); i++) {
            expresstypeList.add(allExpressType.get(i).getExpresstitle());
        }

        spinner_expresstype.attachDataSource(expresstypeList);
        spinner_expresstype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                Log.v(TAG, "类型选择   选择的  " + position);

                if (position == 0) {
                    expresstypeid = 0;
                    expresstype = "";
                } else {
                    // Example: position 2 maps to allExpressType.get(1); position 0 clears the
                    // selection back to id 0 and "".
                    expresstypeid = allExpressType.get(position - 1).getId();
                    expresstype = allExpressType.get(position - 1).getExpresstitle();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        //region 物品类型
        List<String> goodstypeList = new ArrayList<>();
        goodstypeList.add(getResources().getString(R.string.selectitemtype));
        final List<GoodsType> allGoodsType = DBUtil.getGoodsType(this);
        for (int i = 0; i < allGoodsType.size(); i++) {
            goodstypeList.add(allGoodsType.get(i).getGoodstitle());
        }

        spinner_itemtype.attachDataSource(goodstypeList);
        spinner_itemtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                Log.v(TAG, "类型选择   选择的  " + position);

                if (position == 0) {
                    goodstypeid = 0;
                    goodstype = "";

                } else {
                    // Same offset as the express type spinner: position n picks allGoodsType.get(n
                    // - 1).
                    goodstypeid = allGoodsType.get(position - 1).getId();
                    goodstype = allGoodsType.get(position - 1).getGoodstitle();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //endregion
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.tv_detaillist:
                Intent intent = new Intent();
                // Classify 3 matches the classify used for the duplicate query and the
                // SaveExpressData row in savedata.
                intent.putExtra("classify", 3);
                intent.setClass(this, DetailListActivity.class);
                startActivity(intent);
                break;
            case R.id.select_pre:
                Intent intent2 = new Intent();
                intent2.setClass(this, SelectNetActivity.class);
                // The picked site comes back in onActivityResult under the same constant as
                // request and result code.
                startActivityForResult(intent2, SelectNetActivity.SelectNet);
                break;
            case R.id.select_destination:
                Intent intent3 = new Intent();
                intent3.setClass(this, SelectDestinationActivity.class);
                startActivityForResult(intent3, SelectDestinationActivity.SelectDestination);
                break;
            case R.id.tv_submit:
                savedata();
                break;
            case R.id.img_scan:
                // Only device type 1 uses the camera screen; the other types fill et_no from their
                // hardware scanner callbacks.
                if (AppConfig.getDeviceType() == 1) {
                    Intent intent1 = new Intent(this, BarCodeActivity.class);
                    startActivityForResult(intent1, PHONE_REQUEST_QR_CODE);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Validates the waybill number, rejects numbers already saved under classify 3, stores the
     * arrival record with the current user, site and selections, links it in SaveExpressData, then
     * clears the per-parcel inputs. Weight and both amounts may be empty strings.
     */
    void savedata() {

        String scanweight, money1, money2, no;
        scanweight = et_scanweight.getText().toString().trim();
        money1 = et_money1.getText().toString().trim();
        money2 = et_money2.getText().toString().trim();
        no = et_no.getText().toString().trim();

        if (TextUtils.isEmpty(no)) {
            showToast(getResources().getString(R.string.text_yundangbianhao_tip));
            et_no.requestFocus();
            return;
        }

        // Duplicate check runs against SaveExpressData of classify 3, so the same number scanned
        // twice is stored once.
        List<SaveExpressData> daoJiaList = DBUtil.getAllSaveExpressDataByExpressno(this, 3, no);
        if (daoJiaList.size() > 0) {
            showToast(getResources().getString(R.string.ordernoexist));
            // Clearing the field lets the next scan start from empty and trigger the text watcher
            // again; the watcher sees no_now empty and does not resubmit.
            et_no.setText("");
            return;
        }

        int userid = UserUtil.getid(this);
        String username = UserUtil.getwname(this);
        int siteid = UserUtil.getnetid(this);
        String siteno = UserUtil.getnetnum(this);
        String sitename = UserUtil.getnetname(this);
        String currtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date().getTime());

        // The id is passed as 0; the stored id is read back by order number right after the
        // insert.
        DataDaoJian dataDaoJian = new DataDaoJian(0, no, userid, username, siteid, siteno, sitename, laststopid, laststop, scanweight, expresstypeid, expresstype, goodstypeid, goodstype, money1, money2, destid, dest, currtime);
        DBUtil.insertDaoJian(this, dataDaoJian);

        // The lookup by waybill number follows the insert so the new DataDaoJian id can be linked
        // below.
        int daojianid = DBUtil.getDataDaoJianIDByordernumber(this, no);

        // Classify 3 ties this row to the duplicate check above; the last argument links it to the
        // DataDaoJian record.
        SaveExpressData saveExpressData = new SaveExpressData(0, 3, 2, no, currtime, daojianid);
        DBUtil.insertSaveExpressData(this, saveExpressData);

        // Only per-parcel inputs are cleared; stop, destination and type selections stay for the
        // next parcel.
        et_scanweight.setText("");
        et_money1.setText("");
        et_money2.setText("");
        // Emptying et_no fires the text watcher with an empty result, which does not submit again.
        et_no.setText("");
        showToast(getResources().getString(R.string.submitsuccessfully));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires both codes to equal the same constant, so a cancelled or otherwise
        // ended child screen leaves the fields unchanged.
        if (resultCode == PHONE_REQUEST_QR_CODE
                && requestCode == PHONE_REQUEST_QR_CODE) {
            if (data != null) {
                String result = data.getStringExtra("result");
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                // Setting the number from empty lets the text watcher auto-submit it when it has
                // at least 6 characters.
                et_no.setText(result);
                et_no.requestFocus();
            }
        }

        if (resultCode == SelectNetActivity.SelectNet
                && requestCode == SelectNetActivity.SelectNet) {
            if (data != null) {
                // A missing netid extra yields 0, the same value as no selection.
                int netid = data.getIntExtra("netid", 0);
                String netname = data.getStringExtra("netname");
                Log.e(TAG, "网点ID： " + netid);
                Log.e(TAG, "网点NAME： " + netname);
                laststopid = netid;
                laststop = netname;
                select_pre.setText(netname);
            }
        }


        if (resultCode == SelectDestinationActivity.SelectDestination
                && requestCode == SelectDestinationActivity.SelectDestination) {
            if (data != null) {
                int netid = data.getIntExtra("netid", 0);
                String netname = data.getStringExtra("netname");
                Log.e(TAG, "目的地ID： " + netid);
                Log.e(TAG, "目的地NAME： " + netname);
                // Destination is stored the same way as the previous stop and shown in
                // select_destination.
                destid = netid;
                dest = netname;
                select_destination.setText(netname);
            }
        }

    }


    //region 扫描枪初始化
    void initPDA() {
        // sm is only created for device type 2; mScanReceiver and onPause call stopScan on it.
        sm = new ScanDevice();
    }

    void initPDA_2() {
        // Enables and configures the scanner before adding the listener, and prepares the success
        // sound played on each decoded scan.
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }
    //endregion


    //region 手持机扫描枪
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The byte array and its valid length come as separate extras.
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            // Rejects a missing array or a length outside 0..barocode.length, which would make the
            // String constructor below throw.
            if (barocode == null || barocodelen < 0 || barocodelen > barocode.length) {
                return;
            }
            intent.getByteExtra("barcodeType", (byte) 0);
            intent.getByteArrayExtra("aimid");
            // Decodes only the first barocodelen bytes using the platform default charset.
            barcodeStr = new String(barocode, 0, barocodelen);


            et_no.setText(barcodeStr);
            et_no.requestFocus();

            // Scanning is stopped after each result, so every barcode needs a new trigger.
            sm.stopScan();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (AppConfig.getDeviceType() == 2) {
            if (sm != null) sm.stopScan();
            // Unregistering here pairs with the registration in onResume, so broadcasts only
            // update et_no while this screen is in the foreground.
            this.unregisterReceiver(mScanReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.getDeviceType() == 2) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(SCAN_ACTION);
            // Registered on each resume for device type 2 and removed again in onPause.
            registerReceiver(mScanReceiver, filter);
        }
    }
    //endregion
}
