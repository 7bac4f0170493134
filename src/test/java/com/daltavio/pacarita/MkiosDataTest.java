/*
 * Exercises the mkiosData form and the screens it opens, all under Robolectric. open starts the
 * form with a kode extra. order picks a spinner position, fills in the number and PIN, presses OK
 * and returns whatever activity was started, or null. The tests cover the confirm intent and
 * screen, refusal without a PIN, and the offer-or-launch behaviour of the app buttons. They also
 * cover info and keluhan navigation, and how kode decides whether the outlet button shows.
 */
package com.daltavio.pacarita;

import static com.daltavio.pacarita.LoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MkiosDataTest {

	private mkiosData open(String kode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), mkiosData.class).putExtra("kode", kode);
		return Robolectric.buildActivity(mkiosData.class, intent).setup().get();
	}

	private Intent order(mkiosData form, int denomination, String number, String pin) {
		((Spinner) form.findViewById(R.id.spin_produk)).setSelection(denomination);
		// Idling the main looper lets the spinner's selection callback run, so the form has the
		// denomination before OK is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) form.findViewById(R.id.txt_nomor)).setText(number);
		((EditText) form.findViewById(R.id.txt_pin)).setText(pin);
		form.findViewById(R.id.button_ok).performClick();
		return shadowOf(form).getNextStartedActivity();
	}

	@Test
	public void orderGoesToConfirmWithItsDenomination() {
		mkiosData form = open("ya");
		// Spinner position 5 gives denom "50" and stringdenom "Rp. 50.000"; position 6 gives denom
		// "100" further down.
		Intent order = order(form, 5, "081234567890", "1234");
		assertEquals(mkiosConfirm.class.getName(), order.getComponent().getClassName());
		assertEquals("ya", order.getStringExtra("kode"));
		assertEquals("biasa", order.getStringExtra("type"));
		assertEquals("1234", order.getStringExtra("pin"));
		assertEquals("50", order.getStringExtra("denom"));
		assertEquals("Rp. 50.000", order.getStringExtra("stringdenom"));

		// The same intent is fed straight into mkiosConfirm to check the three-line summary it
		// builds.
		mkiosConfirm confirm = Robolectric.buildActivity(mkiosConfirm.class, order).setup().get();
		String shown = ((TextView) confirm.findViewById(R.id.tv_text)).getText().toString();
		assertEquals("Tipe: biasa\nNomor: 081234567890\nDenom: Rp. 50.000", shown);

		assertEquals("100", order(form, 6, "081234567890", "1234").getStringExtra("denom"));
	}

	@Test
	public void orderWithoutPinIsRefused() {
		mkiosData form = open("ya");
		// With an empty PIN nothing is started, so order returns null, and a toast asks for both
		// fields.
		assertNull(order(form, 0, "081234567890", ""));
		assertEquals("Harap Lengkapi Nomor Dan Pin Anda", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.button_cancel).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void missingAppOffersMarketElseLaunches() {
		mkiosData form = open("ya");
		form.findViewById(R.id.btn_shopping_below).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Install Shopping Seru ?", shadowOf(dialog).getTitle());
		// With the app not installed, the button shows an install dialog, and accepting it starts
		// an ACTION_VIEW intent for that package's store page.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.daltavio.shopping", market.getDataString());

		// Registering a package with a MAIN/LAUNCHER activity makes it look installed, so the
		// sales button then starts that activity directly instead of offering an install.
		String sales = "com.daltavio.sales_report";
		ShadowPackageManager packages = shadowOf(form.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = sales;
		packages.installPackage(info);
		ComponentName main = new ComponentName(sales, sales + ".Main");
		packages.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, launcher);
		form.findViewById(R.id.btn_jual_below).performClick();
		assertEquals(main, shadowOf(form).getNextStartedActivity().getComponent());
	}

	@Test
	public void infoAndKeluhanOpenWithKode() {
		mkiosData form = open("ya");
		form.findViewById(R.id.btn_keluhan_below).performClick();
		assertEquals("ya", next(form, keluhanActivity.class).getStringExtra("kode"));

		form.findViewById(R.id.btn_info_below).performClick();
		Intent info = next(form, infoActivity.class);
		assertEquals("ya", info.getStringExtra("kode"));
		// The form finishes when info opens, and back on info starts a fresh form with kode "ya".
		assertTrue(form.isFinishing());

		infoActivity screen = Robolectric.buildActivity(infoActivity.class, info).setup().get();
		assertEquals("Info", screen.getTitle());
		screen.onBackPressed();
		assertEquals("ya", next(screen, mkiosData.class).getStringExtra("kode"));
	}

	@Test
	public void outletButtonHiddenForOutletsAndAboutShowsToast() {
		// kode "bukan", which Login passes to home after sign-in, hides the outlet button, and
		// "ya" shows it.
		assertEquals(View.GONE, open("bukan").outletButton.getVisibility());
		mkiosData form = open("ya");
		assertEquals(View.VISIBLE, form.outletButton.getVisibility());

		assertTrue(shadowOf(form).clickMenuItem(R.id.about));
		// The about menu item shows a toast whose custom TextView holds the about string, and the
		// form stays open.
		TextView about = (TextView) ShadowToast.getLatestToast().getView();
		assertEquals(form.getString(R.string.about), about.getText().toString());
		assertFalse(form.isFinishing());
	}
}
