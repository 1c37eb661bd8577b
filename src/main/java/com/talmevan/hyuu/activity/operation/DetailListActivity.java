/*
 * Lists locally saved scan records from DBUtil, filtered by upload state (type) and category
 * (classify), and lets the user select, delete, upload or print them. Both spinners feed loaddata,
 * which replaces alldata and refreshes the Adapter. Each row's icon toggles its select flag, with
 * at most 300 selected. Upload turns the selected rows into full records through updata and hands
 * them to one up* method per category; that method posts a JSON array and marks the returned rows
 * on a worker thread, then upok reloads. Printing stores the selection in ContextUtil, picks a
 * Bluetooth printer through BtConfigActivity, and draws labels in onActivityResult.
 */
package com.talmevan.hyuu.activity.operation;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.bean.DataCaiDai;
import com.talmevan.hyuu.bean.DataDaoChe;
import com.talmevan.hyuu.bean.DataDaoJian;
import com.talmevan.hyuu.bean.DataFaChe;
import com.talmevan.hyuu.bean.DataFaJian;
import com.talmevan.hyuu.bean.DataPaiJian;
import com.talmevan.hyuu.bean.DataPaiJianJiaoDan;
import com.talmevan.hyuu.bean.DataQianShou;
import com.talmevan.hyuu.bean.DataShouJian;
import com.talmevan.hyuu.bean.DataShouJianJiaoDan;
import com.talmevan.hyuu.bean.DataWenTiJian;
import com.talmevan.hyuu.bean.DataXieChe;
import com.talmevan.hyuu.bean.DataZhuanDaiLi;
import com.talmevan.hyuu.bean.DataZhuangChe;
import com.talmevan.hyuu.bean.DataZhuangDai;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.jqbluetooth.BtConfigActivity;
import com.talmevan.hyuu.jqbluetooth.printer.JQPrinter;
import com.talmevan.hyuu.jqbluetooth.printer.jpl.Barcode;
import com.talmevan.hyuu.jqbluetooth.printer.jpl.JPL;
import com.talmevan.hyuu.jqbluetooth.printer.jpl.Page;
import com.talmevan.hyuu.jqbluetooth.printer.jpl.Text;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.ContextUtil;
import com.talmevan.hyuu.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 本地数据列表
 */
public class DetailListActivity extends BaseActivity {

    String TAG = "DetailListActivity";

    ListView listview;

    /**
     * The one adapter bound to listview. It reads the alldata field on every call, so any code
     * that reassigns alldata must call notifyDataSetChanged afterwards, as loaddata does.
     */
    Adapter adapter = new Adapter();

    NiceSpinner spinner1;
    NiceSpinner spinner2;

    LinearLayout layout_operate_2;

    LinearLayout layout_operate_3;

    LinearLayout layout_operate_4;

    LinearLayout layout_operate_print;

    TextView tv_count;

    ImageView back;

    /**
     * Second filter passed to DBUtil.getAllSaveExpressData, always equal to spinner1's position.
     * It starts at 2 to match the index spinner1 is set to in initdata, and the upload button is
     * shown only while it is 2.
     */
    int type = 2; // 0 全部  1  已上传  2  未上传

    /**
     * Category filter and upload selector. It comes from the launching Intent, then takes
     * spinner2's position unchanged, because the spinner entries are built in this same code
     * order. It is the first filter of loaddata and picks the branch in updata, and 1 is the only
     * value that shows the print button.
     */
    int classify = 0;  //0 全部  1 收件  2 发件  3 到件  4 派件  5 签收  6 转代理  7 问题件  8 留仓件  9 装袋  10 拆袋  11 收件交单  12 派件交单  13 装车  14 卸车  15 发车  16 到车  17 货单发件  18 货单到件  19 录单

