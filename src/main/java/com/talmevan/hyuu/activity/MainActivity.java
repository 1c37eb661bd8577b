/*
 * Hosts the app's main screen: a four-page ViewPager with a bottom bar of four tabs whose icons
 * and label colours follow the selected page. On creation it also starts LocationService and, if a
 * worker id is stored, logs in again with the saved credentials to refresh the stored worker and
 * network fields. On each resume it checks external-storage permission (Android M and later) and
 * then asks a version endpoint whether a newer build exists. If one does, a popup offers a
 * download, which saves an APK to external storage and passes it to the system installer, going
 * through the unknown-sources settings screen first on Android O and later when needed. The pager
 * is kept in a static field so other classes can read or switch the page through ControlPosition
 * and GetViewPagePosition.
 */
package com.talmevan.hyuu.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.user.LoginActivity;
import com.talmevan.hyuu.adapter.FragmentAdapter;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.base.Constant;
import com.talmevan.hyuu.fragment.Fragment1;
import com.talmevan.hyuu.fragment.Fragment2;
import com.talmevan.hyuu.fragment.Fragment3;
import com.talmevan.hyuu.fragment.Fragment4;
import com.talmevan.hyuu.service.LocationService;
import com.talmevan.hyuu.util.AppConfig;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.CloseActivityClass;
import com.talmevan.hyuu.util.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity {
    /**
     * A second inflation of the activity layout, separate from the view tree passed to
     * setContentView; it is used only as the parent argument of showAtLocation in popnewversion.
     */
    View rootview;

    /**
     * The update popup that is currently shown, if any; popnewversion replaces it on each call and
     * dissmisspopwindow dismisses it.
     */
    PopupWindow mPopupWindow;
    static String TAG = "MainActivity";
    /**
     * Static so that the static ControlPosition and GetViewPagePosition can reach it without an
     * instance; it holds whichever pager findviewWithId assigned last.
     */
    static ViewPager activity_main_viewpager;
    /**
     * Tab views come in groups of four: layoutN, iconN and tvN belong to pager page N-1, so
     * layout1, icon1 and tv1 belong to page 0.
     */
    LinearLayout activity_main_layout1;
    LinearLayout activity_main_layout2;
    LinearLayout activity_main_layout3;
    LinearLayout activity_main_layout4;

    ImageView activity_main_icon1;
    ImageView activity_main_icon2;
    ImageView activity_main_icon3;
    ImageView activity_main_icon4;

    TextView activity_main_tv1;
    TextView activity_main_tv2;
    TextView activity_main_tv3;
    TextView activity_main_tv4;
    /**
     * Created together with the activity, so the instance registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    ReceivePushOrder receivePushOrder = new ReceivePushOrder();

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate; a receiver left registered after destroy would
        // keep this activity reachable.
        unregisterReceiver(receivePushOrder);
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rootview = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_main, null);
        // Listens for the push-order broadcast action from onCreate until onDestroy.
        registerReceiver(receivePushOrder, new IntentFilter(Constant.ReceivePushOrder));
        initview();
    }

    /**
     * Marks the third tab (page index 2) with a push variant of its icon, using the _1 variant
     * when that page is showing and the _2 variant otherwise, the same naming changePosition uses.
     * Example: on page 0 the icon becomes icon_fra3_2_push; the next changePosition call replaces
     * it with a plain icon.
     */
    class ReceivePushOrder extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (activity_main_viewpager.getCurrentItem() == 2) {
                activity_main_icon3.setImageResource(R.drawable.icon_fra3_1_push);
            } else {
                activity_main_icon3.setImageResource(R.drawable.icon_fra3_2_push);
            }
        }
    }

    /**
     * Request code checked in onRequestPermissionsResult; any value works as long as both places
     * use the same field.
     */
    int REQUEST_PERMISSIONS = 100;
    /**
     * Kept only in this activity instance and never persisted, so a newly created MainActivity
     * asks for storage access again; while it is true on M and later, checkupdate is not run.
     */
    boolean permissionsdenied = false;

    /**
     * Runs checkupdate at once when read and write external-storage access are both granted;
     * otherwise it asks for both and leaves the outcome to onRequestPermissionsResult. Storage
     * access matters later because downloadfile writes the APK to external storage.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED) {
            checkupdate();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // Both grants must be present; an interrupted request delivers an empty array, which
            // fails the length check and counts as a refusal.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                checkupdate();
            } else {
                permissionsdenied = true;
                showToast(R.string.text_repeatauthorization);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tab layouts map to page indices in order, layout1 to 0 through layout4 to 3; no
        // restyling happens here because onPageSelected calls changePosition when the page
        // actually changes.
        switch (v.getId()) {
            case R.id.activity_main_layout1:
                activity_main_viewpager.setCurrentItem(0);
                break;
            case R.id.activity_main_layout2:
                activity_main_viewpager.setCurrentItem(1);
                break;
            case R.id.activity_main_layout3:
                activity_main_viewpager.setCurrentItem(2);
                break;
            case R.id.activity_main_layout4:
                activity_main_viewpager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void findviewWithId() {
        activity_main_viewpager = findViewById(R.id.activity_main_viewpager);
        activity_main_layout1 = findViewById(R.id.activity_main_layout1);
        activity_main_layout2 = findViewById(R.id.activity_main_layout2);
        activity_main_layout3 = findViewById(R.id.activity_main_layout3);
        activity_main_layout4 = findViewById(R.id.activity_main_layout4);

        activity_main_icon1 = findViewById(R.id.activity_main_icon1);
        activity_main_icon2 = findViewById(R.id.activity_main_icon2);
        activity_main_icon3 = findViewById(R.id.activity_main_icon3);
        activity_main_icon4 = findViewById(R.id.activity_main_icon4);

        activity_main_tv1 = findViewById(R.id.activity_main_tv1);
        activity_main_tv2 = findViewById(R.id.activity_main_tv2);
        activity_main_tv3 = findViewById(R.id.activity_main_tv3);
        activity_main_tv4 = findViewById(R.id.activity_main_tv4);
    }

    @Override
    public void initListener() {
        activity_main_layout1.setOnClickListener(this);
        activity_main_layout2.setOnClickListener(this);
        activity_main_layout3.setOnClickListener(this);
        activity_main_layout4.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        List<Fragment> listfragment = new ArrayList<Fragment>();
        Fragment1 fragment1 = new Fragment1();
        Fragment2 fragment2 = new Fragment2();
        Fragment3 fragment3 = new Fragment3();
        Fragment4 fragment4 = new Fragment4();
        listfragment.add(fragment1);
        listfragment.add(fragment2);
        listfragment.add(fragment3);
        listfragment.add(fragment4);

        activity_main_viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), listfragment));
        // The page listener is attached after this call, so changePosition does not run for the
        // initial page and the starting tab appearance must come from the layout itself.
        activity_main_viewpager.setCurrentItem(0);
        activity_main_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection matters; the scroll callbacks are left empty.
                changePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Intent locationIntent = new Intent();
        locationIntent.setClass(MainActivity.this, LocationService.class);
        // Calling startService on a service that is already running sends it another start request
        // rather than creating a second instance.
        startService(locationIntent);
        final int id = UserUtil.getid(MainActivity.this);
        final String username = UserUtil.getusername(MainActivity.this);
        final String wpassword = UserUtil.getpassword(MainActivity.this);
        Log.e(TAG, "id  " + id);
        Log.e(TAG, "username  " + username);
        // A stored id above zero marks a previously logged-in worker, and the saved username and
        // password are sent again to refresh the stored data; with an id of zero or below no
        // request is made.
        if (id > 0) {
            login(username, wpassword);
        }


    }

    @Override
    public void onResume() {
        // On M and later the update check waits for the storage permission flow; earlier versions
        // grant permissions at install time, so the check runs directly. Because this runs on
        // every resume, coming back from the installer or the settings screen can start another
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // once denied, not asked again: the dialog's close resumes this screen
            if (!permissionsdenied) {
                requestPermissions();
            }
        } else {
            checkupdate();
        }
        super.onResume();
    }

    /**
     * Restyles the tab bar for the given page: the selected tab gets its _1 icon and col_topcolor
     * text, and the other three get _2 icons and col_102. Example: position 2 sets icon3 to
     * icon_fra3_1 and tv3 to col_topcolor. Positions outside 0 to 3 leave the bar unchanged.
     */
    private void changePosition(int position) {
        switch (position) {
            case 0:
                activity_main_icon1.setImageResource(R.drawable.icon_fra1_1);
                activity_main_icon2.setImageResource(R.drawable.icon_fra2_2);
                activity_main_icon3.setImageResource(R.drawable.icon_fra3_2);
                activity_main_icon4.setImageResource(R.drawable.icon_fra4_2);

                activity_main_tv1.setTextColor(getResources().getColor(R.color.col_topcolor));
                activity_main_tv2.setTextColor(getResources().getColor(R.color.col_102));
                activity_main_tv3.setTextColor(getResources().getColor(R.color.col_102));
                activity_main_tv4.setTextColor(getResources().getColor(R.color.col_102));
                break;
            case 1:
                activity_main_icon1.setImageResource(R.drawable.icon_fra1_2);
                activity_main_icon2.setImageResource(R.drawable.icon_fra2_1);
                activity_main_icon3.setImageResource(R.drawable.icon_fra3_2);
                activity_main_icon4.setImageResource(R.drawable.icon_fra4_2);

                activity_main_tv1.setTextColor(getResources().getColor(R.color.col_102));
                activity_main_tv2.setTextColor(getResources().getColor(R.color.col_topcolor));
                activity_main_tv3.setTextColor(getResources().getColor(R.color.col_102));
                activity_main_tv4.setTextColor(getResources().getColor(R.color.col_102));
                break;
            case 2:
                activity_main_icon1.setImageResource(R.drawable.icon_fra1_2);
                activity_main_icon2.setImageResource(R.drawable.icon_fra2_2);
                activity_main_icon3.setImageResource(R.drawable.icon_fra3_1);
                activity_main_icon4.setImageResource(R.drawable.icon_fra4_2);

                activity_main_tv1.setTextColor(getResources().getColor(R.color.col_102));
                activity_main_tv2.setTextColor(getResources().getColor(R.color.col_102));
                activity_main_tv3.setTextColor(getResources().getColor(R.color.col_topcolor));
                activity_main_tv4.setTextColor(getResources().getColor(R.color.col_102));
                break;
            case 3:
                activity_main_icon1.setImageResource(R.drawable.icon_fra1_2);
                activity_main_icon2.setImageResource(R.drawable.icon_fra2_2);
                activity_main_icon3.setImageResource(R.drawable.icon_fra3_2);
                activity_main_icon4.setImageResource(R.drawable.icon_fra4_1);

                activity_main_tv1.setTextColor(getResources().getColor(R.color.col_102));
                activity_main_tv2.setTextColor(getResources().getColor(R.color.col_102));
                activity_main_tv3.setTextColor(getResources().getColor(R.color.col_102));
                activity_main_tv4.setTextColor(getResources().getColor(R.color.col_topcolor));
                break;
        }
    }

    /**
     * Lets other classes change the page through the static pager and calls setCurrentItem only
     * when the target differs, so asking for the current page does nothing. It needs
     * findviewWithId to have run, because the static field is null before that.
     */
    public static void ControlPosition(int position) {
        int index = activity_main_viewpager.getCurrentItem();
        Log.e(TAG, "CurrentItem  " + index);
        Log.e(TAG, "position  " + position);
        if (index != position) {
            Log.e(TAG, " activity_main_viewpager.setCurrentItem(position)   ");
            activity_main_viewpager.setCurrentItem(position);
        }
    }

    /**
     * Has the same precondition as ControlPosition and returns the shown page index, from 0 to 3.
     */
    public static int GetViewPagePosition() {
        return activity_main_viewpager.getCurrentItem();
    }

    /**
     * Returns silently when there is no network; otherwise it posts to the version URL with no
     * parameters. The popup appears only when the installed version code is strictly lower than
     * vercode. Example: installed 12 and server 13 shows it, while 13 against 13 does nothing.
     */
    void checkupdate() {
        if (!BaseUtils.isNetWork(this)) {
            return;
        }
        String url = AppConfig.usercheckversionurl;
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Log.e(TAG, "s onError   " + isOnCallback);

                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "usercheckversionurl s  " + result);
                dismissProgressDialog();
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    // A missing or mistyped key throws JSONException, which is only printed, so a
                    // malformed response shows no popup and no message.
                    int newversion = json.getInt("vercode");
                    String newurl = json.getString("downloadurl");
                    // Going through get and toString accepts content of any JSON type, not only a
                    // string.
                    String content = json.get("content").toString();
                    // A state of 1 makes the update mandatory; popnewversion receives it as
                    // must_update and compares it with 1.
                    int mustupdate = json.getInt("state");
                    try {
                        int oldversion = UserUtil.getVersionCode(MainActivity.this);
                        if (oldversion < newversion) {
                            popnewversion(newurl, content, mustupdate);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void dissmisspopwindow() {
        // The null check covers calls made before any popup has been created.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Replaces any shown popup with a full-screen one that shows the server's content text. The
     * next button closes it and, for a mandatory update, ends the app; the update button closes it
     * and starts downloadfile with the server URL.
     */
    private void popnewversion(final String downloadurl, String content, final int must_update) {
        dissmisspopwindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_newversion, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        // a mandatory update isn't dismissed by back or an outside touch
        mPopupWindow.setFocusable(must_update != 1);
        mPopupWindow.setOutsideTouchable(must_update != 1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        TextView pop_newversion_content = contentView.findViewById(R.id.pop_newversion_content);
        pop_newversion_content.setText(content);
        TextView pop_newversion_content_next = contentView.findViewById(R.id
                .pop_newversion_content_next);
        TextView pop_newversion_content_update = contentView.findViewById(R.id
                .pop_newversion_content_update);
        pop_newversion_content_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dissmisspopwindow();
                // a mandatory update leaves no way to keep using the old version
                if (must_update == 1) {
                    CloseActivityClass.exitClient(MainActivity.this);
                    System.exit(0);
                }
            }
        });
        pop_newversion_content_update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dissmisspopwindow();
                downloadfile(downloadurl);
            }
        });
        // The colour is ARGB with alpha 0x90, about 56 percent opaque black behind the popup
        // content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
        // Centred, with zero offsets, over the window reached through rootview.
        mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }


    /**
     * Created fresh for each download in downloadfile and used by that download's callbacks; null
     * until the first download.
     */
    ProgressDialog mProgressDialog = null;

    /**
     * Proceeds only when external storage is mounted, so the update button does nothing otherwise.
     * An earlier file at the fixed path is deleted before the request, and the File delivered to
     * onSuccess, not the local path string, is what gets installed.
     */
    void downloadfile(String downloadurl) {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            mProgressDialog = new ProgressDialog(this);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "azhcg.apk";
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            RequestParams params = new RequestParams(downloadurl);
            params.setSaveFilePath(path);//下载目录
            params.setAutoRename(true);
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    Log.i(TAG, "下载成功");
                    // onFinished also dismisses the dialog, so dismiss runs twice for every
                    // download that ends.
                    mProgressDialog.dismiss();
                    Log.e(TAG, "result  " + result.length());
                    Log.e(TAG, "result  " + result.getAbsolutePath());
                    // Passes the saved file on to be installed, choosing the path according to the
                    // OS version.
                    openFile(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i(TAG, "下载失败");
                    mProgressDialog.dismiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.i(TAG, "取消下载");
                    mProgressDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    Log.i(TAG, "结束下载");
                    mProgressDialog.dismiss();
                }

                @Override
                public void onWaiting() {
                    Log.i(TAG, "等待下载");
                }

                @Override
                public void onStarted() {
                    Log.i(TAG, "开始下载");
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    Log.i(TAG, "正在下载中......");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setMessage("正在下载中......");
                    mProgressDialog.show();
                    mProgressDialog.setMax((int) total);
                    mProgressDialog.setProgress((int) current);
                }
            });
        }
    }


    /**
     * Holds the downloaded APK while the user visits the unknown-sources settings screen, so
     * onActivityResult can install it afterwards; it stays null unless that detour happens.
     */
    File pendingInstallFile = null;

    /**
     * Chooses the install path by OS level. Below N, install1 uses a file URI; from N up to O,
     * install2 goes through FileProvider; from O on, install2 runs only once
     * canRequestPackageInstalls is true. Otherwise the file is parked and the user is sent to
     * settings. Example: on SDK 26 without the permission, pendingInstallFile is set and the
     * dialog appears.
     */
    private void openFile(File apk) {

        Log.e(TAG, " Build.VERSION.SDK_INT  " + Build.VERSION.SDK_INT);
        Log.e(TAG, "Build.VERSION_CODES.N  " + Build.VERSION_CODES.N);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Log.e(TAG, "7.0以上  ");
            Log.e(TAG, "7.0以上  " + apk);
            Log.e(TAG, "7.0以上  " + apk.getAbsolutePath());
            Log.e(TAG, "7.0以上  " + apk.length());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                install2(apk);
            } else {
                if (getPackageManager().canRequestPackageInstalls()) {
                    install2(apk);
                } else {
                    pendingInstallFile = apk;
                    startInstallPermissionSettingActivity();
                }
            }

        } else {
            install1(apk);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10086 is the request code that startInstallPermissionSettingActivity passes. On return
        // the parked file is installed if the permission is now granted; if not, the dialog
        // appears again, so the user is asked again until they grant the permission or press
        // cancel.
        if (requestCode == 10086 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                install2(pendingInstallFile);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startInstallPermissionSettingActivity();
                }
//请求未知来源APK授权
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, 10086);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Used below N only, where a raw file URI may still be handed to another app; NEW_TASK starts
     * the installer in its own task.
     */
    void install1(File apk) {
        Log.e(TAG, "7.0以下   ");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * From N on, file URIs exposed to other apps are rejected, so a content URI from FileProvider
     * is used. The authority must match a provider declared in the manifest whose paths cover the
     * download location, or getUriForFile throws. The read-URI flag lets the installer open the
     * file.
     */
    void install2(File apk) {
        Log.e(TAG, "7.0以上   ");
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uriForFile = FileProvider.getUriForFile(this, "com.talmevan.hyuu.fileprovider", apk);
        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Without network it shows a toast and returns; otherwise it posts account and pwd. Codes 1
     * and 3 store the returned data, with code 3 also showing loginwarn1. Code 2 shows loginwarn2,
     * closes activities through exitClient and opens LoginActivity. Any other code is ignored, and
     * a JSON error shows loadfail.
     */
    void login(String account, String password) {
        if (!BaseUtils.isNetWork(this)) {
            showToast(R.string.text_qjcwl);
            return;
        }
        String url = "http://api.example/apptest/loginApp";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account", account);
        params.addBodyParameter("pwd", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Log.e(TAG, "s onError   " + isOnCallback);

                dismissProgressDialog();
                showToast(R.string.loadfail);
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "loginAppurl s  received");
                dismissProgressDialog();
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 1||code==3) {
                        // The hq name and the workerlogin id, username and password are stored
                        // before the balance check, so they are saved even when the worker fields
                        // below are then withheld.
                        String hqname = json.getString("hqname");
                        UserUtil.sethqname(MainActivity.this, hqname);

                        JSONObject joworkerlogin = json.getJSONObject("workerlogin");
                        int workerlogin_id = joworkerlogin.getInt("id");
                        String workerlogin_username = joworkerlogin.getString("username");
                        String workerlogin_wpassword = joworkerlogin.getString("wpassword");

                        UserUtil.setid(MainActivity.this, workerlogin_id);
                        UserUtil.setusername(MainActivity.this, workerlogin_username);
                        UserUtil.setpassword(MainActivity.this, workerlogin_wpassword);

                        JSONObject joworker = json.getJSONObject("worker");
                        String worker_wnum = joworker.getString("wnum");
                        int worker_netid = joworker.getInt("netid");
                        String worker_netnum = joworker.getString("netnum");
                        String worker_netname = joworker.getString("netname");
                        String worker_wname = joworker.getString("wname");
                        JSONObject jonetwork = json.getJSONObject("network");
                        String netwok_netcode = jonetwork.getString("netcode");

                        int netwok_isqiy = jonetwork.getInt("isqiy");
                        double netwok_currentmoney = jonetwork.getDouble("currentmoney");
                        double netwok_vigilancemoney = jonetwork.getDouble("vigilancemoney");
                        double netwok_closemoney = jonetwork.getDouble("closemoney");

                        // Gates only the worker and network fields stored below. Example: isqiy 1
                        // with currentmoney 50.0 and closemoney 50.0 gives 50 <= 50, so the toast
                        // is shown and wnum, netid, netnum, netname, wname and netcode keep their
                        // earlier stored values.
                        boolean user_enable = true;

                        // prepaid network whose balance has reached the close threshold
                        if (netwok_isqiy == 1 && netwok_currentmoney <= netwok_closemoney) {
                            user_enable = false;
                            showToast(getResources().getString(R.string.insufficientlyprepaid));
                        }

                        if (user_enable) {
                            if (code == 3) {
                                showToast(getResources().getString(R.string.loginwarn1));
                            }
                            UserUtil.setwnum(MainActivity.this, worker_wnum);
                            UserUtil.setnetid(MainActivity.this, worker_netid);
                            UserUtil.setnetnum(MainActivity.this, worker_netnum);
                            UserUtil.setnetname(MainActivity.this, worker_netname);
                            UserUtil.setwname(MainActivity.this, worker_wname);

                            UserUtil.setnetcode(MainActivity.this, netwok_netcode);

                        }

                    } else if (code == 2) {
                        showToast(getResources().getString(R.string.loginwarn2));
                        // exitClient runs before LoginActivity is started from this activity's
                        // context, so the login screen is opened after the other activities have
                        // been told to close.
                        CloseActivityClass.exitClient(MainActivity.this);
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, LoginActivity.class);
                        MainActivity.this.startActivity(intent);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.loadfail);
                }
            }
        });
    }
}
