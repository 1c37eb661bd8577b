/*
 * A common activity base. onCreate hides the title bar and registers the activity in the global
 * CloseActivityClass.activityList, and onDestroy dismisses any loading dialog and removes the
 * activity again. Resume and pause are reported to MobclickAgent, and attachBaseContext passes the
 * incoming context through MultiLanguageUtil before anything else uses it. Subclasses supply the
 * three setup steps that initview runs in order, and all showLoading2 variants share the single
 * mDialog field.
 */
package com.talmevan.hyuu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.talmevan.hyuu.function.MultiLanguageUtil;
import com.talmevan.hyuu.util.CloseActivityClass;
import com.talmevan.hyuu.view.LoadingProgress;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends DrawColorModeActivity implements View.OnClickListener {
    /**
     * This is the one loading dialog used by every showLoading2 variant, and it is reset to null
     * after a dismiss.
     */
    protected LoadingProgress mDialog;

    /**
     * The field is cleared only when the dialog was showing, so a dialog that exists but is hidden
     * stays in mDialog and gets reused.
     */
    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    /**
     * Views are looked up first so that listener setup and data loading can rely on them.
     */
    public void initview(){
        findviewWithId();
        initListener();
        initdata();
    }
    public abstract void findviewWithId();

    public abstract void initListener();

    public abstract void initdata();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate and any setContentView, because window features
        // cannot be requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        CloseActivityClass.activityList.add(this);   //全局的，每个activity都加入到了activityList中
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // Pairs with the add in onCreate so the global list does not keep destroyed activities.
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
        // Dismissing first means a visible dialog is replaced by a fresh one with the new message,
        // while a hidden one is kept and reused.
        dismissProgressDialog();
        if (mDialog == null) {
            mDialog = LoadingProgress.createDialog(this);
            mDialog.setOwnerActivity(this);
            // The back key may cancel this dialog, but touching outside it does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(msg);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
    public void showLoading2(int resId) {
        dismissProgressDialog();
        if (mDialog == null) {
            mDialog = LoadingProgress.createDialog(this);
            mDialog.setOwnerActivity(this);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(resId);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
    public void showLoading2_NoCancel(int resId) {
        dismissProgressDialog();
        if (mDialog == null) {
            mDialog = LoadingProgress.createDialog(this);
            mDialog.setOwnerActivity(this);
            // This variant ignores the back key, so it closes only through dismissProgressDialog,
            // which onDestroy also calls.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(resId);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
    public void showToast(final String msg) {
        // Posting to the UI thread lets background threads call this.
        this.runOnUiThread(new Runnable(){
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void showToast(final int msg) {
        this.runOnUiThread(new Runnable(){
            public void run() {
                Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Every subclass works with whatever context MultiLanguageUtil returns, so all its
        // resource lookups go through that context.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }
}
