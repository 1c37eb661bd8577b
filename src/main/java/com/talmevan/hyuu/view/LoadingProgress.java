/*
 * A spinner dialog that keeps its text in a field and copies it to the view once the view exists,
 * so setMessage works both before and after the dialog is shown.
 */
package com.talmevan.hyuu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talmevan.hyuu.R;

/**
 * 加载中对话框：转圈加一行文字。文字可以在show之前或显示中设置。
 */
public class LoadingProgress extends Dialog {
    private CharSequence message;
    private TextView tv_message;

    public LoadingProgress(Context context) {
        super(context);
    }

    public static LoadingProgress createDialog(Context context) {
        return new LoadingProgress(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_own);
        tv_message = (TextView) findViewById(R.id.dialog_loading_own_message);
        tv_message.setText(message);
    }

    public void setMessage(String msg) {
        message = msg;
        // The view is null until onCreate, which runs the first time the dialog is shown.
        if (tv_message != null) {
            tv_message.setText(message);
        }
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }
}
