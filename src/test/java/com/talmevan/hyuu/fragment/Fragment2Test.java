/*
 * Tests MainActivity's tracking tab against an HTTP backend stub. Scan records are first posted to
 * the stub in the form the app uploads them. They are then looked up by a typed waybill number, by
 * a code scanned on each of three device types, or by a phone number. Static helpers build the
 * JSON records and form bodies, find a fragment by class, switch to tab 2 and collect a list's
 * data rows. Fragment3Test reuses fragment, post, rows and text.
 */
package com.talmevan.hyuu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixnevik.scanner.scan.SerialPortManager;
import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.activity.QueryMobileActivity;
import com.talmevan.hyuu.function.BarCodeActivity;
import com.talmevan.hyuu.showpic.ImagePagerActivity;
import com.talmevan.hyuu.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tab 2 (Fragment2): tracking a waybill by its number or the orders of a phone, with the backend stub answering. */
public class Fragment2Test extends AppTestSupport {
	/**
	 * NO is the waybill that every test uploads and then looks up.
	 */
	static final String NO = "YT9000001";
	static final String PIC_A = "http://img.example/sign/a.jpg";
	static final String PIC_B = "http://img.example/sign/b.jpg";

	/** Uploads scans as the app does (form field str = JSON array) to the backend's scan operation of that type. */
	static void upload(String type, String... records) throws IOException {
		// The records are joined into one JSON array and sent as the single form field str; two
		// records r1 and r2 give [r1,r2].
		post("http://kd.courier.example/demo/bpi/" + type, "str", "[" + String.join(",", records) + "]");
	}

