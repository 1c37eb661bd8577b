/*
 * The same lifecycle base as BaseActivity, built on WhiteDrawColorModeActivity instead. onCreate
 * hides the title bar and adds the activity to CloseActivityClass.activityList, and onDestroy
 * dismisses the dialog and removes the activity. Resume and pause go to MobclickAgent. It offers
 * only the string forms of showLoading2 and showToast, and it does not override attachBaseContext.
 */
package com.talmevan.hyuu.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.talmevan.hyuu.util.CloseActivityClass;
import com.talmevan.hyuu.view.LoadingProgress;
import com.umeng.analytics.MobclickAgent;

public abstract class WhiteBaseActivity extends WhiteDrawColorModeActivity implements View.OnClickListener {
    protected LoadingProgress mDialog;

    public void dismissProgressDialog() {
        // A dialog that exists but is not showing stays in mDialog and is reused by the next
        // showLoading2.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void initview() {
        findviewWithId();
        initListener();
        initdata();
    }

    public abstract void findviewWithId();

    public abstract void initListener();

    public abstract void initdata();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        // This add must be paired with the removal in onDestroy, or the global list keeps
        // destroyed activities.
        CloseActivityClass.activityList.add(this);   //全局的，每个activity都加入到了activityList中
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        CloseActivityClass.activityList.remove(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    public void showLoading2(String msg) {
        // A showing dialog is dismissed and rebuilt, so each call leaves one dialog with the
        // latest message, cancellable by back but not by an outside touch.
        dismissProgressDialog();
        if (mDialog == null) {
            mDialog = LoadingProgress.createDialog(this);
            mDialog.setOwnerActivity(this);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(msg);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void showToast(final String msg) {
        // Posting to the UI thread lets this be called from background threads.
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(WhiteBaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
