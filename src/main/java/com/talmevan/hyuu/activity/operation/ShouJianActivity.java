/*
 * Drives the screen for recording a picked-up shipment. It fills three type spinners from local
 * tables and lets the user pick a destination, a customer and sender and receiver regions through
 * child activities. The waybill number in et_no can be typed, fetched from the server or scanned.
 * A scan reaches et_no by one of three routes chosen by AppConfig.getDeviceType(): a camera
 * activity (1), a ScanDevice broadcast (2) or a ScannerManager listener (3). When an
 * OrderAllocation arrives in the intent, saving first posts the number to the collection endpoint
 * and writes the local record only after the server reports success; without it, submit() writes
 * the record at once, rejecting numbers already stored.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.bean.DataKeHu;
import com.talmevan.hyuu.bean.DataPayType;
import com.talmevan.hyuu.bean.DataShouJian;
import com.talmevan.hyuu.bean.ExpressType;
import com.talmevan.hyuu.bean.GoodsType;
import com.talmevan.hyuu.bean.OrderAllocation;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.function.BarCodeActivity;
import com.talmevan.hyuu.n2s.SoundUtils;
import com.talmevan.hyuu.util.AppConfig;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.CheckUtil;
import com.talmevan.hyuu.util.UserUtil;
import com.ixnevik.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 快件收件界面
 */

public class ShouJianActivity extends BaseActivity {

    /**
     * Request code for BarCodeActivity. onActivityResult also requires the same value back as the
     * result code, so the scan screen must return this constant for its result to be used.
     */
    public static int PHONE_REQUEST_QR_CODE = 0X0000001;

    ImageView back; // 返回
    TextView tv_detaillist; // 明细
    TextView select_destination; // 选择目的地
    LinearLayout select_customer; // 选择客户所在的整个父容器
    TextView select_customer_name; // 选择客户名称
    NiceSpinner spinner_itemtype; // 物品类型
    NiceSpinner spinner_expresstype; // 货件性质类型

    TextView select_city1; // 选择始发地国家、省、市、县
    TextView select_city2; // 选择目的地国家、省、市、县
    NiceSpinner spinner_paytype; // 付款方式
    EditText et_no; // 运单号
    ImageView img_scan; // 扫描二维码
    EditText et_expressweight; // 扫描重量
    EditText et_goodscount; // 件数
    EditText et_price; // 运费

    EditText et_sendername; // 发件人
    EditText et_phone; // 发件人电话
    EditText et_address; // 详细地址

    EditText et_name1; // 收件人
    EditText et_phone1; // 收件人电话
    EditText et_address1; // 收件人详细地址

    EditText et_goodsname; // 物品名称
    EditText et_protectionprice; // 保价金额
    EditText et_dshk; // 代收货款

    TextView getordernumber; // 获取运单号
    TextView tv_submit; // 保存
    TextView getOffer; //获取运费报价

    String TAG = "ShouJianActivity";
    /**
     * Created only on device type 2 by initPDA; the broadcast receiver and onPause call stopScan
     * on it.
     */
    ScanDevice sm;

    /**
     * Spinner selections. Each id stays 0 and its title "" while the spinner's prompt row is
     * chosen, and those values are sent to getOffer and stored by submit as they are.
     */
    int expresstypeid = 0;
    String expresstype = "";
    int goodstypeid = 0;
    String goodstype = "";
    int paytypeid = 0;
    String paytype = "";
    /**
     * 0 means no destination has been picked; getoffer refuses to request a quote in that case.
     */
    int destid = 0;     // 目的地ID
    String dest = "";   // 目的地NAME

    /**
     * Set only by the customer picker, so it stays 0 when no customer was chosen; it is sent as
     * userid to getOffer and stored in the local record.
     */
    int senduserid = 0;  // 发件人ID
    String name = "";  // 发件人NAME

    /**
     * Set by the two region clicks just before SelectAddrActivity opens. onActivityResult reads it
     * to decide whether the result fills the sender set (suffix 0) or the receiver set (suffix 1),
     * so the last click decides.
     */
    int selectaddrtype = 1;  // 正在选择地址的类型：1 发件人地址  2 收件人地址


