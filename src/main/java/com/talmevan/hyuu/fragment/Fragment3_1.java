/*
 * Fragment3_1 lists orders fetched for the current user's wid in a pull-to-refresh XListView and
 * lets the user claim one. loaddata POSTs wid, parses the JSON array into allorder, and switches
 * between the list and an empty-state layout. Each row's button opens a confirm dialog whose
 * positive button calls qiangdang with that row's id. qiangdang POSTs the order and user fields,
 * and removes the order from allorder when the reply is "1" or "2". The adapter reads allorder
 * directly, so replacing or editing that field and then calling notifyDataSetChanged is how the
 * list updates.
 */
package com.talmevan.hyuu.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseFragment;
import com.talmevan.hyuu.bean.OrderAllocation;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.UserUtil;
import com.talmevan.hyuu.util.XListViewUtil;
import com.talmevan.hyuu.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 待抢单
 */
public class Fragment3_1 extends BaseFragment {
    String TAG="Fragment3_1";
    Activity activity;
    View rootview;
    XListView xlistview;
    LinearLayout layout_nodata;
    /**
     * Created with the field. getCount and getView read the current allorder each time, so it
     * always shows whichever list object the field holds.
     */
    Adapter adapter=new Adapter();
    /**
     * Replaced by each successful parse in loaddata and edited in place by qiangdang. It starts
     * empty, so the adapter has zero rows before the first response arrives.
     */
    List<OrderAllocation> allorder=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity=getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootview==null){
            rootview=inflater.inflate(R.layout.fragment_fragment3_1,container,false);
            initview();
        }
        ViewGroup parent=(ViewGroup)  rootview.getParent();
        if (parent!=null){
            parent.removeView(rootview);
        }
        return rootview;
    }

    @Override
    public void findviewWithId() {
        xlistview=rootview.findViewById(R.id.xlistview);
        layout_nodata=rootview.findViewById(R.id.layout_nodata);
    }


    @Override
    public void initListener() {
        // Only pull-to-refresh is enabled, so the whole list is reloaded each time. There is no
        // paging.
        xlistview.setPullLoadEnable(false);
        xlistview.setPullRefreshEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                loaddata();
            }

            @Override
            public void onLoadMore() {
                // Load-more just ends the loading state, since the full list comes back in one
                // request.
                XListViewUtil.endload(xlistview);
            }
        });
        xlistview.setAdapter(adapter);
    }

    /**
     * Data reloads every time the fragment resumes, including when it first appears. The list
     * therefore reflects claims made elsewhere.
     */
    @Override
    public void onResume() {
        loaddata();
        super.onResume();
    }

    void loaddata(){
        // Without a network, the refresh header is closed here because none of the callbacks that
        // would normally close it will run.
        if (!BaseUtils.isNetWork(activity)){
            showToast(R.string.text_qjcwl);
            XListViewUtil.endload(xlistview);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String url="http://kd.parcelsoft.example/apptest/"+"/netOrder/queryNetOrderByRobbingWid";
        RequestParams params=new RequestParams(url);
        int wid= UserUtil.getid(activity);
        params.addBodyParameter("wid",""+wid);
        Log.e(TAG,"wid  "+wid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG,"queryNetOrderByRobbingWid s  "+s);
                XListViewUtil.endload(xlistview);
                dismissProgressDialog();
                try {
                    Gson gson=new Gson();
                    // The body is parsed as a JSON array of OrderAllocation. If parsing throws,
                    // the catch below runs and allorder keeps its previous contents.
                    allorder = gson.fromJson(s,new TypeToken<List<OrderAllocation>>() {}.getType());
                    adapter.notifyDataSetChanged();
                    Log.e(TAG,"allorder  "+allorder.size());
                    // An empty array hides the list and shows layout_nodata. Any other size does
                    // the reverse.
                    if (allorder.size()==0){
                        xlistview.setVisibility(View.GONE);
                        layout_nodata.setVisibility(View.VISIBLE);
                    }else {
                        xlistview.setVisibility(View.VISIBLE);
                        layout_nodata.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // A parse or view failure on the success path only logs and shows the loadfail
                    // toast.
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e(TAG, "s onError   "+b);
                dismissProgressDialog();
                showToast(R.string.loadfail);
                XListViewUtil.endload(xlistview);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
                XListViewUtil.endload(xlistview);
            }

            // xUtils calls onFinished after the other callbacks. Dismissing the dialog and ending
            // the load here covers every outcome; the earlier calls just do it sooner.
            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
                XListViewUtil.endload(xlistview);
            }
        });
    }



    /**
     * Claims one order: netOrderId comes from the tapped row's bean, and the other four fields
     * come from UserUtil for the signed-in user. Each value is sent as a string body parameter. No
     * list gesture starts this call, so none of its callbacks touch the XListView's loading state.
     */
    void qiangdang(final long netOrderId){
        if (!BaseUtils.isNetWork(activity)){
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        String url="http://kd.parcelsoft.example/apptest/"+"/netOrder/robbing";
        RequestParams params=new RequestParams(url);

       int wid= UserUtil.getid(activity);
      String netNum =UserUtil.getnetnum(activity);
      String netName =UserUtil.getnetname(activity);
      String wname =UserUtil.getwname(activity);
        params.addBodyParameter("netOrderId",""+netOrderId);
        params.addBodyParameter("netNum",""+netNum);
        params.addBodyParameter("netName",""+netName);
        params.addBodyParameter("wid",""+wid);
        params.addBodyParameter("wname",""+wname);
        Log.e(TAG,"netOrderId  "+netOrderId);
        Log.e(TAG,"netNum  "+netNum);
        Log.e(TAG,"netName  "+netName);
        Log.e(TAG,"wid  "+wid);
        Log.e(TAG,"wname  "+wname);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG,"robbing s  "+s);
                dismissProgressDialog();
                // The reply is a bare code. "1" shows confrimtip4 and "2" shows confrimtip5, and
                // both remove the matching order from allorder. Any other reply, including "3",
                // shows confrimtip6 and leaves the list unchanged.
                if (s.equalsIgnoreCase("1")){
                    showToast(R.string.confrimtip4);
                   for (int i=0;i<allorder.size();i++){
                       // Matching is by order id, not by list position, so it does not depend on
                       // the row's position when the dialog was opened.
                       if (allorder.get(i).getId()==netOrderId){
                           allorder.remove(i);
                       }
                   }
                    adapter.notifyDataSetChanged();
                }else if (s.equalsIgnoreCase("2")){
                    showToast(R.string.confrimtip5);
                    for (int i=0;i<allorder.size();i++){
                        if (allorder.get(i).getId()==netOrderId){
                            allorder.remove(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else if (s.equalsIgnoreCase("3")){
                    showToast(R.string.confrimtip6);
                }else {
                    showToast(R.string.confrimtip6);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e(TAG, "s onError   "+b);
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
     * Binds each OrderAllocation in allorder to an item_order_1 row, and wires that row's button
     * to a claim confirmation.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allorder.size();
        }

        @Override
        public Object getItem(int position) {
            return allorder.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A recycled row carries its ViewHolder in the tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView==null){
                holder=new ViewHolder();
                convertView= LayoutInflater.from(activity).inflate(R.layout.item_order_1,null);

                holder.item_order_nopay_4=convertView.findViewById(R.id.item_order_nopay_4);

                holder.item_order_1_1=convertView.findViewById(R.id.item_order_1_1);
                holder.item_order_1_2=convertView.findViewById(R.id.item_order_1_2);
                holder.item_order_1_4=convertView.findViewById(R.id.item_order_1_4);
                holder.item_order_1_3=convertView.findViewById(R.id.item_order_1_3);

                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            final OrderAllocation bean=allorder.get(position);
            Log.e(TAG,"bean    "+bean);
            Log.e(TAG,"bean.getSendname()  "+bean.getSendname());
            holder.item_order_1_1.setText(""+bean.getSendname());
            // The sender's province, city, county and street address are joined with no separators
            // into one text.
            holder.item_order_1_2.setText(""+bean.getSendprovicename()+bean.getSendcityname()+bean.getSendcountyname()+bean.getSendaddress());
            holder.item_order_1_4.setText(""+bean.getGoodstype());
            holder.item_order_1_3.setText(""+bean.getRemark());

            // The listener is set again on every bind. The final bean captured here therefore
            // belongs to the current position, even when the row view has been recycled from
            // another position.
            holder.item_order_nopay_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(getString(R.string.text_tip)); //设置标题
                    builder.setMessage(getString(R.string.confrimtip1)); //设置内容
                    builder.setPositiveButton(getString(R.string.confrimtip2), new DialogInterface.OnClickListener() { //设置确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            qiangdang(bean.getId());
                        }
                    });
                    // A null listener means the negative button only closes the dialog, and no
                    // request is sent.
                    builder.setNegativeButton(getString(R.string.confrimtip3), null); //设置取消按钮
                    builder.show();

                }
            });

            return convertView;
        }


        class ViewHolder{
            Button item_order_nopay_4;
            TextView item_order_1_1;
            TextView item_order_1_2;
            TextView item_order_1_3;
            TextView item_order_1_4;
        }

    }

    /**
     * Loading happens in onResume and on refresh, not here.
     */
    @Override
    public void initdata() {

    }

    /**
     * This fragment has no fragment-level views to click. Row buttons use their own listeners set
     * in getView.
     */
    @Override
    public void onClick(View v) {

    }
}
