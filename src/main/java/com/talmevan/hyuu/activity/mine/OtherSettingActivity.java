/*
 * Settings screen whose only entry opens SetLanguageActivity for a result. When that screen
 * reports RESULT_OK, the app restarts from MainActivity in a fresh task so every screen is rebuilt
 * in the new language.
 */
package com.talmevan.hyuu.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.base.BaseActivity;
import com.talmevan.hyuu.function.SetLanguageActivity;

/**
 * 其他设置：语言设置
 */
public class OtherSettingActivity extends BaseActivity {
    String TAG = "OtherSettingActivity";

    //语言设置的请求码
    public static int REQUEST_SET_LANGUAGE = 1;

    ImageView back;
    LinearLayout layout_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_setting);
        initview();
    }

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);
        layout_language = findViewById(R.id.layout_language);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        layout_language.setOnClickListener(this);
    }

    @Override
    public void initdata() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_language:
                Intent intent = new Intent(this, SetLanguageActivity.class);
                // Request code 1 is matched in onActivityResult. Any other result, such as the
                // user backing out, leaves the activity stack as it is.
                startActivityForResult(intent, REQUEST_SET_LANGUAGE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 语言已更改：清空任务栈重新打开主界面，使所有界面按新语言显示
        if (requestCode == REQUEST_SET_LANGUAGE && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK. The
            // existing task, including this screen and whatever opened it, is cleared before
            // MainActivity starts, so no screen in the old language survives.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
