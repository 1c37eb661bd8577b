/*
 * Drives the data-update screen under Robolectric and checks the SQLite tables it fills from the
 * backend stub. openDataUpdate and updateAll are public and static, so other tests can reuse the
 * navigation and the full refresh. assertAllListsStored renders each DBUtil table through rows and
 * compares it with the expected rows. The three tests reach the same stored state by three routes:
 * one popup run, eleven single-item taps, and a re-tap of two items after their paging fields were
 * set by hand.
 */
package com.talmevan.hyuu.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Mine → 数据更新: every base-data list of the logged-in worker's network (1001, company C01) is fetched from the
 * backend stub and stored in its SQLite table, by "update all" in the popup and by each single item.
 */
public class DataUpdateActivityTest extends AppTestSupport {

	/** Opens 数据更新 from the Mine tab of MainActivity. */
	public static DataUpdateActivity openDataUpdate(MainActivity main) {
		// The main looper is idled between the two clicks, so the work queued by the tab switch
		// runs before layout_dataupdate is clicked.
		click(main, R.id.activity_main_layout4);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		click(main, R.id.layout_dataupdate);
		// Hands back the DataUpdateActivity that the second click started.
		return next(main, DataUpdateActivity.class);
	}

	/** Runs "update all" from the popup and waits for every list; returns the popup's view. */
	public static View updateAll(DataUpdateActivity du) {
		click(du, R.id.tv_allupdate);
		// The popup is found as the application's latest popup window, so tv_allupdate must be the
		// last thing that opened one.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Tapping the popup's update button starts the fetch of every list. The run is seen as
		// finished only through the updatecompleted toast.
		pop.findViewById(R.id.pop_updatedata_update).performClick();
		String done = du.getString(R.string.updatecompleted);
		waitUntil("all lists", () -> done.equals(toast()));
		return pop;
	}

	/**
	 * Maps each element through row and returns List.toString of the results. For example,
	 * elements rendered "a" and "b" give "[a, b]", and an empty list gives "[]". The order is the
	 * order DBUtil returns, so the expected strings also fix the row order.
	 */
	static <T> String rows(List<T> list, Function<T, String> row) {
		List<String> out = new ArrayList<>();
		for (T t : list) {
			out.add(row.apply(t));
		}
		return out.toString();
	}

	/** The stored tables hold exactly the seed rows of network 1001 / company C01, once each. */
	static void assertAllListsStored(Context c) {
		// A stale or repeated row shows up as an extra element in the rendered string and fails
		// the comparison.
		assertEquals("[1 GZ01 广州白云网点, 2 GZ02 广州天河网点, 3 SZ01 深圳南山网点]",
				rows(DBUtil.getNetInfo(c), n -> n.getId() + " " + n.getNetcode() + " " + n.getNetname()));
		assertEquals("[1 020 广州, 2 0755 深圳, 3 010 北京]",
				rows(DBUtil.getDestination(c), d -> d.getId() + " " + d.getDesnum() + " " + d.getDesname()));
		assertEquals("[1 文件, 2 电子产品, 3 衣物]", rows(DBUtil.getGoodsType(c), g -> g.getId() + " " + g.getGoodstitle()));
		assertEquals("[1 标准快递 三天内送达, 2 特快专递 次日送达]",
				rows(DBUtil.getExpressType(c), e -> e.getId() + " " + e.getExpresstitle() + " " + e.getRemark()));
		assertEquals("[1 寄付, 2 到付, 3 月结]", rows(DBUtil.getPayType(c), p -> p.getId() + " " + p.getName()));
		assertEquals("[1 张三, 2 李四, 3 王五]", rows(DBUtil.getDataWorker(c), w -> w.getWid() + " " + w.getWname()));
		// Province, city and area are joined with no separator, so each customer reads as one
		// address followed by its areaid.
		assertEquals("[1 陈一 13900000001 广东省广州市白云区 440111, 2 林二 13900000002 广东省广州市天河区 440106]",
				rows(DBUtil.getDataKeHu(c), k -> k.getId() + " " + k.getRealname() + " " + k.getPhone() + " "
						+ k.getProvince() + k.getCity() + k.getArea() + " " + k.getAreaid()));
		// Carriers are rendered by num instead of by an id.
		assertEquals("[ST 顺途物流, YH 远航快运]", rows(DBUtil.getDataCarrier(c), d -> d.getNum() + " " + d.getName()));
		assertEquals("[1 地址不详, 2 电话无人接听, 3 外包装破损]",
				rows(DBUtil.getDataProblemType(c), p -> p.getId() + " " + p.getProblemtitle()));
		assertEquals("[1 粤A12345 CAR001, 2 粤A67890 CAR002]",
				rows(DBUtil.getDataChePaiHao(c), v -> v.getId() + " " + v.getNumber() + " " + v.getCarnum()));
		assertEquals("[1 早班, 2 晚班]", rows(DBUtil.getDataShift(c), s -> s.getId() + " " + s.getName()));
	}

