/*
 * Loads the worker rows from DBUtil and shows each worker's name. A tap returns the chosen
 * worker's id and name under result code 8884, so the caller can match it against its request
 * code.
 */
package com.talmevan.hyuu.activity.operation;

import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataWorker;
import com.talmevan.hyuu.db.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a courier of the user's site from the dataworker table. Returns "dispatchid" (int) and
 * "dispatchname".
 */
public class SelectWorkerActivity extends SelectListActivity {
    public static int SelectWorker = 8884;

    List<DataWorker> allWorker = new ArrayList<>();

    @Override
    public void initdata() {
        allWorker = DBUtil.getDataWorker(this);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < allWorker.size(); i++) {
            names.add(allWorker.get(i).getWname());
        }
        showList(R.string.selectpickmember, names);
    }

    @Override
    void onSelect(int position) {
        Intent intent = new Intent();
        // position maps one-to-one onto allWorker, since names was filled from it in order. An
        // empty table shows only the empty hint and has no rows to tap.
        intent.putExtra("dispatchid", allWorker.get(position).getWid());
        intent.putExtra("dispatchname", allWorker.get(position).getWname());
        setResult(SelectWorker, intent);
        finish();
    }
}
