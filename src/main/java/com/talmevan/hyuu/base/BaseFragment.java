/*
 * The fragment counterpart of the activity bases. Subclasses supply three setup steps that
 * initview runs in order. One loading dialog is kept in mDialog and owned by the host activity.
 * Resume and pause report a page named "MainScreen" to MobclickAgent.
 */
package com.talmevan.hyuu.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.talmevan.hyuu.view.LoadingProgress;
import com.umeng.analytics.MobclickAgent;

/**
 * 框架Fragment继承类
 */
public abstract class BaseFragment extends Fragment implements  View.OnClickListener  {
    protected LoadingProgress mDialog;

    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    public void initview(){
        findviewWithId();
        initListener();
        initdata();
    }
    public abstract void findviewWithId();

    public abstract void initListener();

    public abstract void initdata();

    /**
     * Unlike the activity version, this does not dismiss first: an existing dialog is reused with
     * only its message changed, and the back key cannot cancel it.
     */
    public void showLoading2(String msg) {
        if (mDialog == null) {
            // getActivity() must be non-null here, so call this only while the fragment is
            // attached.
            mDialog = LoadingProgress.createDialog(getActivity());
            mDialog.setOwnerActivity(getActivity());
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(msg);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
    public void showLoading2(int resId) {
        if (mDialog == null) {
            mDialog = LoadingProgress.createDialog(getActivity());
            mDialog.setOwnerActivity(getActivity());
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(resId);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subclass reports under this same page name, so the statistics do not tell them
        // apart.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    public void showToast(final String msg) {
                // This runs on the calling thread, unlike the activity versions, so call it from
                // the UI thread while attached.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
    public void showToast(final int res) {
            Toast.makeText(getActivity(), res, Toast.LENGTH_SHORT).show();
    }
}