	static String post(String url, String... nameValues) throws IOException {
		// nameValues must alternate name and value. For ("a", "x y", "b", "1") the body is
		// a=x+y&b=1, because URLEncoder turns the space into +. Only values are encoded; names are
		// written as given.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < nameValues.length; i += 2) {
			// The first pair gets no leading & and every later pair gets one.
			body.append(i == 0 ? "" : "&").append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// getResponseCode sends the request and waits for the reply. Any status other than 200
		// fails here, before the body is read.
		assertEquals(200, c.getResponseCode());
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** A pick-up scan as DetailListActivity uploads it (the keys the header is built from). */
	static String pickup(String no, String senderPhone, String time) {
		// Everything except the number, the sender phone and the time is fixed, so header checks
		// compare against these literals (韩梅梅, 广州白云网点, 寄付).
		return "{\"ordernumber\":\"" + no + "\",\"scanuserid\":1,\"scanusername\":\"张三\",\"scannetid\":1,\"scannetnumber\":\"1001\","
				+ "\"scannetname\":\"广州白云网点\",\"name\":\"韩梅梅\",\"sendername\":\"韩梅梅\",\"phone\":\"" + senderPhone + "\","
				+ "\"name1\":\"李雷\",\"phone1\":\"13700000021\",\"address1\":\"建国路8号\",\"paytypeid\":1,\"paytypename\":\"寄付\","
				+ "\"desname\":\"北京\",\"scantime\":\"" + time + "\"}";
	}

	/**
	 * Two of the four picture fields are filled (PIC_A and PIC_B) and two are empty. The tests
	 * rely on this for a two-page pager and a hidden third image slot.
	 */
	static String signed(String no) {
		return "{\"ordernumber\":\"" + no + "\",\"scanuserid\":1,\"scanusername\":\"张三\",\"scannetid\":1,\"scannetnumber\":\"1001\","
				+ "\"scannetname\":\"广州白云网点\",\"signuser\":\"李雷\",\"scantime\":\"2024-06-02 15:00:00\","
				+ "\"singimgurl\":\"" + PIC_A + "\",\"singimg1\":\"" + PIC_B + "\",\"singimg2\":\"\",\"singimg3\":\"\"}";
	}

	/**
	 * Returns the first fragment that is an instance of type. If none matches, it throws an
	 * AssertionError naming the class, so the test fails with a readable message.
	 */
	static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
		for (Fragment f : fm.getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	static Fragment2 tab2(MainActivity main) {
		click(main, R.id.activity_main_layout2);
		// Idling the main looper runs the pending fragment work, so Fragment2 is attached before
		// it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return fragment(main.getSupportFragmentManager(), Fragment2.class);
	}

	/** The data rows of a list as its adapter builds them (headers and footers left out). */
	static List<View> rows(XListView list) {
		ListAdapter a = list.getAdapter();
		List<View> out = new ArrayList<>();
		// The bounds skip headers at the start and footers at the end. With 1 header, 2 rows and 1
		// footer, getCount is 4 and i runs from 1 to 2.
		for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
			// A null convertView makes each row build afresh.
			out.add(a.getView(i, null, list));
		}
		return out;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void typedWaybillShowsHeaderStepsAndSignaturePictures() throws Exception {
		upload("receivingScan", pickup(NO, "13900000021", "2024-06-01 09:00:00"));
		upload("signIn", signed(NO));
		MainActivity main = openMain(ACCOUNT);
		Fragment2 f = tab2(main);
		View v = f.getView();
		XListView list = v.findViewById(R.id.xlistview);

		// Searching with an empty field gives the enterorderno toast.
		v.findViewById(R.id.tv_search).performClick();
		assertEquals(main.getString(R.string.enterorderno), toast());

		EditText field = v.findViewById(R.id.et_danghao);
		// The number is appended one character at a time, as typing would enter it, and the search
		// is then clicked.
		for (char ch : NO.toCharArray()) {
			field.append(String.valueOf(ch));
		}
		v.findViewById(R.id.tv_search).performClick();
		// Two rows are expected: the sign-in and the pick-up of NO.
		waitUntil("records of " + NO, () -> rows(list).size() == 2);
		assertEquals(Arrays.asList("韩梅梅", "13900000021", "广州白云网点", "李雷", "13700000021", "建国路8号", "寄付", "2024-06-01 09:00:00"),
				Arrays.asList(text(v, R.id.tv_fra2_txt1), text(v, R.id.tv_fra2_txt2), text(v, R.id.tv_fra2_txt3), text(v, R.id.tv_fra2_txt4),
						text(v, R.id.tv_fra2_txt5), text(v, R.id.tv_fra2_txt6), text(v, R.id.tv_fra2_txt7), text(v, R.id.tv_fra2_txt8)));
		List<View> rows = rows(list);
		// Rows come newest first, so the 06-02 sign-in is row 0 and the 06-01 pick-up is row 1.
		assertEquals("2024-06-02 15:00:00", text(rows.get(0), R.id.item_orderrecord_1));
		assertEquals("快件已签收，签收人【李雷 】，期待下次为您服务", text(rows.get(0), R.id.item_orderrecord_2));
		assertEquals("【广州白云网点】已收取快件", text(rows.get(1), R.id.item_orderrecord_2));
		// With two pictures in signed, the second image view is VISIBLE and the third stays
		// INVISIBLE.
		assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.item_orderrecord_img2).getVisibility());
		assertEquals(View.INVISIBLE, rows.get(0).findViewById(R.id.item_orderrecord_img3).getVisibility());

		rows.get(0).findViewById(R.id.item_orderrecord_img2).performClick();
		ImagePagerActivity pictures = next(main, ImagePagerActivity.class);
		ViewPager pager = pictures.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// Clicking img2 opens the pager at index 1, the second picture, with both URLs passed as
		// image_urls.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(Arrays.asList(PIC_A, PIC_B), pictures.getIntent().getSerializableExtra("image_urls"));

		// After clearing, setText alone starts the lookup without a search click. An unknown
		// number hides the list and header and shows the no-data view.
		v.findViewById(R.id.img_cleardanghao).performClick();
		field.setText("YT0000000");
		waitUntil("no-data view", () -> v.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.datatop).getVisibility());

