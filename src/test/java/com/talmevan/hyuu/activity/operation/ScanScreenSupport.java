package com.talmevan.hyuu.activity.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevik.scanner.scan.SerialPortManager;
import com.talmevan.hyuu.AppTestSupport;
import com.talmevan.hyuu.R;
import com.talmevan.hyuu.activity.MainActivity;
import com.talmevan.hyuu.bean.SaveExpressData;
import com.talmevan.hyuu.db.DBUtil;
import com.talmevan.hyuu.function.BarCodeActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Steps shared by the scan-screen tests: open a screen from its Fragment1 tile, type and pick its
 * fields, scan a code on each device type, and read back what the screen saved.
 */
public abstract class ScanScreenSupport extends AppTestSupport {
	/**
	 * Set by the first tile() call and reused by later ones. A new test instance starts with it
	 * null.
	 */
	protected MainActivity main;

	/** The scan engine's serial port is a process-wide stand-in: drop the engines earlier tests attached. */
	@Before
	public void freshSerialPort() throws Exception {
		Field f = SerialPortManager.class.getDeclaredField("sInstance");
		f.setAccessible(true);
		// The field is static, so the null target sets it on the class itself.
		f.set(null, null);
	}

	/** Taps the Fragment1 tile (logging in first if needed); returns the screen it started, created and resumed. */
	protected <T extends Activity> ActivityController<T> tile(int tileId, Class<T> type) {
		if (main == null) {
			main = openMain(ACCOUNT);
		}
		click(main, tileId);
		// This pops the intent the tap started. A tap that starts nothing yields null and fails on
		// getComponent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the screen is live before the test touches it.
		return Robolectric.buildActivity(type, intent).setup();
	}

	protected <T extends Activity> T open(int tileId, Class<T> type) {
		return tile(tileId, type).get();
	}

	/** Types into a field one key at a time, as by hand (a whole code arriving at once is a scan). */
	protected static void type(Activity a, int id, String text) {
		EditText field = a.findViewById(id);
		// One append per character, so each keystroke reaches the field separately rather than as
		// one block.
		for (char c : text.toCharArray()) {
			field.append(String.valueOf(c));
		}
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a picker's view and hands its choice back as the picker does (result code = its constant). */
	protected static void pick(Activity a, int viewId, int constant, Intent choice) {
		click(a, viewId);
		// The request must be the intent the tap started, so the screen's request code matches
		// when the result arrives.
		Intent request = shadowOf(a).getNextStartedActivity();
		shadowOf(a).receiveResult(request, constant, choice);
	}

	/** What SelectNetActivity and SelectDestinationActivity hand back. */
	protected static Intent net(int id, String name) {
		return new Intent().putExtra("netid", id).putExtra("netname", name);
	}

	protected static List<SaveExpressData> saved(int classify) {
		return DBUtil.getAllSaveExpressData(RuntimeEnvironment.getApplication(), classify, 0);
	}

	/** Exactly one record under the type, with that number, not uploaded; returns it. */
	protected static SaveExpressData savedOnce(int classify, String no) {
		List<SaveExpressData> rows = saved(classify);
		// Exactly one row, so a duplicate save of the same number fails here.
		assertEquals("records under " + classify, 1, rows.size());
		assertEquals(no, rows.get(0).getExpressno());
		// Every row this helper accepts must carry type 2.
		assertEquals(2, rows.get(0).getType());
		return rows.get(0);
	}

	/** Save with a required field missing: its toast shows and nothing is saved. */
	protected static void refused(Activity a, int classify, int message) {
		click(a, R.id.tv_submit);
		assertEquals(a.getString(message), toast());
		// A refusal that still wrote a row fails here.
		assertTrue(saved(classify).isEmpty());
	}

	/**
	 * Types the number and saves: saved once, field cleared, success toast; the same number again
	 * shows {@code exists} and saves nothing more. Returns the id of the screen's own row.
	 */
	protected static int savesOnce(Activity a, int classify, int field, String no, int exists) {
		type(a, field, no);
		click(a, R.id.tv_submit);
		assertEquals(a.getString(R.string.submitsuccessfully), toast());
		// An emptied field shows the screen is ready for the next number.
		assertEquals("", text(a, field));
		int dataid = savedOnce(classify, no).getDataid();
		// The same number again must be caught as existing, with the record count still one.
		type(a, field, no);
		click(a, R.id.tv_submit);
		assertEquals(a.getString(exists), toast());
		savedOnce(classify, no);
		return dataid;
	}

	/** The screen's detail-list link opens DetailListActivity on the screen's type; returns that intent. */
	protected static Intent detailList(Activity a, int classify) {
		click(a, R.id.tv_detaillist);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailListActivity.class.getName(), intent.getComponent().getClassName());
		// The -1 default makes a missing extra fail rather than match any classify.
		assertEquals(classify, intent.getIntExtra("classify", -1));
		return intent;
	}

	/** Phone (type 1): the scan icon opens BarCodeActivity; the code read there is handed back to the screen. */
	protected static void phoneScan(Activity a, String code) {
		click(a, R.id.img_scan);
		Intent request = shadowOf(a).getNextStartedActivity();
		assertEquals(BarCodeActivity.class.getName(), request.getComponent().getClassName());
		BarCodeActivity scanner = Robolectric.buildActivity(BarCodeActivity.class, request).setup().get();
		((EditText) scanner.findViewById(android.R.id.edit)).setText(code);
		scanner.findViewById(android.R.id.button1).performClick();
		assertTrue(scanner.isFinishing());
		// Result code and intent are whatever the scanner set, so a cancelled scan reaches the
		// screen as cancelled.
		shadowOf(a).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
	}

	/** Broadcast PDA (type 2): the scanner sends the code as the scan.rcv.message broadcast. */
	protected static void broadcastScan(String code) {
		// Length is the byte count in the platform charset, not the character count. For non-ASCII
		// codes they differ.
		byte[] b = code.getBytes();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("scan.rcv.message").putExtra("barocode", b)
				.putExtra("length", b.length).putExtra("barcodeType", (byte) 0).putExtra("aimid", new byte[] {']', 'C', '0'}));
		// Broadcasts are delivered on the main looper. Idling runs the receiver before this
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * ScannerManager PDA (type 3): the scan engine sends the code it read over its serial port, until
	 * {@code arrived} holds. Sent again only while the engine is not yet detected (the code then
	 * goes to the detection, which ignores it).
	 */
	protected static void engineScan(String code, BooleanSupplier arrived) throws InterruptedException {
		// A CR LF line ending follows the code in the bytes fed to the port.
		byte[] b = (code + "\r\n").getBytes();
		// At most 20 sends, each followed by up to 15 polls of 20 ms. That is at most 20 × (300 ms
		// looper time + 300 ms real sleep). A code that never arrives ends the loop without
		// failing, so the caller's asserts catch it.
		for (int i = 0; i < 20 && !arrived.getAsBoolean(); i++) {
			// Posted tasks due within 300 ms run before each send.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			SerialPortManager.getInstance().onDataReceived(b, b.length);
			for (int j = 0; j < 15 && !arrived.getAsBoolean(); j++) {
				// A real sleep gives time to work off the main thread, which idling the looper
				// alone does not wait for.
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}
}
