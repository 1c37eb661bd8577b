package com.talmevan.hyuu.activity.operation;

import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.Destination;
import com.talmevan.hyuu.db.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a destination from the destination table. Returns the same keys as SelectNetActivity:
 * "netid" (int, the destination id) and "netname" (the destination name).
 */
public class SelectDestinationActivity extends SelectListActivity {
    /**
     * Used as both request code and result code. Because the extras match SelectNetActivity's,
     * only 8882 tells a destination result from a site result.
     */
    public static int SelectDestination = 8882;

    List<Destination> allDestination = new ArrayList<>();

    @Override
    public void initdata() {
        allDestination = DBUtil.getDestination(this);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < allDestination.size(); i++) {
            names.add(allDestination.get(i).getDesname() + "  " + allDestination.get(i).getDesnum());
        }
        showList(R.string.selectdestination, names);
    }

    @Override
    void onSelect(int position) {
        Intent intent = new Intent();
        // The destination id goes under "netid" and the name under "netname", so a caller must
        // read the same keys as for SelectNetActivity.
        intent.putExtra("netid", allDestination.get(position).getId());
        intent.putExtra("netname", allDestination.get(position).getDesname());
        setResult(SelectDestination, intent);
        finish();
    }
}
