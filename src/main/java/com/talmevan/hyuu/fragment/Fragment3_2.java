/*
 * Shows a pull-to-refresh list of orders fetched page by page from a server by POST. Each row has
 * one button that opens ShouJianActivity and another that opens RoutePlanActivity, each given the
 * row's OrderAllocation. A refresh, or onResume while the list is empty, sets page to 1 and calls
 * loaddata, while load-more derives the next page from the row count. loaddata posts page, limit,
 * state and user id; onSuccess parses the reply, replaces or extends allorder, turns load-more on
 * or off and switches between the list and the no-data layout. The inner Adapter reads allorder
 * straight from the fragment, so it sees every replacement after notifyDataSetChanged.
 */
package com.talmevan.hyuu.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.talmevan.hyuu.activity.map.RoutePlanActivity;
import com.talmevan.hyuu.activity.operation.ShouJianActivity;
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

public class Fragment3_2 extends BaseFragment {

    String TAG = "Fragment3_2";
    /**
     * Set in onCreate and used by loaddata and the adapter for the network check, the user id
     * lookup, row inflation and building intents.
     */
    Activity activity;
    View rootview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and initialisation happen only on the first call; later calls return the same
        // view, so its rows and listeners survive the fragment's view being recreated.
        if (rootview == null) {
            rootview = inflater.inflate(R.layout.fragment_fragment3_1, container, false);
            initview();
        }
        // A cached view can still be attached to the container it was last added to; detaching it
        // first avoids the IllegalStateException Android throws when a view that already has a
        // parent is added again.
        ViewGroup parent = (ViewGroup) rootview.getParent();
        if (parent != null) {
            parent.removeView(rootview);
        }
        return rootview;
    }

    @Override
    public void findviewWithId() {
        // Both lookups go through rootview, so onCreateView must have inflated it first;
        // initListener and loaddata dereference these fields.
        xlistview = rootview.findViewById(R.id.xlistview);
        layout_nodata = rootview.findViewById(R.id.layout_nodata);
    }

    @Override
    public void initdata() {
    }

    @Override
    public void initListener() {
        // Load-more starts off and is turned on by onSuccess only after a full page arrives.
        xlistview.setPullLoadEnable(false);
        xlistview.setPullRefreshEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess replace allorder instead of appending to it.
                page = 1;
                loaddata();
            }

            @Override
            public void onLoadMore() {
                // The next page follows the rows already shown, so a load-more that failed is
                // asked for again rather than skipped.
                page = allorder.size() / limit + 1;
                loaddata();
            }
        });
        xlistview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Fetches only when nothing is loaded, so coming back from another screen keeps the
        // current rows; otherwise the list changes only on a pull.
        if (allorder.size() == 0) {
            page = 1;
            loaddata();
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 分件信息数据!
     */
    List<OrderAllocation> allorder = new ArrayList<OrderAllocation>();
    /**
     * 列表
     */
    Adapter adapter = new Adapter();
    /**
     * 页码
     */
    int page = 1;
    /**
     * 每页显示数量
     */
    int limit = 10;
    /**
     * Sent unchanged as the state parameter of every request; nothing in this class changes it.
     */
    int state = 0;

    XListView xlistview;
    LinearLayout layout_nodata;

    /**
     * 加载数据!
     */
    void loaddata() {
        // With no network no request is made, but endload is still called, as on every other exit
        // path of a load.
        if (!BaseUtils.isNetWork(activity)) {
            showToast(R.string.text_qjcwl);
            XListViewUtil.endload(xlistview);
            return;
        }
        // The loading indicator shown here is dismissed again in each of the request callbacks.
        showLoading2(R.string.xlistview_footer_hint_loading);

        RequestParams params = new RequestParams("http://kd.example/apitest/api/getCollectorOrder");
        UserUtil.getnetid(activity);
        int userid = UserUtil.getid(activity);
        // All values are sent as strings, for example page 3, limit 10, state 0 and the stored
        // user id.
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("limit", "" + limit);
        params.addBodyParameter("state", "" + state);
        params.addBodyParameter("userid", "" + userid);

        Log.e(TAG, "page  " + page);
        Log.e(TAG, "limit  " + limit);
        Log.e(TAG, "state  " + state);
        Log.e(TAG, "userid  " + userid);


        // onSuccess handles the reply, while onError and onCancelled only report and end loading;
        // onFinished repeats dismissProgressDialog and endload, so both may run more than once per
        // request.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                Log.e(TAG, "getCollectorOrderURL s  " + s);
                XListViewUtil.endload(xlistview);
                dismissProgressDialog();
                try {
                    // The body is expected to be a JSON array of OrderAllocation. If parsing
                    // throws, the catch below leaves the list and views as they were and says the
                    // load failed.
                    List<OrderAllocation> datas = new Gson().fromJson(s, new TypeToken<List<OrderAllocation>>() {
                    }.getType());
                    // On page 1 the parsed list becomes allorder itself, dropping the old rows;
                    // later pages are appended, so 10 rows plus a second page of 10 gives 20.
                    if (page == 1) {
                        allorder = datas;
                    } else {
                        allorder.addAll(datas);
                    }
                    // Exactly limit rows means more may follow, so with limit 10 a page of 10
                    // enables load-more and a page of 7 disables it. After a last page of exactly
                    // 10 (20 rows total), the next pull asks for page 3, gets 0 rows and turns
                    // load-more off.
                    if (datas.size() == limit) {
                        xlistview.setPullLoadEnable(true);
                    } else {
                        xlistview.setPullLoadEnable(false);
                    }
                    adapter.notifyDataSetChanged();
                    Log.e(TAG, "allorder  " + allorder.size());
                    // Empty results hide the list and show the no-data layout; otherwise the list
                    // is shown again, which also undoes an earlier empty result.
                    if (allorder.size() == 0) {
                        xlistview.setVisibility(View.GONE);
                        layout_nodata.setVisibility(View.VISIBLE);
                    } else {
                        xlistview.setVisibility(View.VISIBLE);
                        layout_nodata.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
                // Only the error path shows the failure toast; a cancelled request ends quietly.
                showToast(R.string.loadfail);
                XListViewUtil.endload(xlistview);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
                XListViewUtil.endload(xlistview);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
                XListViewUtil.endload(xlistview);
            }
        });
    }

    /**
     * Binds allorder rows to item_order_2 views, reading the fragment's field on every call, so a
     * reassigned list is seen without setting a new adapter.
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
            // Every row reports id 0, so only positions tell items apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = null;
            // A new row view gets a ViewHolder stored in its tag; a recycled view reuses that
            // holder and skips the findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_order_2, null);
                holder.item_order_2_tomap = view.findViewById(R.id.item_order_2_tomap);
                holder.item_order_2_shoujian = view.findViewById(R.id.item_order_2_shoujian);
                holder.item_order_1_1 = view.findViewById(R.id.item_order_1_1);
                holder.item_order_1_2 = view.findViewById(R.id.item_order_1_2);
                holder.item_order_1_4 = view.findViewById(R.id.item_order_1_4);
                holder.item_order_1_3 = view.findViewById(R.id.item_order_1_3);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            final OrderAllocation bean = allorder.get(position);
            // Rows whose order state is 2 hide the ShouJian button. Both branches set visibility
            // because a recycled row keeps whatever its previous order left.
            if (bean.getState() == 2) {
                holder.item_order_2_shoujian.setVisibility(View.GONE);
            } else {
                holder.item_order_2_shoujian.setVisibility(View.VISIBLE);
            }

            // Concatenating with an empty string gives setText a String for any field type; a null
            // value shows as the text null.
            holder.item_order_1_1.setText("" + bean.getSendname());
            // Province, city, county and street address are joined with no separator.
            holder.item_order_1_2.setText(bean.getSendprovicename() + bean.getSendcityname() + bean.getSendcountyname() + bean.getSendaddress());
            holder.item_order_1_4.setText("" + bean.getGoodstype());
            holder.item_order_1_3.setText("" + bean.getRemark());

            // Listeners are set on every bind so a recycled row opens the order now at its
            // position, not the one it first showed; the OrderAllocation travels as the bean
            // extra.
            holder.item_order_2_shoujian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.setClass(activity, ShouJianActivity.class);
                    startActivity(intent);
                }
            });

            holder.item_order_2_tomap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.setClass(activity, RoutePlanActivity.class);
                    startActivity(intent);
                }
            });


            return view;
        }

        /**
         * Holds a row's six views, found once when the row is inflated.
         */
        class ViewHolder {
            Button item_order_2_tomap;
            Button item_order_2_shoujian;

            TextView item_order_1_1;
            TextView item_order_1_2;
            TextView item_order_1_4;
            TextView item_order_1_3;
        }
    }
}
