/*
 * Looks up a shipment by the text in one field, posting it as a phone number when CheckUtil
 * accepts it and as a waybill number otherwise. Phone results fill allQueryMobile and its list,
 * and waybill results fill a header plus the tracking timeline in allorderrecord. Input comes from
 * typing, from a camera scan activity on device type 1, from ScanDevice broadcasts on type 2 or
 * from a ScannerManager listener on type 3. Every input path writes into the field, whose
 * TextWatcher can start the query. Both adapters read the list fields on each call, so a response
 * only replaces the field and calls notifyDataSetChanged.
 */
package com.talmevan.hyuu.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.device.ScanDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.QueryMobileActivity;
import com.talmevan.hyuu.base.BaseFragment;
import com.talmevan.hyuu.bean.Fra2OrderDetail;
import com.talmevan.hyuu.bean.QueryMobile;
import com.talmevan.hyuu.function.BarCodeActivity;
import com.talmevan.hyuu.n2s.SoundUtils;
import com.talmevan.hyuu.showpic.ImagePagerActivity;
import com.talmevan.hyuu.util.AppConfig;
import com.talmevan.hyuu.util.BaseUtils;
import com.talmevan.hyuu.util.CheckUtil;
import com.talmevan.hyuu.util.UserUtil;
import com.talmevan.hyuu.view.XListView;
import com.ixnevik.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Each device-type branch is mirrored across the lifecycle: type 2 registers its receiver in
 * onResume and unregisters it in onPause, and type 3 adds its listener in initdata and removes it
 * in onDestroy.
 */
