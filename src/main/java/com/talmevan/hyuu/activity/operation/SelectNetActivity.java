package com.talmevan.hyuu.activity.operation;

import android.content.Intent;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.NetInfo;
import com.talmevan.hyuu.db.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a site (网点) from the netinfo table. Used for both the previous and the next site, so the
 * title stays generic. Returns "netid" (int) and "netname".
 */
public class SelectNetActivity extends SelectListActivity {
    /**
     * Request code and result code, as SelectAddrActivity.SelectAddr.
     */
    public static int SelectNet = 8881;

    List<NetInfo> allNet = new ArrayList<>();

    @Override
    public void initdata() {
        allNet = DBUtil.getNetInfo(this);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < allNet.size(); i++) {
            // Each row shows the site name, two spaces, then the site code, in the order of
            // allNet.
            names.add(allNet.get(i).getNetname() + "  " + allNet.get(i).getNetcode());
        }
        showList(R.string.picker_title_net, names);
    }

    @Override
    void onSelect(int position) {
        Intent intent = new Intent();
        // An int id. Callers read it with getIntExtra, and a default of 0 there means no site was
        // chosen.
        intent.putExtra("netid", allNet.get(position).getId());
        intent.putExtra("netname", allNet.get(position).getNetname());
        setResult(SelectNet, intent);
        finish();
    }
}
