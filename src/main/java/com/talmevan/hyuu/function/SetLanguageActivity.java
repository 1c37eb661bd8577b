package com.talmevan.hyuu.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.user.LoginActivity;
import com.talmevan.hyuu.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 语言设置：选择后保存到CommSharedUtil（MultiLanguageUtil.SAVE_LANGUAGE），发出OnChangeLanguageEvent，
 * 然后重新打开界面使新语言生效。
 * 从登录页进入时（startActivity）重新打开登录页；从其他设置进入时（startActivityForResult）
 * 返回RESULT_OK，由OtherSettingActivity重新打开主界面。
 */
public class SetLanguageActivity extends BaseActivity {
    String TAG = "SetLanguageActivity";

    ImageView back;
    RadioButton rb_followsystem;
    RadioButton rb_chinese_simplified;
    RadioButton rb_chinese_traditional;
    RadioButton rb_en;
    RadioButton rb_vietnamese;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_language);
        initview();
    }

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);
        rb_followsystem = findViewById(R.id.rb_followsystem);
        rb_chinese_simplified = findViewById(R.id.rb_chinese_simplified);
        rb_chinese_traditional = findViewById(R.id.rb_chinese_traditional);
        rb_en = findViewById(R.id.rb_en);
        rb_vietnamese = findViewById(R.id.rb_vietnamese);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        rb_followsystem.setOnClickListener(this);
        rb_chinese_simplified.setOnClickListener(this);
        rb_chinese_traditional.setOnClickListener(this);
        rb_en.setOnClickListener(this);
        rb_vietnamese.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        // 选中当前保存的语言
        int type = CommSharedUtil.getInstance(this).getInt(MultiLanguageUtil.SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
        // Any value without a button of its own checks the follow-system button, as follow-system
        // does.
        switch (type) {
            case LanguageType.LANGUAGE_EN:
                rb_en.setChecked(true);
                break;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                rb_chinese_simplified.setChecked(true);
                break;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                rb_chinese_traditional.setChecked(true);
                break;
            case LanguageType.LANGUAGE_Vietnamese:
                rb_vietnamese.setChecked(true);
                break;
            default:
                rb_followsystem.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the button that is already checked still saves and reopens the screens.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rb_followsystem:
                setlanguage(LanguageType.LANGUAGE_FOLLOW_SYSTEM);
                break;
            case R.id.rb_chinese_simplified:
                setlanguage(LanguageType.LANGUAGE_CHINESE_SIMPLIFIED);
                break;
            case R.id.rb_chinese_traditional:
                setlanguage(LanguageType.LANGUAGE_CHINESE_TRADITIONAL);
                break;
            case R.id.rb_en:
                setlanguage(LanguageType.LANGUAGE_EN);
                break;
            case R.id.rb_vietnamese:
                setlanguage(LanguageType.LANGUAGE_Vietnamese);
                break;
            default:
                break;
        }
    }

    /**
     * Save first, because MultiLanguageUtil reads the saved value when the reopened screens attach
     * their context; then post the event, then return.
     */
    void setlanguage(int type) {
        CommSharedUtil.getInstance(this).putInt(MultiLanguageUtil.SAVE_LANGUAGE, type);
        EventBus.getDefault().post(new OnChangeLanguageEvent(type));
        // Null under startActivity, which is how the login page opens this; non-null under
        // startActivityForResult, from other settings.
        if (getCallingActivity() == null) {
            // 从登录页进入：清空任务栈重新打开登录页（LoginActivity不是栈底时会自己finish）
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so every screen is
            // rebuilt in the new language.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // The caller reopens the main screen only on RESULT_OK; leaving by back gives
            // RESULT_CANCELED, and nothing is reopened.
            setResult(RESULT_OK);
        }
        // Finish in both branches, so the result reaches the caller and this screen, still in the
        // old language, leaves the stack.
        finish();
    }
}
