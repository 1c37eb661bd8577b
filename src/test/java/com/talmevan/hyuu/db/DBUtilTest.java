/*
 * Checks DBUtil against the app database. It covers the scan-save table filtered by two values
 * with an upload mark, the in-place update of a dispatch record, and writing a car record that
 * holds its detail object through Java serialization.
 */
package com.talmevan.hyuu.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talmevan.hyuu.bean.DataFaChe;
import com.talmevan.hyuu.bean.DataFaDaochenewdata;
import com.talmevan.hyuu.bean.DataPaiJian;
import com.talmevan.hyuu.bean.SaveExpressData;

import com.talmevan.hyuu.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class DBUtilTest extends AppTestSupport {
	@Test
	public void savedScanIsListedAsNotUploadedUntilMarked() {
		Context context = RuntimeEnvironment.getApplication();
		DBUtil.insertSaveExpressData(context, new SaveExpressData(0, 10, 2, "YT100", "2026-12-12 10:00:00", 7));
		DBUtil.insertSaveExpressData(context, new SaveExpressData(0, 9, 2, "YT200", "2026-12-12 10:01:00", 8));

		// Filtering on 10 and 2 keeps only YT100, whose second constructor value is 10. YT200,
		// saved with 9, is left out.
		List<SaveExpressData> notUploaded = DBUtil.getAllSaveExpressData(context, 10, 2);
		assertEquals(1, notUploaded.size());
		assertEquals("YT100", notUploaded.get(0).getExpressno());
		assertEquals(7, notUploaded.get(0).getDataid());
		// With 0 as the first filter both rows come back, the one saved with 10 and the one saved
		// with 9.
		assertEquals(2, DBUtil.getAllSaveExpressData(context, 0, 2).size());

		// Marking YT100 moves it out of the (10, 2) result and into (10, 1).
		DBUtil.updateSaveExpressData(context, 10, "YT100");
		assertEquals(0, DBUtil.getAllSaveExpressData(context, 10, 2).size());
		assertEquals(1, DBUtil.getAllSaveExpressData(context, 10, 1).size());
	}

	@Test
	public void updatePaiJianChangesTheStoredRecord() {
		Context context = RuntimeEnvironment.getApplication();
		DBUtil.insertPaiJian(context, new DataPaiJian(1, "张三", "YT300", 1, "张三", 1, "1001", "广州白云网点"));
		// The id is looked up by order number and the full record by that id, so the update below
		// works on the stored row.
		DataPaiJian record = DBUtil.getDataPaiJianById(context, DBUtil.getDataPaiJianIDByordernumber(context, "YT300"));
		record.setDispatchname("李四");
		DBUtil.updatePaiJian(context, record);

		List<DataPaiJian> all = DBUtil.getDataPaiJian(context);
		// A size of 1 shows that the update changed the row in place rather than adding a second
		// one.
		assertEquals(1, all.size());
		assertEquals("李四", all.get(0).getDispatchname());
	}

	@Test
	public void carRecordWithItsDetailSerializes() throws Exception {
		DataFaChe record = new DataFaChe(1, 1, "张三", 1, "1001", "广州白云网点", "2026-12-12 10:00:00", "C1", "粤A12345", 1, "深圳南山网点", 3);
		record.setDataFaDaochenewdata(new DataFaDaochenewdata(1L, 1, 1, "早班", 2, "深圳", "1.5"));
		// writeObject throws NotSerializableException if any object in the graph, including the
		// attached DataFaDaochenewdata, is not Serializable. Returning normally is the whole
		// check.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(record);
	}
}
