/*
 * Tests the pickup-order tab: taking an open order, losing one to another worker, paging and
 * refreshing the worker's own orders, routing to a map, collecting through ShouJianActivity and a
 * load-more made offline. Helpers switch to tab 3, find the child fragment's list and pick a row
 * by its remark text. They also imitate a pull-to-refresh and a footer click, and take an order by
 * confirming its dialog. Rows are found by remark rather than position, so the checks do not
 * depend on list order.
 */
package com.talmevan.hyuu.fragment;

import static com.talmevan.hyuu.fragment.Fragment2Test.fragment;
import static com.talmevan.hyuu.fragment.Fragment2Test.post;
import static com.talmevan.hyuu.fragment.Fragment2Test.rows;
import static com.talmevan.hyuu.fragment.Fragment2Test.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.activity.map.RoutePlanActivity;
import com.talmevan.hyuu.activity.operation.ShouJianActivity;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.view.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Tab 3 (Fragment3): the orders open to take (Fragment3_1) and the worker's own pickup orders (Fragment3_2). */
public class Fragment3Test extends AppTestSupport {

	static Fragment3 tab3(MainActivity main) {
		click(main, R.id.activity_main_layout3);
		shadowOf(Looper.getMainLooper()).idle();
		return fragment(main.getSupportFragmentManager(), Fragment3.class);
	}

	static XListView list(android.support.v4.app.Fragment f) {
		return f.getView().findViewById(R.id.xlistview);
	}

	/** Opens the tab's "my orders" list and waits for its first page of 10. */
	static XListView myOrders(MainActivity main) {
		Fragment3 f3 = tab3(main);
		f3.getView().findViewById(R.id.tv_fra3_2).performClick();
		XListView mine = list(fragment(f3.getChildFragmentManager(), Fragment3_2.class));
		// Exactly 10 rows must show before the list is returned, so callers start from a full
		// first page.
		waitUntil("first page", () -> rows(mine).size() == 10);
		return mine;
	}

	/** The row whose remark (item_order_1_3) is the given text. */
	static View row(XListView list, String remark) {
		for (View row : rows(list)) {
			// The first row with a matching remark wins. If none matches, row throws and names the
			// missing remark.
			if (text(row, R.id.item_order_1_3).equals(remark)) {
				return row;
			}
		}
		throw new AssertionError("no row " + remark);
	}

	/**
	 * Unlike row, hasRow returns false on no match, so it can be polled inside waitUntil.
	 */
	static boolean hasRow(XListView list, String remark) {
		for (View row : rows(list)) {
			if (text(row, R.id.item_order_1_3).equals(remark)) {
				return true;
			}
		}
		return false;
	}

	/** Pulls the list down from its top and lets go, as a finger does to refresh it. */
	static void pull(XListView list) {
		// The three events share downTime 0 and run at 0, 10 and 20 ms, dragging from y 0 to y 400
		// before release.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 400, 0));
	}

	/** The list's "load more" footer. */
	static View footer(XListView list) {
		ListAdapter a = list.getAdapter();
		// The footer sits at the adapter's last position and is built fresh with a null
		// convertView.
		return a.getView(a.getCount() - 1, null, list).findViewById(R.id.xlistview_footer_content);
	}

	static void grab(XListView list, String remark) {
		row(list, remark).findViewById(R.id.item_order_nopay_4).performClick();
		// The positive button confirms the take in the dialog the grab click opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void takingAnOpenOrderMakesItTheWorkers() {
		MainActivity main = openMain(ACCOUNT);
		Fragment3 f3 = tab3(main);
		XListView open = list(fragment(f3.getChildFragmentManager(), Fragment3_1.class));
		waitUntil("open orders", () -> rows(open).size() == 2);
		View order1 = row(open, "上午取件");
		assertEquals("陈一", text(order1, R.id.item_order_1_1));
		assertEquals("广东省广州市白云区机场路1号", text(order1, R.id.item_order_1_2));

		grab(open, "上午取件");
		waitUntil("taken", () -> main.getString(R.string.confrimtip4).equals(toast()));
		// The taken order leaves the open list, so 2 rows become 1, and the stub now records
		// worker 1 on order 1.
		assertEquals(1, rows(open).size());
		assertEquals(1, backend.pickupOrder(1).get("dispatchworkerid").getAsInt());

		f3.getView().findViewById(R.id.tv_fra3_2).performClick();
		XListView mine = list(fragment(f3.getChildFragmentManager(), Fragment3_2.class));
		// The pull refreshes the worker's list so that the newly taken order is fetched.
		pull(mine);
		waitUntil("the taken order among the worker's own", () -> hasRow(mine, "上午取件"));
	}

