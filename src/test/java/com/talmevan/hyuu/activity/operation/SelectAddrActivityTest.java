package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.talmevan.hyuu.activity.operation.SelectListActivityTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * ShouJian's sender and receiver addresses come from SelectAddrActivity, which chains country → province → city →
 * county through api.example/app/allPosition/… and returns the names and ids.
 */
public class SelectAddrActivityTest extends AppTestSupport {

	/** Picks entry i of a NiceSpinner through its drop-down, as a user does. */
	static void choose(SelectAddrActivity addr, int spinner, int i) {
		// The click opens the spinner's drop-down dialog, whose list is then tapped at position
		// and id i.
		click(addr, spinner);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
	}

	static void waitFor(SelectAddrActivity addr, int spinner, String shown) {
		// Levels load one after another, so tests wait on the lowest level expected to change.
		waitUntil(shown, () -> shown.equals(text(addr, spinner)));
	}

	static void confirm(ShouJianActivity shouJian, SelectAddrActivity addr) {
		click(addr, R.id.btn_ok);
		assertTrue(addr.isFinishing());
		// The picker's own intent is ShouJian's request, so ShouJian's request code matches.
		shadowOf(shouJian).receiveResult(addr.getIntent(), shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
	}

	@Test
	public void senderAndReceiverAddressesWalkTheFourLevels() {
		MainActivity main = openMain(ACCOUNT);
		click(main, R.id.layout_fra1_1);
		ShouJianActivity shouJian = next(main, ShouJianActivity.class);

		// Sender: the first entry of each level comes by default; another city, then another province.
		click(shouJian, R.id.select_city1);
		SelectAddrActivity addr = next(shouJian, SelectAddrActivity.class);
		waitFor(addr, R.id.spinner3, "天河区");
		choose(addr, R.id.spinner2, 1);
		waitFor(addr, R.id.spinner3, "南山区");
		// A higher-level change resets the lower levels, so the county changes with the province.
		choose(addr, R.id.spinner1, 1);
		waitFor(addr, R.id.spinner3, "朝阳区");
		confirm(shouJian, addr);
		assertEquals("中国北京市北京市朝阳区", text(shouJian, R.id.select_city1));
		// Each level's id extends its parent's: 11, 1101, 110105.
		assertEquals("1 11 1101 110105", shouJian.countryid0 + " " + shouJian.proviceid0 + " " + shouJian.cityid0 + " " + shouJian.countyid0);

		// Receiver: a country without cities is refused; back to the first country, another county.
		click(shouJian, R.id.select_city2);
		addr = next(shouJian, SelectAddrActivity.class);
		waitFor(addr, R.id.spinner3, "天河区");
		choose(addr, R.id.spinner0, 1);
		// The second country has a province but no cities, so the city level shows "no data".
		waitFor(addr, R.id.spinner2, "no data");
		assertEquals("河内市", text(addr, R.id.spinner1));
		click(addr, R.id.btn_ok);
		assertEquals(addr.getString(R.string.pleaseselectcity), toast());
		// A refused confirm must leave the picker open.
		assertFalse(addr.isFinishing());
		choose(addr, R.id.spinner0, 0);
		waitFor(addr, R.id.spinner3, "天河区");
		choose(addr, R.id.spinner3, 1);
		confirm(shouJian, addr);
		assertEquals("中国广东省广州市白云区", text(shouJian, R.id.select_city2));
		assertEquals("1 44 4401 440111", shouJian.countryid1 + " " + shouJian.proviceid1 + " " + shouJian.cityid1 + " " + shouJian.countyid1);
		// Setting the receiver must leave the sender address untouched.
		assertEquals("中国北京市北京市朝阳区", text(shouJian, R.id.select_city1));
	}
}
