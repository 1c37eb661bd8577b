package com.talmevan.hyuu.activity.operation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;

import java.util.List;

/**
 * Shared body of the Select* pickers: a back arrow, a title and one list read from a local table
 * that 数据更新 (DataUpdateActivity) fills. Each picker loads its rows in initdata, hands their
 * texts to showList, and returns the tapped row from onSelect with setResult(its constant, intent),
 * like SelectAddrActivity. While the table is empty the list shows a hint to run the data update.
 */
public abstract class SelectListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ImageView back;
    TextView tv_title;
    ListView listview;
    TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        initview();
    }

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);
        tv_title = findViewById(R.id.tv_title);
        listview = findViewById(R.id.listview);
        tv_empty = findViewById(R.id.tv_empty);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        listview.setOnItemClickListener(this);
    }

    /**
     * names[i] is the text of row i, so onSelect can index the picker's own list by position.
     */
    void showList(int title, List<String> names) {
        tv_title.setText(title);
        // tv_empty replaces the list while names is empty, that is, while the table has no rows
        // yet.
        listview.setEmptyView(tv_empty);
        // Rows appear in names order and the list has no header views, so the tapped position
        // equals the index into the picker's own list.
        listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Builds the result for the row at position, then setResult and finish.
     */
    abstract void onSelect(int position);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the adapter index, which matches the order of names passed to showList.
        onSelect(position);
    }

    @Override
    public void onClick(View v) {
        // Only back is handled here; rows arrive through onItemClick.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
