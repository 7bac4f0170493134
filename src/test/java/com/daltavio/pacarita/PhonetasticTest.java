/*
 * Runs PhonetasticActivity under Robolectric with a saved login and a Realm store that is emptied
 * after each test. Entries are typed in with add, and rows reads the visible rows back as text.
 * choose clicks a row and presses a button in the "Konfirmasi" dialog that appears: positive sends
 * the entry and negative deletes it. Sending and logout go through TestServer, whose recorded
 * request paths show what the activity sent.
 */
package com.daltavio.pacarita;

import static com.daltavio.pacarita.LoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavio.pacarita.realm.RealmManager;
import com.daltavio.pacarita.util.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhonetasticTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void emptyStoreAndSession() {
		// The null check skips clearing when no RealmManager instance exists. The preferences are
		// cleared so the next test starts logged out.
		if (RealmManager.getInstance() != null) RealmManager.getInstance().clearPhones();
		app.getSharedPreferences("pacarita", 0).edit().clear().commit();
	}

	private PhonetasticActivity open() {
		// The login must be saved before the activity is built, because without one the screen
		// finishes and opens Login instead.
		new SessionManager(app).saveLogin("081200000001", "OT001");
		return Robolectric.buildActivity(PhonetasticActivity.class).setup().visible().get();
	}

	private void add(PhonetasticActivity screen, String code, String serial, String msisdn) {
		((EditText) screen.findViewById(R.id.txt_code)).setText(code);
		((EditText) screen.findViewById(R.id.txt_serial)).setText(serial);
		((EditText) screen.findViewById(R.id.txt_msisdn)).setText(msisdn);
		screen.findViewById(R.id.btn_save).performClick();
	}

	/** The list as shown: each row's serial, number and status. */
	private String rows(PhonetasticActivity screen) {
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_phones);
		// Laying the list out at a fixed size creates its rows, so each row reads like "Serial
		// Number S1, Nomor Perdana 0811, Status Belum Terkirim; ".
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			shown.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_code)).getText()).append(", ")
					.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_msisdn)).getText()).append(", ")
					.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_status)).getText()).append("; ");
		}
		return shown.toString();
	}

	private void choose(PhonetasticActivity screen, int row, int button) {
		((RecyclerView) screen.findViewById(R.id.rv_phones)).getChildAt(row).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Konfirmasi", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
		dialog.getButton(button).performClick();
		// Idling lets anything the button posted to the main thread run before the test checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cardsAreAddedOnceAndListed() {
		PhonetasticActivity screen = open();
		add(screen, "A1", "S1", "0811");
		add(screen, "A2", "S2", "0812");
		// A1 is refused the second time even though its serial and number differ, since only the
		// code is checked for duplicates.
		add(screen, "A1", "S3", "0813");
		assertEquals("Kode A1 Sudah Ada", ShadowToast.getTextOfLatestToast());
		// A blank serial is refused too, which leaves two rows.
		add(screen, "A3", "", "0813");
		assertEquals("Harap Lengkapi Kode, Serial Dan Nomor", ShadowToast.getTextOfLatestToast());
		assertEquals("Serial Number S1, Nomor Perdana 0811, Status Belum Terkirim; "
				+ "Serial Number S2, Nomor Perdana 0812, Status Belum Terkirim; ", rows(screen));
	}

	@Test
	public void hapusRemovesThatCardAndClearAllEmptiesTheList() {
		PhonetasticActivity screen = open();
		add(screen, "A1", "S1", "0811");
		add(screen, "A2", "S2", "0812");
		// Called only to lay out the rows so that choose can click one.
		rows(screen);
		// The negative button deletes row 0, which is A1, and leaves A2.
		choose(screen, 0, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Serial Number S2, Nomor Perdana 0812, Status Belum Terkirim; ", rows(screen));

		assertTrue(shadowOf(screen).clickMenuItem(R.id.clear_all));
		assertEquals("", rows(screen));
		// clear_all removes the entries from the store, not only from the list.
		assertFalse(RealmManager.getInstance().hasCode("A2"));
	}

	@Test
	public void kirimRemovesTheCardOnlyWhenTheServerAccepts() throws Exception {
		PhonetasticActivity screen = open();
		add(screen, "A1", "S1", "0811");
		add(screen, "A2", "S2", "0812");
		rows(screen);

		TestServer.reply("{\"status\":\"ok\",\"message\":\"Data A2 terkirim\"}");
		// Sending row 1 (A2) with an ok reply shows a progress dialog. The request path carries
		// the session's msisdn and id, followed by the entry's code, serial and number.
		choose(screen, 1, AlertDialog.BUTTON_POSITIVE);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("/pacarita/phone_input.php?outlet_msisdn=081200000001&outlet_id=OT001&item_code=A2&serial=S2&msisdn=0812",
				TestServer.request());
		TestServer.awaitReplies();
		assertFalse(loading.isShowing());
		assertEquals("Data A2 terkirim", ShadowToast.getTextOfLatestToast());
		// The accepted entry is gone and the server's message is shown.
		assertEquals("Serial Number S1, Nomor Perdana 0811, Status Belum Terkirim; ", rows(screen));

		TestServer.reply("{\"status\":\"error\",\"message\":\"Kode A1 sudah terkirim\"}");
		// An error status keeps A1 in the list while still showing the server's message.
		choose(screen, 0, AlertDialog.BUTTON_POSITIVE);
		TestServer.request();
		TestServer.awaitReplies();
		assertEquals("Kode A1 sudah terkirim", ShadowToast.getTextOfLatestToast());
		assertEquals("Serial Number S1, Nomor Perdana 0811, Status Belum Terkirim; ", rows(screen));
	}

	@Test
	public void logoutTellsTheServerAndEndsTheSession() throws Exception {
		PhonetasticActivity screen = open();
		TestServer.reply("{\"status\":\"ok\",\"message\":\"Logout berhasil\"}");
		assertTrue(shadowOf(screen).clickMenuItem(R.id.logout));
		// Logout sends only the session's msisdn, as the user parameter.
		assertEquals("/pacarita/phone_logout.php?user=081200000001", TestServer.request());
		TestServer.awaitReplies();
		assertFalse(new SessionManager(app).isLoggedIn());
		// Once the reply is handled, the session is gone, Login has been started and the screen is
		// finishing.
		next(screen, Login.class);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void withoutSessionLoginOpens() {
		// No login was saved here, so the screen finishes and opens Login during onCreate.
		PhonetasticActivity screen = Robolectric.buildActivity(PhonetasticActivity.class).setup().get();
		next(screen, Login.class);
		assertTrue(screen.isFinishing());
	}
}
