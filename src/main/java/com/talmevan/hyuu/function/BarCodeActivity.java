/*
 * Scans a code on the camera screen inherited from the qrcodelib CaptureActivity and hands the
 * decoded text back to the activity that started it. handleResult toasts and restarts the preview
 * on an empty result, so scanning continues; any other text is returned under the result extra and
 * the screen closes.
 */
package com.talmevan.hyuu.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.user.LoginActivity;

import io.github.xudaojie.qrcodelib.CaptureActivity;

/**
 * 二维码扫描界面
 */
public class BarCodeActivity extends CaptureActivity {
    String TAG = "BarCodeActivity";
    protected Activity mActivity = this;
    private AlertDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleResult(String resultString) {
        Log.e(TAG, "resultString  " + resultString);
        Log.e(TAG, "resultString  " + resultString);
        Log.e(TAG, "resultString  " + resultString);

        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(mActivity,
                    R.string.scan_failed, Toast.LENGTH_SHORT).show();
            restartPreview();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", resultString);
            // The result code is LoginActivity.PHONE_REQUEST_QR_CODE rather than RESULT_OK, so the
            // caller must test for that value before reading the result extra.
            this.setResult(LoginActivity.PHONE_REQUEST_QR_CODE, resultIntent);
            this.finish();
        }
    }
}