    /**
     * Sender region parts, filled by the order bean, the customer picker or the region picker,
     * whichever ran last, and passed into the DataShouJian built by submit.
     */
    String countryid0 = "";    // 完整地址：发件人国ID
    String countryname0 = "";  // 完整地址：发件人国NAME
    String proviceid0 = "";    // 完整地址：发件人省ID
    String provicename0 = "";  // 完整地址：发件人省NAME
    String cityid0 = "";       // 完整地址：发件人市ID
    String cityname0 = "";     // 完整地址：发件人市NAME
    String countyid0 = "";     // 完整地址：发件人县ID
    String countyname0 = "";   // 完整地址：发件人县NAME

    /**
     * Receiver region parts, filled by the order bean or by the region picker when selectaddrtype
     * is 2.
     */
    String countryid1 = "";    // 完整地址：收件人国ID
    String countryname1 = "";  // 完整地址：收件人国NAME
    String proviceid1 = "";    // 完整地址：收件人省ID
    String provicename1 = "";  // 完整地址：收件人省NAME
    String cityid1 = "";       // 完整地址：收件人市ID
    String cityname1 = "";     // 完整地址：收件人市NAME
    String countyid1 = "";     // 完整地址：收件人县ID
    String countyname1 = "";   // 完整地址：收件人县NAME

    /**
     * Non-null switches every save path to "server first, then local"; null means local save only.
     */
    OrderAllocation bean = null; // 订单信息

