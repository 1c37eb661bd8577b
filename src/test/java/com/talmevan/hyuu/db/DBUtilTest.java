package com.talmevan.hyuu.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talmevan.hyuu.bean.SaveExpressData;

import com.talmevan.hyuu.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class DBUtilTest extends AppTestSupport {
	@Test
	public void savedScanIsListedAsNotUploadedUntilMarked() {
		Context context = RuntimeEnvironment.getApplication();
		DBUtil.insertSaveExpressData(context, new SaveExpressData(0, 10, 2, "YT100", "2026-12-12 10:00:00", 7));
		DBUtil.insertSaveExpressData(context, new SaveExpressData(0, 9, 2, "YT200", "2026-12-12 10:01:00", 8));

		List<SaveExpressData> notUploaded = DBUtil.getAllSaveExpressData(context, 10, 2);
		assertEquals(1, notUploaded.size());
		assertEquals("YT100", notUploaded.get(0).getExpressno());
		assertEquals(7, notUploaded.get(0).getDataid());
		assertEquals(2, DBUtil.getAllSaveExpressData(context, 0, 2).size());

		DBUtil.updateSaveExpressData(context, 10, "YT100");
		assertEquals(0, DBUtil.getAllSaveExpressData(context, 10, 2).size());
		assertEquals(1, DBUtil.getAllSaveExpressData(context, 10, 1).size());
	}
}
