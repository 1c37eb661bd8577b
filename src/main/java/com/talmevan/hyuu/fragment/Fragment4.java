/*
 * Runs a user-center screen: it shows the signed-in worker's details and network scan totals,
 * uploads locally saved records in batches, checks for a newer app version and installs it, and
 * logs out. Clicks on six views all go to onClick, which opens other activities or starts one of
 * these flows. An upload reads records through DBUtil, cuts them into pages with fenye or
 * fenyeshoujian, and posts each page, with needcount and upcount shared across pages to tell when
 * every page succeeded. An update runs permission check, version request, popup, download and then
 * openFile, which picks an install path by API level and, on Android O and later, may pass through
 * a settings screen and resume in onActivityResult.
 */
package com.talmevan.hyuu.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.mine.DataUpdateActivity;
import com.talmevan.hyuu.activity.mine.OtherSettingActivity;
import com.talmevan.hyuu.activity.user.LoginActivity;
import com.talmevan.hyuu.base.BaseFragment;
import com.talmevan.hyuu.bean.DataShouJian;
import com.talmevan.hyuu.bean.DataZhuangDai;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.service.LocationService;
import com.talmevan.hyuu.util.AppConfig;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.CloseActivityClass;
import com.talmevan.hyuu.util.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the click listener for its own views, so every registered view is handled by the
 * single onClick switch below.
 */
public class Fragment4 extends BaseFragment {
	protected static final String TAG = "Fragment1";
	/**
	 * Inflated once and kept for the life of the fragment instance, so later onCreateView calls
	 * hand back the same view tree with its text and listeners intact.
	 */
	View rootview;
	// 用户中心
	LinearLayout layout_othersetting;
	LinearLayout layout_dataupdate;
	LinearLayout layout_version;
	LinearLayout layout_upzhuangdai, layout_upshoujian;

	TextView tv_name, tv_username, tv_netname;
	ImageView img_avatar;
	TextView btn_logout;
	/**
	 * Set in onCreate and used as the Context for every dialog, database call, request check and
	 * intent in this class, so none of them may run before onCreate.
	 */
	Activity activity;// 上下文

	/**
	 * Holds the version popup currently on screen, if any, so dissmisspopwindow can close it
	 * before a new one is built.
	 */
	PopupWindow mPopupWindow;
	TextView fra_4_1;
	TextView fra_4_2;
	TextView fra_4_3;
	TextView fra_4_4;
	TextView fra_4_5;
	TextView fra_4_6;
	TextView fra_4_7;
	TextView fra_4_8;
	TextView fra_4_9;
	TextView fra_4_10;
	TextView fra_4_11;
	TextView fra_4_12;
	TextView fra_4_13;
	TextView fra_4_14;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment is already attached when onCreate runs, so getActivity returns the host
		// here and the cached value stays valid for the later calls.
		activity = this.getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating only on the first call keeps the found views and the text already set on them;
		// a second inflation would leave the fields pointing at views that are no longer shown.
		if (rootview == null) {
			rootview = inflater.inflate(R.layout.fra_4, container, false);
			initview();
		}

		// A retained view may still sit in the parent from an earlier attach; a view can have only
		// one parent, and returning it without removing it first makes the framework throw when it
		// adds it again.
		ViewGroup group = ((ViewGroup) rootview.getParent());
		if (group != null) {
			group.removeView(rootview);
		}