    /**
     * The listener is removed only on type 3, the only type where initPDA_2 added it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (AppConfig.getDeviceType() == 3) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_jian);

        // Read before initview(), because initdata and all three save triggers branch on whether
        // it is null.
        bean = (OrderAllocation) getIntent().getSerializableExtra("bean"); // 订单信息对象（可能是空）
        Log.e(TAG, "bean  " + bean);
        initview();

        // Types 2 and 3 set up hardware scanners here. Type 1 needs no setup because it scans
        // through BarCodeActivity on demand.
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

        select_destination = findViewById(R.id.select_destination); // 选择目的地

        select_customer = findViewById(R.id.select_customer);
        select_customer_name = findViewById(R.id.select_customer_name);

        spinner_itemtype = findViewById(R.id.spinner_itemtype); // 物品类型
        spinner_expresstype = findViewById(R.id.spinner_expresstype); // 货件性质类型

        select_city1 = findViewById(R.id.select_city1);
        select_city2 = findViewById(R.id.select_city2);

        spinner_paytype = findViewById(R.id.spinner_paytype); // 付款方式
        et_no = findViewById(R.id.et_no); // 运单号
        img_scan = findViewById(R.id.img_scan); // 扫描二维码
        et_expressweight = findViewById(R.id.et_expressweight); // 扫描重量
        et_goodscount = findViewById(R.id.et_goodscount); // 件数
        et_price = findViewById(R.id.et_price); // 运费

        et_sendername = findViewById(R.id.et_sendername); // 发件人
        et_phone = findViewById(R.id.et_phone); // 发件人电话
        et_address = findViewById(R.id.et_address); // 详细地址

        et_name1 = findViewById(R.id.et_name1); // 收件人
        et_phone1 = findViewById(R.id.et_phone1); // 收件人电话
        et_address1 = findViewById(R.id.et_address1); // 收件人详细地址

        et_goodsname = findViewById(R.id.et_goodsname); // 物品名称
        et_protectionprice = findViewById(R.id.et_protectionprice); // 保价金额
        et_dshk = findViewById(R.id.et_dshk); // 代收货款

        getordernumber = findViewById(R.id.getordernumber); // 获取运单号
        tv_submit = findViewById(R.id.tv_submit); // 保存

        getOffer = findViewById(R.id.getOffer);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);

        select_destination.setOnClickListener(this);

        select_customer.setOnClickListener(this);

        select_city1.setOnClickListener(this);
        select_city2.setOnClickListener(this);

        img_scan.setOnClickListener(this);

        getordernumber.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        getOffer.setOnClickListener(this);


        // Makes the keyboard's action key report IME_ACTION_SEND, which the listener below treats
        // as "save".
        et_no.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_no.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // a hardware Enter comes as key down and key up: act on the down, consume the up
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                // Either the soft Send key or a hardware Enter key-down saves, with the same
                // routing as the Save button. Returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {


                    if (bean != null) {
                        operateshoujian(); // 上传数据 到 云端
                    } else {
                        submit(); // 提交 到 本地
                    }


                    return true;
                }
                return false;
            }
        });


        et_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before each edit so afterTextChanged can tell whether the field was
                // empty before this change.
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

                // 从空白一次性填入至少 6 位单号时自动提交
                if (no_pre.length() == 0) {
                    // Example: a scan that puts a 12-character number into an empty field goes
                    // from 0 to 12 characters in one change and saves at once. Typing the same
                    // number key by key goes 0 to 1 first and never saves here, because no_pre is
                    // no longer empty. Clearing after a save (12 to 0) does not save either, but
                    // leaves the field empty for the next scan.
                    if (no_now.length() >= 6) {

                        if (bean != null) {

                            operateshoujian(); // 上传数据 到 云端
                        } else {

                            submit(); // 提交 保存 数据 到 本地
                        }

                    }
                }


            }
        });


    }

    @Override
    public void initdata() {

        // Row 0 holds a prompt, so spinner position p maps to list index p - 1; for example,
        // position 3 selects allExpressType.get(2). The goods-type and pay-type spinners below use
        // the same layout.
        List<String> dataList = new ArrayList<>();
        dataList.add(getResources().getString(R.string.selectexpresstype));

        final List<ExpressType> allExpressType = DBUtil.getExpressType(this);
        for (int i = 0; i < allExpressType.size(); i++) {
            dataList.add(allExpressType.get(i).getExpresstitle());
        }
        spinner_expresstype.attachDataSource(dataList);
        spinner_expresstype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.v(TAG, "类型选择   选择的  " + position);

                // Choosing the prompt row resets the selection to id 0 and an empty title.
                if (position == 0) {
                    expresstypeid = 0;
                    expresstype = "";
                } else {
                    expresstypeid = allExpressType.get(position - 1).getId();
                    expresstype = allExpressType.get(position - 1).getExpresstitle();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        List<String> dataList1 = new ArrayList<>();
        dataList1.add(getResources().getString(R.string.selectitemtype));

        final List<GoodsType> allGoodsType = DBUtil.getGoodsType(this);
        for (int i = 0; i < allGoodsType.size(); i++) {
            dataList1.add(allGoodsType.get(i).getGoodstitle());
        }
        spinner_itemtype.attachDataSource(dataList1);
        spinner_itemtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.v(TAG, "类型选择   选择的  " + position);

                if (position == 0) {
                    goodstypeid = 0;
                    goodstype = "";
                } else {
                    goodstypeid = allGoodsType.get(position - 1).getId();
                    goodstype = allGoodsType.get(position - 1).getGoodstitle();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        List<String> dataList2 = new ArrayList<>();
        dataList2.add(getResources().getString(R.string.select_fukuangfangshi));

        final List<DataPayType> allPType = DBUtil.getPayType(this);
        for (int i = 0; i < allPType.size(); i++) {
            dataList2.add(allPType.get(i).getName());
        }
        spinner_paytype.attachDataSource(dataList2);
        spinner_paytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.v(TAG, "类型选择   选择的  " + position);

                if (position == 0) {
                    paytypeid = 0;
                    paytype = "";
                } else {
                    paytypeid = allPType.get(position - 1).getId();
                    paytype = allPType.get(position - 1).getName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Pre-fills sender and receiver from the order. Each region label joins province, city and
        // county with no separator. The country parts are set to "" because the order carries
        // none.
        if (bean != null) {

            et_sendername.setText(bean.getSendname());

            et_phone.setText(bean.getSendphone());

            select_city1.setText(bean.getSendprovicename() + bean.getSendcityname() + bean.getSendcountyname());
            et_address.setText(bean.getSendaddress());

            et_name1.setText(bean.getCollectname());

            et_phone1.setText(bean.getCollectphone());

            select_city2.setText(bean.getCollectprovicename() + bean.getCollectcityname() + bean.getCollectcountyname());
            et_address1.setText(bean.getCollectaddress());

            countryid0 = "";  // 完整地址：发件人国ID（没有所以为 ""）
            countryname0 = "";  // 完整地址：发件人国NAME（没有所以为 ""）
            // Appending "" turns the numeric ids into Strings, the same type the region picker
            // returns.
            proviceid0 = bean.getSendproviceid() + "";  // 完整地址：发件人省ID
            provicename0 = bean.getSendprovicename();  // 完整地址：发件人省NAME
            cityid0 = bean.getSendcityid() + "";  // 完整地址：发件人市ID
            cityname0 = bean.getSendcityname();  // 完整地址：发件人市NAME
            countyid0 = bean.getSendcountyid() + "";  // 完整地址：发件人县ID
            countyname0 = bean.getSendcountyname();  // 完整地址：发件人县NAME

            countryid1 = "";  // 完整地址：收件人国ID（没有所以为 ""）
            countryname1 = "";  // 完整地址：收件人国NAME（没有所以为 ""）
            proviceid1 = bean.getCollectproviceid() + "";    // 完整地址：收件人省ID
            provicename1 = bean.getCollectprovicename();  // 完整地址：收件人省NAME
            cityid1 = bean.getCollectcityid() + "";  // 完整地址：收件人市ID
            cityname1 = bean.getCollectcityname();  // 完整地址：收件人市NAME
            countyid1 = bean.getCollectcountyid() + "";   // 完整地址：收件人县ID
            countyname1 = bean.getCollectcountyname();  // 完整地址：收件人县NAME

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back: // 返回
                finish();
                break;
            case R.id.tv_detaillist: // 明细
                Intent intent1 = new Intent();
                intent1.putExtra("classify", 1);
                intent1.setClass(this, DetailListActivity.class);
                startActivity(intent1);
                break;
            case R.id.select_destination: // 选择目的地
                Intent intent = new Intent();
                intent.setClass(this, SelectDestinationActivity.class);
                // The result is handled in onActivityResult under the same constant; the customer
                // and region pickers below work the same way.
                startActivityForResult(intent, SelectDestinationActivity.SelectDestination);
                break;
            case R.id.select_customer: // 选择客户所在的整个父容器
                Intent intent_customer = new Intent();
                intent_customer.setClass(this, SelectCustomerActivity.class);
                startActivityForResult(intent_customer, SelectCustomerActivity.SelectCustomer);
                break;
            case R.id.select_city1: // 始发地
                // Recorded before launch so the shared SelectAddrActivity result lands in the
                // sender set.
                selectaddrtype = 1;
                Intent intent_fa = new Intent();
                intent_fa.setClass(this, SelectAddrActivity.class);
                startActivityForResult(intent_fa, SelectAddrActivity.SelectAddr);
                break;
            case R.id.select_city2: // 目的地
                selectaddrtype = 2;
                Intent intent_dao = new Intent();
                intent_dao.setClass(this, SelectAddrActivity.class);
                startActivityForResult(intent_dao, SelectAddrActivity.SelectAddr);
                break;
            case R.id.img_scan: // 扫描二维码
                // Only type 1 opens the camera screen. On types 2 and 3 the icon does nothing, and
                // the hardware scanner writes into et_no directly.
                if (AppConfig.getDeviceType() == 1) {
                    Intent intent_scan = new Intent(this, BarCodeActivity.class);
                    startActivityForResult(intent_scan, PHONE_REQUEST_QR_CODE);
                }
                break;
            case R.id.getordernumber: // 获取运单号
                createordernumber();
                break;
            case R.id.tv_submit: // 保存

                // Same routing as the keyboard action and the auto-save watcher.
                if (bean != null) {

                    operateshoujian(); // 上传数据 到 云端
                } else {

                    submit(); // 提交 保存 数据 到 本地
                }

                break;
            case R.id.getOffer: // 获取运费报价
                getoffer();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires resultCode to equal requestCode, so a child activity must return
        // its own request constant as the result code or its data is ignored.
        if (resultCode == SelectDestinationActivity.SelectDestination && requestCode == SelectDestinationActivity.SelectDestination) {
            if (data != null) {

                // These locals shadow the fields and are copied into them below. A missing "netid"
                // yields 0, which getoffer treats as no destination.
                int destid = data.getIntExtra("netid", 0);
                String dest = data.getStringExtra("netname");

                Log.e(TAG, "目的地ID： " + destid);
                Log.e(TAG, "目的地NAME： " + dest);

                this.destid = destid;
                this.dest = dest;

                select_destination.setText(dest);
            }
        }
        if (resultCode == SelectCustomerActivity.SelectCustomer && requestCode == SelectCustomerActivity.SelectCustomer) { // 选择客户
            if (data != null) {
                // A chosen customer overwrites the sender name, phone, address and the whole
                // sender region set; the receiver fields are left alone.
                DataKeHu dataKeHu = (DataKeHu) data.getSerializableExtra("kehu");
                int userid = dataKeHu.getId();
                String name = dataKeHu.getRealname();

                et_sendername.setText(name);
                et_phone.setText(dataKeHu.getPhone() + "");

                select_city1.setText(dataKeHu.getCountry() + dataKeHu.getProvince() + dataKeHu.getCity() + dataKeHu.getArea());

                et_address.setText(dataKeHu.getAddress() + "");

                countryid0 = dataKeHu.getCountryid() + "";  // 完整地址：发件人国ID
                countryname0 = dataKeHu.getCountry() + "";  // 完整地址：发件人国NAME
                proviceid0 = dataKeHu.getProvinceid() + "";   // 完整地址：发件人省ID
                provicename0 = dataKeHu.getProvince() + "";  // 完整地址：发件人省NAME
                cityid0 = dataKeHu.getCityid() + "";   // 完整地址：发件人市ID
                cityname0 = dataKeHu.getCity() + "";  // 完整地址：发件人市NAME
                countyid0 = dataKeHu.getAreaid() + "";  // 完整地址：发件人县ID
                countyname0 = dataKeHu.getArea() + "";  // 完整地址：发件人县NAME

                Log.e(TAG, "客户ID： " + userid);
                Log.e(TAG, "客户NAME： " + name);

                // senduserid feeds getoffer and submit. this.name is overwritten again by submit
                // with the sender field text.
                this.senduserid = userid;
                this.name = name;

                select_customer_name.setText(name);
            }
        }
        if (resultCode == SelectAddrActivity.SelectAddr && requestCode == SelectAddrActivity.SelectAddr) { // 选择省市县

            if (data != null) { // 返回数据不为空

                String selectcountry = data.getStringExtra("country"); // 国
                String selectprovince = data.getStringExtra("province"); // 省
                String selectcity = data.getStringExtra("city"); // 市
                String selectdistrict = data.getStringExtra("district"); // 区/县

                String countryid = data.getStringExtra("countryid"); // 国ID
                String provinceid = data.getStringExtra("provinceid"); // 省ID
                String cityid = data.getStringExtra("cityid"); // 市ID
                String districtid = data.getStringExtra("districtid"); // 区/县ID

                // 1 means the sender region was being picked; any other value fills the receiver
                // set.
                if (selectaddrtype == 1) {

                    countryid0 = countryid;
                    countryname0 = selectcountry;
                    proviceid0 = provinceid;
                    provicename0 = selectprovince;
                    cityid0 = cityid;
                    cityname0 = selectcity;
                    countyid0 = districtid;
                    countyname0 = selectdistrict;

                    select_city1.setText(countryname0 + provicename0 + cityname0 + countyname0);
                } else {

                    countryid1 = countryid;
                    countryname1 = selectcountry;
                    proviceid1 = provinceid;
                    provicename1 = selectprovince;
                    cityid1 = cityid;
                    cityname1 = selectcity;
                    countyid1 = districtid;
                    countyname1 = selectdistrict;

                    select_city2.setText(countryname1 + provicename1 + cityname1 + countyname1);
                }
            }
        }
        // Putting the camera result into an empty et_no triggers the watcher's auto-save if the
        // code has at least 6 characters.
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


    // 扫描部分

    void initPDA() {
        // Scan results for this device arrive as the SCAN_ACTION broadcast, whose receiver is
        // registered in onResume.
        sm = new ScanDevice();
    }

    void initPDA_2() {
        // Enables the scanner, applies the transfer type and scan mode values as given, and
        // registers the listener. The sound helper is set up here because the listener calls
        // mSoundUtils.success(), and this is the only place mSoundUtils is assigned.
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.scannerEnable(true);
        mScannerManager.setDataTransferType(3);
        mScannerManager.setScanMode(1);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener);

        // initSounds
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
    }

    private ScannerManager mScannerManager;

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper. The
     * scanner callback posts its work to it.
     */
    private Handler handler = new Handler();