	@Test
	public void updateAllStoresEveryListOfTheNetworkAndMarksItInThePopup() {
		DataUpdateActivity du = openDataUpdate(openMain(ACCOUNT));
		View pop = updateAll(du);

		assertAllListsStored(du);
		String updated = du.getString(R.string.updated);
		// One status view is checked per list, eleven in all. The ids jump over 1, 9 and 12.
		for (int id : new int[]{R.id.pop_status2, R.id.pop_status3, R.id.pop_status4, R.id.pop_status5, R.id.pop_status6,
				R.id.pop_status7, R.id.pop_status8, R.id.pop_status10, R.id.pop_status11, R.id.pop_status13, R.id.pop_status14}) {
			assertEquals(updated, ((TextView) pop.findViewById(id)).getText().toString());
		}
		assertEquals(du.getString(R.string.updatecompleted),
				((TextView) pop.findViewById(R.id.pop_updatedata_update)).getText().toString());
	}

	@Test
	public void eachItemFetchesItsOwnListAndAllOfThemCompleteTheUpdate() {
		DataUpdateActivity du = openDataUpdate(openMain(ACCOUNT));
		// Each pair links an item's button id to the DBUtil reader of the table it fills. The cast
		// is needed because a method reference has no target type inside an Object[] initializer.
		Object[][] items = {
				{R.id.tv_updatewangdian, (Function<Context, List<?>>) DBUtil::getNetInfo},
				{R.id.tv_updatemudidi, (Function<Context, List<?>>) DBUtil::getDestination},
				{R.id.tv_updatewupinleixing, (Function<Context, List<?>>) DBUtil::getGoodsType},
				{R.id.tv_updatewkuaijianleixing, (Function<Context, List<?>>) DBUtil::getExpressType},
				{R.id.tv_updatepaytype, (Function<Context, List<?>>) DBUtil::getPayType},
				{R.id.tv_updateyuangong, (Function<Context, List<?>>) DBUtil::getDataWorker},
				{R.id.tv_updatekehu, (Function<Context, List<?>>) DBUtil::getDataKeHu},
				{R.id.tv_zhuanchudaili, (Function<Context, List<?>>) DBUtil::getDataCarrier},
				{R.id.tv_updatequestiontype, (Function<Context, List<?>>) DBUtil::getDataProblemType},
				{R.id.tv_updatechelianghao, (Function<Context, List<?>>) DBUtil::getDataChePaiHao},
				{R.id.tv_updateshift, (Function<Context, List<?>>) DBUtil::getDataShift},
		};
		// The items are tapped in turn. Each wait needs only its own table to be non-empty, so the
		// next tap comes after the previous list has stored at least one row.
		for (Object[] item : items) {
			@SuppressWarnings("unchecked")
			Function<Context, List<?>> table = (Function<Context, List<?>>) item[1];
			click(du, (Integer) item[0]);
			waitUntil("list of item " + item[0], () -> !table.apply(du).isEmpty());
		}
		String done = du.getString(R.string.updatecompleted);
		// Tapping all eleven items one by one must also end in the completion toast, not only the
		// popup run.
		waitUntil("completion after the last item", () -> done.equals(toast()));
		// The full comparison shows that single fetches store the same rows as updateAll, each row
		// once.
		assertAllListsStored(du);
	}

	@Test
	public void aSingleVehicleOrShiftTapAfterAPagedRunReplacesItsTable() {
		DataUpdateActivity du = openDataUpdate(openMain(ACCOUNT));
		// A full run fills every table first, so the vehicle and shift tables already hold rows
		// before they are tapped again.
		updateAll(du);
		// as left by an earlier run of one row a page that fetched two pages
		du.limit_chelianghao = du.limit_shift = 1;
		// Page 2 with limit 1 is the state left after fetching two one-row pages. The single tap
		// below must still leave the same rows as a clean run.
		du.page_chelianghao = du.page_shift = 2;
		// The done flags are cleared, so the wait below ends only when both new fetches have
		// finished.
		du.updateok_13 = du.updateok_8 = false;
		click(du, R.id.tv_updatechelianghao);
		click(du, R.id.tv_updateshift);
		// The wait uses the activity's own flags, because both tables are already non-empty and
		// the completion toast may already be showing.
		waitUntil("vehicles and shifts", () -> du.updateok_13 && du.updateok_8);
		// If a tap appended instead of replacing, the vehicle and shift strings would carry extra
		// rows.
		assertAllListsStored(du);
	}
}
