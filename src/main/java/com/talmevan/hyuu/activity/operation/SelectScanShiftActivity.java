package com.talmevan.hyuu.activity.operation;

import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataShift;
import com.talmevan.hyuu.db.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a scan shift (班次) from the scanshift table. Returns "shiftid" as a long (callers read it
 * with getLongExtra) and "shiftname".
 */
public class SelectScanShiftActivity extends SelectListActivity {
    /**
     * Used as both request code and result code, distinct from the other pickers' 888x values.
     */
    public static int SelectShift = 8885;

    List<DataShift> allShift = new ArrayList<>();

    @Override
    public void initdata() {
        allShift = DBUtil.getDataShift(this);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < allShift.size(); i++) {
            // names[i] must stay the text of allShift[i], because onSelect indexes allShift by
            // list position.
            names.add(allShift.get(i).getName());
        }
        showList(R.string.lbl_select_shift, names);
    }

    @Override
    void onSelect(int position) {
        Intent intent = new Intent();
        // Cast to long because callers read it with getLongExtra, which returns the default for an
        // extra stored as int.
        intent.putExtra("shiftid", (long) allShift.get(position).getId());
        intent.putExtra("shiftname", allShift.get(position).getName());
        setResult(SelectShift, intent);
        finish();
    }
}