    boolean isoperate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        // A missing extra yields 0: the list then mixes every category, upload is refused and
        // print stays hidden. It is read before initview(); initdata later reads this field to
        // preselect spinner2.
        classify = getIntent().getIntExtra("classify", 0);
        initview();
    }


    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);
        spinner1 = findViewById(R.id.spinner1);
        spinner2 = findViewById(R.id.spinner2);
        listview = findViewById(R.id.listview);
        layout_operate_2 = findViewById(R.id.layout_operate_2);
        layout_operate_3 = findViewById(R.id.layout_operate_3);
        layout_operate_4 = findViewById(R.id.layout_operate_4);
        layout_operate_print = findViewById(R.id.layout_operate_print);
        tv_count = findViewById(R.id.tv_count);
    }

    @Override
    public void initListener() {
        // All five clickable views share this activity as their listener, and onClick tells them
        // apart by view id. A new button therefore needs a registration here and a matching case
        // there.
        back.setOnClickListener(this);
        layout_operate_2.setOnClickListener(this);
        layout_operate_3.setOnClickListener(this);
        layout_operate_4.setOnClickListener(this);
        layout_operate_print.setOnClickListener(this);
    }

    @Override
    public void initdata() {


        // Entry order matters: positions 0, 1 and 2 are stored straight into type, which the
        // comment on the type field defines as all, uploaded and not uploaded.
        List<String> dataset = new ArrayList<>();
        dataset.add(getResources().getString(R.string.all));
        dataset.add(getResources().getString(R.string.uploaded));
        dataset.add(getResources().getString(R.string.toupload));


        spinner1.attachDataSource(dataset);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.v(TAG, "类型选择   选择的  " + position);
                // Store the position before reloading, because loaddata reads type when it
                // queries.
                type = position;
                loaddata();
                // Upload is offered only while type is 2, so the button can act only on a list of
                // rows that are not yet uploaded.
                if (type == 2) {  //只在未上传的地方可以上传
                    layout_operate_4.setVisibility(View.VISIBLE);
                } else {
                    layout_operate_4.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // 默认显示未上传
        spinner1.setSelectedIndex(2);


        // Twenty entries whose positions equal the classify codes listed on the field: position 0
        // is all, position 1 is code 1, and so on up to position 19. Adding or reordering entries
        // here without changing the codes would send a spinner2 choice to the wrong category in
        // loaddata and in updata.
        List<String> dataset2 = new ArrayList<>();
        dataset2.add(getResources().getString(R.string.all));
        dataset2.add(getResources().getString(R.string.text_shoujian));
        dataset2.add(getResources().getString(R.string.text_fajian));
        dataset2.add(getResources().getString(R.string.text_daojian));
        dataset2.add(getResources().getString(R.string.text_paijian));
        dataset2.add(getResources().getString(R.string.text_qianshou));
        dataset2.add(getResources().getString(R.string.text_zhuandaili));
        dataset2.add(getResources().getString(R.string.text_wentijian));
        dataset2.add(getResources().getString(R.string.text_liucangjian));
        dataset2.add(getResources().getString(R.string.text_zhuangdai));
        dataset2.add(getResources().getString(R.string.text_chaidai));
        dataset2.add(getResources().getString(R.string.text_shoujianjiaodan));
        dataset2.add(getResources().getString(R.string.text_paijianjiaodan));
        dataset2.add(getResources().getString(R.string.text_zhuangche));
        dataset2.add(getResources().getString(R.string.text_xieche));
        dataset2.add(getResources().getString(R.string.text_fache));
        dataset2.add(getResources().getString(R.string.text_daoche));
        dataset2.add(getResources().getString(R.string.text_huodanfajian));
        dataset2.add(getResources().getString(R.string.text_huodandaojian));
        dataset2.add(getResources().getString(R.string.text_ludan));

        spinner2.attachDataSource(dataset2);

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.v(TAG, "类型选择   选择的  " + position);
                // The position becomes the category code unchanged. For example, choosing position
                // 13 makes loaddata query code 13 and makes updata take its code 13 branch.
                classify = position;
                if (classify == 1)   //只在收件的地方可以打印
                {
                    // Only code 1 can print, because onActivityResult looks up every selected row
                    // as a DataShouJian through DBUtil.getShouJianById.
                    layout_operate_print.setVisibility(View.VISIBLE);
                } else {
                    layout_operate_print.setVisibility(View.GONE);
                }
                // Reload with the new classify while type keeps its current value. alldata is
                // replaced, so the flags set on the old list's rows are not carried over.
                loaddata();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Attached once here; every later load only needs notifyDataSetChanged, since the adapter
        // reads alldata itself.
        listview.setAdapter(adapter);


        // Preselects the category passed in the Intent so that the spinner shows the same filter
        // the list is loaded with.
        spinner2.setSelectedIndex(classify);

        // Loads explicitly instead of relying on the listener, so the first list matches classify
        // and type whether or not setSelectedIndex reports a selection.
        loaddata();

        // Same visibility rule as the spinner2 listener, applied here once for the incoming
        // classify, again without depending on that listener being called.
        if (classify == 1)   //只在收件的地方可以打印
        {
            layout_operate_print.setVisibility(View.VISIBLE);
        } else {
            layout_operate_print.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches the five registered views by id. Delete, upload and print each work only on
        // the rows whose select flag is set.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_operate_2:   //全选，最多300条
                // Every flag is cleared first so that rows past the cap lose any earlier
                // selection; otherwise the selected count could end above 300.
                for (int i = 0; i < alldata.size(); i++) {
                    alldata.get(i).setSelect(false);
                }

                int a = alldata.size();

                // Select only the first 300 rows. With 450 rows, indices 0 to 299 end selected and
                // 300 to 449 cleared; with 120 rows, all 120 are selected.
                if (a > 300) {
                    for (int j = 0; j < 300; j++) {
                        alldata.get(j).setSelect(true);
                    }
                } else {
                    for (int j = 0; j < a; j++) {
                        alldata.get(j).setSelect(true);
                    }
                }
                // Redraw so that each row's icon matches its new flag.
                adapter.notifyDataSetChanged();

                break;
            case R.id.layout_operate_3:   //删除
                // Collects the selected rows in list order. The new list holds references to the
                // same objects as alldata, not copies.
                List<SaveExpressData> alldatatemp = new ArrayList<>();
                for (int i = 0; i < alldata.size(); i++) {
                    if (alldata.get(i).isSelect()) {
                        alldatatemp.add(alldata.get(i));
                    }
                }

                // With nothing selected, a toast is shown and no dialog opens.
                if (alldatatemp.size() == 0) {
                    showToast(getResources().getString(R.string.selectthedatatodelete));
                    return;
                }

                // Nothing is removed yet; deletion happens only in the dialog's positive button.
                confrimdelete(alldatatemp);

                break;
            case R.id.layout_operate_4:   //上传
                // Code 0 lists mixed categories and updata has no branch for it, so upload stops
                // here before any selection is read.
                if (classify == 0) {
                    showToast(getResources().getString(R.string.pleaseselectthedatatypetoupload));
                    return;
                }

                // Same collection rule as delete. The list is final because it is handed on to
                // updata.
                final List<SaveExpressData> alldatatemp1 = new ArrayList<>();
                for (int i = 0; i < alldata.size(); i++) {
                    if (alldata.get(i).isSelect()) {
                        alldatatemp1.add(alldata.get(i));
                    }
                }
                if (alldatatemp1.size() == 0) {
                    showToast(getResources().getString(R.string.pleaseselectthedatatoupload));
                    return;
                }
                // updata converts these rows into full records of the current classify and starts
                // the matching upload method.
                updata(alldatatemp1);
                break;

            case R.id.layout_operate_print:   //打印
                //判断蓝牙是否开启   如果没有就开启
                List<SaveExpressData> alldatatemp2 = new ArrayList<>();
                // The selection is collected before Bluetooth is touched, so an empty selection
                // never reaches the adapter checks.
                for (int i = 0; i < alldata.size(); i++) {
                    if (alldata.get(i).isSelect()) {
                        alldatatemp2.add(alldata.get(i));
                    }
                }
                if (alldatatemp2.size() == 0) {
                    showToast(getResources().getString(R.string.selectthedatatoprint));
                    return;
                }
                // The selection is kept in ContextUtil because printing happens later in
                // onActivityResult, after BtConfigActivity returns, when this local list is out of
                // scope.
                ContextUtil.setPrintdata(alldatatemp2);
                // getDefaultAdapter returns null on a device that has no Bluetooth hardware.
                btAdapter = BluetoothAdapter.getDefaultAdapter();
                if (btAdapter == null) {
                    Toast.makeText(this, getResources().getString(R.string.bluetoothhardwarenotfound), Toast.LENGTH_SHORT).show();
                    // Without Bluetooth the whole list screen is closed, not only the print step.
                    finish();
                    return;
                } else {
                    // The adapter is shared through ContextUtil and is also kept in the btAdapter
                    // field, which onActivityResult and exit use.
                    ContextUtil.setBtAdapter(btAdapter);
                    if (!btAdapter.isEnabled()) {
                        Toast.makeText(this, getResources().getString(R.string.bluetoothon), Toast.LENGTH_SHORT).show();
                        // BluetoothAdapter.enable only starts turning the radio on and returns at
                        // once. selectprint is still called right away, so the device picker opens
                        // in both branches.
                        btAdapter.enable();
                        selectprint();

                    } else {
                        selectprint();
                    }
                }


                break;
        }
    }

    /**
     * 选择打印机
     */
    void selectprint() {
        // Opens the device picker. Its result arrives in onActivityResult under REQUEST_BT_ADDR,
        // with the chosen address as an extra.
        Intent intent = new Intent(this, BtConfigActivity.class);
        startActivityForResult(intent, REQUEST_BT_ADDR);
    }

    /**
     * Request code checked in onActivityResult for an enable-Bluetooth result. RESULT_OK there
     * reopens the picker, and RESULT_CANCELED calls exit.
     */
    private static final int REQUEST_BT_ENABLE = 0x00;
    /**
     * Request code used by selectprint. A RESULT_OK reply that carries an address connects the
     * printer and prints the stored selection.
     */
    private static final int REQUEST_BT_ADDR = 0x01;

    /**
     * Set from BluetoothAdapter.getDefaultAdapter in the print click, and read later by
     * onActivityResult and exit.
     */
    private BluetoothAdapter btAdapter = null;
    /**
     * The current printer connection. A new printer choice closes the previous one before
     * replacing it, and exit closes it and sets it back to null.
     */
    private JQPrinter printer = null;

    /**
     * Asks for confirmation, then deletes every row in the given list and reloads once. The
     * positive button's listener captures the list, so the list must not change while the dialog
     * is open.
     */
    void confrimdelete(List<SaveExpressData> alldatatemp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //    设置Title的内容
        builder.setTitle(getResources().getString(R.string.text_tip));
        //    设置Content来显示一个信息
        builder.setMessage(getResources().getString(R.string.areyousuretodeletethisdata));
        //    设置一个PositiveButton
        builder.setPositiveButton(getResources().getString(R.string.delete),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Rows are deleted by getIncreaseid, the id that
                        // DBUtil.deleteSaveExpressDataByID takes. This is not dataid, which updata
                        // uses to find the typed record.
                        for (int i = 0; i < alldatatemp.size(); i++) {
                            DBUtil.deleteSaveExpressDataByID(DetailListActivity.this, alldatatemp.get(i).getIncreaseid());
                        }
                        // One reload after all deletions refreshes the list and the count
                        // together.
                        loaddata();

                    }
                });

        //    设置一个NegativeButton
        builder.setNegativeButton(getResources().getString(R.string.text_Cancel),
                new DialogInterface.OnClickListener() {
                    // Cancel does nothing beyond closing the dialog, so no row is touched.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        //    显示出该对话框
        builder.show();
    }

    /**
     * Turns the selected list rows into full records of the category in classify and passes them
     * to that category's upload method. Each row's dataid finds the record, and for most codes its
     * optime is copied into the record's scantime, so the upload carries the time stored on the
     * list row. Codes 0, 8, 17, 18 and 19 match no branch, so nothing is sent for them.
     */
    void updata(List<SaveExpressData> alldatatemp) {
        if (classify == 1) {  //收件
            List<DataShouJian> allshoujian = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                // Looks up the DataShouJian behind this row. The loop keeps list order, so the
                // JSON array sent later follows the selection order.
                DataShouJian dataShouJian = DBUtil.getShouJianById(this, alldatatemp.get(i).getDataid());
                dataShouJian.setScantime(alldatatemp.get(i).getOptime());
                allshoujian.add(dataShouJian);
            }
            upshoujian(allshoujian);

        } else if (classify == 2) {  //发件
            List<DataFaJian> allfajian = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                // Code 2 follows the same pattern: dataid leads to a DataFaJian, and optime
                // becomes its scantime.
                DataFaJian dataFaJian = DBUtil.getDataFaJianById(this, alldatatemp.get(i).getDataid());
                dataFaJian.setScantime(alldatatemp.get(i).getOptime());
                allfajian.add(dataFaJian);
            }
            upfajian(allfajian);
        } else if (classify == 3) {  //到件
            List<DataDaoJian> alldaojian = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                DataDaoJian dataDaoJian = DBUtil.getDataDaoJianById(this, alldatatemp.get(i).getDataid());
                dataDaoJian.setScantime(alldatatemp.get(i).getOptime());
                alldaojian.add(dataDaoJian);
            }
            updaojian(alldaojian);
        } else if (classify == 4) {  //派件
            List<DataPaiJian> allpaijian = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                DataPaiJian dataPaiJian = DBUtil.getDataPaiJianById(this, alldatatemp.get(i).getDataid());
                dataPaiJian.setScantime(alldatatemp.get(i).getOptime());
                allpaijian.add(dataPaiJian);
            }
            uppaijian(allpaijian);
        } else if (classify == 5) {  //签收
            List<DataQianShou> allqianshou = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                // dataid is read once because it is used twice, for the record and for its picture
                // data.
                int dataid = alldatatemp.get(i).getDataid();
                DataQianShou dataQianShou = DBUtil.getDataQianShouById(this, dataid);
                dataQianShou.setScantime(alldatatemp.get(i).getOptime());
                // The picture data travels with the record; upqianshou reads its four image fields
                // through getPic.
                dataQianShou.setPic(DBUtil.getDataQianShouPicById(this, dataid));
                allqianshou.add(dataQianShou);
            }
            upqianshou(allqianshou);
        } else if (classify == 6) { //转代理
            List<DataZhuanDaiLi> allzhuandaili = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                DataZhuanDaiLi dataZhuanDaiLi = DBUtil.getDataZhuanDaiLiById(this, alldatatemp.get(i).getDataid());
                dataZhuanDaiLi.setScantime(alldatatemp.get(i).getOptime());
                allzhuandaili.add(dataZhuanDaiLi);
            }
            upzhuandaili(allzhuandaili);
        } else if (classify == 7) {  // 问题件
            List<DataWenTiJian> allwentijian = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                DataWenTiJian dataWenTiJian = DBUtil.getDataWenTiJianById(this, alldatatemp.get(i).getDataid());
                dataWenTiJian.setScantime(alldatatemp.get(i).getOptime());
                allwentijian.add(dataWenTiJian);
            }
            upwentijian(allwentijian);
        } else if (classify == 9) {  // 装袋
            List<DataZhuangDai> allzhuangdai = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                DataZhuangDai dataZhuangDai = DBUtil.getDataZhuangDaiById(this, alldatatemp.get(i).getDataid());
                dataZhuangDai.setScantime(alldatatemp.get(i).getOptime());
                allzhuangdai.add(dataZhuangDai);
            }
            upzhuangdai(allzhuangdai);
        } else if (classify == 10) {  // 拆袋
            List<DataCaiDai> allcaidai = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                DataCaiDai dataCaiDai = DBUtil.getDataCaiDaiById(this, alldatatemp.get(i).getDataid());
                dataCaiDai.setScantime(alldatatemp.get(i).getOptime());
                allcaidai.add(dataCaiDai);
            }
            upchaidai(allcaidai);
        } else if (classify == 13) {  // 装车
            List<DataZhuangChe> allzhuangche = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                DataZhuangChe dataZhuangChe = DBUtil.getDataZhuangCheById(this, alldatatemp.get(i).getDataid());
                dataZhuangChe.setScantime(alldatatemp.get(i).getOptime());
                allzhuangche.add(dataZhuangChe);
            }
            upzhuangche(allzhuangche);
        } else if (classify == 14) {  // 卸车
            List<DataXieChe> allxieche = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                DataXieChe dataXieChe = DBUtil.getDataXieCheById(this, alldatatemp.get(i).getDataid());
                dataXieChe.setScantime(alldatatemp.get(i).getOptime());
                allxieche.add(dataXieChe);
            }
            upxieche(allxieche);
        } else if (classify == 15) {  // 发车
            List<DataFaChe> allfache = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                int dataid = alldatatemp.get(i).getDataid();
                DataFaChe dataFaChe = DBUtil.getDataFaCheById(this, dataid);
                dataFaChe.setScantime(alldatatemp.get(i).getOptime());
                // The third argument is 1 here, while the code 16 branch passes 2 to the same
                // lookup. upfache reads shift, destination and weight from this attached object.
                dataFaChe.setDataFaDaochenewdata(DBUtil.getDataFaDaochenewdataByID(this, dataid, 1));
                allfache.add(dataFaChe);
            }
            upfache(allfache);
        } else if (classify == 16) {  // 到车
            List<DataDaoChe> alldaoche = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                int dataid = alldatatemp.get(i).getDataid();
                DataDaoChe dataDaoChe = DBUtil.getDataDaoCheById(this, dataid);
                dataDaoChe.setScantime(alldatatemp.get(i).getOptime());
                // The code 16 counterpart of the attach step for code 15; updaoche reads the same
                // four fields from it.
                dataDaoChe.setDataFaDaochenewdata(DBUtil.getDataFaDaochenewdataByID(this, dataid, 2));
                alldaoche.add(dataDaoChe);
            }
            updaoche(alldaoche);
        } else if (classify == 11) {  // 收件交单
            List<DataShouJianJiaoDan> allshoujianjiaodan = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                int dataid = alldatatemp.get(i).getDataid();
                // Codes 11 and 12 do not copy optime, so the scantime uploaded for them is
                // whatever the stored record already holds.
                DataShouJianJiaoDan dataShouJianJiaoDan = DBUtil.getDataShouJianJiaoDanById(this, dataid);
                allshoujianjiaodan.add(dataShouJianJiaoDan);
            }
            upshoujianjiaodan(allshoujianjiaodan);
        } else if (classify == 12) {  // 派件交单
            List<DataPaiJianJiaoDan> allpaijianjiaodan = new ArrayList<>();
            for (int i = 0; i < alldatatemp.size(); i++) {
                int dataid = alldatatemp.get(i).getDataid();
                DataPaiJianJiaoDan dataPaiJianJiaoDan = DBUtil.getDataPaiJianJiaoDanById(this, dataid);
                allpaijianjiaodan.add(dataPaiJianJiaoDan);
            }
            uppaijianjiaodan(allpaijianjiaodan);
        }
    }


    /**
     * Rows currently shown. Each loaddata call replaces the list object, and the select flags that
     * onClick and the adapter count are set on its elements in memory.
     */
    List<SaveExpressData> alldata = new ArrayList<>();

    /**
     * Queries DBUtil with classify first and type second, then shows the row count and refreshes
     * the list. For example, classify 2 with type 2 asks for code 2 rows that are not yet
     * uploaded. An empty result hides the count view.
     */
    void loaddata() {
        alldata = DBUtil.getAllSaveExpressData(this, classify, type);
        Log.e(TAG, "alldata  " + alldata.size());
        Log.e(TAG, "alldata  " + alldata.size());
        Log.e(TAG, "alldata  " + alldata.size());
        Log.e(TAG, "alldata  " + alldata.size());

        int a = alldata.size();
        // At zero the count view is hidden rather than showing 0.
        if (a > 0) {
            tv_count.setVisibility(View.VISIBLE);
            // Adding an empty string turns the int into text; passing a bare int to setText would
            // be read as a string resource id.
            tv_count.setText(a + "");
        } else {
            tv_count.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Binds alldata to listview. Each row shows the express number, the row's own category, its
     * optime and a select icon, plus the sender and destination names for code 1 rows.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Always reads the current alldata field, so the size follows the latest load.
            return alldata.size();
        }

        @Override
        public Object getItem(int position) {
            return alldata.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing in this class reads item ids.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder = null;
            // A null convertView means a new row, whose child views are found once and kept in a
            // ViewHolder on the tag. A recycled row takes the holder back from its tag and skips
            // the lookups.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(DetailListActivity.this).inflate(R.layout.item_datalist, null);

                holder.item_datalist_no = view.findViewById(R.id.item_datalist_no);
                holder.item_datalist_type = view.findViewById(R.id.item_datalist_type);
                holder.item_datalist_time = view.findViewById(R.id.item_datalist_time);
                holder.item_datalist_img = view.findViewById(R.id.item_datalist_img);
                holder.item_datalist_shoujianlayout = view.findViewById(R.id.item_datalist_shoujianlayout);
                holder.item_datalist_jjr = view.findViewById(R.id.item_datalist_jjr);
                holder.item_datalist_mdd = view.findViewById(R.id.item_datalist_mdd);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.item_datalist_no.setText(alldata.get(position).getExpressno());
            // The icon reflects the element's select flag, which the icon's own click handler
            // flips.
            if (alldata.get(position).isSelect()) {
                holder.item_datalist_img.setImageResource(R.drawable.icon_selected2);
            } else {
                holder.item_datalist_img.setImageResource(R.drawable.icon_select2);
            }

            //默认隐藏
            holder.item_datalist_shoujianlayout.setVisibility(View.GONE);

            // Local variable that shadows the classify field inside getView. It holds this row's
            // category label, not the spinner filter.
            String classify = "";
            // Switches on the row's own category, because with filter 0 the list mixes categories.
            // A code outside 1 to 19 leaves the label empty.
            switch (alldata.get(position).getClassify()) {
                case 1:
                    classify = "收件";
                    // Only code 1 rows do a database lookup on each bind, to show sender and
                    // destination names. The block was hidden just above, so a recycled view from
                    // another row never keeps stale names.
                    DataShouJian dataShouJian = DBUtil.getShouJianById(DetailListActivity.this, alldata.get(position).getDataid());

                    if (dataShouJian != null) {
                        String jjr;
                        String mdd;
                        jjr = dataShouJian.getSendername();
                        mdd = dataShouJian.getDesname();
                        // The block is shown when at least one of the two names is non-empty, and
                        // stays hidden when both are empty.
                        if (TextUtils.isEmpty(jjr) && TextUtils.isEmpty(mdd)) {

                        } else {
                            holder.item_datalist_shoujianlayout.setVisibility(View.VISIBLE);
                            holder.item_datalist_jjr.setText("" + jjr);
                            holder.item_datalist_mdd.setText("" + mdd);
                        }
                    }
                    break;
                case 2:
                    classify = "发件";
                    break;
                case 3:
                    classify = "到件";
                    break;
                case 4:
                    classify = "派件";
                    break;
                case 5:
                    classify = "签收";
                    break;
                case 6:
                    classify = "转代理";
                    break;
                case 7:
                    classify = "问题件";
                    break;
                case 8:
                    classify = "留仓件";
                    break;
                case 9:
                    classify = "装袋";
                    break;
                case 10:
                    classify = "拆袋";
                    break;
                case 11:
                    classify = "收件交单";
                    break;
                case 12:
                    classify = "派件交单";
                    break;
                case 13:
                    classify = "装车";
                    break;
                case 14:
                    classify = "卸车";
                    break;
                case 15:
                    classify = "发车";
                    break;
                case 16:
                    classify = "到车";
                    break;
                case 17:
                    classify = "货单发件";
                    break;
                case 18:
                    classify = "货单到件";
                    break;
                case 19:
                    classify = "录单";
                    break;
            }
            holder.item_datalist_type.setText(classify);

            // optime of the saved row, the same value that updata copies into scantime.
            holder.item_datalist_time.setText(alldata.get(position).getOptime());


            // A new listener is set on every bind, so a recycled view acts on the position it now
            // shows, not the one it was created for.
            holder.item_datalist_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Counts selected rows across the whole list, not only the visible ones, on
                    // each tap.
                    int count = 0;
                    for (int i = 0; i < alldata.size(); i++) {
                        if (alldata.get(i).isSelect()) {
                            count++;
                        }
                    }

                    // 最多选择300条，取消选择不受限制
                    if (count >= 300 && !alldata.get(position).isSelect()) {
                        // Reached only when 300 or more rows are selected and this row is not. At
                        // exactly 300 selected, tapping an unselected row shows this toast, while
                        // tapping a selected row drops the count to 299.
                        showToast(getResources().getString(R.string.selectupto300piecesofdata));
                    } else {
                        // Flip this row's flag and redraw so that its icon changes.
                        boolean select = !alldata.get(position).isSelect();
                        alldata.get(position).setSelect(select);
                        notifyDataSetChanged();
                    }

                }
            });

            return view;
        }

        /**
         * Holds the row's child views, found once at inflation and stored as the row view's tag.
         */
        class ViewHolder {

            TextView item_datalist_no;
            TextView item_datalist_type;
            TextView item_datalist_time;
            ImageView item_datalist_img;
            LinearLayout item_datalist_shoujianlayout;
            TextView item_datalist_jjr;
            TextView item_datalist_mdd;
        }

    }


    /**
     * Uploads code 1 records. It builds one JSON object per record, posts the whole array, and on
     * success marks each returned value under code 1. Without a network it only shows a toast and
     * returns before the loading dialog appears, so there is nothing to dismiss.
     */
    void upshoujian(List<DataShouJian> allshoujian) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        // The dialog cannot be cancelled, so it stays until a callback or upok dismisses it.
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allshoujian  " + allshoujian.size());
        Log.e(TAG, "allshoujian  " + allshoujian.size());
        Log.e(TAG, "allshoujian  " + allshoujian.size());

        // One JSON object per record, in list order.
        for (int i = 0; i < allshoujian.size(); i++) {
            DataShouJian dataku = allshoujian.get(i);
            // Each record has its own try block: if building one object throws, that record is
            // left out of the array and the rest are still sent.
            try {
                JSONObject jsonObject = new JSONObject();

                // destid here and desid below both take getDesid, so the same destination id is
                // sent under two names.
                jsonObject.put("destid", dataku.getDesid());
                jsonObject.put("dest", dataku.getDest());

                jsonObject.put("expresstypeid", dataku.getExpresstypeid());
                jsonObject.put("expresstype", dataku.getExpresstype());

                jsonObject.put("goodstypeid", dataku.getGoodstypeid());
                jsonObject.put("goodstype", dataku.getGoodstype());

                // JSONObject.put with a null value removes the name, so any getter here that
                // returns null leaves its key out of the object.
                jsonObject.put("expressweight", dataku.getExpressweight());
                jsonObject.put("goodscount", dataku.getGoodscount());

                jsonObject.put("tpuserid", dataku.getTpuserid());
                jsonObject.put("tpusername", dataku.getTpusername());
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());
                jsonObject.put("pickerid", dataku.getPickerid());
                jsonObject.put("pickername", dataku.getPickername());
                jsonObject.put("goodsname", dataku.getGoodsname());
                jsonObject.put("paytypeid", dataku.getPaytypeid());
                jsonObject.put("paytypename", dataku.getPaytypename());
                jsonObject.put("dshk", dataku.getDshk());
                jsonObject.put("num", dataku.getNum());

                jsonObject.put("desname", dataku.getDesname());   //目的地

                jsonObject.put("desid", dataku.getDesid());  //目的地id

                jsonObject.put("weight", dataku.getWeight());
                jsonObject.put("price", dataku.getPrice());
                jsonObject.put("protectionprice", dataku.getProtectionprice());
                jsonObject.put("waybillnum", dataku.getWaybillnum());

                // 寄件人
                jsonObject.put("name", dataku.getName());
                // Unsuffixed fields from here down to address describe the first party; the fields
                // ending in 1 that follow describe the second party, the same split that print()
                // uses for its two address blocks.
                jsonObject.put("senduserid", dataku.getSenduserid());
                jsonObject.put("sendername", dataku.getSendername());

                jsonObject.put("phone", dataku.getPhone());
                jsonObject.put("countryid", dataku.getCountryid());
                jsonObject.put("countryname", dataku.getCountryname());

                jsonObject.put("proviceid", dataku.getProviceid());
                jsonObject.put("provicename", dataku.getProvicename());

                jsonObject.put("cityid", dataku.getCityid());
                jsonObject.put("cityname", dataku.getCityname());

                jsonObject.put("countyid", dataku.getCountyid());
                jsonObject.put("countyname", dataku.getCountyname());

                jsonObject.put("address", dataku.getAddress());


                jsonObject.put("name1", dataku.getName1());  //收件人
                jsonObject.put("phone1", dataku.getPhone1());  //收件人电话
                jsonObject.put("countryid1", dataku.getCountryid1());
                jsonObject.put("countryname1", dataku.getCountryname1());
                jsonObject.put("proviceid1", dataku.getProviceid1());
                jsonObject.put("provicename1", dataku.getProvicename1());

                jsonObject.put("cityid1", dataku.getCityid1());
                jsonObject.put("cityname1", dataku.getCityname1());

                jsonObject.put("countyid1", dataku.getCountyid1());
                jsonObject.put("countyname1", dataku.getCountyname1());

                jsonObject.put("address1", dataku.getAddress1());

                // scantime holds the list row's optime, copied in updata.
                jsonObject.put("scantime", dataku.getScantime());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The full payload is written both to standard output and to the log.
        System.out.println(jsonArray.toString());
        Log.e(TAG, " 收件  array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/receivingScan";
        RequestParams params = new RequestParams(url);
        // The whole array travels as its JSON text in one form field named str; every upload
        // method uses this same field.
        params.addBodyParameter("str", array);
        // 60 * 1000 is 60000 milliseconds, applied both to connecting and to reading.
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        // Asynchronous POST through xUtils: this method returns at once, and the result arrives in
        // the callbacks below.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                // A cancelled request closes the dialog without any toast.
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                // On failure the dialog closes and a load-failure toast is shown; no row is
                // marked, so the same rows can be selected and sent again.
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                // dismissProgressDialog is also called from onFinished, so the dialog is closed
                // from this callback as well.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "receivingScanURL s  " + s);
                // Database updates run on a new thread; only upok, which touches views, is posted
                // back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reply must hold an int num and a string ordernumber. If either
                            // is missing or the body is not JSON, a JSONException skips every
                            // update, and no success message appears.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            // ordernumber is read as a comma-separated list of values to mark. For
                            // example, A1,B2 splits into A1 and B2, each marked under code 1, and
                            // upok runs once, after B2. String.split drops trailing empty parts,
                            // so A1,B2 with a trailing comma gives the same two values.
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 1, idarray[i]);
                                    // upok is posted only after the last update, so its reload
                                    // sees every change.
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A value without a comma is marked as one order number,
                                // unchanged.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 1, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // On a parse failure the error is only printed and toasted, and no row
                            // is marked.
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();
            }
        });
    }


    /**
     * Uploads code 2 records with the same request and reply flow as upshoujian. Each object
     * carries the order number, the scanning user and site, the next station, the destination and
     * the express weight.
     */
    void upfajian(List<DataFaJian> allfajian) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allfajian  " + allfajian.size());
        Log.e(TAG, "allfajian  " + allfajian.size());
        Log.e(TAG, "allfajian  " + allfajian.size());

        for (int i = 0; i < allfajian.size(); i++) {
            DataFaJian dataku = allfajian.get(i);
            try {
                JSONObject jsonObject = new JSONObject();

                // Eleven keys plus scantime. scantime again comes from the row's optime through
                // updata.
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());
                jsonObject.put("nextstationid", dataku.getNextstationid());
                jsonObject.put("nextstation", dataku.getNextstation());
                jsonObject.put("destid", dataku.getDestid());
                jsonObject.put("dest", dataku.getDest());
                jsonObject.put("expressweight", dataku.getExpressweight());
                jsonObject.put("scantime", dataku.getScantime());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/hairPiece";
        RequestParams params = new RequestParams(url);
        // Same str form field as the other upload methods; only the endpoint differs.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "hairPieceURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same reply contract as the code 1 upload: an int num and a
                            // comma-separated ordernumber string.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each value is marked under code 2, the code of this category
                                    // in the classify list.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 2, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 2 and followed by one upok.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 2, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();


            }
        });
    }

    /**
     * Uploads code 3 records. Besides the shared order and scanner fields, each object carries the
     * last stop, destination, weight, express and goods types, and the two money fields.
     */
    void updaojian(List<DataDaoJian> alldaojian) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "alldaojian  " + alldaojian.size());
        Log.e(TAG, "alldaojian  " + alldaojian.size());
        Log.e(TAG, "alldaojian  " + alldaojian.size());

        for (int i = 0; i < alldaojian.size(); i++) {
            DataDaoJian dataku = alldaojian.get(i);
            try {
                JSONObject jsonObject = new JSONObject();

                // The six order and scanner keys open every object, as they do in the code 2
                // upload.
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                jsonObject.put("laststopid", dataku.getLaststopid());
                jsonObject.put("laststop", dataku.getLaststop());
                jsonObject.put("destid", dataku.getDestid());
                jsonObject.put("dest", dataku.getDest());
                jsonObject.put("expressweight", dataku.getExpressweight());
                jsonObject.put("expresstypeid", dataku.getExpresstypeid());
                jsonObject.put("expresstype", dataku.getExpresstype());
                jsonObject.put("goodstypeid", dataku.getGoodstypeid());
                jsonObject.put("goodstype", dataku.getGoodstype());
                // Two money values are read from the record and sent as they are stored.
                jsonObject.put("topiecemoney", dataku.getTopiecemoney());
                jsonObject.put("dueinmoney", dataku.getDueinmoney());

                jsonObject.put("scantime", dataku.getScantime());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/toThePiece";
        RequestParams params = new RequestParams(url);
        // Posted as the str form field with the same 60-second timeouts.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "hairPieceURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reply is parsed on the worker thread; a missing num or
                            // ordernumber ends the update with a toast.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 3.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 3, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 3, then upok runs on the UI
                                // thread.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 3, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Uploads code 4 records. Each object adds the dispatch id and name to the shared order and
     * scanner fields and the scantime copied in updata.
     */
    void uppaijian(List<DataPaiJian> allpaijian) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allpaijian  " + allpaijian.size());
        Log.e(TAG, "allpaijian  " + allpaijian.size());
        Log.e(TAG, "allpaijian  " + allpaijian.size());

        for (int i = 0; i < allpaijian.size(); i++) {
            DataPaiJian dataku = allpaijian.get(i);
            try {
                JSONObject jsonObject = new JSONObject();

                // Dispatch fields come first; key order inside a JSONObject does not affect the
                // request.
                jsonObject.put("dispatchid", dataku.getDispatchid());
                jsonObject.put("dispatchname", dataku.getDispatchname());

                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                jsonObject.put("scantime", dataku.getScantime());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/dispatchScan";
        RequestParams params = new RequestParams(url);
        // Same single str field, holding the whole array.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "dispatchScanURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reply handling matches the other uploads; only the code passed
                            // to updateSaveExpressData changes.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 4.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 4, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 4.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 4, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Uploads code 5 records. Each object carries the shared order and scanner fields, the signing
     * user and four image fields read from the picture data that updata attached to the record.
     */
    void upqianshou(List<DataQianShou> allqianshou) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allqianshou  " + allqianshou.size());
        Log.e(TAG, "allqianshou  " + allqianshou.size());
        Log.e(TAG, "allqianshou  " + allqianshou.size());
        Log.e(TAG, "allqianshou  " + allqianshou.size());

        for (int i = 0; i < allqianshou.size(); i++) {
            DataQianShou dataku = allqianshou.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                // getSignuser is sent under the key signuser.
                jsonObject.put("signuser", dataku.getSignuser());

                jsonObject.put("scantime", dataku.getScantime());

                // getPic is set in updata for every code 5 record. If it were null here, the
                // NullPointerException would be caught below and only this record left out.
                jsonObject.put("singimgurl", dataku.getPic().getSingimgurl());
                jsonObject.put("singimg1", dataku.getPic().getSingimg1());
                jsonObject.put("singimg2", dataku.getPic().getSingimg2());
                jsonObject.put("singimg3", dataku.getPic().getSingimg3());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/signIn";
        RequestParams params = new RequestParams(url);
        // The payload, image fields included, goes into the single str form field.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "hairPieceURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same num and ordernumber contract; every value is marked under code
                            // 5.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 5, with upok after the
                                    // last one.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 5, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 5.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 5, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Uploads code 6 records. Each object carries four turnout fields and the express weight
     * besides the shared order, scanner and scantime fields.
     */
    void upzhuandaili(List<DataZhuanDaiLi> allzhuandaili) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allzhuandaili  " + allzhuandaili.size());
        Log.e(TAG, "allzhuandaili  " + allzhuandaili.size());
        Log.e(TAG, "allzhuandaili  " + allzhuandaili.size());
        Log.e(TAG, "allzhuandaili  " + allzhuandaili.size());
        Log.e(TAG, "allzhuandaili  " + allzhuandaili.size());

        for (int i = 0; i < allzhuandaili.size(); i++) {
            DataZhuanDaiLi dataku = allzhuandaili.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                // The four turnout values are copied from the record as stored.
                jsonObject.put("turnoutnumber", dataku.getTurnoutnumber());
                jsonObject.put("turnoutmoney", dataku.getTurnoutmoney());
                jsonObject.put("turnoutname", dataku.getTurnoutname());
                jsonObject.put("turnoutkd", dataku.getTurnoutkd());
                jsonObject.put("expressweight", dataku.getExpressweight());
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());
                jsonObject.put("scantime", dataku.getScantime());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/agentScan";
        RequestParams params = new RequestParams(url);
        // Posted as str with 60-second connect and read timeouts.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "agentScanURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A reply without num or ordernumber throws and skips every code 6
                            // update.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 6.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 6, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 6.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 6, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();

            }
        });
    }

    /**
     * Uploads code 7 records. Each object adds the problem message, problem id and problem remark
     * to the shared order, scanner and scantime fields.
     */
    void upwentijian(List<DataWenTiJian> allwentijian) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allzhuandaili  " + allwentijian.size());
        Log.e(TAG, "allzhuandaili  " + allwentijian.size());
        Log.e(TAG, "allzhuandaili  " + allwentijian.size());
        Log.e(TAG, "allzhuandaili  " + allwentijian.size());
        Log.e(TAG, "allzhuandaili  " + allwentijian.size());

        for (int i = 0; i < allwentijian.size(); i++) {
            DataWenTiJian dataku = allwentijian.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                jsonObject.put("scantime", dataku.getScantime());

                // Three problem fields, read from the DataWenTiJian that updata loaded by dataid.
                jsonObject.put("problemmsg", dataku.getProblemmsg());
                jsonObject.put("problemid", dataku.getProblemid());
                jsonObject.put("problemremark", dataku.getProblemremark());

                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/problemScan";
        RequestParams params = new RequestParams(url);
        // Same str field and timeouts as the other uploads.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "problemScanURL_V2 s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reply is parsed off the UI thread, as in every upload method.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 7.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 7, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 7.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 7, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();

            }
        });
    }

    /**
     * Uploads code 9 records. Each object carries the bag number and the express weight with the
     * shared order, scanner and scantime fields.
     */
    void upzhuangdai(List<DataZhuangDai> allzhuangdai) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());
        Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());
        Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());
        Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());
        Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());

        for (int i = 0; i < allzhuangdai.size(); i++) {
            DataZhuangDai dataku = allzhuangdai.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                // The key is the lowercase bagnumber, filled from getBagNumber.
                jsonObject.put("bagnumber", dataku.getBagNumber());
                jsonObject.put("scantime", dataku.getScantime());
                jsonObject.put("expressweight", dataku.getExpressweight());

                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/bagginScan";
        RequestParams params = new RequestParams(url);
        // Posted as the single str form field.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "bagginScanURL_V2 s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same reply contract; the values are marked under code 9.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 9.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 9, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 9.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 9, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();

            }
        });
    }

    /**
     * Uploads code 10 records. The object has the same keys as the code 9 upload, but the request
     * goes to its own endpoint and the rows are marked under code 10.
     */
    void upchaidai(List<DataCaiDai> allcaidai) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allcaidai  " + allcaidai.size());
        Log.e(TAG, "allcaidai  " + allcaidai.size());
        Log.e(TAG, "allcaidai  " + allcaidai.size());
        Log.e(TAG, "allcaidai  " + allcaidai.size());
        Log.e(TAG, "allcaidai  " + allcaidai.size());

        for (int i = 0; i < allcaidai.size(); i++) {
            DataCaiDai dataku = allcaidai.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                // Bag number, scantime and weight, as in the code 9 payload.
                jsonObject.put("bagnumber", dataku.getBagNumber());
                jsonObject.put("scantime", dataku.getScantime());
                jsonObject.put("expressweight", dataku.getExpressweight());

                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/bagdismantlingScan";
        RequestParams params = new RequestParams(url);
        // Same str field and 60-second timeouts.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "bagdismantlingScanURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing num or ordernumber skips all code 10 updates.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 10.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 10, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 10.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 10, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();

            }
        });
    }


    /**
     * Uploads code 13 records. Each object carries car number, plate and id, plus the next
     * station, besides the shared order, scanner and scantime fields.
     */
    void upzhuangche(List<DataZhuangChe> allzhuangche) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allzhuangche  " + allzhuangche.size());
        Log.e(TAG, "allzhuangche  " + allzhuangche.size());
        Log.e(TAG, "allzhuangche  " + allzhuangche.size());
        Log.e(TAG, "allzhuangche  " + allzhuangche.size());
        Log.e(TAG, "allzhuangche  " + allzhuangche.size());

        for (int i = 0; i < allzhuangche.size(); i++) {
            DataZhuangChe dataku = allzhuangche.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                jsonObject.put("scantime", dataku.getScantime());
                // Car fields come from the DataZhuangChe loaded in updata.
                jsonObject.put("carnumber", dataku.getCarnumber());
                jsonObject.put("carplate", dataku.getCarplate());
                jsonObject.put("carid", dataku.getCarid());
                jsonObject.put("nextstation", dataku.getNextstation());
                jsonObject.put("nextstationid", dataku.getNextstationid());

                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/loadcarScan";
        RequestParams params = new RequestParams(url);
        // The whole array is sent as str.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "loadcarScanURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same reply handling; the values are marked under code 13.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 13.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 13, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 13.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 13, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();

            }
        });
    }


    /**
     * Uploads code 14 records. The car fields match the code 13 upload, but this payload carries
     * the last stop instead of the next station.
     */
    void upxieche(List<DataXieChe> allxieche) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allxieche  " + allxieche.size());
        Log.e(TAG, "allxieche  " + allxieche.size());
        Log.e(TAG, "allxieche  " + allxieche.size());
        Log.e(TAG, "allxieche  " + allxieche.size());
        Log.e(TAG, "allxieche  " + allxieche.size());

        for (int i = 0; i < allxieche.size(); i++) {
            DataXieChe dataku = allxieche.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                jsonObject.put("scantime", dataku.getScantime());
                jsonObject.put("carnumber", dataku.getCarnumber());
                jsonObject.put("carplate", dataku.getCarplate());
                jsonObject.put("carid", dataku.getCarid());
                // The last stop replaces the next-station pair used by the code 13 upload.
                jsonObject.put("laststop", dataku.getLaststop());
                jsonObject.put("laststopid", dataku.getLaststopid());

                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/unloadCarScan";
        RequestParams params = new RequestParams(url);
        // Posted as str with the same timeouts.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "unloadCarScanURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing num or ordernumber ends the update with a toast.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 14.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 14, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 14.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 14, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();

            }
        });
    }


    /**
     * Uploads code 15 records. Unlike the other uploads, the object has no ordernumber key, and on
     * success the rows are marked by each sent record's car number rather than by values from the
     * reply.
     */
    void upfache(List<DataFaChe> allfache) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allfache  " + allfache.size());
        Log.e(TAG, "allfache  " + allfache.size());
        Log.e(TAG, "allfache  " + allfache.size());
        Log.e(TAG, "allfache  " + allfache.size());
        Log.e(TAG, "allfache  " + allfache.size());

        for (int i = 0; i < allfache.size(); i++) {
            DataFaChe dataku = allfache.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                jsonObject.put("scantime", dataku.getScantime());
                jsonObject.put("carnumber", dataku.getCarnumber());
                jsonObject.put("carplate", dataku.getCarplate());
                jsonObject.put("carid", dataku.getCarid());
                jsonObject.put("nextstation", dataku.getNextstation());
                jsonObject.put("nextstationid", dataku.getNextstationid());

                // shift, destination and weight come from the object that updata attached with
                // getDataFaDaochenewdata. A null there would be caught below, and this record left
                // out.
                jsonObject.put("shift", dataku.getDataFaDaochenewdata().getShift());
                jsonObject.put("destid", dataku.getDataFaDaochenewdata().getDestid());
                jsonObject.put("dest", dataku.getDataFaDaochenewdata().getDest());
                jsonObject.put("expressweight", dataku.getDataFaDaochenewdata().getExpressweight());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/startCarScan";
        RequestParams params = new RequestParams(url);
        // Same str form field and timeouts.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "startCarScanURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only num is required here; ordernumber is not read from this reply.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            // 发车数据按车签号更新
                            for (int i = 0; i < allfache.size(); i++) {
                                // Marks by getCarnumber of each record sent, under code 15. Three
                                // records with the same car number mean three update calls with
                                // the same value.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 15, allfache.get(i).getCarnumber());
                            }
                            // upok is posted once, after the whole loop.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    upok();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();

            }
        });
    }


    /**
     * Uploads code 16 records. It is the counterpart of the code 15 upload: the last stop replaces
     * the next station, and success marks rows by car number under code 16.
     */
    void updaoche(List<DataDaoChe> alldaoche) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "alldaoche  " + alldaoche.size());
        Log.e(TAG, "alldaoche  " + alldaoche.size());
        Log.e(TAG, "alldaoche  " + alldaoche.size());
        Log.e(TAG, "alldaoche  " + alldaoche.size());
        Log.e(TAG, "alldaoche  " + alldaoche.size());
        Log.e(TAG, "alldaoche  " + alldaoche.size());

        for (int i = 0; i < alldaoche.size(); i++) {
            DataDaoChe dataku = alldaoche.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                jsonObject.put("scantime", dataku.getScantime());
                jsonObject.put("carnumber", dataku.getCarnumber());
                jsonObject.put("carplate", dataku.getCarplate());
                jsonObject.put("carid", dataku.getCarid());
                jsonObject.put("laststop", dataku.getLaststop());
                jsonObject.put("laststopid", dataku.getLaststopid());

                // These four fields come from the object attached in updata with 2 as the third
                // argument.
                jsonObject.put("shift", dataku.getDataFaDaochenewdata().getShift());
                jsonObject.put("destid", dataku.getDataFaDaochenewdata().getDestid());
                jsonObject.put("dest", dataku.getDataFaDaochenewdata().getDest());
                jsonObject.put("expressweight", dataku.getDataFaDaochenewdata().getExpressweight());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/getToTheCarScan";
        RequestParams params = new RequestParams(url);
        // Posted as str with 60-second timeouts.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "getToTheCarScanURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // As in the code 15 upload, the reply needs only num.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            // 到车数据按车签号更新
                            for (int i = 0; i < alldaoche.size(); i++) {
                                // Each sent record's car number is marked under code 16.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 16, alldaoche.get(i).getCarnumber());
                            }
                            // A single upok follows every car number update.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    upok();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();
            }
        });
    }


    /**
     * Uploads code 11 records. Each object carries the shared scanner fields, scantime, order
     * number and next station. scantime here is the record's stored value, because updata does not
     * copy optime for code 11.
     */
    void upshoujianjiaodan(List<DataShouJianJiaoDan> allshoujianjiaodan) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allshoujianjiaodan  " + allshoujianjiaodan.size());
        Log.e(TAG, "allshoujianjiaodan  " + allshoujianjiaodan.size());
        Log.e(TAG, "allshoujianjiaodan  " + allshoujianjiaodan.size());
        Log.e(TAG, "allshoujianjiaodan  " + allshoujianjiaodan.size());
        Log.e(TAG, "allshoujianjiaodan  " + allshoujianjiaodan.size());
        Log.e(TAG, "allshoujianjiaodan  " + allshoujianjiaodan.size());

        for (int i = 0; i < allshoujianjiaodan.size(); i++) {
            DataShouJianJiaoDan dataku = allshoujianjiaodan.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                // Not overwritten in updata, so the value stored with the record is sent.
                jsonObject.put("scantime", dataku.getScantime());
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                jsonObject.put("nextstation", dataku.getNextstation());
                jsonObject.put("nextstationid", dataku.getNextstationid());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/documentScan";
        RequestParams params = new RequestParams(url);
        // Same single str field as the other uploads.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "documentScanURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The reply needs num and ordernumber, as in the code 1 upload.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 11.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 11, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 11.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 11, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();

            }
        });
    }

    /**
     * Uploads code 12 records. Each object has the shared scanner fields, the stored scantime, the
     * order number and the dispatch name and id.
     */
    void uppaijianjiaodan(List<DataPaiJianJiaoDan> allpaijianjiaodan) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2_NoCancel(R.string.xlistview_footer_hint_loading);

        JSONArray jsonArray = new JSONArray();
        Log.e(TAG, "allpaijianjiaodan  " + allpaijianjiaodan.size());
        Log.e(TAG, "allpaijianjiaodan  " + allpaijianjiaodan.size());
        Log.e(TAG, "allpaijianjiaodan  " + allpaijianjiaodan.size());
        Log.e(TAG, "allpaijianjiaodan  " + allpaijianjiaodan.size());
        Log.e(TAG, "allpaijianjiaodan  " + allpaijianjiaodan.size());

        for (int i = 0; i < allpaijianjiaodan.size(); i++) {
            DataPaiJianJiaoDan dataku = allpaijianjiaodan.get(i);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("scanuserid", dataku.getScanuserid());
                jsonObject.put("scanusername", dataku.getScanusername());
                jsonObject.put("scannetid", dataku.getScannetid());
                jsonObject.put("scannetnumber", dataku.getScannetnumber());
                jsonObject.put("scannetname", dataku.getScannetname());

                jsonObject.put("scantime", dataku.getScantime());
                jsonObject.put("ordernumber", dataku.getOrdernumber());
                // Dispatch name and id, as in the code 4 payload.
                jsonObject.put("dispatchname", dataku.getDispatchname());
                jsonObject.put("dispatchid", dataku.getDispatchid());


                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        System.out.println(jsonArray.toString());
        Log.e(TAG, "array.toString()  " + jsonArray.toString());

        String array = jsonArray.toString();
        String url = "http://kd.courier.example/demo/bpi/paiDocumentScan";
        RequestParams params = new RequestParams(url);
        // Posted as str with the same timeouts.
        params.addBodyParameter("str", array);
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "paiDocumentScanURL s  " + s);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Same reply contract; the values are marked under code 12.
                            JSONObject object = new JSONObject(s);
                            int num = object.getInt("num");
                            String allid = object.getString("ordernumber");
                            if (allid.contains(",")) {
                                String[] idarray = allid.split(",");
                                for (int i = 0; i < idarray.length; i++) {
                                    // Each split value is marked under code 12.
                                    DBUtil.updateSaveExpressData(DetailListActivity.this, 12, idarray[i]);
                                    if (i == (idarray.length - 1)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                upok();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A single value is marked under code 12.
                                DBUtil.updateSaveExpressData(DetailListActivity.this, 12, allid);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upok();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.loadfail);
                        }
                    }
                }).start();

            }
        });
    }


    /**
     * Runs on the UI thread after a successful upload. It reloads so the list reflects the rows
     * just marked, confirms with a toast, and closes the loading dialog.
     */
    void upok() {
        loaddata();
        showToast(getResources().getString(R.string.uploadsuccessful));
        dismissProgressDialog();
    }


    @Override
    protected void onActivityResult(int requestType, int resultType, Intent data) {
        super.onActivityResult(requestType, resultType, data);

        // Bluetooth-enable reply: RESULT_OK reopens the printer picker.
        if (requestType == REQUEST_BT_ENABLE) {
            if (resultType == RESULT_OK) {
                Toast.makeText(this, getResources().getString(R.string.bluetoothturnedon), Toast.LENGTH_SHORT).show();
                selectprint();
            } else {
                // Only RESULT_CANCELED leads to exit; any other non-OK code does nothing.
                if (resultType == RESULT_CANCELED) {
                    Toast.makeText(this, getResources().getString(R.string.bluetoothisnotallowed), Toast.LENGTH_SHORT).show();
                    exit();
                    return;
                }
            }
        } else if (requestType == REQUEST_BT_ADDR) {
            if (resultType == RESULT_OK) {
                // This key must match, letter for letter, the extra name that BtConfigActivity
                // writes.
                String addr = data.getStringExtra("Bluetooth Device Adrress");
                // Without an address nothing is connected or printed.
                if (addr != null) {
                    // Discovery is stopped before connecting, because an active Bluetooth scan
                    // slows a new connection.
                    if (btAdapter.isDiscovering()) {
                        btAdapter.cancelDiscovery();
                    }

                    // The previous connection is closed before the field is replaced.
                    if (printer != null)
                        printer.close();

                    printer = new JQPrinter(btAdapter, addr);
                    try {
                        // If open fails, a toast is shown and the method returns; the printer
                        // field still holds the unopened object.
                        if (!printer.open(JQPrinter.PRINTER_TYPE.ULT113x)) {
                            Toast.makeText(this, getResources().getString(R.string.printerconnectionfailed), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // A failed wakeUp returns silently, before the printer is shared and
                            // before anything prints.
                            if (!printer.wakeUp()) {
                                return;
                            }
                        }

                        // The printer is shared through ContextUtil only once it is open and
                        // awake.
                        ContextUtil.setPrinter(printer);

                        Log.e(TAG, "打印数据  " + addr);
                        Log.e(TAG, "打印数据  " + addr);
                        Log.e(TAG, "打印数据  " + addr);
                        // The selection saved by the print click before BtConfigActivity started.
                        List<SaveExpressData> alldatainfo = ContextUtil.getPrintdata();
                        List<DataShouJian> allshoujian = new ArrayList<>();

                        // Each row is looked up as a receive record, and optime is copied into
                        // scantime as updata does for code 1.
                        for (int i = 0; i < alldatainfo.size(); i++) {
                            DataShouJian dataShouJian = DBUtil.getShouJianById(this, alldatainfo.get(i).getDataid());
                            dataShouJian.setScantime(alldatainfo.get(i).getOptime());
                            allshoujian.add(dataShouJian);
                        }

                        // All lookups finish before the first label, so an exception in any lookup
                        // jumps to the catch before anything is printed.
                        for (int i = 0; i < allshoujian.size(); i++) {
                            print(allshoujian.get(i));
                        }
                    } catch (Exception e) {
                        // Any exception while looking up or printing ends the job with this toast.
                        showToast(getResources().getString(R.string.printingfailedstart));
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 打印收件面单
     */
    void print(DataShouJian shouJian) {
        String ordernumber = shouJian.getOrdernumber();
        // hqname comes from UserUtil and is printed in both headers.
        String hqname = UserUtil.gethqname(this);
        String scantime = shouJian.getScantime();
        String desname = shouJian.getDesname();
        String name1 = shouJian.getName1();
        String phone1 = shouJian.getPhone1();
        // Joins getCountryname1, getProvicename1, getCityname1 and getCountyname1 with single
        // spaces; parts A, B, C and D give A B C D. The sender area below is built the same way.
        String area1 = shouJian.getCountryname1() + " " + shouJian.getProvicename1() + " " + shouJian.getCityname1() + " "
                + shouJian.getCountyname1();
        String address1 = shouJian.getAddress1();
        String name = shouJian.getName();
        String phone = shouJian.getPhone();
        String area = shouJian.getCountryname() + " " + shouJian.getProvicename() + " " + shouJian.getCityname() + " "
                + shouJian.getCountyname();
        String address = shouJian.getAddress();
        String expresstype = shouJian.getExpresstype();
        String weight = shouJian.getWeight();
        String dshk = shouJian.getDshk();
        String goodsname = shouJian.getGoodsname();
        String paytypename = shouJian.getPaytypename();
        String price = shouJian.getPrice();

        // Page.start receives origin 0,0 and size 576 by 1400 with no rotation. The lines drawn
        // below reach x 568, and the last text starts at y 1365.
        printer.jpl.page.start(0, 0, 576, 1400, Page.PAGE_ROTATE.x0);
        // Header row: hqname at the top left and the order number at x 350, both with x2
        // enlargement.
        printer.jpl.text.drawOut(0, 10, hqname, 26, false, false, false, false, Text.TEXT_ENLARGE.x2, Text.TEXT_ENLARGE.x2,
                JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(350, 14, ordernumber, 18, false, false, false, false, Text.TEXT_ENLARGE.x2,
                Text.TEXT_ENLARGE.x2, JPL.ROTATE.ROTATE_0);
        // The rule at y 78 closes the header.
        printer.jpl.graphic.line(new Point(0, 78), new Point(568, 78), 2);
        // Destination name large on the left; at x 300 a label, with scantime 25 below it.
        printer.jpl.text.drawOut(0, 93, desname, 26, false, false, false, false, Text.TEXT_ENLARGE.x2,
                Text.TEXT_ENLARGE.x2, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(300, 93, "打印时间", 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(300, 118, scantime, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // The rule at y 155 opens the receiver block, which ends at y 305.
        printer.jpl.graphic.line(new Point(0, 155), new Point(568, 155), 2);

        // 收件信息
        printer.jpl.text.drawOut(5, 175, "收", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // Single characters stacked about 25 apart at x 5 form a vertical label, left of the
        // divider at x 36.
        printer.jpl.text.drawOut(5, 201, "件", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 226, "信", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 253, "息", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.graphic.line(new Point(0, 305), new Point(568, 305), 2);
        // The vertical divider separates that label from the text lines, which start at x 45.
        printer.jpl.graphic.line(new Point(36, 155), new Point(36, 305), 2);
        // Name and phone share one line, separated by two spaces; area1 and address1 follow 25
        // units lower each.
        printer.jpl.text.drawOut(45, 180, name1 + "  " + phone1, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(45, 205, area1, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(45, 230, address1, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // Divider for the sender block, drawn 3 wide instead of 2.
        printer.jpl.graphic.line(new Point(36, 305), new Point(36, 455), 3);

        // 寄件信息
        printer.jpl.text.drawOut(5, 325, "寄", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // Vertical label for the sender block, stepping 25 from y 325.
        printer.jpl.text.drawOut(5, 350, "件", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 375, "信", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 400, "息", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // The rule at y 455 closes the sender block.
        printer.jpl.graphic.line(new Point(0, 455), new Point(568, 455), 2);
        // Sender name and phone, then area and address, each 25 lower.
        printer.jpl.text.drawOut(45, 330, name + "  " + phone, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(45, 355, area, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(45, 380, address, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // One row holds express type at x 45, weight at x 300 and dshk at x 420.
        printer.jpl.text.drawOut(45, 405, "快件类型:" + expresstype, 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(300, 405, "重量:" + weight, 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(420, 405, "代收款:" + dshk, 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // Code 128 barcode of the order number near y 465, with the same number printed as text at
        // y 550.
        printer.jpl.barcode.code128(200, 465, 80, Barcode.BAR_UNIT.x2, Barcode.BAR_ROTATE.ANGLE_0, ordernumber);
        printer.jpl.text.drawOut(250, 550, ordernumber, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // The rule at y 663 opens the signing area, which ends at y 810.
        printer.jpl.graphic.line(new Point(0, 663), new Point(568, 663), 2);

        // 签收说明
        printer.jpl.text.drawOut(5, 673,
                "快件送达收件人地址，经收件人或代", 23,
                false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 698,
                "收人签字代表您已验收该包裹，并已", 23,
                false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 723,
                "确认商品信息无误，包装完好，没有", 23,
                false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 748,
                "划痕，破损等表面质量问题。", 23, false, false,
                false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(400, 673, "签收人", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(400, 733, "签收时间", 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.graphic.line(new Point(0, 810), new Point(568, 810), 2);
        // The divider at x 390 spans the whole signing area.
        printer.jpl.graphic.line(new Point(390, 663), new Point(390, 810), 2);
        // Payment type and price at y 820 and y 850; the rule at y 910 ends the upper part.
        printer.jpl.text.drawOut(5, 820, "支付方式:" + paytypename, 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 850, "运费:" + price, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.graphic.line(new Point(0, 910), new Point(568, 910), 2);

        // 下联
        printer.jpl.text.drawOut(0, 990, hqname, 26, false, false, false, false, Text.TEXT_ENLARGE.x2, Text.TEXT_ENLARGE.x2,
                JPL.ROTATE.ROTATE_0);
        // Lower stub: hqname at y 990, a second barcode at x 270, and the number as text below it
        // at y 1070.
        printer.jpl.barcode.code128(270, 980, 80, Barcode.BAR_UNIT.x2, Barcode.BAR_ROTATE.ANGLE_0, ordernumber);
        printer.jpl.text.drawOut(340, 1070, ordernumber, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // The rule at y 1100 opens the stub's receiver block, which runs to y 1220.
        printer.jpl.graphic.line(new Point(0, 1100), new Point(568, 1100), 2);
        printer.jpl.text.drawOut(5, 1110, "收", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 1135, "件", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 1160, "信", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 1185, "息", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.graphic.line(new Point(36, 1100), new Point(36, 1220), 2);
        // The receiver text repeats the upper block's three lines, starting at y 1110.
        printer.jpl.text.drawOut(45, 1110, name1 + "  " + phone1, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(45, 1135, area1, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(45, 1155, address1, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // The rule at y 1220 opens the stub's sender block, which runs to y 1355.
        printer.jpl.graphic.line(new Point(0, 1220), new Point(568, 1220), 2);
        printer.jpl.text.drawOut(5, 1230, "寄", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 1255, "件", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 1280, "信", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(5, 1305, "息", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(45, 1230, name + "  " + phone, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(45, 1255, area, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(45, 1280, address, 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // Same type, weight and dshk row as in the upper part, at y 1305.
        printer.jpl.text.drawOut(45, 1305, "快件类型:" + expresstype, 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(300, 1305, "重量:" + weight, 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(420, 1305, "代收款:" + dshk, 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.graphic.line(new Point(36, 1220), new Point(36, 1355), 3);
        // The last rule, at y 1355, is followed by the goods name and a fixed 1/1 at y 1365.
        printer.jpl.graphic.line(new Point(0, 1355), new Point(568, 1355), 2);
        printer.jpl.text.drawOut(5, 1365, "品名：" + goodsname, 23, false, false, false, false,
                Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        printer.jpl.text.drawOut(430, 1365, "1/1", 23, false, false, false, false, Text.TEXT_ENLARGE.x1,
                Text.TEXT_ENLARGE.x1, JPL.ROTATE.ROTATE_0);
        // Closes the page built above and prints it. feedMarkOrGap(0) follows every label, so each
        // label printed in the caller's loop gets its own feed.
        printer.jpl.page.end();
        printer.jpl.page.print();
        printer.jpl.feedMarkOrGap(0);
    }

    /**
     * Called from onActivityResult when the enable-Bluetooth request is cancelled. It closes the
     * printer and reports the result in a toast, then turns Bluetooth off if it is on.
     */
    private void exit() {
        if (null != printer) {
            if (!printer.close()) {
                Toast.makeText(this, "打印机关闭失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "打印机关闭成功", Toast.LENGTH_SHORT).show();
            }
            // Cleared so that a later printer choice does not try to close this connection again.
            printer = null;
        }

        if (null != btAdapter) {
            if (btAdapter.isEnabled()) {
                // Bluetooth is turned off only when it is currently on.
                btAdapter.disable();
                Toast.makeText(this, "关闭蓝牙成功", Toast.LENGTH_LONG).show();
            }
        }
    }
}
