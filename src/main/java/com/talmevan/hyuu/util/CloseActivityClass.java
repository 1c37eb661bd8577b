/*
 * Keeps a process-wide list of activities so that all of them can be finished at once.
 */
package com.talmevan.hyuu.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局的Activity列表，用于退出时关闭所有界面。
 */
public class CloseActivityClass {
    public static List<Activity> activityList = new ArrayList<Activity>();

    /**
     * 关闭所有Activity并清空列表；不结束进程，调用者的context之后还能用。
     */
    public static void exitClient(Context context) {
        // Activities that are already finishing are skipped, and the list is then cleared so
        // finished activities are not held and a second call does nothing.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
