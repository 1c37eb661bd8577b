/*
 * Loads every carrier row and lists their names in the same order. A tap returns that carrier's
 * number and name under result code 8888, the constant callers also use as request code.
 */
package com.talmevan.hyuu.activity.operation;

import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataCarrier;
import com.talmevan.hyuu.db.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a carrier (transfer agent) from the carrier table. Returns "num" (the String carrier
 * number) and "name".
 */
public class SelectCarrierActivity extends SelectListActivity {
    public static int SelectCarrier = 8888;

    List<DataCarrier> allCarrier = new ArrayList<>();

    @Override
    public void initdata() {
        allCarrier = DBUtil.getDataCarrier(this);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < allCarrier.size(); i++) {
            names.add(allCarrier.get(i).getName());
        }
        showList(R.string.selectlogisticscompany, names);
    }

    @Override
    void onSelect(int position) {
        Intent intent = new Intent();
        // position indexes allCarrier directly, because names was built from it in the same order.
        intent.putExtra("num", allCarrier.get(position).getNum());
        intent.putExtra("name", allCarrier.get(position).getName());
        setResult(SelectCarrier, intent);
        finish();
    }
}