    private SoundUtils mSoundUtils;

    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerResultChanage(final byte[] scannerResult) {

            // Posting makes the EditText update run on the handler's thread, whatever thread the
            // scanner reports on.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    String barcode = null;
                    try {
                        // UTF-8 is a charset every Java platform must support, so the catch exists
                        // only to satisfy the checked exception.
                        barcode = new String(scannerResult, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();

                    }

                    if (barcode != null) {
                        System.out.println("11==" + barcode);
                        // Setting the text runs the et_no watcher, so a code of 6 or more
                        // characters entering an empty field saves at once.
                        et_no.setText(barcode);
                        et_no.requestFocus();
                        Log.e(TAG, " 新版 扫码   " + barcode);
                        Log.e(TAG, " 新版 扫码   " + barcode);
                        Log.e(TAG, " 新版 扫码   " + barcode);
                        mSoundUtils.success();
                    }
                }
            });
        }

        @Override
        public void onScannerStatusChanage(int currentStatus) {
        }
    };

    /**
     * Text of et_no before and after the latest edit, compared by the watcher to detect a one-shot
     * fill from empty.
     */
    String no_pre = "";
    String no_now = "";

    private String barcodeStr;

    @Override
    public void onPause() {
        super.onPause();

        // Stops and unregisters only on type 2, mirroring the registration in onResume; stopping
        // here also ends any scan in progress.
        if (AppConfig.getDeviceType() == 2) {
            if (null != sm) {
                sm.stopScan();
            }
            unregisterReceiver(mScanReceiver);
        }

    }

    /**
     * Broadcast action the type-2 receiver listens for.
     */
    private static final String SCAN_ACTION = "scan.rcv.message";

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume and unregistered on every pause, so scans are taken only
        // while the screen is in front.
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
            byte temp = intent.getByteExtra("barcodeType", (byte) 0);
            byte[] aimid = intent.getByteArrayExtra("aimid");
            // Drops broadcasts with no data or with a length outside the array. For example, a
            // length of 15 with a 12-byte array is ignored instead of throwing.
            if (barocode == null || barocodelen < 0 || barocodelen > barocode.length) {
                return;
            }
            // Only the first barocodelen bytes are decoded, using the platform's default charset.
            barcodeStr = new String(barocode, 0, barocodelen);

            et_no.setText(barcodeStr);
            et_no.requestFocus();
            // sm is non-null here: the receiver is registered only on type 2, and on that type
            // initPDA ran in onCreate before onResume.
            sm.stopScan();
        }
    };


    void submit() {    // 提交 保存 数据 到 本地


        // Weight, price and amounts are kept as entered text. An empty or unparsable count becomes
        // 0; for example, "3a" is stored as 0.
        String expressweight = et_expressweight.getText().toString().trim();
        String goodscount = et_goodscount.getText().toString().trim();
        int count = 0;
        try {
            count = Integer.parseInt(goodscount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String price = et_price.getText().toString().trim();

        // The chained assignment also overwrites the name field with the sender text, replacing
        // the name taken from the customer picker.
        String name = this.name = et_sendername.getText().toString().trim();
        String sendermobile = et_phone.getText().toString().trim();
        String senderaddress = et_address.getText().toString().trim();

        String receiver = et_name1.getText().toString().trim();
        String receivermobile = et_phone1.getText().toString().trim();
        String receiveraddress = et_address1.getText().toString().trim();

        String skugoodsname = et_goodsname.getText().toString().trim();
        String insuredamount = et_protectionprice.getText().toString().trim();
        String payarrival = et_dshk.getText().toString().trim();

        String orderno = et_no.getText().toString().trim();
        // Only the waybill number is required; every other field may be blank.
        if (TextUtils.isEmpty(orderno)) {
            showToast(getResources().getString(R.string.enterorderno));
            et_no.requestFocus();
            return;
        }


        // If any stored record already has this number, the save stops and et_no is cleared, so a
        // repeated scan adds no second row. Clearing does not re-trigger the watcher, because the
        // new text is empty.
        List<SaveExpressData> alist = DBUtil.getAllSaveExpressDataByExpressno(this, 1, orderno);
        if (alist.size() > 0) {
            showToast(getResources().getString(R.string.ordernoexist));
            et_no.setText("");
            return;
        }


        int userid = UserUtil.getid(this);
        String username = UserUtil.getwname(this);
        int jjareaid = UserUtil.getnetid(this);
        String jjnetnum = UserUtil.getnetnum(this);
        String jjarea = UserUtil.getnetname(this);

        // Local time in the device's default time zone, in "yyyy-MM-dd HH:mm:ss" form, is stored
        // on the link row.
        long currentTimeMillis = new Date().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(currentTimeMillis);

        // Arguments must follow the DataShouJian constructor order exactly. Several values
        // (orderno, userid, username, dest, destid, expressweight, name) are passed in more than
        // one position.
        DataShouJian dataShouJian = new DataShouJian(destid, dest, expresstype, expresstypeid, goodstype, goodstypeid,
                expressweight, count, userid, username, orderno, userid, username, jjareaid, jjnetnum, jjarea, userid,

                username, skugoodsname, paytypeid, paytype, payarrival, orderno, dest, destid, expressweight, price,
                insuredamount, orderno, name, senduserid, name, sendermobile,

                countryid0, countryname0, proviceid0, provicename0, cityid0, cityname0, countyid0, countyname0, senderaddress, // 发件人完整地址
                receiver, receivermobile, countryid1, countryname1, proviceid1, provicename1, cityid1, cityname1, countyid1, countyname1, receiveraddress); // 收件人完整地址

        DBUtil.insertDataShouJian(this, dataShouJian);
        // 获取记录的ID
        int id = DBUtil.getDataShouJianIDByordernumber(this, orderno);
        SaveExpressData saveExpressData = new SaveExpressData(0, 1, 2, orderno, time, id);
        DBUtil.insertSaveExpressData(this, saveExpressData);

        // Emptying the field lets the next scan go from empty to full in one change, which the
        // watcher needs in order to auto-save.
        et_no.setText("");


        showToast(getResources().getString(R.string.submitsuccessfully));
    }

    void createordernumber() { // 获取 运单号


        // Without a network it shows a toast and returns before any loading dialog is shown.
        if (BaseUtils.isNetWork(this)) {


        } else {
            showToast(getResources().getString(R.string.text_qjcwl));
            return;
        }


        showLoading2(getResources().getString(R.string.xlistview_footer_hint_loading));

        String url = "http://courier.example/svc/mobile/getOrderNum";

        final RequestParams params = new RequestParams(url);

        String netnum = UserUtil.getnetnum(this);
        params.addBodyParameter("netNum", netnum);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "getOrderNumURL s  " + s);

                dismissProgressDialog();


                // The server replies with plain text: "1" and "2" are error codes with their own
                // messages, empty means failure, and anything else is the number itself. Placing a
                // number of 6 or more characters into an empty et_no triggers the watcher, so
                // fetching a number can save the record straight away.
                if (s.equalsIgnoreCase("1")) {
                    showToast(getResources().getString(R.string.nomaintenanceordernumberrule));
                } else if (s.equalsIgnoreCase("2")) {
                    showToast(getResources().getString(R.string.theunitnumberhasbeenusedup));
                } else {
                    if (TextUtils.isEmpty(s)) {
                        showToast(getResources().getString(R.string.failtoget));
                    } else {
                        et_no.setText(s); // 单号
                        et_no.requestFocus();
                    }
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

    void operateshoujian() { // 上传数据 到 云端

        // Read without trimming, so any surrounding spaces go to the server; submit() later reads
        // the field again and trims it.
        String num = et_no.getText().toString();
        if (TextUtils.isEmpty(num)) {
            showToast(R.string.text_qsrdh);
            et_no.requestFocus();
            return;
        }

        if (BaseUtils.isNetWork(this)) {


        } else {
            showToast(R.string.text_qjcwl);
            return;
        }


        showLoading2(R.string.xlistview_footer_hint_loading);

        String url = "http://courier.example/svc/api/collection";

        final RequestParams params = new RequestParams(url);
        int jjareaid = UserUtil.getnetid(this);
        int jjareauser = UserUtil.getid(this);
        // bean is non-null here because every caller checks it first. The server receives the
        // order id and the entered number.
        params.addBodyParameter("id", bean.getId() + "");
        params.addBodyParameter("num", num + "");


        Log.e(TAG, "id  " + bean.getId());
        Log.e(TAG, "num  " + num);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "collectionURL s  " + s);

                dismissProgressDialog();


                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply that is not JSON, or that lacks a boolean "sate", lands in the catch
                    // with the same failure toast. Only a true value writes the local record, so a
                    // rejected upload leaves nothing saved on the device.
                    boolean sate = jsonObject.getBoolean("sate");
                    if (sate) {

                        // submit() reads all fields again at this point, so the local record
                        // reflects the form as it stands when the reply arrives.
                        submit(); // 在本地 保存 收件 记录


                    } else {
                        showToast(R.string.loadfail);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e(TAG, "s onError   " + b);

                dismissProgressDialog();


                // Network errors show a failure toast; a cancelled request only closes the dialog.
                showToast(R.string.loadfail);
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
     * Checks destination, then weight, then network, stopping at the first failure with a toast.
     * Only then does it post the quote request, and the reply fills et_price.
     */
    void getoffer() { // 获取报价

        String netnum = UserUtil.getnetnum(this);
        String jjarea = UserUtil.getnetname(this);
        int jjareaid = UserUtil.getnetid(this);

        // Unset choices are sent as they stand: userid 0 without a customer, and type ids 0 while
        // the spinners show their prompt.
        String xdstname = dest; // 目的地NAME

        int xdstid = destid; // 目的地ID
        int userid = senduserid; // 客户ID


        if (xdstid == 0) {
            showToast(getResources().getString(R.string.selectdestination));
            return;
        }


        String wsexpressweight = et_expressweight.getText().toString().trim();

        if (TextUtils.isEmpty(wsexpressweight)) {
            showToast(getResources().getString(R.string.enterscanningweight));
            et_expressweight.requestFocus();
            return;
        }

        // The weight must pass CheckUtil.isIntOrFloat before Float.parseFloat. For example, "2" is
        // parsed to 2.0f and sent as "2.0".
        if (!CheckUtil.isIntOrFloat(wsexpressweight)) {
            showToast(getResources().getString(R.string.pleaseenterthecorrectweight));
            et_expressweight.requestFocus();
            return;
        }

        float f_wsexpressweight = Float.parseFloat(wsexpressweight);

        int currentGoodsTypeID = goodstypeid;
        int currentExpressTypeID = expresstypeid;


        if (BaseUtils.isNetWork(this)) {


        } else {
            showToast(getResources().getString(R.string.text_qjcwl));
            return;
        }


        showLoading2(getResources().getString(R.string.xlistview_footer_hint_loading));

        String url = "http://courier.example/svc/api/getOffer";

        final RequestParams params = new RequestParams(url);

        params.addBodyParameter("netnum", netnum);
        params.addBodyParameter("jjarea", jjarea);
        params.addBodyParameter("jjareaid", jjareaid + "");
        params.addBodyParameter("dest", xdstname);
        params.addBodyParameter("destid", xdstid + "");
        params.addBodyParameter("userid", userid + "");
        params.addBodyParameter("expresstypeid", currentExpressTypeID + "");
        params.addBodyParameter("goodstypeid", currentGoodsTypeID + "");
        params.addBodyParameter("weight", f_wsexpressweight + "");

        Log.e(TAG, "netnum  " + netnum);
        Log.e(TAG, "jjarea  " + jjarea);
        Log.e(TAG, "jjareaid  " + jjareaid);
        Log.e(TAG, "dest  " + xdstname);
        Log.e(TAG, "destid  " + xdstid);
        Log.e(TAG, "userid  " + userid);
        Log.e(TAG, "expresstypeid  " + currentExpressTypeID);
        Log.e(TAG, "goodstypeid  " + currentGoodsTypeID);
        Log.e(TAG, "weight  " + f_wsexpressweight);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "getOfferURL    " + s);

                dismissProgressDialog();


                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Code 0 shows the server's message. Any other code reads "price" as a double
                    // and writes it into the freight field, replacing what was typed; for example,
                    // 12 is shown as "12.0".
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    } else {
                        double price = jsonObject.getDouble("price");
                        et_price.setText(price + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a network error only the log and the dialog dismissal happen, so et_price
                // keeps its previous value.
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

}
