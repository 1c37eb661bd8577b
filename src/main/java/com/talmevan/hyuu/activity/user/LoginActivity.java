/*
 * Signs a worker in. The login button first runs a permission check on Android 6.0 and later, then
 * validates the phone and password fields and posts them to the login endpoint. A successful JSON
 * reply is unpacked into UserUtil storage before MainActivity starts and the push token is
 * uploaded. The form is prefilled with the username and password that UserUtil holds. On device
 * type 2, a receiver that lives between onResume and onPause writes scanned barcodes into the
 * phone field, and a matching activity result does the same for a phone scan.
 */
package com.talmevan.hyuu.activity.user;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.device.ScanDevice;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.function.OnChangeLanguageEvent;
import com.talmevan.hyuu.function.SetLanguageActivity;
import com.talmevan.hyuu.util.AppConfig;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity {
    String TAG = "LoginActivity";
    /**
     * Scanner handle set only by initPDA; every use checks it for null, so stopping the scanner is
     * skipped while it is unset.
     */
    ScanDevice sm;

    TextView btn_login;
    TextView btn_register;
    EditText et_phone;
    EditText et_pwd;
    TextView tv_set_language;
    ImageView login_logo;

    /**
     * Serves as both the expected request code and the expected result code in onActivityResult.
     */
    public static int PHONE_REQUEST_QR_CODE = 1;  // 手机扫描 请求条形码
    /**
     * Broadcast action that mScanReceiver is registered for in onResume.
     */
    private static final String SCAN_ACTION = "scan.rcv.message";
    /**
     * Text of the last barcode received by mScanReceiver.
     */
    private String barcodeStr;
    /**
     * Ties the permission request to onRequestPermissionsResult; results carrying any other
     * request code are ignored there.
     */
    int REQUEST_PERMISSIONS = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initview();
        EventBus.getDefault().register(this);
        // When another activity already sits below this one in the task, the screen closes at
        // once; the EventBus registration above is still undone in onDestroy.
        if (!isTaskRoot()) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and comes before super.onDestroy, so no event is
        // delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void findviewWithId() {
        btn_login = findViewById(R.id.btn_login);
        btn_register= findViewById(R.id.btn_register);
        et_phone=findViewById(R.id.et_phone);
        et_pwd=findViewById(R.id.et_pwd);
        tv_set_language=findViewById(R.id.tv_set_language);
        login_logo = findViewById(R.id.login_logo);

    }

    @Override
    public void initListener() {
        btn_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_set_language.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        // Prefills the form with the username and password that the success path of login(phone,
        // pwd) stores, so a returning worker can submit without typing.
        String username = UserUtil.getusername(this);
        String password = UserUtil.getpassword(this);
        et_phone.setText(username);
        et_pwd.setText(password);

        login_logo.setImageResource(R.drawable.logo_hyuu);
        btn_register.setVisibility(View.VISIBLE);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)//设置线程模式
    public void onChangeLanguageEvent(OnChangeLanguageEvent onChangeLanguageEvent) {
        Log.d("onchange", "ChangeLanguage");
        Log.d("onchange", "ChangeLanguage");
        Log.d("onchange", "ChangeLanguage");
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Login goes through the permission check first; register and language each open their own
        // screen and leave this one running.
        switch (v.getId()) {
            case R.id.btn_login:
               checkpermiss();
                break;
            case R.id.btn_register:
                 intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_set_language:
                 intent = new Intent(this, SetLanguageActivity.class);
                startActivity(intent);
            // The language case has no break, but it falls into default, which only breaks, so
            // nothing extra runs.
            default:
                break;
        }
    }

    /**
     * Runtime permissions exist only from API 23 (M); on older versions they are granted at
     * install, so login proceeds directly.
     */
    void checkpermiss(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        } else {
            login();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                )
        {
                    login();
            return;
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // Requires exactly four results, matching the array requested above, and all of them
            // granted. A dismissed dialog can give an empty array, which fails the length test;
            // any denial shows the re-authorization toast instead of logging in.
            if (grantResults.length == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED
                   ) {
                 login();
            } else {
                showToast(R.string.text_repeatauthorization);

            }
        }
    }





    /**
     * Trims both fields and stops at the first empty one, focusing it and showing its tip. For
     * example, a phone entry of three spaces trims to empty and never reaches the network;
     * otherwise the two-argument overload sends the request.
     */
    void  login(){
        String phone = et_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            et_phone.requestFocus();
            showToast(R.string.text_user_tip);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            et_pwd.requestFocus();
            showToast(R.string.text_pwd_tip);
            return;
        }
        login(phone, pwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal PHONE_REQUEST_QR_CODE (1). The 'result' extra is written into the
        // phone field behind a fixed prefix, so a later login would submit that prefix along with
        // the code.
        if(resultCode == PHONE_REQUEST_QR_CODE && requestCode == PHONE_REQUEST_QR_CODE) {
            if(data != null) {
                String result = data.getStringExtra("result");
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                Log.e(TAG, "条形码为： " + result);
                et_phone.setText("手机扫码 "+result);


            }
        }
    }

    /**
     * Creates the scanner that onPause and mScanReceiver stop.
     */
    void initPDA(){

        sm = new ScanDevice();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The same device-type check as in onResume guards unregistering, because Android throws
        // IllegalArgumentException when unregistering a receiver that was never registered.
        if( AppConfig.getDeviceType() == 2){
            if (sm != null) {
                sm.stopScan();
            }
            unregisterReceiver(mScanReceiver);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and removed on each pause, so scans reach the form only while
        // this screen is in the foreground.
        if( AppConfig.getDeviceType() == 2) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(SCAN_ACTION);
            registerReceiver(mScanReceiver, filter);
        }
    }

    private BroadcastReceiver mScanReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barocode = intent.getByteArrayExtra("barocode");
            int barocodelen = intent.getIntExtra("length", 0);
            byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
            byte[] aimid = intent.getByteArrayExtra("aimid");
            // Decodes the first 'length' bytes with the platform default charset. A missing length
            // extra defaults to 0 and gives an empty string; a missing byte array makes the String
            // constructor throw NullPointerException.
            barcodeStr = new String(barocode, 0, barocodelen);
            et_phone.setText("PDA扫码 "+barcodeStr);
            Log.e(TAG, "PDA扫码 " +barcodeStr);
            Log.v(TAG, "PDA扫码 " +barcodeStr);
            Log.d(TAG, "PDA扫码 " +barcodeStr);
            System.out.print("PDA扫码 "+barcodeStr+"QQQQ");
            // Stops the scanner after each received barcode, once initPDA has created it.
            if (sm != null) {
                sm.stopScan();
            }
        }
    };
    void  login(final String phone, final String pwd){
        // Connectivity is checked before the loading dialog appears, so an offline tap only shows
        // a toast.
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        // Each callback below dismisses this dialog, and onFinished dismisses it again after
        // success, error or cancel.
        showLoading2(R.string.xlistview_footer_hint_loading);
        RequestParams params = new RequestParams("http://app.example/apptest/loginApp");
        params.addBodyParameter("account",phone);
        params.addBodyParameter("pwd",pwd);
        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // the response carries the password, so its body is not logged
                Log.e(TAG, "loginAppurl s received");
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(s);

                    int code = object.getInt("code");
                    boolean isaccess=false;
                    // Codes 1 and 3 let the worker in. Code 2 and any other code show their own
                    // warning and stop. Code 3 also shows a warning, but only after every check
                    // below passes.
                    if(code==1||code==3){
                        isaccess=true;
                    }else if(code==2){
                        showToast(getResources().getString(R.string.loginwarn2));
                    }
                    else{
                        showToast(getResources().getString(R.string.wrongaccountorpassword));
                    }
                    if (isaccess) {
                        // getString, getInt and getJSONObject throw JSONException when a key is
                        // missing, which lands in the catch with the load-fail toast. hqname, id,
                        // username and password are stored before the later objects are read, so a
                        // failure further down leaves those values already saved.
                        String hqname = object.getString("hqname");
                        UserUtil.sethqname(LoginActivity.this,hqname);
                        JSONObject jsonObject1 = object.getJSONObject("workerlogin");
                        int id=jsonObject1.getInt("id");
                        String username=jsonObject1.getString("username");
                        String password=jsonObject1.getString("wpassword");
                        UserUtil.setid(LoginActivity.this,id);
                        UserUtil.setusername(LoginActivity.this,username );
                        UserUtil.setpassword(LoginActivity.this,password);
                        JSONObject jsonObject2 = object.getJSONObject("worker");
                        String wnum=jsonObject2.getString("wnum");
                        int netid=jsonObject2.getInt("netid");
                        String netnum=jsonObject2.getString("netnum");
                        String netname=jsonObject2.getString("netname");
                        String wname=jsonObject2.getString("wname");
                        JSONObject jsonObject3 = object.getJSONObject("network");
                        String netcode=jsonObject3.getString("netcode");
                        int isqiy=jsonObject3.getInt("isqiy");
                        double currentmoney=jsonObject3.getDouble("currentmoney");
                        double vigilancemoney=jsonObject3.getDouble("vigilancemoney");
                        double closemoney=jsonObject3.getDouble("closemoney");
                        isaccess=true;
                        // When isqiy is 1, login is refused if currentmoney is at or below
                        // closemoney. For example, 50.0 against a closemoney of 50.0 is refused
                        // and 50.01 passes; with any other isqiy the balances are not compared.
                        if(isqiy==1&&currentmoney<=closemoney){
                            isaccess=false;
                            showToast(getResources().getString(R.string.insufficientlyprepaid));
                        }

                        if(isaccess){
                            if(code==3){
                                showToast(getResources().getString(R.string.loginwarn1));
                            }

                            // These worker and network fields are stored only after the balance
                            // check passes, unlike the account fields above.
                            UserUtil.setwnum(LoginActivity.this, wnum);
                            UserUtil.setnetid(LoginActivity.this, netid);
                            UserUtil.setnetnum(LoginActivity.this, netnum);
                            UserUtil.setnetname(LoginActivity.this, netname);
                            UserUtil.setwname(LoginActivity.this, wname);
                            UserUtil.setnetcode(LoginActivity.this, netcode);
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            // registertoken reads the id saved above, so it has to run after
                            // UserUtil.setid. finish then removes this screen from the task behind
                            // MainActivity.
                            registertoken();
                            finish();
                        }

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
     * Uploads the stored push token for the stored worker id with tokentype 0. It returns silently
     * when no token is stored or there is no network, and its reply is only logged.
     */
    void registertoken(){
        int id=UserUtil.getid(this);
        String token=UserUtil.getxgtoken(this);
        if(TextUtils.isEmpty(token)){
            return;
        }
        if (!BaseUtils.isNetWork(this)) {
            return;
        }
        RequestParams params = new RequestParams("http://app.example/apptest/mobile/upworkertoken");
        params.addBodyParameter("workerId",id+"");
        params.addBodyParameter("workertoken", token);
        params.addBodyParameter("tokentype", 0+"");
        Log.e(TAG, "workerId" + "  " +id+"");
        Log.e(TAG, "workertoken" + "  " + "***");
        Log.e(TAG, "tokentype" + "  " +0+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "upworkertoken s" + "  " +s);
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                Log.e(TAG, "upworkertoken onError " + "  " +isOnCallback);
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e(TAG, "upworkertoken onCancelled" + "  " );
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "upworkertoken onFinished" + "  " );
                dismissProgressDialog();
            }
        });

    }




}
