/*
 * Looks up the tracking history of one order and shows it as a timeline. The order number comes
 * from the launching Intent. queryno posts that number, together with the branch number stored for
 * the user, to a tracking endpoint and parses the JSON reply into an OrderDetail. On success the
 * reply's scan records replace allorderrecord, which the inner Adapter reads for every row, and
 * the list is redrawn. Dispatch rows let the user dial the courier after a confirm dialog; on
 * Android M and later this first passes a runtime CALL_PHONE check. Signed rows show up to four
 * signature photos, each of which opens a pager.
 */
package com.talmevan.hyuu.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.bean.OrderDetail;
import com.talmevan.hyuu.showpic.ImagePagerActivity;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.UserUtil;
import com.talmevan.hyuu.util.XListViewUtil;
import com.talmevan.hyuu.view.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Uses helpers from BaseActivity (showToast, showLoading2, dismissProgressDialog, initview) for
 * the screen setup and for feedback during the request.
 */
public class QueryMobileActivity extends BaseActivity {
    ImageView back;
    XListView xlistview;

    /**
     * Tag for every Log.e call made while requesting and parsing the record list.
     */
    String TAG="QueryMobileActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_mobile);
        // Reads the order number before initview() runs; getStringExtra returns null when the
        // "num" extra is absent, and that null would then be posted as the ordernumber parameter.
        num = getIntent().getStringExtra("num");
        initview();
    }

    /**
     * Order number shared by the first load and every pull-to-refresh; the empty initial value is
     * replaced in onCreate.
     */
    String num = "";
    @Override
    public void findviewWithId() {
        // Both views must be bound before initListener runs, because it calls methods on back and
        // xlistview.
        back = findViewById(R.id.back);
        xlistview = findViewById(R.id.xlistview);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);

        // Only pull-to-refresh is enabled, so onLoadMore is left empty; each refresh reloads the
        // whole record list for num.
        xlistview.setPullLoadEnable(false);
        xlistview.setPullRefreshEnable(true);
        xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                queryno(num);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The adapter field is initialised when the activity object is constructed, so it is
        // already non-null here.
        xlistview.setAdapter(adapter);
    }

    @Override
    public void initdata() {
       // First load of the records; later loads come only from pull-to-refresh.
       queryno(num);
    }
    /**
     * Reads allorderrecord directly, so calling notifyDataSetChanged after that field is
     * reassigned is enough to redraw the list.
     */
    Adapter adapter = new Adapter();
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
    /**
     * Starts empty so the list shows no rows until the first reply; each successful reply replaces
     * it whole instead of appending to it, so a refresh never duplicates rows.
     */
    List<OrderDetail.Orderrecordbean> allorderrecord = new ArrayList<>();

    /**
     * Sends the order and branch numbers as form fields in a POST; the outcome arrives in the
     * callback object below, which updates the list or shows a failure toast.
     */
    void queryno(String orderNumber) {
        // Without a network the method returns before the loading dialog is shown, so there is
        // nothing to dismiss.
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        RequestParams params = new RequestParams("http://kd.parcel-track.example/demo/api/getOrderRecord");
        // Branch number taken from the stored user data; the server receives it alongside the
        // order number.
        String  netnumber= UserUtil.getnetnum(this);//网点编号
        params.addBodyParameter("ordernumber", orderNumber);
        params.addBodyParameter("netnumber", netnumber);
        Log.e(TAG, "ordernumber   " + orderNumber);
        Log.e(TAG, "netnumber   " + netnumber);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Stops the refresh animation before parsing, so the list header resets even if
                // the parse below throws.
                XListViewUtil.endload(xlistview);
                Log.e(TAG, "getOrderRecordURL  s  " + s);
                dismissProgressDialog();
                try {
                    // Any exception in this block leads to the failure toast and leaves the old
                    // list in place. For example, an empty or unparsable reply, or one without a
                    // record list, makes the size() call below throw before allorderrecord is
                    // assigned.
                    OrderDetail orderDetail = JSON.parseObject(s, new TypeReference<OrderDetail>() {
                    });
                    Log.e(TAG, "orderDetail  " + orderDetail);
                    Log.e(TAG, "orderDetail  " + orderDetail.getOrderrecord().size());
                    Log.e(TAG, "orderDetail  " + orderDetail.getAddressee());
                    Log.e(TAG, "orderDetail  " + orderDetail.getSenduser());
                    Log.e(TAG, "orderDetail  " + orderDetail.getWaybill());
                    // Non-null at this point, because the size() call above would already have
                    // thrown on null.
                    allorderrecord = orderDetail.getOrderrecord();
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Log.e(TAG, "s onError   " + isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);
                XListViewUtil.endload(xlistview);
            }
            @Override
            public void onCancelled(Callback.CancelledException e) {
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
     * Request code that onRequestPermissionsResult checks to recognise this CALL_PHONE request.
     */
    int REQUEST_PERMISSIONS=100;
    /**
     * Only reached on API 23 or later, which the annotation requires and the caller checks. If the
     * permission is already granted, the dialer opens at once. Otherwise the system prompt is
     * shown and the answer arrives in onRequestPermissionsResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        //1. 判断是否已经有该权限
        int mPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (mPermission != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, REQUEST_PERMISSIONS);
        }else {
            call();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_PERMISSIONS) {
            //3. 申请结果
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call();
            } else {
                showToast(R.string.text_repeatauthorization);
            }
        }
    }
/**
 * Set by the confirm dialog just before the permission step, so call() uses the chosen number even
 * when it runs later from the permission result.
 */
String callphone="";
    void call() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to press the
        // call button there.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callphone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Draws one timeline row per scan record held in allorderrecord.
     */
    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Follows the current list, so the count changes as soon as queryno replaces
            // allorderrecord.
            return allorderrecord.size();
        }

        @Override
        public Object getItem(int position) {
            return allorderrecord.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are recycled, so every property a branch below may change (connector visibility,
         * dot icon, click listener, image strip) is first reset for each row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(QueryMobileActivity.this).inflate(R.layout.item_orderrecord, null);
                holder.item_orderrecord_1 = convertView.findViewById(R.id.item_orderrecord_1);
                holder.item_orderrecord_2 = convertView.findViewById(R.id.item_orderrecord_2);
                holder.item_orderrecord_view1 =  convertView.findViewById(R.id.item_orderrecord_view1);
                holder.item_orderrecord_view2 =  convertView.findViewById(R.id.item_orderrecord_view2);
                holder.item_orderrecord_view3 =  convertView.findViewById(R.id.item_orderrecord_view3);
                holder.item_orderrecord_imglayout = convertView.findViewById(R.id.item_orderrecord_imglayout);
                holder.item_orderrecord_img1 = convertView.findViewById(R.id.item_orderrecord_img1);
                holder.item_orderrecord_img2 = convertView.findViewById(R.id.item_orderrecord_img2);
                holder.item_orderrecord_img3 = convertView.findViewById(R.id.item_orderrecord_img3);
                holder.item_orderrecord_img4 = convertView.findViewById(R.id.item_orderrecord_img4);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderDetail.Orderrecordbean bean = allorderrecord.get(position);
            String recordText = "";
            holder.item_orderrecord_1.setText("" + bean.getScantime());
            // Both connectors are shown and the normal dot is set, then the ends are adjusted.
            // With three records, row 0 hides its upper connector and gets the red dot, row 2
            // hides its lower connector, and row 1 keeps both. With one record, both connectors
            // are hidden.
            holder.item_orderrecord_view1.setVisibility(View.VISIBLE);
            holder.item_orderrecord_view2.setVisibility(View.VISIBLE);
            holder.item_orderrecord_view3.setVisibility(View.VISIBLE);
            holder.item_orderrecord_view2.setImageResource(R.drawable.icon_yuan);
            if (position == 0) {
                holder.item_orderrecord_view1.setVisibility(View.INVISIBLE);
                holder.item_orderrecord_view2.setImageResource(R.drawable.icon_yuan_red);
            }
            if (position == allorderrecord.size() - 1) {
                holder.item_orderrecord_view3.setVisibility(View.INVISIBLE);
            }
            // Clears the courier-call listener and hides the image strip that a recycled case 4 or
            // case 15 row may still carry.
            holder.item_orderrecord_2.setOnClickListener(null);
            holder.item_orderrecord_imglayout.setVisibility(View.GONE);
            // The order state picks the text template. A state outside 1 to 15 matches no case,
            // leaves recordText empty and shows only the scan time.
            switch (bean.getOrderstate()) {
                case 1:
                    recordText="【"+bean.getScannetname()+"】"+"已收取快件";
                    break;
                case 2:
                    recordText="快件在【"+bean.getScannetname()+"】"+"，准备发往【"+bean.getNextstation()+"】";
                    break;
                case 3:
                    recordText="快件到达【"+bean.getScannetname()+"】";
                    break;
                case 4:
                    // Only this state makes the text tappable, to call the courier whose phone
                    // number appears in it.
                    recordText="快件已交由【"+bean.getDispatchname()+"】 正在派送途中(联系电话：【"+bean.getDispatchtel()+"】)";
                    holder.item_orderrecord_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String Dispatchtel = bean.getDispatchtel();
                            // The number must be non-empty and longer than 5 characters; otherwise
                            // a tap does nothing.
                            if (!TextUtils.isEmpty(Dispatchtel)&&Dispatchtel.length()>5) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(QueryMobileActivity.this);
                                builder.setTitle(getResources().getString(R.string.text_tip));
                                builder.setMessage(getResources().getString(R.string.confirmcall));
                                builder.setNegativeButton(getResources().getString(R.string.text_calcel), null);
                                builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Stored before the permission step because call() reads
                                        // the field rather than taking a parameter.
                                        callphone = Dispatchtel;
                                        // Runtime permission requests exist only from API 23; on
                                        // older versions the permission is granted at install, so
                                        // call() runs directly.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions();
                                        } else {
                                            call();
                                        }
                                    }
                                });
                                builder.show();
                            }
                        }
                    });
                    break;
                case 5:
                  recordText="快件到达【"+bean.getScannetname()+"】，快件出现问题，扫描员是【"+bean.getScanusername()+"】";
                    break;
                case 6:
                   recordText="快件已转出【"+bean.getTurnoutname()+" 】，转出单号为【"+bean.getTurnoutnumber()+"】";
                    break;
                case 7:
                    recordText="快件在【"+bean.getScannetname()+"】"+"进行装袋扫描";
                    break;
                case 8:
                    recordText="快件在【"+bean.getScannetname()+"】"+"进行拆袋扫描";
                    break;
                case 9:
                    recordText="快件在【"+bean.getScannetname()+"】"+"进行装车扫描";
                    break;
                case 10:
                    recordText="快件在【"+bean.getScannetname()+"】"+"进行卸车扫描";
                    break;
                case 11:
                    recordText="快件在【"+bean.getScannetname()+"】"+"已装车，准备发往【"+bean.getNextstation()+"】";
                    break;
                case 12:
                    recordText="快件到达【"+bean.getScannetname()+"】";
                    break;
                case 13:
                    recordText="快件在【"+bean.getScannetname()+"】"+"进行收件交单扫描，扫描员是【"+bean.getScanusername()+"】";
                    break;
                case 14:
                    recordText="快件在【"+bean.getScannetname()+"】"+"进行派件交单扫描，扫描员是【"+bean.getScanusername()+"】";
                    break;
                case 15:
                    recordText="快件已签收，签收人【" + bean.getSignuser() + " 】，期待下次为您服务";
                    final String singimgurl = bean.getSingimgurl();
                    final String singimg1 = bean.getSingimg1();
                    final String singimg2 = bean.getSingimg2();
                    final String singimg3 = bean.getSingimg3();
                    // Collects the signature image URLs in a fixed order, keeping each only if it
                    // is non-empty and longer than 10 characters. For example, if singimgurl and
                    // singimg2 are valid and singimg1 is empty, the list is [singimgurl,
                    // singimg2]: img1 and img2 show them, while img3 and img4 are set invisible.
                    final List<String> imageUrls = new ArrayList<>();
                    if (!TextUtils.isEmpty(singimgurl)&&singimgurl.length()>10) {
                        imageUrls.add(singimgurl);
                    }
                    if (!TextUtils.isEmpty(singimg1)&&singimg1.length()>10) {
                        imageUrls.add(singimg1);
                    }
                    if (!TextUtils.isEmpty(singimg2)&&singimg2.length()>10) {
                        imageUrls.add(singimg2);
                    }
                    if (!TextUtils.isEmpty(singimg3)&&singimg3.length()>10) {
                        imageUrls.add(singimg3);
                    }
                    if (imageUrls.size() < 1) {
                        holder.item_orderrecord_imglayout.setVisibility(View.GONE);
                    }
                    // Slot k (counted from 0) is shown when the list has more than k entries; a
                    // tap opens the pager with the whole list and index k, so the user can swipe
                    // through all the images.
                    if (imageUrls.size() >= 1) {
                        holder.item_orderrecord_imglayout.setVisibility(View.VISIBLE);
                        holder.item_orderrecord_img1.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imageUrls.get(0), holder.item_orderrecord_img1);
                        holder.item_orderrecord_img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(QueryMobileActivity.this, ImagePagerActivity.class);
                                // The cast works because ArrayList implements Serializable, which
                                // lets the whole list travel as one extra.
                                intent.putExtra("image_urls", (Serializable) imageUrls);
                                intent.putExtra("image_index", 0);
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.item_orderrecord_img2.setVisibility(View.INVISIBLE);
                        holder.item_orderrecord_img3.setVisibility(View.INVISIBLE);
                        holder.item_orderrecord_img4.setVisibility(View.INVISIBLE);
                    }

                    if (imageUrls.size() >= 2) {
                        holder.item_orderrecord_imglayout.setVisibility(View.VISIBLE);
                        holder.item_orderrecord_img2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imageUrls.get(1), holder.item_orderrecord_img2);
                        holder.item_orderrecord_img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(QueryMobileActivity.this, ImagePagerActivity.class);
                                intent.putExtra("image_urls", (Serializable) imageUrls);
                                intent.putExtra("image_index", 1);
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.item_orderrecord_img2.setVisibility(View.INVISIBLE);
                        holder.item_orderrecord_img3.setVisibility(View.INVISIBLE);
                        holder.item_orderrecord_img4.setVisibility(View.INVISIBLE);
                    }
                    if (imageUrls.size() >= 3) {
                        holder.item_orderrecord_imglayout.setVisibility(View.VISIBLE);
                        holder.item_orderrecord_img3.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imageUrls.get(2), holder.item_orderrecord_img3);
                        holder.item_orderrecord_img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(QueryMobileActivity.this, ImagePagerActivity.class);
                                intent.putExtra("image_urls", (Serializable) imageUrls);
                                intent.putExtra("image_index", 2);
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.item_orderrecord_img3.setVisibility(View.INVISIBLE);
                        holder.item_orderrecord_img4.setVisibility(View.INVISIBLE);
                    }
                    if (imageUrls.size() >= 4) {
                        holder.item_orderrecord_imglayout.setVisibility(View.VISIBLE);
                        holder.item_orderrecord_img4.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imageUrls.get(3), holder.item_orderrecord_img4);
                        holder.item_orderrecord_img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(QueryMobileActivity.this, ImagePagerActivity.class);
                                intent.putExtra("image_urls", (Serializable) imageUrls);
                                intent.putExtra("image_index", 3);
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.item_orderrecord_img4.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
            // The text is set after the switch so that every case, including an unmatched state,
            // overwrites whatever a recycled row showed before.
            holder.item_orderrecord_2.setText(recordText);
            return convertView;
        }

        /**
         * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
         * lookups.
         */
        class ViewHolder {
            TextView item_orderrecord_1, item_orderrecord_2;
            View item_orderrecord_view1, item_orderrecord_view3;
            ImageView item_orderrecord_view2;
            LinearLayout item_orderrecord_imglayout;
            ImageView item_orderrecord_img1, item_orderrecord_img2, item_orderrecord_img3, item_orderrecord_img4;
        }
    }
}