		// the signed row of a waybill with one picture, drawn on a recycled row that had two, shows no second one
		upload("signIn", signed(NO).replace(NO, "YT9000004").replace(PIC_B, ""));
		v.findViewById(R.id.img_cleardanghao).performClick();
		field.setText("YT9000004");
		waitUntil("records of YT9000004", () -> rows(list).size() == 1);
		// Passing the earlier two-picture row as convertView makes the adapter draw onto it, so
		// any picture still visible from the previous waybill would be caught.
		View recycled = list.getAdapter().getView(list.getHeaderViewsCount(), rows.get(0), list);
		assertEquals(View.INVISIBLE, recycled.findViewById(R.id.item_orderrecord_img2).getVisibility());
	}

	@Test
	public void scannedWaybillIsTrackedOnEachDeviceType() throws Exception {
		upload("receivingScan", pickup(NO, "13900000021", "2024-06-01 09:00:00"));
		// login returns the intent that opens MainActivity, and it is reused to build a fresh
		// MainActivity for each device type.
		Intent toMain = login(ACCOUNT);
		for (int type = 1; type <= 3; type++) {
			useDevice(type);
			ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, toMain).setup();
			MainActivity main = c.get();
			View v = tab2(main).getView();
			EditText field = v.findViewById(R.id.et_danghao);
			// The code ends in \r\n, and each branch below delivers the same bytes in its own way.
			byte[] code = (NO + "\r\n").getBytes();
			if (type == 1) {
				// Type 1 goes through BarCodeActivity. Its result code and intent are fed back to
				// MainActivity with receiveResult.
				v.findViewById(R.id.img_toscan).performClick();
				ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
				BarCodeActivity camera = Robolectric.buildActivity(BarCodeActivity.class, scan.intent).setup().get();
				((EditText) camera.findViewById(android.R.id.edit)).setText(NO);
				camera.findViewById(android.R.id.button1).performClick();
				shadowOf(main).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
			} else if (type == 2) {
				// Type 2 broadcasts the raw bytes under barocode and their count under length.
				RuntimeEnvironment.getApplication().sendBroadcast(new Intent("scan.rcv.message")
						.putExtra("barocode", code).putExtra("length", code.length));
			} else {
				// Type 3 feeds the serial port listener and retries up to 20 times, stopping once
				// the field has text. The idles and sleeps between feeds give the port reader and
				// the main looper each a turn, at most about 20 × 400 ms.
				for (int i = 0; i < 20 && field.getText().length() == 0; i++) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
					Thread.sleep(50);
					SerialPortManager.getInstance().onDataReceived(code, code.length);
					Thread.sleep(50);
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
			XListView list = v.findViewById(R.id.xlistview);
			waitUntil("records after a scan on device type " + type, () -> rows(list).size() == 1);
			assertEquals("【广州白云网点】已收取快件", text(rows(list).get(0), R.id.item_orderrecord_2));
			assertEquals("韩梅梅", text(v, R.id.tv_fra2_txt1));
			// Each MainActivity is destroyed before the next device type builds its own.
			c.pause().stop().destroy();
		}
	}

	@Test
	public void phoneNumberListsItsOrdersAndOpensTheRecordsOfOne() throws Exception {
		String phone = "13900000021";
		// Two pick-ups share the phone and the third uses another, so the phone query must return
		// exactly two.
		upload("receivingScan", pickup(NO, phone, "2024-06-01 09:00:00"), pickup("YT9000002", phone, "2024-06-01 10:00:00"),
				pickup("YT9000003", "13900000022", "2024-06-01 11:00:00"));
		MainActivity main = openMain(ACCOUNT);
		View v = tab2(main).getView();
		XListView phoneList = v.findViewById(R.id.xlistview_phone);

		((EditText) v.findViewById(R.id.et_danghao)).setText(NO);
		// Looking up NO first brings up the header, which the phone query afterwards must hide
		// again.
		waitUntil("header of " + NO, () -> v.findViewById(R.id.datatop).getVisibility() == View.VISIBLE);
		v.findViewById(R.id.img_cleardanghao).performClick();
		((EditText) v.findViewById(R.id.et_danghao)).setText(phone);
		waitUntil("orders of " + phone, () -> rows(phoneList).size() == 2);
		assertEquals(View.GONE, v.findViewById(R.id.datatop).getVisibility());
		assertEquals(View.VISIBLE, phoneList.getVisibility());
		// Row 1 is the 09:00 order. The list is newest first, with YT9000002 at 10:00 on top.
		View first = rows(phoneList).get(1);
		assertEquals("2024-06-01 09:00:00", text(first, R.id.item_querymobile_1));
		// item_querymobile_2 ends with a colon followed by the waybill number.
		assertTrue(text(first, R.id.item_querymobile_2).endsWith(":" + NO));

		first.findViewById(R.id.item_querymobile_3).performClick();
		QueryMobileActivity records = next(main, QueryMobileActivity.class);
		XListView list = records.findViewById(R.id.xlistview);
		waitUntil("records of " + NO, () -> rows(list).size() == 1);
		assertEquals("【广州白云网点】已收取快件", text(rows(list).get(0), R.id.item_orderrecord_2));
	}
}