		return rootview;
	}

	@Override
	public void onClick(View v) {
		// Only the six views registered in initListener reach this switch; the fra_4_ text views
		// have no listener, so they never arrive here.
		switch (v.getId()) {
		case R.id.layout_othersetting: {
			// 其他设置
			Intent it = new Intent();
			it.setClass(activity, OtherSettingActivity.class);
			startActivity(it);
			break;
		}
		case R.id.layout_dataupdate: {
			// 数据更新
			Intent it = new Intent();
			it.setClass(activity, DataUpdateActivity.class);
			startActivity(it);
			break;
		}
		case R.id.layout_upzhuangdai: {
			// 上传装袋
			List<SaveExpressData> allzhuangdai = DBUtil.getAllSaveExpressData(activity, 9, 1);
			// Each saved record only carries a data id and an operation time, so the full record
			// is fetched by id and its scan time is overwritten with the saved optime before
			// upload.
			final List<DataZhuangDai> allzhuangdais = new ArrayList<DataZhuangDai>();
			for (int i = 0; i < allzhuangdai.size(); i++) {
				int zhuangdai_id = allzhuangdai.get(i).getDataid();
				DataZhuangDai zhuangdai = DBUtil.getDataZhuangDaiById(activity, zhuangdai_id);
				zhuangdai.setScantime(allzhuangdai.get(i).getOptime());
				allzhuangdais.add(zhuangdai);
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			// The count shown is taken before any paging, so the user confirms the total number of
			// records, not the number of requests.
			builder.setMessage("将上传" + allzhuangdais.size() + "条本地已经上传的装袋数据");
			builder.setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// Pages of 300 records are posted one request each; for 650 records fenye
					// gives pages of 300, 300 and 50, so needcount becomes 3 and the completion
					// toast waits for three successes.
					List<List<DataZhuangDai>> mFenYe = fenye(allzhuangdais, 300);
					needcount = mFenYe.size();
					// upcount is reset on every confirm, and it is shared with the other upload
					// kind, so starting either upload restarts the count for whichever pages
					// finish next.
					upcount = 0;
					for (int i = 0; i < mFenYe.size(); i++) {
						upzhuangdai(mFenYe.get(i));
					}
				}
			});
			builder.setNegativeButton("取消", null);
			builder.show();

			break;
		}
		case R.id.layout_upshoujian: {
			// 上传收件
			List<SaveExpressData> allshoujian = DBUtil.getAllSaveExpressData(activity, 1, 1);
			// Same lookup as the other upload: fetch each record by its saved data id and copy the
			// saved optime into its scan time.
			final List<DataShouJian> allshoujians = new ArrayList<DataShouJian>();
			for (int i = 0; i < allshoujian.size(); i++) {
				int shoujian_id = allshoujian.get(i).getDataid();
				DataShouJian shoujian = DBUtil.getShouJianById(activity, shoujian_id);
				shoujian.setScantime(allshoujian.get(i).getOptime());
				allshoujians.add(shoujian);
			}

			AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
			builder1.setTitle("提示");
			builder1.setMessage("将上传" + allshoujians.size() + "条本地已经上传的收件数据");
			builder1.setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// These records carry many more fields, and pages here are 150 records; for
					// 400 records that is pages of 150, 150 and 100, so needcount is 3.
					List<List<DataShouJian>> mFenYe = fenyeshoujian(allshoujians, 150);
					needcount = mFenYe.size();
					upcount = 0;
					for (int i = 0; i < mFenYe.size(); i++) {
						upshoujian(mFenYe.get(i));
					}

				}
			});
			builder1.setNegativeButton("取消", null);
			builder1.show();
			break;
		}
		case R.id.layout_version: {
			// From Android M on, storage access has to be granted at run time before the download
			// can write its file, so the update check goes through the permission step first.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions();
			} else {
				checkupdate();
			}
			break;
		}
		case R.id.btn_logout: {
			// 退出
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
			builder.setTitle(R.string.text_tip);
			builder.setMessage(R.string.text_confirmlogout);
			builder.setPositiveButton(R.string.text_logout, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Clearing the stored user id before closing the other activities means
					// LoginActivity starts with no signed-in user; the location service is stopped
					// too, so it does not keep running after logout.
					UserUtil.setid(activity, 0);
					CloseActivityClass.exitClient(activity);
					Intent it = new Intent();
					it.setClass(activity, LocationService.class);
					activity.stopService(it);
					Intent it1 = new Intent();
					it1.setClass(activity, LoginActivity.class);
					startActivity(it1);
				}
			});
			builder.setNegativeButton(R.string.crop__cancel, null);
			builder.show();
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Number of page requests the current upload started; set when the user confirms an upload.
	 */
	int needcount = 0;
	/**
	 * Counts page requests that came back successfully; when it equals needcount the completion
	 * toast is shown, and a failed page keeps it below that count, so the toast does not appear.
	 */
	int upcount = 0;

	/**
	 * Splits lst into consecutive pages of pageSize records, in order, the last one shorter when
	 * the size doesn't divide evenly; pageSize must be above zero, since the modulo below throws
	 * on zero.
	 */
	public List<List<DataZhuangDai>> fenye(List<DataZhuangDai> lst, int pageSize) {// 分页
		List<List<DataZhuangDai>> returnList = new ArrayList<List<DataZhuangDai>>(); // 定义返回的集合对象
		int startIndex = 0, endIndex = 0; // 定义开始索引、结束索引
		int size = lst.size(); // 集合中有几条记录
		int mod = size % pageSize; // 取模，先把余数取出来
		// Pages is the size divided by pageSize, rounded up: 650 and 300 give 650 / 300 = 2 plus 1
		// for the remainder of 50, so 3 pages. An empty list gives 0 pages and an empty result.
		int pages = (mod > 0 ? (size / pageSize) + 1 : size / pageSize); // 算出能分几页
		for (int i = 1; i <= pages; i++) { // i为页数，第几页
			if (mod == 0) { // 如果整除，从开始索引0到结束索引(页数*每页有几条数据)
				startIndex = (i - 1) * pageSize;
				endIndex = (i * pageSize) ;
				// subList returns a view backed by lst, not a copy, so lst must not change size
				// while the pages are in use.
				List<DataZhuangDai> newList = lst.subList(startIndex, endIndex);
				System.out.println(newList);
				returnList.add(newList); // 将截取到的集合数据添加到返回对象中
			} else { // 有余数时
				if (i == pages) { // 如果是最后一页，开始索引为：(页数 - 1) * 每页条数
					startIndex = (i - 1) * pageSize;
					// 结束索引为集合末尾
					endIndex = (i - 1) * pageSize + mod;
					List<DataZhuangDai> newList = lst.subList(startIndex, endIndex);
					System.out.println(newList);
					returnList.add(newList); // 将截取到的集合数据添加到返回对象中
				} else { // 如果不是最后一页，并且有余数
					startIndex = (i - 1) * pageSize; // (页数 - 1)* 每页条数
					endIndex = (i * pageSize) ;
					List<DataZhuangDai> newList = lst.subList(startIndex, endIndex);// 截取索引(0至2,3至5.......)前闭后开
					System.out.println(newList);
					returnList.add(newList);
				}
			}
		}
		return returnList;
	}

	/**
	 * Same paging as fenye for the other record type: pages of pageSize in order, the last one
	 * holding the remainder, empty input giving no pages, and pageSize required to be above zero.
	 */
	public List<List<DataShouJian>> fenyeshoujian(List<DataShouJian> lst, int pageSize) {// 分页
		List<List<DataShouJian>> returnList = new ArrayList<List<DataShouJian>>(); // 定义返回的集合对象
		int startIndex = 0, endIndex = 0; // 定义开始索引、结束索引
		int size = lst.size(); // 集合中有几条记录
		int mod = size % pageSize; // 取模，先把余数取出来
		int pages = (mod > 0 ? (size / pageSize) + 1 : size / pageSize); // 算出能分几页
		for (int i = 1; i <= pages; i++) { // i为页数，第几页
			if (mod == 0) { // 如果整除，从开始索引0到结束索引(页数*每页有几条数据)
				startIndex = (i - 1) * pageSize;
				endIndex = (i * pageSize) ;

				List<DataShouJian> newList = lst.subList(startIndex, endIndex);
				System.out.println(newList);
				returnList.add(newList); // 将截取到的集合数据添加到返回对象中
			} else { // 有余数时
				if (i == pages) { // 如果是最后一页，开始索引为：(页数 - 1) * 每页条数
					startIndex = (i - 1) * pageSize;
					// The last page runs to the end of the list; for 400 records in pages of 150,
					// page 3 covers indexes 300 up to 400.
					endIndex = size;
					List<DataShouJian> newList = lst.subList(startIndex, endIndex);
					System.out.println(newList);
					returnList.add(newList); // 将截取到的集合数据添加到返回对象中
				} else { // 如果不是最后一页，并且有余数
					startIndex = (i - 1) * pageSize; // (页数 - 1)* 每页条数
					endIndex = (i * pageSize) ;
					List<DataShouJian> newList = lst.subList(startIndex, endIndex);// 截取索引(0至2,3至5.......)前闭后开
					System.out.println(newList);
					returnList.add(newList);
				}
			}
		}
		return returnList;
	}

	/**
	 * 上传装袋信息
	 */
	void upzhuangdai(List<DataZhuangDai> allzhuangdai) {
		// Each page checks the network on its own, so with no connection every page shows the
		// toast and sends nothing, and upcount never reaches needcount.
		if (!BaseUtils.isNetWork(activity)) {
			showToast(R.string.text_qjcwl);
			return;
		}
		// The loading indicator is shown once per page, and each page's callbacks dismiss it, so
		// it may close while other pages are still in flight.
		showLoading2(R.string.xlistview_footer_hint_loading);
		JSONArray jsonArray = new JSONArray();
		Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());
		Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());
		Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());
		Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());
		Log.e(TAG, "allzhuangdai  " + allzhuangdai.size());
		for (int i = 0; i < allzhuangdai.size(); i++) {
			DataZhuangDai zhuangdai = allzhuangdai.get(i);
			// A record whose field cannot be put into the JSON object is logged and left out of
			// the array; the remaining records of the page are still sent.
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("ordernumber", zhuangdai.getOrdernumber());
				jsonObject.put("scanuserid", zhuangdai.getScanuserid());
				jsonObject.put("scanusername", zhuangdai.getScanusername());
				jsonObject.put("scannetid", zhuangdai.getScannetid());
				jsonObject.put("scannetnumber", zhuangdai.getScannetnumber());
				jsonObject.put("scannetname", zhuangdai.getScannetname());
				jsonObject.put("bagnumber", zhuangdai.getBagNumber());
				jsonObject.put("scantime", zhuangdai.getScantime());
				jsonObject.put("expressweight", zhuangdai.getExpressweight());
				jsonArray.put(jsonObject);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		System.out.println(jsonArray.toString());
		Log.e(TAG, "array.toString()  " + jsonArray.toString());
		String datastr = jsonArray.toString();
		RequestParams params = new RequestParams("http://kd.courier.example/apitest/bpi/bagginScan");
		// The whole page goes as one form field named str, holding the JSON array text.
		params.addBodyParameter("str", datastr);
		// Connect and read timeouts are 60000 milliseconds each, that is 60 seconds per page.
		params.setConnectTimeout(60000);
		params.setReadTimeout(60000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				Log.e(TAG, "bagginScanURL_V2 s  " + s);
				dismissProgressDialog();
				upcount++;
				// The toast only shows when this success is the last one needed, so with three
				// pages it appears after the third success, in whatever order they arrive.
				if (upcount == needcount) {
					showToast(getResources().getString(R.string.uploadcompleted));
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				Log.e(TAG, "s onError   " + b);
				dismissProgressDialog();
				showToast(R.string.loadfail);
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
	 * 上传收件信息
	 */
	void upshoujian(List<DataShouJian> allshoujian) {
		// Same per-page network check, loading indicator and counting as upzhuangdai, but for the
		// other endpoint and record type.
		if (!BaseUtils.isNetWork(activity)) {
			showToast(R.string.text_qjcwl);
			return;
		}
		showLoading2(R.string.xlistview_footer_hint_loading);
		JSONArray jsonArray = new JSONArray();
		Log.e(TAG, "allshoujian  " + allshoujian.size());
		Log.e(TAG, "allshoujian  " + allshoujian.size());
		Log.e(TAG, "allshoujian  " + allshoujian.size());
		for (int i = 0; i < allshoujian.size(); i++) {
			DataShouJian shoujian = allshoujian.get(i);

			// A record that fails while being turned into JSON is logged and skipped, and the
			// others of the page are still posted.
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("destid", shoujian.getDesid());
				jsonObject.put("dest", shoujian.getDest());
				jsonObject.put("expresstypeid", shoujian.getExpresstypeid());
				jsonObject.put("expresstype", shoujian.getExpresstype());
				jsonObject.put("goodstypeid", shoujian.getGoodstypeid());
				jsonObject.put("goodstype", shoujian.getGoodstype());
				jsonObject.put("expressweight", shoujian.getExpressweight());
				jsonObject.put("goodscount", shoujian.getGoodscount());
				jsonObject.put("tpuserid", shoujian.getTpuserid());
				jsonObject.put("tpusername", shoujian.getTpusername());
				jsonObject.put("ordernumber", shoujian.getOrdernumber());
				jsonObject.put("scanuserid", shoujian.getScanuserid());
				jsonObject.put("scanusername", shoujian.getScanusername());
				jsonObject.put("scannetid", shoujian.getScannetid());
				jsonObject.put("scannetnumber", shoujian.getScannetnumber());
				jsonObject.put("scannetname", shoujian.getScannetname());
				jsonObject.put("pickerid", shoujian.getPickerid());
				jsonObject.put("pickername", shoujian.getPickername());
				jsonObject.put("goodsname", shoujian.getGoodsname());
				jsonObject.put("paytypeid", shoujian.getPaytypeid());
				jsonObject.put("paytypename", shoujian.getPaytypename());
				jsonObject.put("dshk", shoujian.getDshk());
				jsonObject.put("num", shoujian.getNum());
				jsonObject.put("desname", shoujian.getDesname());
				jsonObject.put("desid", shoujian.getDesid());
				jsonObject.put("weight", shoujian.getWeight());
				jsonObject.put("price", shoujian.getPrice());
				jsonObject.put("protectionprice", shoujian.getProtectionprice());
				jsonObject.put("waybillnum", shoujian.getWaybillnum());
				jsonObject.put("name", shoujian.getName());
				jsonObject.put("senduserid", shoujian.getSenduserid());
				jsonObject.put("sendername", shoujian.getSendername());
				jsonObject.put("phone", shoujian.getPhone());
				jsonObject.put("countryid", shoujian.getCountryid());
				jsonObject.put("countryname", shoujian.getCountryname());
				jsonObject.put("proviceid", shoujian.getProviceid());
				jsonObject.put("provicename", shoujian.getProvicename());
				jsonObject.put("cityid", shoujian.getCityid());
				jsonObject.put("cityname", shoujian.getCityname());
				jsonObject.put("countyid", shoujian.getCountyid());
				jsonObject.put("countyname", shoujian.getCountyname());
				jsonObject.put("address", shoujian.getAddress());
				jsonObject.put("name1", shoujian.getName1());
				jsonObject.put("phone1", shoujian.getPhone1());
				jsonObject.put("countryid1", shoujian.getCountryid1());
				jsonObject.put("countryname1", shoujian.getCountryname1());
				jsonObject.put("proviceid1", shoujian.getProviceid1());
				jsonObject.put("provicename1", shoujian.getProvicename1());
				jsonObject.put("cityid1", shoujian.getCityid1());
				jsonObject.put("cityname1", shoujian.getCityname1());
				jsonObject.put("countyid1", shoujian.getCountyid1());
				jsonObject.put("countyname1", shoujian.getCountyname1());
				jsonObject.put("address1", shoujian.getAddress1());
				jsonObject.put("scantime", shoujian.getScantime());

				jsonArray.put(jsonObject);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		System.out.println(jsonArray.toString());
		Log.e(TAG, " 收件  array.toString()  " + jsonArray.toString());
		String datastr = jsonArray.toString();
		// Posted as the single form field str with 60-second timeouts, like the other upload;
		// success callbacks share upcount and needcount with it.
		RequestParams params = new RequestParams("http://kd.courier.example/apitest/bpi/receivingScan");
		params.addBodyParameter("str", datastr);
		params.setConnectTimeout(60000);
		params.setReadTimeout(60000);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				Log.e(TAG, "receivingScanURL s  " + s);
				dismissProgressDialog();
				upcount++;
				if (upcount == needcount) {
					showToast(getResources().getString(R.string.uploadcompleted));
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				Log.e(TAG, "s onError   " + b);
				dismissProgressDialog();
				showToast(R.string.loadfail);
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

	@Override
	public void findviewWithId() {
		// Looks every view up in rootview, so rootview must already be inflated; the fields stay
		// null until this runs.
		layout_othersetting = rootview.findViewById(R.id.layout_othersetting);
		layout_version = rootview.findViewById(R.id.layout_version);
		layout_dataupdate = rootview.findViewById(R.id.layout_dataupdate);

		tv_name = rootview.findViewById(R.id.tv_name);
		tv_username = rootview.findViewById(R.id.tv_username);
		tv_netname = rootview.findViewById(R.id.tv_netname);
		img_avatar = rootview.findViewById(R.id.img_avatar);
		btn_logout = rootview.findViewById(R.id.btn_logout);
		fra_4_1 = rootview.findViewById(R.id.fra_4_1);
		fra_4_2 = rootview.findViewById(R.id.fra_4_2);
		fra_4_3 = rootview.findViewById(R.id.fra_4_3);
		fra_4_4 = rootview.findViewById(R.id.fra_4_4);
		fra_4_5 = rootview.findViewById(R.id.fra_4_5);
		fra_4_6 = rootview.findViewById(R.id.fra_4_6);
		fra_4_7 = rootview.findViewById(R.id.fra_4_7);
		fra_4_8 = rootview.findViewById(R.id.fra_4_8);
		fra_4_9 = rootview.findViewById(R.id.fra_4_9);
		fra_4_10 = rootview.findViewById(R.id.fra_4_10);
		fra_4_11 = rootview.findViewById(R.id.fra_4_11);
		fra_4_12 = rootview.findViewById(R.id.fra_4_12);
		fra_4_13 = rootview.findViewById(R.id.fra_4_13);
		fra_4_14 = rootview.findViewById(R.id.fra_4_14);

		layout_upzhuangdai = rootview.findViewById(R.id.layout_upzhuangdai);
		layout_upshoujian = rootview.findViewById(R.id.layout_upshoujian);
	}

	@Override
	public void initListener() {
		// Exactly these six views get this fragment as listener, one per case in onClick.
		layout_othersetting.setOnClickListener(this);
		layout_version.setOnClickListener(this);
		layout_dataupdate.setOnClickListener(this);
		btn_logout.setOnClickListener(this);
		layout_upzhuangdai.setOnClickListener(this);
		layout_upshoujian.setOnClickListener(this);

	}

	@Override
	public void initdata() {
		String netnum = UserUtil.getnetcode(activity);
		String wnum = UserUtil.getusername(activity);
		String wname = UserUtil.getwname(activity);
		String netname = UserUtil.getnetname(activity);

		tv_name.setText(wname);
		// Joins the net code and the user name with a slash so both appear on one line.
		tv_username.setText(netnum + " / " + wnum);
		tv_netname.setText(netname);
		img_avatar.setImageResource(R.drawable.logo_hyuu);

	}

	@Override
	public void onResume() {
		// Runs on every return to the screen, so the local count in fra_4_2 and the server totals
		// are refreshed each time the fragment resumes.
		List<SaveExpressData> allshoujian = DBUtil.getAllSaveExpressData(activity, 0, 2);
		fra_4_2.setText("" + allshoujian.size());
		getNetWorkScanningData();

		super.onResume();
	}

	/**
	 * 版本更新****************************************************************************
	 */

	@RequiresApi(api = Build.VERSION_CODES.M)
	private void requestPermissions() {
		// Both read and write storage must already be granted to go straight to the check; if
		// either is missing, both are requested together.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(activity,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			checkupdate();
		} else {
			// This is the Fragment version of requestPermissions, so the answer comes back to this
			// fragment's onRequestPermissionsResult with the same request code.
			requestPermissions(
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE },
					REQUEST_PERMISSIONS);
		}
	}

	/**
	 * Request code that ties the storage permission request to its result.
	 */
	int REQUEST_PERMISSIONS = 100;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_PERMISSIONS) {
			// The check proceeds only when both requested permissions come back granted; an empty
			// result, as when the request is interrupted, counts as refused and shows the
			// repeat-authorization toast.
			if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				checkupdate();
			} else {
				showToast(R.string.text_repeatauthorization);
			}
		}
	}

	/**
	 * 检查更新
	 */
	void checkupdate() {
		// With no connection the user only gets the toast, and no loading indicator is left open.
		if (!BaseUtils.isNetWork(activity)) {
			showToast(R.string.text_qjcwl);
			return;
		}
		showLoading2(R.string.xlistview_footer_hint_loading);
		RequestParams params = new RequestParams(AppConfig.usercheckversionurl);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				Log.e(TAG, "usercheckversionurl s  " + s);
				dismissProgressDialog();
				try {
					JSONObject object = new JSONObject(s);
					// The reply must hold vercode, downloadurl, content and state; if any of them
					// is missing, a JSONException is logged and nothing is shown to the user.
					int vercode = object.getInt("vercode");
					String downloadurl = object.getString("downloadurl");
					String content = object.get("content").toString();
					int state = object.getInt("state");

					try {
						int versionCode = UserUtil.getVersionCode(activity);
						// A popup appears only when the server code is strictly higher: installed
						// 12 and server 13 shows it, while equal codes show the already-newest
						// toast.
						if (versionCode < vercode) {
							popnewversion(downloadurl, content, state);
						} else {
							showToast(getResources().getString(R.string.alearynewversion));
						}
					} catch (Exception e1) {
						e1.printStackTrace();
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
	 * Safe to call when no popup was ever built; it only closes the one held in mPopupWindow.
	 */
	private void dissmisspopwindow() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Builds a full-screen popup with the release notes; mustUpdate equal to 1 marks a forced
	 * update, and any other value lets the user skip it.
	 */
	private void popnewversion(final String downloadurl, String content, final int mustUpdate) {
		dissmisspopwindow();
		LayoutInflater factory = LayoutInflater.from(activity);
		final View textEntryView = factory.inflate(R.layout.pop_newversion, null);
		mPopupWindow = new PopupWindow(textEntryView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// a mandatory update isn't dismissed by back or an outside touch
		mPopupWindow.setFocusable(mustUpdate != 1);
		mPopupWindow.setOutsideTouchable(mustUpdate != 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {

			}
		});
		TextView pop_newversion_content = textEntryView.findViewById(R.id.pop_newversion_content);
		pop_newversion_content.setText(content);
		TextView pop_newversion_content_next = (TextView) textEntryView
				.findViewById(R.id.pop_newversion_content_next);
		TextView pop_newversion_content_update = (TextView) textEntryView
				.findViewById(R.id.pop_newversion_content_update);
		// The later button always closes the popup, and for a forced update it also closes every
		// activity and ends the process, so the old version cannot keep running.
		pop_newversion_content_next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dissmisspopwindow();
				// 强制更新时不更新则退出应用
				if (mustUpdate == 1) {
					CloseActivityClass.exitClient(activity);
					System.exit(0);
				}
			}

		});
		// Starting the download closes the popup first, so a second tap cannot start a second
		// download.
		pop_newversion_content_update.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dissmisspopwindow();
				downloadfile(downloadurl);
			}

		});

		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
		// The popup is anchored to rootview, so this screen's view has to be attached to a window
		// when the version reply arrives.
		mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
	}

	/**
	 * Created fresh for each download and shown only once progress starts arriving; every terminal
	 * callback dismisses it.
	 */
	ProgressDialog mProgressDialog = null;

	void downloadfile(String downloadurl) {
		String state = Environment.getExternalStorageState();
		// If external storage is not mounted, nothing happens at all: no dialog, no request and no
		// message.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			mProgressDialog = new ProgressDialog(activity);
			String savefilepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
					+ "azhcg.apk";

			File destDir = new File(savefilepath);
			// An older file at the same path is removed first so the download does not meet a
			// leftover file.
			if (destDir.exists()) {
				destDir.delete();
			}

			RequestParams params = new RequestParams(downloadurl);
			params.setSaveFilePath(savefilepath);// 指定存储路径
			// With auto-rename on, the file the request finally saves can differ from
			// savefilepath, so the install steps use the File given to onSuccess.
			params.setAutoRename(true);// 是否自动重命名
			x.http().get(params, new Callback.ProgressCallback<File>() {
				@Override
				public void onSuccess(File result) {
					Log.i(TAG, "下载成功");
					mProgressDialog.dismiss();
					Log.e(TAG, "result  " + result.length());
					Log.e(TAG, "result  " + result.getAbsolutePath());
					// Installation starts only after a successful download; error and cancel just
					// close the progress dialog.
					openFile(result);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					Log.i(TAG, "下载失败");
					mProgressDialog.dismiss();
				}

				@Override
				public void onCancelled(CancelledException cex) {
					Log.i(TAG, "取消下载");
					mProgressDialog.dismiss();
				}

				@Override
				public void onFinished() {
					Log.i(TAG, "结束下载");
					mProgressDialog.dismiss();
				}

				@Override
				public void onWaiting() {
					Log.i(TAG, "等待下载");
				}

				@Override
				public void onStarted() {
					Log.i(TAG, "开始下载");
				}

				@Override
				public void onLoading(long total, long current, boolean isDownloading) {
					Log.i(TAG, "正在下载中......");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					mProgressDialog.setMessage("正在下载中......");
					// onLoading fires many times; show has no effect on a dialog already showing,
					// so only the first call opens it and later calls just move the bar.
					mProgressDialog.show();
					mProgressDialog.setMax((int) total);
					mProgressDialog.setProgress((int) current);
				}
			});
		}
	}

	private void openFile(File file) {
		Log.e(TAG, " Build.VERSION.SDK_INT  " + Build.VERSION.SDK_INT);
		Log.e(TAG, "Build.VERSION_CODES.N  " + Build.VERSION_CODES.N);
		// Three paths by API level: below N a plain file URI is used, from N a FileProvider URI,
		// and from O the unknown-sources install permission is checked first. For example, on API
		// 26 without that permission the file is held and the settings prompt appears.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Log.e(TAG, "7.0以上  ");
			Log.e(TAG, "7.0以上  " + file);
			Log.e(TAG, "7.0以上  " + file.getAbsolutePath());
			Log.e(TAG, "7.0以上  " + file.length());

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				boolean b = activity.getPackageManager().canRequestPackageInstalls();
				if (b) {
					//有安装未知来源应用的权限
					install2(file);
				} else {
					//没有安装未知来源访问的权限
					pendingInstallFile = file;
					startInstallPermissionSettingActivity();
				}
			} else {
				install2(file);
			}
		} else {
			install1(file);
		}
	}
	/**
	 * The downloaded file waiting for the unknown-sources permission; set only by openFile on
	 * Android O and later.
	 */
	File pendingInstallFile = null;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10086 is the request code used by startInstallPermissionSettingActivity, so only a
		// return from that settings screen is handled here.
		if(requestCode == 10086) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				boolean b = activity.getPackageManager().canRequestPackageInstalls();
				// Checked again because the user may come back from settings without turning the
				// permission on; in that case the prompt is shown again, until it is granted or
				// the user cancels the dialog.
				if (b) {
					//有安装未知来源应用的权限
					install2(pendingInstallFile);
				} else {
					//没有安装未知来源访问的权限
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						startInstallPermissionSettingActivity();
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Uri packageURI = Uri.parse("package:" + activity.getPackageName());
				Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
				// Started for result with code 10086, so the return from the settings screen comes
				// back to onActivityResult in this fragment.
				startActivityForResult(intent, 10086);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Returns true only when the file exists, parses as a package with at least one signature, has
	 * this app's package name, and its set of signatures equals the installed app's set. Sets
	 * ignore order and duplicates; any exception while reading counts as false.
	 */
	private boolean isSignedLikeThisApp(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		try {
			PackageManager pm = activity.getPackageManager();
			String packageName = activity.getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !packageName.equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// For example, an archive with the same package name but a different signing
			// certificate gives unequal sets, so this returns false and the install is not
			// started.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Below Android N: the package installer is opened on a file URI, after the same signature
	 * check that install2 does; a failed check shows the load-fail toast instead.
	 */
	void install1(File file) {
		Log.e(TAG, "7.0以下   ");
		if (!isSignedLikeThisApp(file)) {
			showToast(R.string.loadfail);
			return;
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// A file URI is only used on this path because from Android N on, passing one to another
		// app in an intent throws, which is why install2 uses FileProvider.
		Uri uri = Uri.fromFile(file);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * Android N and later: the file is handed to the installer through a content URI after the
	 * signature check, and the installer is given read access to it.
	 */
	void install2(File file) {
		Log.e(TAG, "7.0以上   ");
		if (!isSignedLikeThisApp(file)) {
			showToast(R.string.loadfail);
			return;
		}
		Intent intent = new Intent();
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The authority has to match a FileProvider declared for this app, and the file must sit
		// under one of its configured paths; otherwise getUriForFile throws
		// IllegalArgumentException.
		Uri uriForFile = FileProvider.getUriForFile(activity, "com.talmevan.hyuu.fileprovider", file);
		intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 获取网点扫描数据
	 */
	void getNetWorkScanningData() {
		// Called from onResume, so with no connection the toast appears each time the screen comes
		// back.
		if (!BaseUtils.isNetWork(activity)) {
			showToast(R.string.text_qjcwl);
			return;
		}
		String netnum = UserUtil.getnetnum(activity);
		// The server totals are asked for by net number and the stored user id, both read from
		// UserUtil at each call.
		int wid = UserUtil.getid(activity);

		RequestParams params = new RequestParams("http://kd.courier.example/apitest/bpi/getNetWorkScanningData");
		params.addBodyParameter("netnum", netnum);
		params.addBodyParameter("wid", wid + "");
		Log.e(TAG, "netnum  " + netnum);
		Log.e(TAG, "wid  " + wid);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				Log.e(TAG, "getNetWorkScanningDataURL s  " + s);
				dismissProgressDialog();

				try {
					Gson gson = new Gson();
					// Gson fills the fields by matching JSON keys to field names; a missing key
					// leaves counts at 0 and the three text fields null, which prints as null.
					final NetWorkScanningData data = gson.fromJson(s, new TypeToken<NetWorkScanningData>() {
					}.getType());

					fra_4_1.setText("" + data.count);
					fra_4_3.setText("" + data.workerCollectionCount);
					fra_4_4.setText("" + data.workerDispatchCount);
					fra_4_5.setText("" + data.balance);
					fra_4_6.setText("" + data.collectionCount);
					fra_4_7.setText("" + data.dispatchCount);
					fra_4_8.setText("" + data.signinCount);
					fra_4_9.setText("" + data.hairpieceCount);
					fra_4_10.setText("" + data.tothepieceCount);
					fra_4_11.setText("" + data.problempartsCount);
					fra_4_12.setText("" + data.payment);
					fra_4_13.setText("" + data.topay);
					fra_4_14.setText("" + data.other);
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
	 * Shape of the scan totals reply; Gson sets the fields by name, so renaming any of them breaks
	 * the match with the server's keys.
	 */
	class NetWorkScanningData {
		int count;
		/**
		 * Read as a double, so a value such as 12.5 is shown with its decimal part, while the
		 * count fields are whole numbers.
		 */
		double balance;
		int workerCollectionCount;
		int workerDispatchCount;
		int collectionCount;
		int dispatchCount;
		int signinCount;
		int hairpieceCount;
		int tothepieceCount;
		int problempartsCount;
		/**
		 * These three are kept as strings and shown exactly as the server sends them.
		 */
		String payment;
		String topay;
		String other;
	}

}// Fragment4 end
