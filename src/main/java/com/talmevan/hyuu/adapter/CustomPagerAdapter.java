/*
 * Serves a fixed list of already-built views to a ViewPager. instantiateItem attaches the view at
 * a position to the container and returns that same view as the page key. destroyItem detaches it,
 * and isViewFromObject matches a page to its key by identity.
 */
package com.talmevan.hyuu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {

    private ArrayList<View> mViewList;

    public CustomPagerAdapter(ArrayList<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing, so the pager never asks for items.
        if (mViewList != null) {
            return mViewList.size();
        } else {
            return 0;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position), 0);
        // The returned key is the view itself, which is what lets isViewFromObject compare with
        // ==.
        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
