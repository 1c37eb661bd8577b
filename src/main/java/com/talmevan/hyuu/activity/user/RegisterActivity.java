/*
 * Registers an account by phone number in two steps. getcode validates the number, asks the server
 * for an SMS code, keeps the returned code in vercode and starts a 60-second countdown that
 * disables the code button. register then checks every field, compares the typed code with vercode
 * and posts tel, nickname and pwd. Only a server code of 1 closes the screen; every other outcome
 * shows a toast. The countdown is cancelled in onDestroy.
 */
package com.talmevan.hyuu.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.CheckUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisterActivity extends BaseActivity {
    String TAG="RegisterActivity";
    ImageView back;
    EditText et_nickname;
    EditText et_tel;
    EditText et_code;
    TextView tv_getcode;
    EditText et_pwd;
    EditText et_pwd2;
    TextView btn_register;
    /**
     * Code returned by the last successful getTelCode reply and overwritten by each new one. Until
     * a reply arrives it is empty, and register rejects an empty typed code before comparing, so
     * no entry can match it yet.
     */
    String vercode="";
    /**
     * Holds the latest countdown so that onDestroy can cancel it; otherwise its ticks would keep
     * changing tv_getcode after the screen is gone.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initview();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);
        et_nickname = findViewById(R.id.et_nickname);
        et_tel = findViewById(R.id.et_tel);
        et_code = findViewById(R.id.et_code);
        tv_getcode = findViewById(R.id.tv_getcode);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd2 = findViewById(R.id.et_pwd2);
        btn_register = findViewById(R.id.btn_register);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        tv_getcode.setOnClickListener(this);
        btn_register .setOnClickListener(this);
    }

    @Override
    public void initdata() {

    }

    @Override
    public void onClick(View v) {
        // Views with other ids fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_getcode:
                getcode();
                break;
        }

    }


     /**
      * Checks stop at the first failure and focus the field at fault. They run in this order:
      * nickname, phone present, phone valid per CheckUtil.isMobileNO, SMS code present, code equal
      * to vercode, both passwords present, passwords equal, and finally network.
      */
     void register(){
         String nickname=et_nickname.getText().toString().trim();
         String pwd=et_pwd.getText().toString().trim();
         String pwd2=et_pwd2.getText().toString().trim();
         String tel=et_tel.getText().toString().trim();
         String code=et_code.getText().toString().trim();
         if(TextUtils.isEmpty(nickname)){
             showToast(getResources().getString(R.string.entername));
             et_nickname.requestFocus();
             return;
         }
         if(TextUtils.isEmpty(tel)){
             showToast(getResources().getString(R.string.enterphone));
             et_tel.requestFocus();
             return;
         }
         if(!CheckUtil.isMobileNO(tel) ){
             showToast(getResources().getString(R.string.entercorrectphone));
             et_tel.requestFocus();
             return;
         }
         if(TextUtils.isEmpty(code)){
             showToast(getResources().getString(R.string.entersmsverificationcode));
             et_code.requestFocus();
             return;
         }
         // The code is checked on the device against the server's earlier reply, ignoring case;
         // for example, a typed 'ab12' matches a stored 'AB12'.
         if(!(code.equalsIgnoreCase(vercode))){
             showToast(getResources().getString(R.string.smsverificationcodeerror));
             et_code.requestFocus();
             return;
         }
         if(TextUtils.isEmpty(pwd)){
             showToast(getResources().getString(R.string.enterpwd));
             et_pwd.requestFocus();
             return;
         }
         if(TextUtils.isEmpty(pwd2)){
             showToast(getResources().getString(R.string.enterpwd2));
             et_pwd2.requestFocus();
             return;
         }
         // Both passwords are compared after trimming, so ' abc' and 'abc' count as equal, and the
         // trimmed 'abc' is what gets sent.
         if(!(pwd.equals(pwd2))){
             showToast(getResources().getString(R.string.pwdnoequal));
             et_pwd2.requestFocus();
             return;
         }
         if (!BaseUtils.isNetWork(this)) {
             showToast(R.string.text_qjcwl);
             return;
         }
         // Each callback below dismisses this dialog; onFinished dismisses it again after any
         // outcome.
         showLoading2(R.string.xlistview_footer_hint_loading);
         RequestParams params = new RequestParams("http://app.example/apptest/registByTel");
         params.addBodyParameter("tel",tel);
         params.addBodyParameter("nickname",nickname);
         params.addBodyParameter("pwd",pwd);
         x.http().post(params, new Callback.CommonCallback<String>() {
             @Override
             public void onSuccess(String s) {
                 Log.e(TAG, "registByTelurl s" + "  " +s);
                 dismissProgressDialog();
                 try {
                     JSONObject object=new JSONObject(s);
                     int rescode=object.getInt("code");
                     // Code 0 means failure and 3 means the account already exists; any other code
                     // gets the generic load-fail toast. A reply without a numeric 'code' ends in
                     // the catch with the same toast.
                     if(rescode==0){
                         showToast(getResources().getString(R.string.regfail));
                     }
                     else if(rescode==1){
                         showToast(getResources().getString(R.string.regsuccess));
                         finish();
                     }
                     else if(rescode==3){
                         showToast(getResources().getString(R.string.accountalreadyexists));
                     }
                     else{
                         showToast(R.string.loadfail);
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                     showToast(R.string.loadfail);
                 }
             }

             @Override
             public void onError(Throwable throwable, boolean isOnCallback) {
                 Log.e(TAG, "s onError " + "  " +isOnCallback);
                 dismissProgressDialog();
                 showToast(R.string.loadfail);

             }

             @Override
             public void onCancelled(CancelledException e) {
                 Log.e(TAG, "s onCancelled" + "  " );
                 dismissProgressDialog();
             }

             @Override
             public void onFinished() {
                 Log.e(TAG, "s onFinished" + "  " );
                 dismissProgressDialog();
             }
         });

    }




    /**
     * Runs the same phone checks as register, then posts only tel; nothing else on the form is
     * needed to request a code.
     */
    void getcode(){
        String tel=et_tel.getText().toString().trim();
        if(TextUtils.isEmpty(tel)){
            showToast(getResources().getString(R.string.enterphone));
            et_tel.requestFocus();
            return;
        }
        if(!CheckUtil.isMobileNO(tel) ){
            showToast(getResources().getString(R.string.entercorrectphone));
            et_tel.requestFocus();
            return;
        }
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        showLoading2(R.string.xlistview_footer_hint_loading);
        RequestParams params = new RequestParams("http://app.example/apptest/getTelCode");
        params.addBodyParameter("tel",tel);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // the response carries the verification code, so its body is not logged
                Log.e(TAG, "getTelCodeurl s received");
                dismissProgressDialog();
                try {
                    JSONObject object=new JSONObject(s);
                    String code=object.getString("code");
                    // Here 'code' is read as a string and compared with OK ignoring case, unlike
                    // the integer code in the registration reply. getString also turns a numeric
                    // value into text, so a reply code of 1 takes the failure branch.
                    if(code.equalsIgnoreCase("OK")){
                        vercode=object.getString("vercode");
                        //开始计时
                        countDownTimer = new CountDownTimer(
                                60000, 1000) {
                            @Override
                            // 计时时
                            public void onTick(long millisUntilFinished) {
                                // Clearing the listener on every tick keeps the button
                                // unresponsive during the countdown. onFinish restores this
                                // activity as the listener and puts back the original label.
                                tv_getcode.setOnClickListener(null);
                                tv_getcode.setText(millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {//只执行一次回调函数
                                tv_getcode.setOnClickListener(RegisterActivity.this);
                                tv_getcode.setText(getResources().getString(R.string.getcode));

                            }
                        };
                        countDownTimer.start();
                    }
                    else{
                        showToast(getResources().getString(R.string.failtoget));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.failtoget);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Log.e(TAG, "s onError " + "  " +isOnCallback);
                dismissProgressDialog();
                showToast(R.string.loadfail);

            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e(TAG, "s onCancelled" + "  " );
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished" + "  " );
                dismissProgressDialog();
            }
        });

    }



}
