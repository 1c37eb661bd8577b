/*
 * Robolectric test that MainActivity starts LocationService and that the service stores each GPS
 * fix in the local database until it is destroyed. feed simulates one fix through the shadow
 * LocationManager, then idles the main looper so the service's listener runs before the database
 * is read.
 */
package com.talmevan.hyuu.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.bean.DataBDLocation;
import com.talmevan.hyuu.db.DBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

public class LocationServiceTest extends AppTestSupport {
	private static void feed(double longitude, double latitude) {
		Application app = RuntimeEnvironment.getApplication();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(longitude);
		fix.setLatitude(latitude);
		// The fix is stamped with the current time.
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mainStartsItAndItRecordsPositionsUntilStopped() {
		Application app = RuntimeEnvironment.getApplication();
		openMain(ACCOUNT);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
		// Robolectric only records the start request, so the service's create and start are driven
		// by hand from the recorded intent.
		ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create()
				.startCommand(0, 1);

		feed(113.3, 23.1);
		List<DataBDLocation> rows = DBUtil.getDataBDLocation(app);
		assertEquals(1, rows.size());
		assertEquals(1, rows.get(0).getId()); // the worker
		assertEquals(1, rows.get(0).getNetid());
		// Coordinates are stored as text, so 113.3 reads back as "113.3".
		assertEquals("113.3", rows.get(0).getLongitude());
		assertEquals("23.1", rows.get(0).getLatitude());

		service.destroy(); // what the logout's stopService leads to
		feed(113.4, 23.2);
		// Still one row: after destroy, the second fix is no longer recorded.
		assertEquals(1, DBUtil.getDataBDLocation(app).size());
	}
}