	@Test
	public void anOrderTakenByAnotherIsRefusedAndLeavesTheList() throws Exception {
		MainActivity main = openMain(ACCOUNT);
		XListView open = list(fragment(tab3(main).getChildFragmentManager(), Fragment3_1.class));
		waitUntil("open orders", () -> rows(open).size() == 2);
		// Order 2 is taken directly on the stub for worker 2 while the app still lists it. The
		// stub's reply body must be the string 1.
		assertEquals("1", post("http://kd.parcelsoft.example/apptest//netOrder/robbing", "netOrderId", "2", "netNum", "1001",
				"netName", "广州白云网点", "wid", "2", "wname", "李四"));

		// The blank-remark row is the order taken on the stub. The app's take is refused, the row
		// leaves the list, and the stub keeps worker 2.
		grab(open, "");
		waitUntil("refused", () -> main.getString(R.string.confrimtip5).equals(toast()));
		assertEquals(1, rows(open).size());
		assertEquals(2, backend.pickupOrder(2).get("dispatchworkerid").getAsInt());
	}

	@Test
	public void myOrdersPageCollectAndRoute() {
		MainActivity main = openMain("13800000002");
		XListView mine = myOrders(main);
		// 10 of the 11 orders show, so the footer is visible until the second page brings the 11th
		// and hides it.
		assertEquals(View.VISIBLE, footer(mine).getVisibility());
		footer(mine).performClick();
		waitUntil("second page", () -> rows(mine).size() == 11);
		assertEquals(View.GONE, footer(mine).getVisibility());
		View order6 = row(mine, "订单6");
		assertEquals("广东省广州市白云区云城路11号", text(order6, R.id.item_order_1_2));

		order6.findViewById(R.id.item_order_2_tomap).performClick();
		RoutePlanActivity route = next(main, RoutePlanActivity.class);
		assertEquals("广东省广州市白云区云城路11号", text(route.getWindow().getDecorView(), R.id.tv_address));
		click(route, R.id.tv_tomap);
		Intent map = shadowOf(route).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The geo URI starts with the coordinates 23.1,113.2 and carries the address after q=.
		assertTrue(map.getDataString(), map.getDataString().startsWith("geo:23.1,113.2?q="));

		order6.findViewById(R.id.item_order_2_shoujian).performClick();
		ShouJianActivity collect = next(main, ShouJianActivity.class);
		assertEquals("吴一", ((EditText) collect.findViewById(R.id.et_sendername)).getText().toString());
		click(collect, R.id.getordernumber);
		// After the submit, the stub shows order 6 in state 2 with its number in num. The local
		// store holds one type-1 scan record for that number, whose ShouJian row has the sender
		// name.
		waitUntil("collected", () -> collect.getString(R.string.submitsuccessfully).equals(toast()));
		JsonObject order = backend.pickupOrder(6);
		assertEquals(2, order.get("state").getAsInt());
		String num = order.get("num").getAsString();
		List<SaveExpressData> saved = DBUtil.getAllSaveExpressDataByExpressno(collect, 1, num);
		assertEquals(1, saved.size());
		assertEquals("吴一", DBUtil.getShouJianById(collect, saved.get(0).getDataid()).getName());

		// After a refresh and a second page, order 6 has lost its collect button while order 7
		// keeps it.
		pull(mine);
		waitUntil("first page again", () -> rows(mine).size() == 10);
		footer(mine).performClick();
		waitUntil("second page again", () -> rows(mine).size() == 11);
		assertEquals(View.GONE, row(mine, "订单6").findViewById(R.id.item_order_2_shoujian).getVisibility());
		assertEquals(View.VISIBLE, row(mine, "订单7").findViewById(R.id.item_order_2_shoujian).getVisibility());
	}

	@Test
	public void aLoadMoreMadeOfflineIsAskedForAgain() {
		MainActivity main = openMain("13800000002");
		XListView mine = myOrders(main);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the footer click gives the text_qjcwl toast. Once the network is
		// restored, a second click still loads page two, so the offline attempt did not leave the
		// list unable to load.
		shadowOf(cm).setActiveNetworkInfo(null);
		footer(mine).performClick();
		assertEquals(main.getString(R.string.text_qjcwl), toast());
		shadowOf(cm).setActiveNetworkInfo(online);
		footer(mine).performClick();
		waitUntil("second page", () -> rows(mine).size() == 11);
	}

	@Test
	public void collectingAnOrderAlreadyCollectedIsRefused() {
		MainActivity main = openMain("13800000002");
		XListView mine = myOrders(main);
		View order16 = row(mine, "订单16");

		order16.findViewById(R.id.item_order_2_shoujian).performClick();
		ShouJianActivity first = next(main, ShouJianActivity.class);
		((EditText) first.findViewById(R.id.et_no)).setText("YT7000001");
		// Setting et_no alone submits the collection; no button click follows.
		waitUntil("collected", () -> first.getString(R.string.submitsuccessfully).equals(toast()));

		order16.findViewById(R.id.item_order_2_shoujian).performClick();
		ShouJianActivity again = next(main, ShouJianActivity.class);
		((EditText) again.findViewById(R.id.et_no)).setText("YT7000002");
		// A second collection of order 16 is refused with loadfail. The stub keeps the first
		// number and no local record exists for the second.
		waitUntil("refused", () -> again.getString(R.string.loadfail).equals(toast()));
		assertEquals("YT7000001", backend.pickupOrder(16).get("num").getAsString());
		assertEquals(0, DBUtil.getAllSaveExpressDataByExpressno(again, 1, "YT7000002").size());
	}
}
