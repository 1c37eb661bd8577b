/*
 * Tests the XieChe screen, whose save needs a car number, a plate, a previous site and an order
 * number, refused in that order under type 14. The scan tests fill the car fields with fillCar,
 * then feed a code by phone or by the serial engine and expect it saved with the field cleared.
 */
package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.ixnevik.industry.ScannerManager;
import com.ixnevik.industry.services.IScannerCallback;
import com.ixnevik.industry.services.ScannerService;

import com.talmevan.hyuu.R;
import com.talmevan.hyuu.bean.DataXieChe;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Test;

import java.lang.reflect.Field;

public class XieCheActivityTest extends ScanScreenSupport {
	/**
	 * Types the plate into et_chepaihao instead of picking it.
	 */
	private void fillCar(XieCheActivity a) {
		type(a, R.id.et_carnumber, "T0815");
		type(a, R.id.et_chepaihao, "YUE-A12345");
		pick(a, R.id.select_pre, SelectNetActivity.SelectNet, net(1003, "South hub"));
	}

	@Test
	public void savesAnUnloadedWaybillOnce() {
		XieCheActivity a = open(R.id.layout_fra1_14, XieCheActivity.class);
		refused(a, 14, R.string.entertrainnumber);
		type(a, R.id.et_carnumber, "T0815");
		// Each refusal follows the fill of the previous field, so its toast shows which field the
		// screen checks next.
		refused(a, 14, R.string.selectlicensenumber);
		pick(a, R.id.select_chepaihao, SelectChePaiHaoActivity.SelectChePaiHao,
				new Intent().putExtra("carid", 5).putExtra("carplate", "YUE-A12345"));
		refused(a, 14, R.string.selectpresite);
		pick(a, R.id.select_pre, SelectNetActivity.SelectNet, net(1003, "South hub"));
		refused(a, 14, R.string.enterorderno);
		int id = savesOnce(a, 14, R.id.et_no, "YT100014", R.string.ordernoexist);
		DataXieChe row = DBUtil.getDataXieCheById(a, id);
		assertEquals("YT100014 T0815 YUE-A12345 5 South hub 1003", row.getOrdernumber() + " " + row.getCarnumber() + " "
				+ row.getCarplate() + " " + row.getCarid() + " " + row.getLaststop() + " " + row.getLaststopid());
		detailList(a, 14);
	}

	@Test
	public void phoneScanSavesTheCode() throws Exception {
		useDevice(1);
		XieCheActivity a = open(R.id.layout_fra1_14, XieCheActivity.class);
		fillCar(a);
		phoneScan(a, "YT200014");
		savedOnce(14, "YT200014");
		assertEquals("", text(a, R.id.et_no));
	}

	@Test
	public void engineScanSavesTheCode() throws Exception {
		useDevice(3);
		XieCheActivity a = open(R.id.layout_fra1_14, XieCheActivity.class);
		fillCar(a);
		// another client of the scanner service has died: its callback throws
		Field service = ScannerManager.class.getDeclaredField("mService");
		service.setAccessible(true);
		((ScannerService) service.get(ScannerManager.getInstance())).registerScannerCallback(new IScannerCallback.Stub() {
			@Override
			public void onScannerResult(String data) throws RemoteException {
				throw new DeadObjectException();
			}
		});
		engineScan("YT300014", () -> !saved(14).isEmpty());
		savedOnce(14, "YT300014");
		assertEquals("", text(a, R.id.et_no));
		// A second code must still save past the throwing callback, so delivery keeps working
		// after the first scan.
		engineScan("YT300015", () -> saved(14).size() == 2);
		assertEquals(2, saved(14).size());
	}
}
