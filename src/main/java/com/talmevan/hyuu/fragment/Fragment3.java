/*
 * Fragment3 is a two-tab screen: a ViewPager holds a Fragment3_1 page and a Fragment3_2 page, with
 * a header TextView and an underline view for each tab. Tapping a header moves the pager to that
 * page. Any page change, from a tap or a swipe, goes through onPageSelected to changePosition,
 * which shows the matching underline and hides the other.
 */
package com.talmevan.hyuu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.adapter.FragmentAdapter;
import com.talmevan.hyuu.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单分配
 */
public class Fragment3 extends BaseFragment {
    protected static final String TAG = "Fragment1";
    View rootview;
    Activity activity;

    //待抢单
    TextView tv_fra3_1;
    View line_fra3_1;
    //全部订单
    TextView tv_fra3_2;
    View line_fra3_2;
    /**
     * Its children are managed through getChildFragmentManager(), so both pages live inside this
     * fragment rather than at the activity level.
     */
    ViewPager viewpager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity=getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootview==null){
            rootview=inflater.inflate(R.layout.fra_3,container,false);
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
        tv_fra3_1= rootview.findViewById(R.id.tv_fra3_1);
        line_fra3_1=rootview.findViewById(R.id.line_fra3_1);

        tv_fra3_2= rootview.findViewById(R.id.tv_fra3_2);
        line_fra3_2=rootview.findViewById(R.id.line_fra3_2);

        viewpager=rootview.findViewById(R.id.viewpager);

    }


    /**
     * The list order fixes the page index: Fragment3_1 is page 0 and Fragment3_2 is page 1,
     * matching both onClick and changePosition.
     */
    @Override
    public void initdata() {

        List<Fragment> list=new ArrayList<>();
        Fragment3_1 fragment1=new Fragment3_1();
        Fragment3_2 fragment2=new Fragment3_2();

        list.add(fragment1);
        list.add(fragment2);
        FragmentAdapter adapter=new FragmentAdapter(getChildFragmentManager(),list);
        viewpager.setAdapter(adapter);
        // The page listener is attached after this call, so selecting page 0 here does not reach
        // changePosition. The starting underline state comes from the layout.
        viewpager.setCurrentItem(0);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                changePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void initListener() {
        tv_fra3_1.setOnClickListener(this);
        tv_fra3_2.setOnClickListener(this);
    }

    /**
     * Positions other than 0 and 1 leave both underlines unchanged, which matches the two pages
     * the adapter holds.
     */
    private void changePosition(int position) {
        switch (position) {
            case 0:
                line_fra3_1.setVisibility(View.VISIBLE);
                line_fra3_2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                line_fra3_1.setVisibility(View.INVISIBLE);
                line_fra3_2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Headers only move the pager. The underline then follows through onPageSelected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //待抢单
            case R.id.tv_fra3_1:
                viewpager.setCurrentItem(0);
                break;
            //全部订单
            case R.id.tv_fra3_2:
                viewpager.setCurrentItem(1);
                break;
        }
    }

}
