/*
 * Fragment1 is a menu screen that inflates R.layout.fra_1 once and turns taps on its tiles into
 * screen launches. findviewWithId binds fifteen LinearLayout tiles and one TextView to fields, and
 * initListener points all sixteen at this fragment's onClick. onClick then picks the target
 * activity from the tapped view's id. Only the detail-list entry adds an Intent extra. The binding
 * must happen before the listener step, because the listener step dereferences every field that
 * findviewWithId fills.
 */
package com.talmevan.hyuu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.operation.ChaiDaiActivity;
import com.talmevan.hyuu.activity.operation.DaoCheActivity;
import com.talmevan.hyuu.activity.operation.DaoJianActivity;
import com.talmevan.hyuu.activity.operation.DetailListActivity;
import com.talmevan.hyuu.activity.operation.FaCheActivity;
import com.talmevan.hyuu.activity.operation.FaJianActivity;
import com.talmevan.hyuu.activity.operation.PaiJianActivity;
import com.talmevan.hyuu.activity.operation.PaiJianJiaoDanActivity;
import com.talmevan.hyuu.activity.operation.QianShouActivity;
import com.talmevan.hyuu.activity.operation.ShouJianActivity;
import com.talmevan.hyuu.activity.operation.ShouJianJiaoDanActivity;
import com.talmevan.hyuu.activity.operation.WenTiJianActivity;
import com.talmevan.hyuu.activity.operation.XieCheActivity;
import com.talmevan.hyuu.activity.operation.ZhuanDaiLiActivity;
import com.talmevan.hyuu.activity.operation.ZhuangCheActivity;
import com.talmevan.hyuu.activity.operation.ZhuangDaiActivity;
import com.talmevan.hyuu.base.BaseFragment;

/**
 * 功能操作
 */
public class Fragment1 extends BaseFragment {
    protected static final String TAG = "Fragment1";
    /**
     * Created once in onCreateView and kept for the fragment's lifetime, so later onCreateView
     * calls return the same tree with its bound fields and listeners still in place.
     */
    View rootview;
    /**
     * Captured in onCreate. Every Intent in onClick uses it as its context.
     */
    Activity activity;
    /**
     * The one entry that opens DetailListActivity with an extra instead of a bare Intent.
     */
    TextView tv_detaillist;
    //收件
    LinearLayout layout_fra1_1;
    //发件
    LinearLayout layout_fra1_2;
    //到件
    LinearLayout layout_fra1_3;
    //派件
    LinearLayout layout_fra1_4;
    //签收
    LinearLayout layout_fra1_5;
    //转代理
    LinearLayout layout_fra1_6;
    //问题件
    LinearLayout layout_fra1_7;
    //拆袋 *
    LinearLayout layout_fra1_10;
    //收件交单 *
    LinearLayout layout_fra1_11;
    //派件交单 &
    LinearLayout layout_fra1_12;
    //装车 *
    LinearLayout layout_fra1_13;
    //卸车 *
    LinearLayout layout_fra1_14;
    //发车 *
    LinearLayout layout_fra1_15;
    //到车 *
    LinearLayout layout_fra1_16;
    //装袋
    LinearLayout layout_fra1_9;
    /**
     * getActivity() is read before super.onCreate. By onCreate the fragment is already attached,
     * so the value is set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity=getActivity();
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflation and initview() run only while rootview is still null. After that, the cached tree
     * is reused.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootview==null){
            rootview=inflater.inflate(R.layout.fra_1,container,false);
            initview();
        }
        // A view can have only one parent. The container would throw when adding a view that is
        // still attached to its previous parent, so the cached tree is detached first.
        ViewGroup parent=(ViewGroup)  rootview.getParent();
        if (parent!=null){
            parent.removeView(rootview);
        }
        return rootview;
    }

    /**
     * Every lookup is made on rootview, so this must run after inflation in onCreateView.
     * initListener depends on each field being set here.
     */
    @Override
    public void findviewWithId() {
        layout_fra1_1=rootview.findViewById(R.id.layout_fra1_1);
        layout_fra1_2=rootview.findViewById(R.id.layout_fra1_2);

        layout_fra1_3=rootview.findViewById(R.id.layout_fra1_3);
        layout_fra1_4=rootview.findViewById(R.id.layout_fra1_4);

        layout_fra1_5=rootview.findViewById(R.id.layout_fra1_5);
        layout_fra1_6=rootview.findViewById(R.id.layout_fra1_6);

        layout_fra1_7=rootview.findViewById(R.id.layout_fra1_7);
        layout_fra1_9=rootview.findViewById(R.id.layout_fra1_9);
        layout_fra1_10=rootview.findViewById(R.id.layout_fra1_10);

        layout_fra1_11=rootview.findViewById(R.id.layout_fra1_11);
        layout_fra1_12=rootview.findViewById(R.id.layout_fra1_12);

        layout_fra1_13=rootview.findViewById(R.id.layout_fra1_13);
        layout_fra1_14=rootview.findViewById(R.id.layout_fra1_14);

        layout_fra1_15=rootview.findViewById(R.id.layout_fra1_15);
        layout_fra1_16=rootview.findViewById(R.id.layout_fra1_16);
        tv_detaillist=rootview.findViewById(R.id.tv_detaillist);
    }


