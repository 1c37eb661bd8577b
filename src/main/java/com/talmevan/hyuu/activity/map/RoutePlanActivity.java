/*
 * Shows the sender's name, phone and full pickup address of the OrderAllocation passed in the
 * "bean" extra. The map button hands that location to whatever app handles a geo: URI. initdata
 * builds the address string once, and tomap reuses it both as the search query and as the pin
 * label; back just finishes the screen.
 */
package com.talmevan.hyuu.activity.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.bean.OrderAllocation;

/**
 * 路线规划：显示订单的取件地址，导航交给手机上的地图应用（geo: Intent）
 */
public class RoutePlanActivity extends BaseActivity {
    String TAG = "RoutePlanActivity";

    ImageView back;
    TextView tv_name;
    TextView tv_address;
    TextView tv_tomap;

    OrderAllocation bean;
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan);
        // Callers must put a Serializable OrderAllocation under "bean", because initdata and tomap
        // read its fields.
        bean = (OrderAllocation) getIntent().getSerializableExtra("bean");
        initview();
    }

    @Override
    public void findviewWithId() {
        back = (ImageView) findViewById(R.id.back);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_tomap = (TextView) findViewById(R.id.tv_tomap);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_tomap.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        // The parts are joined with no separators, in province, city, county, street order, and
        // the result is both shown and later used by tomap.
        address = bean.getSendprovicename() + bean.getSendcityname() + bean.getSendcountyname() + bean.getSendaddress();
        tv_name.setText(bean.getSendname() + "  " + bean.getSendphone());
        tv_address.setText(address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_tomap:
                tomap();
                break;
            default:
                break;
        }
    }

    /**
     * 经纬度是文本，解析不了时按地址搜索
     */
    void tomap() {
        String geo;
        try {
            // Both coordinates arrive as text, and a null or non-numeric value makes parseDouble
            // throw, which falls to the address-only branch. Example: "1.5" and "2.5" give
            // geo:1.5,2.5?q=1.5,2.5(encoded address), a pin at those coordinates labelled with the
            // address.
            double lat = Double.parseDouble(bean.getLatitude());
            double lng = Double.parseDouble(bean.getLongitude());
            geo = "geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(address) + ")";
        } catch (Exception e) {
            // geo:0,0 with a q parameter asks the map app to search for the address text instead.
            // Uri.encode keeps spaces and reserved characters from breaking the URI.
            geo = "geo:0,0?q=" + Uri.encode(address);
        }
        // This is an implicit ACTION_VIEW intent. startActivity throws ActivityNotFoundException
        // when no installed app handles geo: URIs, and the catch turns that into a toast instead
        // of a crash.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 手机上没有地图应用
            showToast(R.string.nomapapp);
        }
    }
}
