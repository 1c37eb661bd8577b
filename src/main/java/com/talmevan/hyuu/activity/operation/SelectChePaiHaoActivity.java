package com.talmevan.hyuu.activity.operation;

import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataChePaiHao;
import com.talmevan.hyuu.db.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a vehicle from the chepaihao table. Returns "carid" (int) and "carplate", the plate
 * (number; carnum is the vehicle's own number, as getLicensePate serves them); each row shows the
 * plate and the vehicle number.
 */
public class SelectChePaiHaoActivity extends SelectListActivity {
    /**
     * Used as both request code and result code. ZhuangCheActivity takes the result only when both
     * equal 8883.
     */
    public static int SelectChePaiHao = 8883;

    List<DataChePaiHao> allCar = new ArrayList<>();

    @Override
    public void initdata() {
        allCar = DBUtil.getDataChePaiHao(this);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < allCar.size(); i++) {
            // Each row shows the plate, two spaces, then the vehicle's own number.
            names.add(allCar.get(i).getNumber() + "  " + allCar.get(i).getCarnum());
        }
        showList(R.string.selectlicensenumber, names);
    }

    @Override
    void onSelect(int position) {
        Intent intent = new Intent();
        // An int, read with getIntExtra (default 0) by the caller.
        intent.putExtra("carid", allCar.get(position).getId());
        // The caller writes this into its plate field, where the user may still edit it.
        intent.putExtra("carplate", allCar.get(position).getNumber());
        setResult(SelectChePaiHao, intent);
        finish();
    }
}
