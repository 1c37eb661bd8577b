/*
 * Refreshes the device's local reference tables from the server: network points, destinations,
 * goods types, express types, pay types, workers, customers, carriers, problem types, vehicle
 * plates and shifts. Each table has its own fetch method. It posts the net number or net id,
 * clears the local table when the first page arrives, and inserts every row of the reply. Paged
 * tables keep asking for the next page while a full page of 100 comes back. When a table finishes,
 * its updateok flag is set and checkupdate repaints that table's row in the bulk-update popup.
 * Single tables start from buttons in onClick; the popup's update button resets every flag and
 * page counter and starts all eleven fetches at once.
 */
package com.talmevan.hyuu.activity.mine;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.bean.DataCarrier;
import com.talmevan.hyuu.bean.DataChePaiHao;
import com.talmevan.hyuu.bean.DataKeHu;
import com.talmevan.hyuu.bean.DataPayType;
import com.talmevan.hyuu.bean.DataProblemType;
import com.talmevan.hyuu.bean.DataShift;
import com.talmevan.hyuu.bean.DataWorker;
import com.talmevan.hyuu.bean.Destination;
import com.talmevan.hyuu.bean.ExpressType;
import com.talmevan.hyuu.bean.GoodsType;
import com.talmevan.hyuu.bean.NetInfo;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.UserUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One screen holds all the update buttons and the bulk-update popup. Its fields are shared by the
 * network callbacks: each callback reads and advances its table's page counter and sets its
 * table's flag.
 */
public class DataUpdateActivity extends BaseActivity {
    /**
     * Log tag; every request logs its parameters and raw reply under this tag.
     */
    String TAG = "DataUpdateActivity";
    /**
     * A second inflation of the same layout, kept apart from the content view set by
     * setContentView; popupdatedata passes it to showAtLocation as the popup's anchor.
     */
    View rootview;
    ImageView back;
    /**
     * Clickable labels on the main screen, one per table plus the "update all" entry; onClick
     * tells them apart by view id.
     */
    TextView tv_allupdate, tv_updatewangdian, tv_updatemudidi, tv_updatewupinleixing, tv_updatewkuaijianleixing, tv_updatepaytype, tv_updateyuangong, tv_updatekehu, tv_zhuanchudaili;
    TextView tv_updatequestiontype, tv_updatechelianghao, tv_updateshift;
    /**
     * Each paged table has a 1-based page counter and a page size of 100. Example with 250 server
     * rows: page 1 returns 100 and page 2 returns 100, so both ask again; page 3 returns 50, which
     * is under the limit, so the table is done. With exactly 200 rows a third request returns 0
     * rows, and that empty page ends the loop.
     */
    int page_wangdian = 1, limit_wangdian = 100;
    int page_mudidi = 1, limit_mudidi = 100;
    int page_wupinleixing = 1, limit_wupinleixing = 100;
    int page_kuaijianleixing = 1, limit_kuaijianleixing = 100;
    int page_yuangong = 1, limit_yuangong = 100;
    int page_kehu = 1, limit_kehu = 100;
    int page_daili = 1, limit_daili = 100;
    int page_chelianghao = 1, limit_chelianghao = 100;
    int page_shift = 1, limit_shift = 100;
    /**
     * Status labels inside the bulk-update popup. They stay null until popupdatedata first opens
     * it, which is why checkupdate null-checks each one before writing. The number in each name
     * matches the number in the updateok flag it shows.
     */
    TextView pop_status1 = null, pop_status2 = null, pop_status3 = null, pop_status4 = null, pop_status5 = null, pop_status6 = null, pop_status7 = null, pop_status8 = null, pop_status9 = null, pop_status10 = null, pop_status11 = null, pop_status12 = null, pop_status13 = null, pop_status14 = null;
    /**
     * The popup's update button; checkupdate changes its text to the "completed" string once every
     * tracked table is done.
     */
    TextView pop_updatedata_update = null;