public class Fragment2 extends BaseFragment {

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the listener that initPDA_2 added, so the ScannerManager singleton stops calling
		// into this destroyed fragment.
		if(AppConfig.getDeviceType()==3){
			mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
		}
	}

	protected static final String TAG = "Fragment1";
	/**
	 * Inflated once and kept across view recreation; see onCreateView.
	 */
	View rootview;
	Activity activity;

	EditText et_danghao;
	ImageView img_cleardanghao;
	ImageView img_toscan;

	TextView tv_search;
	XListView xlistview, xlistview_phone;
	LinearLayout layout_nodata, datatop;
	TextView tv_fra2_txt1, tv_fra2_txt2, tv_fra2_txt3, tv_fra2_txt4, tv_fra2_txt5, tv_fra2_txt6, tv_fra2_txt7,
			tv_fra2_txt8;
	Adapter adapter = new Adapter();
	/**
	 * Shared with Adapter and replaced as a whole by queryno rather than edited in place, so the
	 * adapter must read this field on each call instead of keeping its own reference.
	 */
	List<Fra2OrderDetail.Tracking> allorderrecord = new ArrayList<Fra2OrderDetail.Tracking>();

	AdapterMobile adapterMobile = new AdapterMobile();
	/**
	 * Shared with AdapterMobile and replaced as a whole by querymobile, so the adapter reads the
	 * field on each call.
	 */
	List<QueryMobile> allQueryMobile = new ArrayList<QueryMobile>();

	/**
	 * Number chosen in the dispatch dialog. It is kept in a field because on M and above the dial
	 * happens later, after onRequestPermissionsResult, when call() reads it.
	 */
	String callphone = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Captured before super.onCreate and used as the Context for receivers, intents, dialogs
		// and row inflation.
		activity = getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view and its listeners are built only on the first call; later calls return the same
		// tree, so the typed text and the list contents survive the fragment's view being
		// recreated.
		if (rootview == null) {
			rootview = inflater.inflate(R.layout.fra_2, container, false);
			initview();
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootview.getParent();
		if (parent != null) {
			parent.removeView(rootview);
		}
		return rootview;
	}

	@Override
	public void findviewWithId() {
		// Binds the view fields from rootview; initListener dereferences them, so this has to run
		// first.
		et_danghao = rootview.findViewById(R.id.et_danghao);

		img_cleardanghao = rootview.findViewById(R.id.img_cleardanghao);
		img_toscan = rootview.findViewById(R.id.img_toscan);

		tv_search = rootview.findViewById(R.id.tv_search);
		xlistview = rootview.findViewById(R.id.xlistview);
		xlistview_phone = rootview.findViewById(R.id.xlistview_phone);
		layout_nodata = rootview.findViewById(R.id.layout_nodata);
		datatop = rootview.findViewById(R.id.datatop);

		tv_fra2_txt1 = rootview.findViewById(R.id.tv_fra2_txt1);
		tv_fra2_txt2 = rootview.findViewById(R.id.tv_fra2_txt2);
		tv_fra2_txt3 = rootview.findViewById(R.id.tv_fra2_txt3);
		tv_fra2_txt4 = rootview.findViewById(R.id.tv_fra2_txt4);
		tv_fra2_txt5 = rootview.findViewById(R.id.tv_fra2_txt5);
		tv_fra2_txt6 = rootview.findViewById(R.id.tv_fra2_txt6);
		tv_fra2_txt7 = rootview.findViewById(R.id.tv_fra2_txt7);
		tv_fra2_txt8 = rootview.findViewById(R.id.tv_fra2_txt8);
	}

	@Override
	public void initListener() {
		img_cleardanghao.setOnClickListener(this);
		img_toscan.setOnClickListener(this);

		tv_search.setOnClickListener(this);

		et_danghao.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Snapshot of the text before the edit; afterTextChanged compares it with the new
				// text to tell whether a whole value arrived in one edit.
				no_pre = et_danghao.getText().toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_danghao.getText().toString().trim().length() > 0) {
					img_cleardanghao.setVisibility(View.VISIBLE);
				} else {
					img_cleardanghao.setVisibility(View.GONE);
				}

				no_now = et_danghao.getText().toString().trim();
				Log.e(TAG, "no_pre  " + no_pre);
				Log.e(TAG, "no_now  " + no_now);
				// A query fires only when an empty field receives at least six characters in one
				// edit, as a scanner's setText or a paste does. Example: an empty field set to
				// 1234567 gives no_pre length 0 and no_now length 7, so it queries. Typing the
				// same digits one by one leaves no_pre non-empty from the second key on, so
				// nothing fires. A scan into a non-empty field does not query either.
				if (no_pre.length() == 0 && no_now.length() >= 6) {
					query();
				}
			}
		});

		// Both lists show one fixed result set, so pull-to-refresh and load-more are switched off.
		xlistview.setPullLoadEnable(false);
		xlistview.setPullRefreshEnable(false);
		xlistview.setAdapter(adapter);
		xlistview_phone.setPullLoadEnable(false);
		xlistview_phone.setPullRefreshEnable(false);
		xlistview_phone.setAdapter(adapterMobile);
	}

	@Override
	public void initdata() {
		// Only types 2 and 3 need scanner setup here; type 1 scans through BarCodeActivity from
		// onClick.
		if (AppConfig.getDeviceType() == 2) {
			initPDA();
		} else if (AppConfig.getDeviceType() == 3) {
			initPDA_2();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			query();
			break;
		case R.id.img_cleardanghao:
			// Clearing also runs the TextWatcher, which hides this button again.
			et_danghao.setText("");
			break;
		case R.id.img_toscan:
			// Only type 1 opens the camera scanner; on the other types this button does nothing
			// and scans arrive through the receiver or the listener.
			if (AppConfig.getDeviceType()==1) {
				Intent toscan = new Intent(activity, BarCodeActivity.class);
				startActivityForResult(toscan, PHONE_REQUEST_QR_CODE);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * This class only calls stopScan on sm, in onPause and after each received barcode.
	 */
	void initPDA() {
		sm = new ScanDevice();
	}

	void initPDA_2() {
		// Configures the shared ScannerManager and subscribes mIScannerStatusListener; onDestroy
		// removes the listener on the same device type.
		mScannerManager = ScannerManager.getInstance();
		mScannerManager.scannerEnable(true);
		mScannerManager.setDataTransferType(3);
		mScannerManager.setScanMode(1);
		mScannerManager.addScannerStatusListener(mIScannerStatusListener);

		// SoundUtils is initialised here because the listener plays its success sound after each
		// decoded scan.
		mSoundUtils = SoundUtils.getInstance();
		mSoundUtils.init(activity);
	}

	private ScannerManager mScannerManager;
	/**
	 * Bound to the looper of the thread that constructs the fragment; the scanner listener posts
	 * its view updates through it.
	 */
	private Handler handler = new Handler();

	private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {

		@Override
		public void onScannerStatusChanage(final int status) {
		}

		@Override
		public void onScannerResultChanage(final byte[] data) {
			// Posting to handler moves the EditText update and the sound onto handler's thread,
			// whichever thread delivers the scan.
			handler.post(new Runnable() {

				@Override
				public void run() {
					String s;
					try {
						// If decoding fails, s stays null and the scan is dropped without a sound.
						s = new String(data, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						s = null;
						e.printStackTrace();
					}
					if (s != null) {

						System.out.println("11==" + s);
						// Setting the text runs the TextWatcher, which queries only when the field
						// was empty and the code has six or more characters.
						et_danghao.setText(s);
						Log.e(TAG, " 新版 扫码   " + s);
						Log.e(TAG, " 新版 扫码   " + s);
						Log.e(TAG, " 新版 扫码   " + s);
						 mSoundUtils.success();
					}
				}
			});
		}
	};

	private SoundUtils mSoundUtils;

	ScanDevice sm;
	/**
	 * Text before and after the latest edit; see the TextWatcher in initListener.
	 */
	String no_pre = "";
	String no_now = "";

	@Override
	public void onPause() {
		super.onPause();
		if (AppConfig.getDeviceType()==2) {
			// Sm is null-checked because only initdata creates it. The receiver is unregistered on
			// every type 2 pause, matching the registration in onResume.
			if (sm != null) {
				sm.stopScan();
			}
				activity.unregisterReceiver(mScanReceiver);
			
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppConfig.getDeviceType()==2) {

			// Registered only while the fragment is resumed, so broadcast scans reach the field
			// only in that window.
			IntentFilter filter = new IntentFilter();
			filter.addAction(SCAN_ACTION);
			activity.registerReceiver(mScanReceiver, filter);
		}
	}

	/**
	 * Broadcast action the type 2 receiver listens for; the extras read in onReceive arrive with
	 * it.
	 */
	private static final String SCAN_ACTION = "scan.rcv.message";
	private String barcodeStr;// 扫描结果
	private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			byte[] barocode = intent.getByteArrayExtra("barocode");
			int barocodelen = intent.getIntExtra("length", 0);
			byte temp = intent.getByteExtra("barcodeType", (byte) 0);
			byte[] aimid = intent.getByteArrayExtra("aimid");
			// Only the first barocodelen bytes form the code, decoded with the platform default
			// charset. For example, a length of 8 keeps eight bytes even if the array is longer,
			// and a length of 0 clears the field.
			barcodeStr = new String(barocode, 0, barocodelen);
			et_danghao.setText(barcodeStr);
			sm.stopScan();
		}
	};

	/**
	 * Used both as the request code for BarCodeActivity and as the result code that
	 * onActivityResult expects back.
	 */
	public static int PHONE_REQUEST_QR_CODE = 1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must equal PHONE_REQUEST_QR_CODE, so a result that comes back with RESULT_OK
		// (-1) or RESULT_CANCELED (0) is ignored here.
		if (resultCode == PHONE_REQUEST_QR_CODE && requestCode == PHONE_REQUEST_QR_CODE) {
			// 处理扫描结果（在界面上显示）
			if (null != data) {
				String result = data.getStringExtra("result");
				Log.e(TAG, "条形码为： " + result);
				// As with the scanners, the text goes into the field and the TextWatcher decides
				// whether to query.
				et_danghao.setText(result);
			}
		}
	}

	/**
	 * Runs from the search button and from the TextWatcher; the trimmed field text picks the
	 * endpoint.
	 */
	void query() {
		String no = et_danghao.getText().toString().trim();
		if (TextUtils.isEmpty(no)) {
			showToast(getResources().getString(R.string.enterorderno));
			return;
		}

		// CheckUtil.isMobileNO decides the route; any text it rejects is sent as a waybill number.
		if (CheckUtil.isMobileNO(no)) {
			querymobile(no);
		} else {
			queryno(no);
		}
	}

	void querymobile(String tel) {
		// Without a connection it only shows a toast, and no request or loading dialog starts.
		if (BaseUtils.isNetWork(activity) == false) {
			showToast(R.string.text_qjcwl);
			return;
		}
		// onFinished runs after success, error or cancel, so the dialog is dismissed on every
		// outcome, even when onSuccess throws.
		showLoading2(R.string.xlistview_footer_hint_loading);
		String urlString = "http://express.example/apptest/order/searchOrderByTel";
		RequestParams params = new RequestParams(urlString);
		String netnumber = UserUtil.getnetnum(activity);
		params.addBodyParameter("tel", tel);
		params.addBodyParameter("netnumber", netnumber);
		Log.e(TAG, "tel   " + tel);
		Log.e(TAG, "netnumber   " + netnumber);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				Log.e(TAG, "searchOrderByTel  s  " + s);
				dismissProgressDialog();
				try {
					// The response must be a JSON array of QueryMobile. A parse failure is only
					// printed: no toast appears, and the previous list and view visibility stay as
					// they were.
					allQueryMobile = JSON.parseObject(s, new TypeReference<List<QueryMobile>>() {
					});
					// the header belongs to a searched waybill, not to a phone's orders
					datatop.setVisibility(View.GONE);
					// An empty array hides both lists and shows the no-data layout; otherwise only
					// the phone list shows.
					if (allQueryMobile.size() == 0) {
						xlistview.setVisibility(View.GONE);
						xlistview_phone.setVisibility(View.GONE);
						layout_nodata.setVisibility(View.VISIBLE);
					} else {
						xlistview.setVisibility(View.GONE);
						xlistview_phone.setVisibility(View.VISIBLE);
						layout_nodata.setVisibility(View.GONE);
						adapterMobile.notifyDataSetChanged();
					}

				} catch (Exception e) {
					e.printStackTrace();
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

	void queryno(String no) {
		// As in querymobile, an offline device gets a toast and no request is sent.
		if (BaseUtils.isNetWork(activity) == false) {
			showToast(R.string.text_qjcwl);
			return;
		}
		showLoading2(R.string.xlistview_footer_hint_loading);
		String urlString = "http://express.example/apptest/api/getAppOrderRecord";
		RequestParams params = new RequestParams(urlString);
		String netnumber = UserUtil.getnetnum(activity);
		params.addBodyParameter("ordernumber", no);
		params.addBodyParameter("netnumber", netnumber);
		Log.e(TAG, "ordernumber   " + no);
		Log.e(TAG, "netnumber   " + netnumber);

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				Log.e(TAG, "getExpressInfo  s  " + s);
				dismissProgressDialog();
				try {
					// Expects one object holding orderrecord and orderData. Any exception here,
					// including size() on a missing orderrecord, shows the load-failure toast.
					Fra2OrderDetail detail = JSON.parseObject(s, new TypeReference<Fra2OrderDetail>() {
					});

					allorderrecord = detail.getOrderrecord();

					Fra2OrderDetail.OrderData order = detail.getOrderData();
					// A missing orderData hides the header while the timeline may still show; the
					// header text views keep their old values.
					if (order == null) {
						datatop.setVisibility(View.GONE);
					} else {
						tv_fra2_txt1.setText("" + order.getJjName());
						tv_fra2_txt2.setText("" + order.getJjPhone());
						tv_fra2_txt3.setText("" + order.getJjNetname());
						tv_fra2_txt4.setText("" + order.getSjName());
						tv_fra2_txt5.setText("" + order.getSjPhone());
						tv_fra2_txt6.setText("" + order.getSjAddress());
						tv_fra2_txt7.setText("" + order.getPayType());
						tv_fra2_txt8.setText("" + order.getAddTime());
						datatop.setVisibility(View.VISIBLE);
					}

					// Timeline visibility depends only on the record count, independent of whether
					// the header shows.
					if (allorderrecord.size() > 0) {
						xlistview.setVisibility(View.VISIBLE);
						xlistview_phone.setVisibility(View.GONE);
						layout_nodata.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					} else {
						xlistview.setVisibility(View.GONE);
						xlistview_phone.setVisibility(View.GONE);
						layout_nodata.setVisibility(View.VISIBLE);
					}

				} catch (Exception e) {
					e.printStackTrace();
					showToast(R.string.loadfail);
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
	 * Rows of the phone search: add time, waybill number, and a third text that opens
	 * QueryMobileActivity for that waybill.
	 */
	class AdapterMobile extends BaseAdapter {

		@Override
		public int getCount() {
			return allQueryMobile.size();
		}

		@Override
		public Object getItem(int position) {
			return allQueryMobile.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View view;
			ViewHolder holder;
			final QueryMobile mobile = allQueryMobile.get(position);
			// Rows are recycled through the ViewHolder kept in the tag; every field is rewritten
			// below, so a reused row shows no old data.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(activity).inflate(R.layout.item_querymobile, null);

				holder.item_querymobile_1 = view.findViewById(R.id.item_querymobile_1);
				holder.item_querymobile_2 = view.findViewById(R.id.item_querymobile_2);
				holder.item_querymobile_3 = view.findViewById(R.id.item_querymobile_3);

				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			holder.item_querymobile_1.setText("" + mobile.getAddtime());
			holder.item_querymobile_2.setText(getResources().getString(R.string.noyundan) + ":" + mobile.getNum());
			// A new listener on each bind captures this row's mobile, so a recycled row opens the
			// waybill it now shows.
			holder.item_querymobile_3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent totoken = new Intent();
					// The waybill number is passed under the key num.
					totoken.putExtra("num", mobile.getNum());
					totoken.setClass(activity, QueryMobileActivity.class);
					startActivity(totoken);
				}
			});
			return view;
		}

		class ViewHolder {
			TextView item_querymobile_1, item_querymobile_2, item_querymobile_3;
		}
	}

	/**
	 * Draws the tracking timeline with one row per record in allorderrecord, turning each record's
	 * orderstate into a status sentence.
	 */
	class Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			return allorderrecord.size();
		}

		@Override
		public Object getItem(int position) {
			return allorderrecord.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View view;
			ViewHolder holder;
			final Fra2OrderDetail.Tracking bean = allorderrecord.get(position);
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(activity).inflate(R.layout.item_orderrecord, null);

				holder.item_orderrecord_1 = view.findViewById(R.id.item_orderrecord_1);
				holder.item_orderrecord_2 = view.findViewById(R.id.item_orderrecord_2);

				holder.item_orderrecord_view1 = view.findViewById(R.id.item_orderrecord_view1);
				holder.item_orderrecord_view2 = view.findViewById(R.id.item_orderrecord_view2);
				holder.item_orderrecord_view3 = view.findViewById(R.id.item_orderrecord_view3);

				// 图片
				holder.item_orderrecord_imglayout = view.findViewById(R.id.item_orderrecord_imglayout);
				holder.item_orderrecord_img1 = view.findViewById(R.id.item_orderrecord_img1);
				holder.item_orderrecord_img2 = view.findViewById(R.id.item_orderrecord_img2);
				holder.item_orderrecord_img3 = view.findViewById(R.id.item_orderrecord_img3);
				holder.item_orderrecord_img4 = view.findViewById(R.id.item_orderrecord_img4);

				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			holder.item_orderrecord_1.setText("" + bean.getScantime());
			String st = "";

			// Recycled rows may carry first-or-last styling, so both connectors and the dot are
			// reset before the position checks. Example with three records: row 0 hides view1 and
			// uses the red dot, row 2 hides view3, and row 1 keeps all three. A single record
			// hides both connectors.
			holder.item_orderrecord_view1.setVisibility(View.VISIBLE);
			holder.item_orderrecord_view2.setVisibility(View.VISIBLE);
			holder.item_orderrecord_view3.setVisibility(View.VISIBLE);
			holder.item_orderrecord_view2.setImageResource(R.drawable.icon_yuan);
			if (position == 0) {
				holder.item_orderrecord_view1.setVisibility(View.INVISIBLE);
				holder.item_orderrecord_view2.setImageResource(R.drawable.icon_yuan_red);
			}
			if (position == allorderrecord.size() - 1) {
				holder.item_orderrecord_view3.setVisibility(View.INVISIBLE);
			}

			// Only state 4 sets a click listener and only state 15 shows images, so both are
			// cleared here for every other state on a reused row.
			holder.item_orderrecord_2.setOnClickListener(null);
			holder.item_orderrecord_imglayout.setVisibility(View.GONE);

			int orderstate = bean.getOrderstate();
			// States 1 to 15 each build a sentence from their own fields; any other value leaves
			// st empty, so the row shows no status text.
			switch (orderstate) {
			case 1:
				st = "【" + bean.getScannetname() + "】已收取快件";
				break;
			case 2:
				st = "快件在【" + bean.getScannetname() + "】，准备发往【" + bean.getNextstation() + "】";
				break;
			case 3:
				st = "快件到达【" + bean.getScannetname() + "】";
				break;
			case 4:
				st = "快件已交由【" + bean.getDispatchname() + "】 正在派送途中(联系电话：【" + bean.getDispatchtel() + "】)";

				// The listener captures bean, so a tap always dials the courier of the record this
				// row currently shows.
				holder.item_orderrecord_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final String Dispatchtel = bean.getDispatchtel();
						// A number that is empty or five characters or shorter is ignored, and no
						// dialog appears.
						if (TextUtils.isEmpty(Dispatchtel) == true || Dispatchtel.length() <= 5) {
							return;
						}

						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle(getResources().getString(R.string.text_tip));
						builder.setMessage(getResources().getString(R.string.confirmcall));
						builder.setNegativeButton(getResources().getString(R.string.text_calcel), null);
						builder.setPositiveButton(getResources().getString(R.string.confirm),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Stored in the field because on M and above the dial
										// happens only after the permission callback.
										callphone = Dispatchtel;
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
											requestPermissions();
										} else {
											call();
										}
									}
								});
						builder.show();
					}
				});
				break;
			case 5:
				st = "快件到达【" + bean.getScannetname() + "】，快件出现问题，扫描员是【" + bean.getScanusername() + "】";
				break;
			case 6:
				st = "快件已转出【" + bean.getTurnoutname() + " 】，转出单号为【" + bean.getTurnoutnumber() + "】";
				break;
			case 7:
				st = "快件在【" + bean.getScannetname() + "】进行装袋扫描";
				break;
			case 8:
				st = "快件在【" + bean.getScannetname() + "】进行拆袋扫描";
				break;
			case 9:
				st = "快件在【" + bean.getScannetname() + "】进行装车扫描";
				break;
			case 10:
				st = "快件在【" + bean.getScannetname() + "】进行卸车扫描";
				break;
			case 11:
				st = "快件在【" + bean.getScannetname() + "】已装车，准备发往【" + bean.getNextstation() + "】";
				break;
			case 12:
				st = "快件到达【" + bean.getScannetname() + "】";
				break;
			case 13:
				st = "快件在【" + bean.getScannetname() + "】进行收件交单扫描，扫描员是【" + bean.getScanusername() + "】";
				break;
			case 14:
				st = "快件在【" + bean.getScannetname() + "】进行派件交单扫描，扫描员是【" + bean.getScanusername() + "】";
				break;
			case 15:

				st = "快件已签收，签收人【" + bean.getSignuser() + " 】，期待下次为您服务";

				// Up to four signature image URLs are kept, in the order singimgurl, singimg1,
				// singimg2, singimg3, each only when non-empty and longer than ten characters.
				// Example: a valid singimgurl, an empty singimg1 and a valid singimg2 give two
				// entries, shown in slots 1 and 2, while slots 3 and 4 are hidden.
				String singimgurl = bean.getSingimgurl();
				String singimg1 = bean.getSingimg1();
				String singimg2 = bean.getSingimg2();
				String singimg3 = bean.getSingimg3();

				final ArrayList<String> allstr = new ArrayList<String>();
				if (TextUtils.isEmpty(singimgurl) == false && singimgurl.length() > 10) {
					allstr.add(singimgurl);
				}
				if (TextUtils.isEmpty(singimg1) == false && singimg1.length() > 10) {
					allstr.add(singimg1);
				}
				if (TextUtils.isEmpty(singimg2) == false && singimg2.length() > 10) {
					allstr.add(singimg2);
				}
				if (TextUtils.isEmpty(singimg3) == false && singimg3.length() > 10) {
					allstr.add(singimg3);
				}

				if (allstr.size() < 1) {
					holder.item_orderrecord_imglayout.setVisibility(View.GONE);
				}

				// Slot 1 is never hidden on its own; with no images, the whole image layout stays
				// gone instead.
				if (allstr.size() >= 1) {
					holder.item_orderrecord_imglayout.setVisibility(View.VISIBLE);
					holder.item_orderrecord_img1.setVisibility(View.VISIBLE);
					// Each visible slot opens ImagePagerActivity with the whole list and its own
					// index, so the pager starts at the tapped picture.
					ImageLoader.getInstance().displayImage(allstr.get(0), holder.item_orderrecord_img1);
					holder.item_orderrecord_img1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, ImagePagerActivity.class);
							intent.putExtra("image_urls", allstr);
							intent.putExtra("image_index", 0);
							startActivity(intent);
						}
					});
				} else {
					// With fewer than 1, 2, 3 or 4 images, the slots beyond the count are hidden, so
					// stale pictures from a recycled row do not show.
					holder.item_orderrecord_img2.setVisibility(View.INVISIBLE);
					holder.item_orderrecord_img3.setVisibility(View.INVISIBLE);
					holder.item_orderrecord_img4.setVisibility(View.INVISIBLE);
				}

				if (allstr.size() >= 2) {
					holder.item_orderrecord_imglayout.setVisibility(View.VISIBLE);
					holder.item_orderrecord_img2.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(allstr.get(1), holder.item_orderrecord_img2);
					holder.item_orderrecord_img2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, ImagePagerActivity.class);
							intent.putExtra("image_urls", allstr);
							intent.putExtra("image_index", 1);
							startActivity(intent);
						}
					});
				} else {
					holder.item_orderrecord_img2.setVisibility(View.INVISIBLE);
					holder.item_orderrecord_img3.setVisibility(View.INVISIBLE);
					holder.item_orderrecord_img4.setVisibility(View.INVISIBLE);
				}
				if (allstr.size() >= 3) {
					holder.item_orderrecord_imglayout.setVisibility(View.VISIBLE);
					holder.item_orderrecord_img3.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(allstr.get(2), holder.item_orderrecord_img3);
					holder.item_orderrecord_img3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, ImagePagerActivity.class);
							intent.putExtra("image_urls", allstr);
							intent.putExtra("image_index", 2);
							startActivity(intent);
						}
					});
				} else {
					holder.item_orderrecord_img3.setVisibility(View.INVISIBLE);
					holder.item_orderrecord_img4.setVisibility(View.INVISIBLE);
				}
				if (allstr.size() >= 4) {
					holder.item_orderrecord_imglayout.setVisibility(View.VISIBLE);
					holder.item_orderrecord_img4.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(allstr.get(3), holder.item_orderrecord_img4);
					holder.item_orderrecord_img4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, ImagePagerActivity.class);
							intent.putExtra("image_urls", allstr);
							intent.putExtra("image_index", 3);
							startActivity(intent);
						}
					});
				} else {
					holder.item_orderrecord_img4.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				break;
			}

			// st is applied after the switch, so every branch, including the default, overwrites
			// the text left by a recycled row.
			holder.item_orderrecord_2.setText(st);

			return view;
		}

		class ViewHolder {
			TextView item_orderrecord_1, item_orderrecord_2;
			View item_orderrecord_view1, item_orderrecord_view3;
			ImageView item_orderrecord_view2, item_orderrecord_img1, item_orderrecord_img2, item_orderrecord_img3,
					item_orderrecord_img4;
			LinearLayout item_orderrecord_imglayout;
		}
	}

	/**
	 * Request code matched in onRequestPermissionsResult.
	 */
	int REQUEST_PERMISSIONS = 100;

	@RequiresApi(api = Build.VERSION_CODES.M)
	private void requestPermissions() {
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, REQUEST_PERMISSIONS);
		} else {
			call();
		}
	}

	// M及以上版本需要请求权限
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The dial goes ahead only if exactly one result came back and it is a grant. A denial, or
		// an empty result array as when the request is interrupted, shows the re-authorise toast.
		if (requestCode == REQUEST_PERMISSIONS) {
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				call();
			} else {
				showToast(R.string.text_repeatauthorization);
			}
		}
	}

	void call() {
		// ACTION_DIAL opens the dialer with callphone filled in, and the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callphone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
