package com.talmevan.hyuu.jqbluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices and returns the address of the one tapped as
 * "Bluetooth Device Adrress" (sic, the key DetailListActivity reads) with RESULT_OK; DetailList then
 * opens the printer at that address. Back returns RESULT_CANCELED.
 */
public class BtConfigActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ImageView back;
    ListView listview;
    TextView tv_empty;

    BluetoothAdapter btAdapter;
    List<BluetoothDevice> allDevice = new ArrayList<>();
    List<String> names = new ArrayList<>();
    ArrayAdapter<String> adapter;

    /**
     * The request code matched in onRequestPermissionsResult; results with any other code are
     * ignored.
     */
    int REQUEST_PERMISSIONS = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_config);
        initview();
    }

    @Override
    public void findviewWithId() {
        back = (ImageView) findViewById(R.id.back);
        listview = (ListView) findViewById(R.id.listview);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void initdata() {
        btAdapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter shows the names list itself, so loaddevices must change that list in place
        // and then notify.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        listview.setEmptyView(tv_empty);
        listview.setAdapter(adapter);
        // From Android 12 the paired list needs the runtime permission BLUETOOTH_CONNECT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            // Needs API 23, which the S check assures; the list stays empty until the result
            // arrives.
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_PERMISSIONS);
        } else {
            loaddevices();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // A cancelled request gives an empty grantResults, so the length is checked before
            // index 0; the list then stays empty.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loaddevices();
            } else {
                showToast(R.string.text_repeatauthorization);
            }
        }
    }

    /**
     * Empty while Bluetooth is off; the list then shows tv_empty.
     */
    void loaddevices() {
        // Clear both lists so a second load does not list devices twice; they stay parallel, index
        // for index.
        allDevice.clear();
        names.clear();
        for (BluetoothDevice device : btAdapter.getBondedDevices()) {
            allDevice.add(device);
            // Name above address; a device with no name shows as "null".
            names.add(device.getName() + "\n" + device.getAddress());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes allDevice because names was filled in the same order.
        intent.putExtra("Bluetooth Device Adrress", allDevice.get(position).getAddress());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