    /**
     * Nothing to load: the screen is static and only navigates.
     */
    @Override
    public void initdata() {

    }

    /**
     * Passing this works because the base type is a View.OnClickListener, so every tap goes to the
     * single onClick switch below.
     */
    @Override
    public void initListener() {
        layout_fra1_1.setOnClickListener(this);
        layout_fra1_2.setOnClickListener(this);

        layout_fra1_3.setOnClickListener(this);
        layout_fra1_4.setOnClickListener(this);

        layout_fra1_5.setOnClickListener(this);
        layout_fra1_6.setOnClickListener(this);

        layout_fra1_7.setOnClickListener(this);
        layout_fra1_9.setOnClickListener(this);
        layout_fra1_10.setOnClickListener(this);

        layout_fra1_11.setOnClickListener(this);
        layout_fra1_12.setOnClickListener(this);

        layout_fra1_13.setOnClickListener(this);
        layout_fra1_14.setOnClickListener(this);

        layout_fra1_15.setOnClickListener(this);
        layout_fra1_16.setOnClickListener(this);
        tv_detaillist.setOnClickListener(this);

    }

    /**
     * Dispatches on the tapped view's id. Each case builds an explicit Intent for one activity
     * class and starts it from this fragment. Ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_detaillist:
                // Declared in the first case, intent stays in scope for the later cases of the
                // same switch block. It is not yet assigned there, so each later case creates its
                // own Intent before use.
                Intent intent=new Intent();
                // The extra classify is 0 only for the detail list. No other case passes any
                // extra.
                intent.putExtra("classify",0);
                intent.setClass(activity, DetailListActivity.class);
                startActivity(intent);
                break;
            //收件
            case R.id.layout_fra1_1:
                intent=new Intent();
                intent.setClass(activity, ShouJianActivity.class);
                startActivity(intent);
                break;
            //发件
            case R.id.layout_fra1_2:
                intent=new Intent();
                intent.setClass(activity, FaJianActivity.class);
                startActivity(intent);
                break;
            //到件
            case R.id.layout_fra1_3:
                intent=new Intent();
                intent.setClass(activity, DaoJianActivity.class);
                startActivity(intent);
                break;
            //派件
            case R.id.layout_fra1_4:
                intent=new Intent();
                intent.setClass(activity, PaiJianActivity.class);
                startActivity(intent);
                break;
            //签收
            case R.id.layout_fra1_5:
                intent=new Intent();
                intent.setClass(activity, QianShouActivity.class);
                startActivity(intent);
                break;
            //转代理
            case R.id.layout_fra1_6:
                intent=new Intent();
                intent.setClass(activity, ZhuanDaiLiActivity.class);
                startActivity(intent);
                break;
            //问题件
            case R.id.layout_fra1_7:
                intent=new Intent();
                intent.setClass(activity, WenTiJianActivity.class);
                startActivity(intent);
                break;
            //装袋
            case R.id.layout_fra1_9:
                intent=new Intent();
                intent.setClass(activity, ZhuangDaiActivity.class);
                startActivity(intent);
                break;
            //拆袋
            case R.id.layout_fra1_10:
                intent=new Intent();
                intent.setClass(activity, ChaiDaiActivity.class);
                startActivity(intent);
                break;
            //收件交单
            case R.id.layout_fra1_11:
                intent=new Intent();
                intent.setClass(activity, ShouJianJiaoDanActivity.class);
                startActivity(intent);
                break;
            //派件交单
            case R.id.layout_fra1_12:
                intent=new Intent();
                intent.setClass(activity, PaiJianJiaoDanActivity.class);
                startActivity(intent);
                break;
            //装车
            case R.id.layout_fra1_13:
                intent=new Intent();
                intent.setClass(activity, ZhuangCheActivity.class);
                startActivity(intent);
                break;
            //卸车
            case R.id.layout_fra1_14:
                intent=new Intent();
                intent.setClass(activity, XieCheActivity.class);
                startActivity(intent);
                break;
            //发车
            case R.id.layout_fra1_15:
                intent=new Intent();
                intent.setClass(activity, FaCheActivity.class);
                startActivity(intent);
                break;
            //到车
            case R.id.layout_fra1_16:
                intent=new Intent();
                intent.setClass(activity, DaoCheActivity.class);
                startActivity(intent);
                break;



        }

    }
}
