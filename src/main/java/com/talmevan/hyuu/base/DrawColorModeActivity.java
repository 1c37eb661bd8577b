package com.talmevan.hyuu.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 彩色状态栏的Activity父类：状态栏取主题的colorPrimaryDark。
 * AppCompatActivity gives BaseActivity getSupportFragmentManager and the AppCompat theme the v7
 * AlertDialogs need.
 */
public abstract class DrawColorModeActivity extends AppCompatActivity {
}