    /**
     * A flag is true once its table finished successfully during the current run. The tables are:
     * 2 workers, 3 network points, 4 destinations, 5 customers, 6 goods types, 7 express types, 8
     * shifts, 10 pay types, 11 problem types, 13 vehicle plates, 14 carriers. checkupdate and the
     * popup's update button test only these eleven flags.
     */
    boolean updateok_1 = true;
    boolean updateok_2 = false;
    boolean updateok_3 = false;
    boolean updateok_4 = false;
    boolean updateok_5 = false;
    boolean updateok_6 = false;
    boolean updateok_7 = false;
    boolean updateok_8 = false;
    boolean updateok_9 = true;
    boolean updateok_10 = false;
    boolean updateok_11 = false;
    boolean updateok_12 = true;
    boolean updateok_13 = false;
    boolean updateok_14 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_update);
        // This inflated copy is not attached to the window; only popupdatedata uses it, as the
        // anchor when it shows the popup.
        rootview = LayoutInflater.from(this).inflate(R.layout.activity_data_update, null);
        // Base-class setup hook, called after setContentView so that the view lookups in
        // findviewWithId can find the layout's views.
        initview();
    }

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);//返回键
        tv_allupdate = findViewById(R.id.tv_allupdate);//全部更新
        tv_updatewangdian = findViewById(R.id.tv_updatewangdian);//网点
        tv_updatemudidi = findViewById(R.id.tv_updatemudidi);//目的地
        tv_updatewupinleixing = findViewById(R.id.tv_updatewupinleixing);//物品类型
        tv_updatewkuaijianleixing = findViewById(R.id.tv_updatewkuaijianleixing);//快件类型
        tv_updatepaytype = findViewById(R.id.tv_updatepaytype);//付款方式
        tv_updateyuangong = findViewById(R.id.tv_updateyuangong);//员工
        tv_updatekehu = findViewById(R.id.tv_updatekehu);//客户
        tv_zhuanchudaili = findViewById(R.id.tv_zhuanchudaili);//转出代理
        tv_updatequestiontype = findViewById(R.id.tv_updatequestiontype);//问题类型
        tv_updatechelianghao = findViewById(R.id.tv_updatechelianghao);//车辆号
        tv_updateshift = findViewById(R.id.tv_updateshift);//交接班


    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_allupdate.setOnClickListener(this);
        tv_updatewangdian.setOnClickListener(this);
        tv_updatemudidi.setOnClickListener(this);
        tv_updatewupinleixing.setOnClickListener(this);
        tv_updatewkuaijianleixing.setOnClickListener(this);
        tv_updatepaytype.setOnClickListener(this);
        tv_updateyuangong.setOnClickListener(this);
        tv_updatekehu.setOnClickListener(this);
        tv_zhuanchudaili.setOnClickListener(this);
        tv_updatequestiontype.setOnClickListener(this);
        tv_updatechelianghao.setOnClickListener(this);
        tv_updateshift.setOnClickListener(this);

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
            case R.id.tv_allupdate://更新全部
                // Only opens the popup; downloads start when its update button is tapped.
                popupdatedata();
                break;
            case R.id.tv_zhuanchudaili://转出代理
                // No page reset here: updatedaili sends page_daili but never advances it, since
                // carriers arrive in one reply.
                updatedaili();
                break;
            case R.id.tv_updateyuangong://员工
                page_yuangong = 1;
                updateyuangong();
                break;
            case R.id.tv_updatekehu://客户
                page_kehu = 1;
                updatekehu();
                break;
            case R.id.tv_updatewangdian://网点
                page_wangdian = 1;
                updatewangdian();
                break;
            case R.id.tv_updatemudidi://目的地
                page_mudidi = 1;
                updatemudidi();
                break;
            case R.id.tv_updatewupinleixing://物品类型
                page_wupinleixing = 1;
                updatewupinleixing();
                break;
            case R.id.tv_updatewkuaijianleixing://快件类型
                page_kuaijianleixing = 1;
                updatekuaijianleixing();
                break;
            case R.id.tv_updatepaytype://付款方式
                // Pay types, problem types and carriers have no paging, so they need no page reset.
                updatepaytype();
                break;
            case R.id.tv_updatequestiontype://问题类型
                updatequestion();
                break;
            case R.id.tv_updatechelianghao://车辆号
                page_chelianghao = 1;
                updatechelianghao();
                break;
            case R.id.tv_updateshift://交接班
                page_shift = 1;
                updateshift();
                break;
        }
    }

    //1.网点
    void updatewangdian() {
        // With no network the method shows a toast and returns before any request. Its flag stays
        // false, so the popup row remains unmarked.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        // The loading dialog shown here is dismissed in every callback below. A follow-up page
        // request shows it again.
        showLoading2(R.string.xlistview_footer_hint_loading);
        String queryAllByCompanyNumURL = "http://api.example/apptest/mobile/queryAllByCompanyNum";
        RequestParams params = new RequestParams(queryAllByCompanyNumURL);
        String netnum = UserUtil.getnetnum(DataUpdateActivity.this);
        // The server takes page, limit and net number as string form fields; the empty-string
        // prefix turns the ints into text.
        params.addBodyParameter("page", "" + page_wangdian);
        params.addBodyParameter("limit", "" + limit_wangdian);
        params.addBodyParameter("netNum", "" + netnum);


        Log.e(TAG, "page  " + page_wangdian);
        Log.e(TAG, "limit  " + limit_wangdian);
        Log.e(TAG, "netNum  " + netnum);

        // Asynchronous POST. The method returns at once, and everything after the reply happens in
        // the callback, including any request for the next page.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "queryAllByCompanyNumURL s  " + s);
                dismissProgressDialog();
                try {

                    // The table is cleared only when the first page arrives, not when the request
                    // is sent, so a failed first request leaves the old rows in place. Later pages
                    // append to what page 1 inserted.
                    if (page_wangdian == 1) {

                        DBUtil.deleteNetInfo(DataUpdateActivity.this);
                    }


                    // The reply must be an object with a "data" array whose items carry id,
                    // netcode and netname. A missing key throws JSONException part way through,
                    // and rows inserted before the bad item stay in the table.
                    JSONObject object = new JSONObject(s);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemobject = jsonArray.getJSONObject(i);
                        int id = itemobject.getInt("id");
                        String netcode = itemobject.getString("netcode");
                        String netname = itemobject.getString("netname");
                        NetInfo netInfo = new NetInfo(id, netcode, netname);

                        DBUtil.insertNetInfo(DataUpdateActivity.this, netInfo);
                    }
                    // A full page means more rows may follow, so the next page is requested from
                    // inside this callback. Each call is a new request, not a deeper stack frame.
                    if (jsonArray.length() == limit_wangdian) {
                        page_wangdian = page_wangdian + 1;
                        updatewangdian();
                    } else {
                        // A short page marks the table done and lets checkupdate repaint the popup
                        // row.
                        updateok_3 = true;
                        checkupdate();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network or HTTP failure: the user sees the same load-failed toast as for bad
                // JSON, and the flag stays false.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                // onFinished runs after each of the other outcomes, so the dialog is dismissed on
                // every path.
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }
        });

    }

    //2.目的地
    void updatemudidi() {
        // Same flow as the network-point fetch, but for destinations; no request is sent when
        // offline.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String allDestinationURL = "http://api.example/apptest/destination/allDestination";
        RequestParams params = new RequestParams(allDestinationURL);
        String netnum = UserUtil.getnetnum(DataUpdateActivity.this);
        // Paged by page_mudidi, which the caller sets to 1 before the first request.
        params.addBodyParameter("page", "" + page_mudidi);
        params.addBodyParameter("limit", "" + limit_mudidi);
        params.addBodyParameter("netNum", "" + netnum);

        Log.e(TAG, "page  " + page_mudidi);
        Log.e(TAG, "limit  " + limit_mudidi);
        Log.e(TAG, "netNum  " + netnum);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "allDestinationURL s  " + s);
                dismissProgressDialog();
                try {

                    // Only the first page clears the destination table; later pages append.
                    if (page_mudidi == 1) {

                        DBUtil.deleteDestination(DataUpdateActivity.this);
                    }


                    // Each item of "data" must hold id, desnum and desname, read in that form into
                    // a Destination row.
                    JSONObject object = new JSONObject(s);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemobject = jsonArray.getJSONObject(i);
                        int id = itemobject.getInt("id");
                        String desnum = itemobject.getString("desnum");
                        String desname = itemobject.getString("desname");
                        Destination destination = new Destination(id, desnum, desname);
                        Log.e(TAG, " DBUtil.insertDestination");
                        DBUtil.insertDestination(DataUpdateActivity.this, destination);
                    }
                    // A reply of exactly limit_mudidi items triggers another request for the
                    // following page.
                    if (jsonArray.length() == limit_mudidi) {
                        page_mudidi = page_mudidi + 1;
                        updatemudidi();
                    } else {
                        // Sets destination flag 4 and repaints the popup.
                        updateok_4 = true;
                        checkupdate();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Request failure leaves the flag false and the page counter unchanged.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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

    //3.物品类型
    void updatewupinleixing() {
        // Goods types follow the same paged flow; offline taps return early with a toast.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String allGoodsTypeURL = "http://api.example/apptest/goodsType/allGoodsType";
        RequestParams params = new RequestParams(allGoodsTypeURL);
        String netnum = UserUtil.getnetnum(DataUpdateActivity.this);
        // page_wupinleixing is the only state carried between the page requests of this table.
        params.addBodyParameter("page", "" + page_wupinleixing);
        params.addBodyParameter("limit", "" + limit_wupinleixing);
        params.addBodyParameter("netNum", "" + netnum);

        Log.e(TAG, "page  " + page_wupinleixing);
        Log.e(TAG, "limit  " + limit_wupinleixing);
        Log.e(TAG, "netNum  " + netnum);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "allGoodsTypeURL s  " + s);
                dismissProgressDialog();
                try {

                    // Page 1 clears the goods-type table before its rows are inserted.
                    if (page_wupinleixing == 1) {

                        DBUtil.deleteGoodsType(DataUpdateActivity.this);
                    }


                    // Each item needs an integer id and a goodstitle string; no other field is
                    // read.
                    JSONObject object = new JSONObject(s);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemobject = jsonArray.getJSONObject(i);
                        int id = itemobject.getInt("id");
                        String goodstitle = itemobject.getString("goodstitle");
                        GoodsType goodsType = new GoodsType(id, goodstitle);
                        DBUtil.insertGoodsType(DataUpdateActivity.this, goodsType);
                    }
                    // A full page of 100 means another request; fewer ends the table.
                    if (jsonArray.length() == limit_wupinleixing) {
                        page_wupinleixing = page_wupinleixing + 1;
                        updatewupinleixing();
                    } else {
                        // Flag 6 drives the goods-type row in the popup.
                        updateok_6 = true;
                        checkupdate();
                    }
                } catch (JSONException e) {
                    // Parse failure keeps the flag false, so the bulk update is not reported
                    // complete.
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failure path: toast only, with no retry.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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

    //4.快件类型
    void updatekuaijianleixing() {
        // Express types use the same paged flow as goods types, with an added remark field.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String allExpressTypeURL = "http://api.example/apptest/expressType/allExpressType";
        RequestParams params = new RequestParams(allExpressTypeURL);
        String netnum = UserUtil.getnetnum(DataUpdateActivity.this);
        // page_kuaijianleixing advances in the success callback and is reset to 1 by the callers.
        params.addBodyParameter("page", "" + page_kuaijianleixing);
        params.addBodyParameter("limit", "" + limit_kuaijianleixing);
        params.addBodyParameter("netNum", "" + netnum);

        Log.e(TAG, "page  " + page_kuaijianleixing);
        Log.e(TAG, "limit  " + limit_kuaijianleixing);
        Log.e(TAG, "netNum  " + netnum);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "allExpressTypeURL s  " + s);
                dismissProgressDialog();
                try {

                    // Clearing on page 1 makes the table match the server after the last page.
                    if (page_kuaijianleixing == 1) {

                        DBUtil.deleteExpressType(DataUpdateActivity.this);
                    }


                    // Items need id, expresstitle and remark; getString throws if remark is
                    // absent, which ends the run at that item.
                    JSONObject object = new JSONObject(s);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemobject = jsonArray.getJSONObject(i);
                        int id = itemobject.getInt("id");
                        String expresstitle = itemobject.getString("expresstitle");
                        String remark = itemobject.getString("remark");
                        ExpressType expressType = new ExpressType(id, expresstitle, remark);
                        DBUtil.insertExpressType(DataUpdateActivity.this, expressType);
                    }
                    // Example: 100 items on page 1 request page 2; 37 items on page 2 finish the
                    // table.
                    if (jsonArray.length() == limit_kuaijianleixing) {
                        page_kuaijianleixing = page_kuaijianleixing + 1;
                        updatekuaijianleixing();
                    } else {
                        // Flag 7 marks express types done.
                        updateok_7 = true;
                        checkupdate();
                    }
                } catch (JSONException e) {
                    // A JSON error stops the chain, and later pages are never fetched.
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Request failure leaves the table as it was after the last successful page.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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

    //5.付款方式
    void updatepaytype() {
        // Pay types come back in a single unpaged reply, sent with only the net number.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        // The dialog is shown again for this single request and dismissed in the callbacks.
        showLoading2(R.string.xlistview_footer_hint_loading);
        String queryAllPayTypeURL = "http://api.example/apptest/mobile/queryAllPayType";
        RequestParams params = new RequestParams(queryAllPayTypeURL);
        String netnum = UserUtil.getnetnum(DataUpdateActivity.this);
        // Only netNum is posted, so the whole list arrives in one response.
        params.addBodyParameter("netNum", "" + netnum);

        Log.e(TAG, "netNum  " + netnum);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "queryAllPayTypeURL s  " + s);
                dismissProgressDialog();
                try {
                    // The table is cleared before the reply is parsed. If the body is not a JSON
                    // array, the local pay-type table is left empty.
                    DBUtil.deletePayType(DataUpdateActivity.this);
                    // Unlike the paged tables, the reply body is itself the array, with no "data"
                    // wrapper.
                    JSONArray array = new JSONArray(s);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject itemobject = array.getJSONObject(i);
                        // Each item needs id, name, remark, companynum and thetime.
                        int id = itemobject.getInt("id");
                        String name = itemobject.getString("name");
                        String remark = itemobject.getString("remark");
                        String companynum = itemobject.getString("companynum");
                        String thetime = itemobject.getString("thetime");
                        DataPayType dataPayType = new DataPayType(id, name, remark, companynum, thetime);
                        DBUtil.insertPayType(DataUpdateActivity.this, dataPayType);
                    }
                    // One successful reply is enough to mark pay types done.
                    updateok_10 = true;
                    checkupdate();
                } catch (JSONException e) {
                    // Because the table was already cleared, a parse failure here leaves it empty
                    // until the next successful fetch.
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failure happens before the delete, so the old pay types remain.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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

    //6.员工
    void updateyuangong() {
        // Workers are keyed by the integer net id rather than the net number string.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String queryAllWorkerByNetIdURL = "http://api.example/apptest/mobile/queryAllWorkerByNetId";
        RequestParams params = new RequestParams(queryAllWorkerByNetIdURL);
        int netid = UserUtil.getnetid(DataUpdateActivity.this);
        // The form field is netId, holding the value from UserUtil.getnetid.
        params.addBodyParameter("page", "" + page_yuangong);
        params.addBodyParameter("limit", "" + limit_yuangong);
        params.addBodyParameter("netId", "" + netid);

        Log.e(TAG, "page  " + page_yuangong);
        Log.e(TAG, "limit  " + limit_yuangong);
        Log.e(TAG, "netId  " + netid);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "queryAllWorkerByNetIdURL s  " + s);
                dismissProgressDialog();

                try {

                    // The worker table is cleared only when page 1 arrives.
                    if (page_yuangong == 1) {

                        DBUtil.deleteDataWorker(DataUpdateActivity.this);
                    }




                    // Items of "data" use wid and wname as their keys rather than id and name.
                    JSONObject object = new JSONObject(s);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemobject = jsonArray.getJSONObject(i);
                        int wid = itemobject.getInt("wid");
                        String wname = itemobject.getString("wname");
                        DataWorker dataWorker = new DataWorker(wid, wname);
                        DBUtil.insertDataWorker(DataUpdateActivity.this, dataWorker);
                    }


                    // Same paging rule: exactly limit_yuangong items means one more page is
                    // requested.
                    if (jsonArray.length() == limit_yuangong) {
                        page_yuangong = page_yuangong + 1;
                        updateyuangong();
                    } else {
                        // Flag 2 marks workers done.
                        updateok_2 = true;
                        checkupdate();
                    }
                } catch (JSONException e) {
                    // A JSON error keeps flag 2 false and stops further pages.
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Request failure: toast, no flag change.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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

    //7.客户
    void updatekehu() {
        // Customers are paged by net id like workers, but are parsed with Gson.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String queryAllUserURL = "http://api.example/apptest/mobile/queryAllUser";
        RequestParams params = new RequestParams(queryAllUserURL);

        int netid = UserUtil.getnetid(DataUpdateActivity.this);
        // page_kehu is reset to 1 by both callers before this first call.
        params.addBodyParameter("page", "" + page_kehu);
        params.addBodyParameter("limit", "" + limit_kehu);
        params.addBodyParameter("netId", "" + netid);
        Log.e(TAG, "page  " + page_kehu);
        Log.e(TAG, "limit  " + limit_kehu);
        Log.e(TAG, "netId  " + netid);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "queryAllUserURL s  " + s);
                dismissProgressDialog();
                try {

                    // Clears the customer table on the first page only.
                    if (page_kehu == 1) {

                        DBUtil.deleteDataKeHu(DataUpdateActivity.this);
                    }

                    // The "data" array is turned back into text so Gson can map each item onto
                    // DataKeHu by field name. Keys with no matching field are ignored.
                    JSONObject object = new JSONObject(s);
                    JSONArray jsonArray = object.getJSONArray("data");
                    Gson gson = new Gson();
                    List<DataKeHu> dataKeHuList = gson.fromJson(jsonArray.toString(), new TypeToken<List<DataKeHu>>() {
                    }.getType());

                    // Every mapped customer is inserted. An empty array inserts nothing and then
                    // ends the table.
                    for (int i = 0; i < dataKeHuList.size(); i++) {
                        DataKeHu dataKeHu = dataKeHuList.get(i);
                        DBUtil.insertKeHu(DataUpdateActivity.this, dataKeHu);

                    }
                    // The paging test uses the raw array length, which equals the mapped list
                    // size.
                    if (jsonArray.length() == limit_kehu) {
                        page_kehu = page_kehu + 1;
                        updatekehu();
                    } else {
                        // Flag 5 marks customers done.
                        updateok_5 = true;
                        checkupdate();
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here, raised by a missing or non-array "data".
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failure path: toast only.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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

    //8.转出代理
    void updatedaili() {
        // Carriers arrive in one reply. page_daili and limit_daili are posted, but the counter is
        // never advanced.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String getCarrierURL = "http://api.example/apptest/api/getCarrier";
        RequestParams params = new RequestParams(getCarrierURL);

        int netid = UserUtil.getnetid(DataUpdateActivity.this);
        // The net id is sent under the lowercase key netid, unlike the netId key used for workers
        // and customers.
        params.addBodyParameter("page", "" + page_daili);
        params.addBodyParameter("limit", "" + limit_daili);
        params.addBodyParameter("netid", "" + netid);
        Log.e(TAG, "page  " + page_daili);
        Log.e(TAG, "limit   " + limit_daili);
        Log.e(TAG, "netid  " + netid);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "getCarrierURL s  " + s);
                dismissProgressDialog();
                try {

                    // The carrier table is cleared on every successful reply, before parsing.
                    DBUtil.deleteCarrier(DataUpdateActivity.this);


                    // Gson maps the whole body, a bare JSON array, onto DataCarrier objects.
                    Gson gson = new Gson();
                    List<DataCarrier> list = gson.fromJson(s, new TypeToken<List<DataCarrier>>() {

                    }.getType());

                    // Each carrier is inserted as returned, with no paging follow-up.
                    for (int i = 0; i < list.size(); i++) {
                        DataCarrier dataCarrier = list.get(i);
                        DBUtil.insertCarrier(DataUpdateActivity.this, dataCarrier);
                    }
                    // Flag 14 marks carriers done after a single reply.
                    updateok_14 = true;
                    checkupdate();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failure happens before the delete, so the old carrier rows remain.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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

    //9.问题类型
    void updatequestion() {
        // Problem types come in one reply keyed by the net number.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String getProblemtypeURL = "http://api.example/apptest/api/getProblemtype";
        RequestParams params = new RequestParams(getProblemtypeURL);

        // This result is not assigned to anything; only the net number below goes into the
        // request.
        UserUtil.getnetid(DataUpdateActivity.this);
        String netnum = UserUtil.getnetnum(DataUpdateActivity.this);
        // The form key here is lowercase netnum, while other endpoints use netNum.
        params.addBodyParameter("netnum", "" + netnum);
        Log.e(TAG, "netnum  " + netnum);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "getProblemtypeURL s  " + s);
                dismissProgressDialog();
                try {

                    // Cleared before parsing, so a malformed reply leaves the problem-type table
                    // empty.
                    DBUtil.deleteProblemType(DataUpdateActivity.this);
                    JSONObject object = new JSONObject(s);
                    // The list lives under the "problemtype" key, not "data".
                    JSONArray jsonArray = object.getJSONArray("problemtype");
                    Gson gson = new Gson();
                    List<DataProblemType> list = gson.fromJson(jsonArray.toString(), new TypeToken<List<DataProblemType>>() {

                    }.getType());

                    // Gson-mapped items are inserted one by one.
                    for (int i = 0; i < list.size(); i++) {
                        DataProblemType dataProblemType = list.get(i);
                        DBUtil.insertProblemType(DataUpdateActivity.this, dataProblemType);
                    }

                    // Flag 11 marks problem types done.
                    updateok_11 = true;
                    checkupdate();
                } catch (Exception e) {
                    // Any exception, not only JSON errors, ends up as the load-failed toast.
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failure path: the old rows remain, since no delete ran.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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

    //10.车辆号
    void updatechelianghao() {
        // Vehicle plates are paged like the other tables but arrive under the "car" key.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String getLicensePateURL = "http://api.example/apptest/bpi/getLicensePate";
        RequestParams params = new RequestParams(getLicensePateURL);
        String netnum = UserUtil.getnetnum(DataUpdateActivity.this);
        params.addBodyParameter("page", "" + page_chelianghao);
        params.addBodyParameter("limit", "" + limit_chelianghao);
        // The net number is posted under the key id.
        params.addBodyParameter("id", "" + netnum);

        Log.e(TAG, "page  " + page_chelianghao);
        Log.e(TAG, "limit  " + limit_chelianghao);
        Log.e(TAG, "id  " + netnum);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "getLicensePateURL s  " + s);
                dismissProgressDialog();
                // This delete runs outside the try block, before the body is parsed. On page 1 the
                // plate table is cleared even if the reply turns out to be invalid.
                if (page_chelianghao == 1) {

                    DBUtil.deleteChePaiHao(DataUpdateActivity.this);
                }
                try {
                    // Items need an integer id plus number and carnum strings, set on a
                    // DataChePaiHao through its setters.
                    JSONObject object = new JSONObject(s);
                    JSONArray jsonArray = object.getJSONArray("car");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemobject = jsonArray.getJSONObject(i);
                        int id = itemobject.getInt("id");
                        String number = itemobject.getString("number");
                        String carnum = itemobject.getString("carnum");
                        DataChePaiHao dataChePaiHao = new DataChePaiHao();
                        dataChePaiHao.setId(id);
                        dataChePaiHao.setNumber(number);
                        dataChePaiHao.setCarnum(carnum);
                        DBUtil.insertChePaiHao(DataUpdateActivity.this, dataChePaiHao);
                    }
                    // A full page requests the next one; a short page finishes the table.
                    if (jsonArray.length() == limit_chelianghao) {
                        page_chelianghao = page_chelianghao + 1;
                        updatechelianghao();
                    } else {
                        // Flag 13 marks plates done.
                        updateok_13 = true;
                        checkupdate();
                    }
                } catch (JSONException e) {
                    // On bad JSON after a page-1 delete, the plate table is left empty.
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failure happens before the delete, so existing plates remain.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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

    //11.交接班
    void updateshift() {
        // Shifts follow the plate pattern: paged, with the delete done before the try block.
        if (!BaseUtils.isNetWork(DataUpdateActivity.this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String getShiftURL = "http://api.example/apptest/mobile/getShift";
        RequestParams params = new RequestParams(getShiftURL);
        String netnum = UserUtil.getnetnum(DataUpdateActivity.this);
        // page_shift is reset to 1 by both callers.
        params.addBodyParameter("page", "" + page_shift);
        params.addBodyParameter("limit", "" + limit_shift);
        params.addBodyParameter("netNum", "" + netnum);

        Log.e(TAG, "page  " + page_shift);
        Log.e(TAG, "limit  " + limit_shift);
        Log.e(TAG, "netNum  " + netnum);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "getShift s  " + s);
                dismissProgressDialog();
                // Clears the shift table whenever page 1 returns, even before parsing succeeds.
                if (page_shift == 1) {

                    DBUtil.deleteDataShift(DataUpdateActivity.this);
                }
                try {
                    // Each "data" item needs id, name, remark, companynum and thedate, copied
                    // through setters into a DataShift.
                    JSONObject object = new JSONObject(s);
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemobject = jsonArray.getJSONObject(i);
                        int id = itemobject.getInt("id");
                        String name = itemobject.getString("name");
                        String remark = itemobject.getString("remark");
                        String companynum = itemobject.getString("companynum");
                        String thedate = itemobject.getString("thedate");
                        DataShift dataShift = new DataShift();
                        dataShift.setId(id);
                        dataShift.setName(name);
                        dataShift.setRemark(remark);
                        dataShift.setCompanynum(companynum);
                        dataShift.setThedate(thedate);
                        DBUtil.insertDataShift(DataUpdateActivity.this, dataShift);
                    }
                    // Example: 100 items request page 2; an empty page 2 ends the table.
                    if (jsonArray.length() == limit_shift) {
                        page_shift = page_shift + 1;
                        updateshift();
                    } else {
                        // Flag 8 marks shifts done.
                        updateok_8 = true;
                        checkupdate();
                    }
                } catch (JSONException e) {
                    // On bad JSON, flag 8 stays false and no further pages are requested.
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failure path: toast only.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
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
     * The null check covers the case where no popup has been opened yet.
     */
    private void dissmisspopwindow() {
        // dismiss on a popup that is already closed has no effect, so this is called freely.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Holds only the latest popup; popupdatedata dismisses the previous one before replacing it.
     */
    PopupWindow mPopupWindow;

    private void popupdatedata() {
        // Clears the flags so that checkupdate does not mark rows left over from earlier
        // single-table updates. updateok_8 is not cleared here; the update button clears it along
        // with the others before fetching.
        updateok_2 = false;
        updateok_3 = false;
        updateok_4 = false;
        updateok_5 = false;
        updateok_6 = false;
        updateok_7 = false;
        updateok_10 = false;
        updateok_11 = false;
        updateok_13 = false;
        updateok_14 = false;
        // Closes any popup still showing before a new one is built, so only one is ever on screen.
        dissmisspopwindow();
        View layout = LayoutInflater.from(this)
                .inflate(R.layout.pop_updatedata, null);
        // A full-screen popup, so its translucent background covers the whole activity.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key events, so the back key closes it, and outside touches can
        // dismiss it too.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The dismiss listener does nothing. The pop_status fields keep pointing at the closed
        // popup's views, so later callbacks still write to them.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }

        });

        // These labels are the rows that checkupdate repaints as each table finishes.
        pop_status1 = layout.findViewById(R.id.pop_status1);
        pop_status2 = layout.findViewById(R.id.pop_status2);
        pop_status3 = layout.findViewById(R.id.pop_status3);
        pop_status4 = layout.findViewById(R.id.pop_status4);
        pop_status5 = layout.findViewById(R.id.pop_status5);
        pop_status6 = layout.findViewById(R.id.pop_status6);
        pop_status7 = layout.findViewById(R.id.pop_status7);
        pop_status8 = layout.findViewById(R.id.pop_status8);
        pop_status9 = layout.findViewById(R.id.pop_status9);
        pop_status10 = layout.findViewById(R.id.pop_status10);
        pop_status11 = layout.findViewById(R.id.pop_status11);
        pop_status12 = layout.findViewById(R.id.pop_status12);
        pop_status13 = layout.findViewById(R.id.pop_status13);
        pop_status14 = layout.findViewById(R.id.pop_status14);

        // Cancel only closes the popup. Requests already sent continue and still update the
        // database and flags.
        TextView cancel = layout.findViewById(R.id.pop_updatedata_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmisspopwindow();
            }
        });
        // Kept in a field so that checkupdate can change its label when everything is done.
        pop_updatedata_update = layout.findViewById(R.id.pop_updatedata_update);
        pop_updatedata_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap after every table has finished simply closes the popup instead of
                // downloading again.
                if (updateok_2 && updateok_3 && updateok_4 && updateok_5 && updateok_6 && updateok_7 && updateok_8 && updateok_10 && updateok_11 && updateok_13 && updateok_14) {
                    dissmisspopwindow();
                    return;
                }
                // Resets every tracked flag so that a partly finished earlier run cannot count
                // toward this one.
                updateok_2 = false;
                updateok_3 = false;
                updateok_4 = false;
                updateok_5 = false;
                updateok_6 = false;
                updateok_7 = false;
                updateok_8 = false;
                updateok_10 = false;
                updateok_11 = false;
                updateok_13 = false;
                updateok_14 = false;

                // All eleven fetches start in one pass. Each paged table resets its counter right
                // before its call so that page 1 clears the old rows. The requests run
                // concurrently and finish in any order, and each finish calls checkupdate.
                page_yuangong = 1;
                updateyuangong();
                page_wangdian = 1;
                updatewangdian();
                page_mudidi = 1;
                updatemudidi();
                page_kehu = 1;
                updatekehu();
                page_wupinleixing = 1;
                updatewupinleixing();
                page_kuaijianleixing = 1;
                updatekuaijianleixing();
                page_shift = 1;
                updateshift();
                // Pay types, problem types and carriers need no counter reset, because they arrive
                // in one reply.
                updatepaytype();
                updatequestion();
                updatedaili();
                page_chelianghao = 1;
                updatechelianghao();
            }
        });

        // A semi-transparent black backdrop dims the activity behind the popup content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        // Shown centered, using the inflated root view as its anchor.
        mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Called after each table finishes. It repaints the popup row of every flag set so far and
     * reports completion once all eleven tracked tables are done. When called from a single-table
     * update before any popup exists, the null checks skip every row.
     */
    void checkupdate() {
        // Each block sets its row's text to the "updated" string and colors it; rows whose flag is
        // false keep their layout text.
        if (updateok_2) {
            if (pop_status2 != null) {
                pop_status2.setText(getResources().getString(R.string.updated));
                pop_status2.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_3) {
            if (pop_status3 != null) {
                pop_status3.setText(getResources().getString(R.string.updated));
                pop_status3.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_4) {
            if (pop_status4 != null) {
                pop_status4.setText(getResources().getString(R.string.updated));
                pop_status4.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_5) {
            if (pop_status5 != null) {
                pop_status5.setText(getResources().getString(R.string.updated));
                pop_status5.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }

        if (updateok_6) {
            if (pop_status6 != null) {
                pop_status6.setText(getResources().getString(R.string.updated));
                pop_status6.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_7) {
            if (pop_status7 != null) {
                pop_status7.setText(getResources().getString(R.string.updated));
                pop_status7.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_8) {
            if (pop_status8 != null) {
                pop_status8.setText(getResources().getString(R.string.updated));
                pop_status8.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_10) {
            if (pop_status10 != null) {
                pop_status10.setText(getResources().getString(R.string.updated));
                pop_status10.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_10) {
            if (pop_status10 != null) {
                pop_status10.setText(getResources().getString(R.string.updated));
                pop_status10.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_11) {
            if (pop_status11 != null) {
                pop_status11.setText(getResources().getString(R.string.updated));
                pop_status11.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_13) {
            if (pop_status13 != null) {
                pop_status13.setText(getResources().getString(R.string.updated));
                pop_status13.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        if (updateok_14) {
            if (pop_status14 != null) {
                pop_status14.setText(getResources().getString(R.string.updated));
                pop_status14.setTextColor(getResources().getColor(R.color.col_topcolor));
            }
        }
        // The same eleven-flag test as the popup's update button, so completion is reported only
        // once every tracked table has succeeded in the current run.
        if (updateok_2 && updateok_3 && updateok_4 && updateok_5 && updateok_6 && updateok_7 && updateok_8 && updateok_10 && updateok_11 && updateok_13 && updateok_14) {
            // The toast appears whether or not the popup is open.
            showToast(getResources().getString(R.string.updatecompleted));
            // the popup may never have been opened when all items were updated one by one
            if (pop_updatedata_update != null) {
                pop_updatedata_update.setText(getResources().getString(R.string.updatecompleted));
            }
        }

    }
}
