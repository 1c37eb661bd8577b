package com.talmevan.hyuu.showpic;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.adapter.CustomPagerAdapter;
import com.talmevan.hyuu.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看签收图片：image_urls 为图片地址列表，image_index 为先显示的那一张
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        initview();
    }

    @Override
    public void findviewWithId() {
        pager = (ViewPager) findViewById(R.id.pager);
    }

    @Override
    public void initListener() {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void initdata() {
        // 调用方传入的是 ArrayList<String>（按 Serializable 放入）
        List<String> urls = (List<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        // Default 0 shows the first image; the index is not checked here, and ViewPager keeps it
        // within the page count.
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        ArrayList<View> views = new ArrayList<View>();
        // Callers must pass EXTRA_IMAGE_URLS; without it urls is null.
        for (String url : urls) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loading is asynchronous, so views are added before their images arrive; ImageLoader
            // must be initialized before this runs.
            ImageLoader.getInstance().displayImage(url, imageView);
            views.add(imageView);
        }
        // One page per URL in list order, so image_index counts from 0 in the order of urls.
        pager.setAdapter(new CustomPagerAdapter(views));
        pager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {

    }
}
