/*
 * Lets the user pick a country, province, city and district from four chained spinners filled by
 * HTTP GET requests, then returns the chosen names and ids to the calling screen as an activity
 * result. initdata starts with the country list. Each level's success handler fills its spinner,
 * selects the first entry and requests the next level, so one country load cascades down to
 * districts, and a user pick on any spinner reloads every level below it. The selected names and
 * ids sit in shared string fields that each level overwrites. The confirm button returns them only
 * when province and city are non-empty, while back finishes without setting a result.
 */
package com.talmevan.hyuu.activity.operation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectAddrActivity extends BaseActivity {
    String TAG = "SelectAddr";

    ImageView back;

    NiceSpinner spinner0;
    NiceSpinner spinner1;
    NiceSpinner spinner2;
    NiceSpinner spinner3;

    Button btn_ok;

    String country = "";
    String province = "";
    String city = "";
    String district = "";

    String countryid = "";
    String provinceid = "";
    String cityid = "";
    String districtid = "";

    /**
     * Passed to setResult as the result code, so the caller checks for 8887 rather than a standard
     * result constant.
     */
    public static int SelectAddr = 8887;

    /**
     * Each list is cleared and refilled in server order before its spinner gets the names, so a
     * spinner position is also an index into the matching list.
     */
    List<Country> allCountry = new ArrayList<>();
    List<Province> allProvince = new ArrayList<>();
    List<City> allCity = new ArrayList<>();
    List<Area> allArea = new ArrayList<>();

    /**
     * One parsed country entry; its id is the value sent to load that country's provinces.
     */
    class Country {
        int id;
        String countryName;
    }

    /**
     * One parsed province; proviceId, not id, is the value returned as provinceid and sent to load
     * cities.
     */
    class Province {
        int id;
        int proviceId;
        String proviceName;
    }

    /**
     * One parsed city; cityId, a long, becomes cityid and is sent to load districts.
     */
    class City {
        int id;
        int provinceId;
        long cityId;
        String cityName;
    }

    /**
     * One parsed district; countyId becomes districtid, and no further level is loaded from it.
     */
    class Area {
        int id;
        long cityId;
        long countyId;
        String countyName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras come back as null, which the empty checks treat like "". Once loads
        // succeed, the first-entry defaults overwrite these prefilled values. country is not read
        // here, so it stays "" and the first country gets picked.
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        district = getIntent().getStringExtra("district");
        Log.e(TAG, "province  " + province);
        Log.e(TAG, "city  " + city);
        Log.e(TAG, "district  " + district);

        setContentView(R.layout.activity_authentication_activity3_select_addr);
        initview();
    }

    @Override
    public void findviewWithId() {
        back = findViewById(R.id.back);

        spinner0 = findViewById(R.id.spinner0);
        spinner1 = findViewById(R.id.spinner1);
        spinner2 = findViewById(R.id.spinner2);
        spinner3 = findViewById(R.id.spinner3);

        btn_ok = findViewById(R.id.btn_ok);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void initdata() {
        loadcountry();
    }

    /**
     * Confirm packs all eight fields into the result and closes. Back closes without calling
     * setResult here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // TextUtils.isEmpty is true for null and "", so an absent prefill and a level
                // cleared to "no data" both block confirming.
                if (TextUtils.isEmpty(province)) {
                    showToast(getResources().getString(R.string.pleaseselectprovince));
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    showToast(getResources().getString(R.string.pleaseselectcity));
                    return;
                }

                // district may be empty when the chosen city has no districts; only province and
                // city are required.
                Intent intent = new Intent();
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", district);

                intent.putExtra("country", country);
                intent.putExtra("countryid", countryid);
                intent.putExtra("provinceid", provinceid);
                intent.putExtra("cityid", cityid);
                intent.putExtra("districtid", districtid);

                Log.e(TAG, "province  " + province);
                Log.e(TAG, "city  " + city);
                Log.e(TAG, "district  " + district);

                Log.e(TAG, "country  " + country);
                Log.e(TAG, "countryid  " + countryid);
                Log.e(TAG, "provinceid  " + provinceid);
                Log.e(TAG, "cityid  " + cityid);
                Log.e(TAG, "districtid  " + districtid);
                setResult(SelectAddr, intent);
                finish();
                break;

            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Fetches the full country list, which is expected as a top-level JSON array of objects with
     * id and countryName. Unlike the lower levels, an empty array has no "no data" branch: the
     * spinner just gets an empty list and nothing cascades.
     */
    void loadcountry() {
        RequestParams params = new RequestParams("http://api.example/app/allPosition/getAllCountry");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // onFinished also dismisses the dialog after success, error or cancel, so repeated
                // dismissal is expected here.
                dismissProgressDialog();
                Log.e(TAG, "getAllCountryURL sss  " + s);
                try {
                    JSONArray array = new JSONArray(s);
                    // Cleared before parsing, so a JSONException midway leaves only the entries
                    // parsed so far while the spinner keeps its old names.
                    allCountry.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Log.e(TAG, " " + obj.toString());
                        int id = obj.getInt("id");
                        String cname = obj.getString("countryName");
                        Country data = new Country();
                        data.id = id;
                        data.countryName = cname;
                        allCountry.add(data);
                    }

                    List<String> dataset = new ArrayList<>();
                    for (int i = 0; i < allCountry.size(); i++) {
                        dataset.add(allCountry.get(i).countryName);
                    }
                    spinner0.attachDataSource(dataset);

                    spinner0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Log.v(TAG, "类型选择   选择的  " + position);
                            // The int id becomes a string by concatenation, so id 3 gives "3", the
                            // form used for the request parameter and the result extra.
                            countryid = allCountry.get(position).id + "";
                            country = allCountry.get(position).countryName;

                            // Picking a country reloads provinces, and that load goes on to reset
                            // city and district.
                            loadprovince(countryid);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    // Default to the first country when none was chosen yet
                    if (TextUtils.isEmpty(country) && allCountry.size() > 0) {
                        countryid = allCountry.get(0).id + "";
                        country = allCountry.get(0).countryName;
                        // Starts the province, city and district cascade using the first country's
                        // id.
                        loadprovince(countryid);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the provinces of the given country id; the response must be a JSON array of objects
     * with id, proviceId and proviceName.
     */
    void loadprovince(String cid) {
        RequestParams params = new RequestParams("http://api.example/app/allPosition/queryProviceByCountry");
        params.addBodyParameter("countryId", cid);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                Log.e(TAG, "queryProviceByCountryURL sss  " + s);
                try {
                    JSONArray array = new JSONArray(s);
                    // Cleared first so positions from spinner1 line up with the fresh list.
                    allProvince.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Log.e(TAG, " " + obj.toString());
                        int id = obj.getInt("id");
                        int proviceId = obj.getInt("proviceId");
                        String proviceName = obj.getString("proviceName");
                        Province data = new Province();
                        data.id = id;
                        data.proviceId = proviceId;
                        data.proviceName = proviceName;
                        allProvince.add(data);
                    }

                    if (allProvince.size() > 0) {
                        List<String> dataset = new ArrayList<>();
                        for (int i = 0; i < allProvince.size(); i++) {
                            dataset.add(allProvince.get(i).proviceName);
                        }
                        spinner1.attachDataSource(dataset);

                        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Log.v(TAG, "类型选择   选择的  " + position);
                                // Returns and forwards proviceId instead of the row's id field.
                                provinceid = allProvince.get(position).proviceId + "";
                                province = allProvince.get(position).proviceName;

                                loadcity(provinceid);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        if (allProvince.size() > 0) {
                            // Selects the first province unconditionally, replacing any province
                            // passed in the intent. For example, a prefilled province is lost once
                            // this response arrives.
                            provinceid = allProvince.get(0).proviceId + "";
                            province = allProvince.get(0).proviceName;
                            loadcity(provinceid);
                        }

                    } else {
                        // With no provinces, all three lower spinners show a single "no data"
                        // entry and their names and ids are cleared. province then becomes "", so
                        // confirming shows the select-province prompt.
                        List<String> dataset = new ArrayList<>();
                        dataset.add("no data");
                        spinner1.attachDataSource(dataset);
                        provinceid = "";
                        province = "";

                        spinner2.attachDataSource(dataset);
                        cityid = "";
                        city = "";

                        spinner3.attachDataSource(dataset);
                        districtid = "";
                        district = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the cities of the given province id, reading id, provinceId, cityId and cityName from
     * each array element.
     */
    void loadcity(String pid) {
        RequestParams params = new RequestParams("http://api.example/app/allPosition/queryCityByProviceId");
        params.addBodyParameter("provicrId", pid);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                Log.e(TAG, "queryCityByProviceIdURL sss  " + s);
                try {
                    JSONArray array = new JSONArray(s);
                    // Cleared before parsing, so spinner2 positions index into this response's
                    // cities.
                    allCity.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Log.e(TAG, " " + obj.toString());
                        int id = obj.getInt("id");
                        int provinceId = obj.getInt("provinceId");
                        // cityId is read as a long, and a value beyond int range still converts to
                        // its full decimal string for cityid.
                        long cityId = obj.getLong("cityId");
                        String cityName = obj.getString("cityName");
                        City data = new City();
                        data.id = id;
                        data.provinceId = provinceId;
                        data.cityId = cityId;
                        data.cityName = cityName;
                        allCity.add(data);
                    }

                    if (allCity.size() > 0) {
                        List<String> dataset = new ArrayList<>();
                        for (int i = 0; i < allCity.size(); i++) {
                            dataset.add(allCity.get(i).cityName);
                        }
                        spinner2.attachDataSource(dataset);

                        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Log.v(TAG, "类型选择   选择的  " + position);
                                // Picking a city stores its cityId and reloads districts for it.
                                cityid = allCity.get(position).cityId + "";
                                city = allCity.get(position).cityName;

                                loadarea(cityid);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        if (allCity.size() > 0) {
                            // Selects the first city, replacing any prefilled city, and goes on to
                            // load its districts.
                            cityid = allCity.get(0).cityId + "";
                            city = allCity.get(0).cityName;
                            loadarea(cityid);
                        }

                    } else {
                        // With no cities, spinner2 and spinner3 show "no data" and city and
                        // district are cleared, so confirming asks the user to select a city.
                        List<String> dataset = new ArrayList<>();
                        dataset.add("no data");
                        spinner2.attachDataSource(dataset);
                        cityid = "";
                        city = "";

                        spinner3.attachDataSource(dataset);
                        districtid = "";
                        district = "";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }
        });
    }

    /**
     * Loads the districts of the given city id, the last level: it fills spinner3 and sets the
     * district fields without starting another request.
     */
    void loadarea(String cid) {
        RequestParams params = new RequestParams("http://api.example/app/allPosition/queryCountyByCityId");
        params.addBodyParameter("cityId", cid);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                Log.e(TAG, "queryCountyByCityIdURL sss  " + s);
                try {
                    JSONArray array = new JSONArray(s);
                    // Cleared first so spinner3 positions match this response's districts.
                    allArea.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Log.e(TAG, " " + obj.toString());
                        int id = obj.getInt("id");
                        long cityId = obj.getLong("cityId");
                        long countyId = obj.getLong("countyId");
                        String countyName = obj.getString("countyName");
                        Area data = new Area();
                        data.id = id;
                        data.cityId = cityId;
                        data.countyId = countyId;
                        data.countyName = countyName;
                        allArea.add(data);
                    }

                    if (allArea.size() > 0) {
                        List<String> dataset = new ArrayList<>();
                        for (int i = 0; i < allArea.size(); i++) {
                            dataset.add(allArea.get(i).countyName);
                        }
                        spinner3.attachDataSource(dataset);

                        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Log.v(TAG, "类型选择   选择的  " + position);
                                // Stores the picked district's countyId as the returned district
                                // id.
                                districtid = allArea.get(position).countyId + "";
                                district = allArea.get(position).countyName;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        if (allArea.size() > 0) {
                            // Selects the first district by default, replacing any district passed
                            // in the intent.
                            districtid = allArea.get(0).countyId + "";
                            district = allArea.get(0).countyName;
                        }

                    } else {
                        // With no districts only spinner3 shows "no data". district and districtid
                        // become "", which confirming still accepts.
                        List<String> dataset = new ArrayList<>();
                        dataset.add("no data");
                        spinner3.attachDataSource(dataset);
                        districtid = "";
                        district = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The flag xUtils passes as the second argument is logged, but no message is shown
                // to the user and nothing is retried.
                Log.e(TAG, "s onError   " + b);
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e(TAG, "s onCancelled  ");
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "s onFinished  ");
                dismissProgressDialog();
            }
        });
    }
}
