package com.talmevan.hyuu.activity.operation;

import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataKeHu;
import com.talmevan.hyuu.db.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a customer from the kehu3 table. Returns the whole row as the Serializable extra "kehu",
 * which ShouJianActivity uses to fill in the sender.
 */
public class SelectCustomerActivity extends SelectListActivity {
    /**
     * Used as both request code and result code, distinct from the other pickers' 888x values.
     */
    public static int SelectCustomer = 8886;

    List<DataKeHu> allKeHu = new ArrayList<>();

    @Override
    public void initdata() {
        allKeHu = DBUtil.getDataKeHu(this);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < allKeHu.size(); i++) {
            names.add(allKeHu.get(i).getRealname() + "  " + allKeHu.get(i).getPhone());
        }
        showList(R.string.lbl_select_customer, names);
    }

    @Override
    void onSelect(int position) {
        Intent intent = new Intent();
        // The whole row object is the result, so the caller gets every field without a second
        // lookup.
        intent.putExtra("kehu", allKeHu.get(position));
        setResult(SelectCustomer, intent);
        finish();
    }
}
