package com.daltavio.pacarita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.daltavio.pacarita.util.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.volley.VolleyApplication;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private splashActivity splash;

	private AlertDialog passwordDialog() {
		Dialog before = ShadowDialog.getLatestDialog();
		long created = SystemClock.uptimeMillis();
		splash = Robolectric.buildActivity(splashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 3900 - SystemClock.uptimeMillis()));
		assertSame(before, ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private AlertDialog press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void applicationSetsUpRealmAndVolley() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
		assertSame(RuntimeEnvironment.getApplication(), VolleyApplication.getInstance());
		assertNotNull(VolleyApplication.getInstance().getImageLoader());
		assertNotNull(Realm.getDefaultInstance().where(com.daltavio.pacarita.model.SimCard.class).findAll());
	}

	@Test
	public void emptyOrWrongPasswordAsksAgain() {
		AlertDialog dialog = passwordDialog();
		assertEquals("Jika Anda Outlet Tekan Tombol OUTLET", shadowOf(dialog).getTitle());

		AlertDialog again = press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Input Password", ShadowToast.getTextOfLatestToast());
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());

		((EditText) shadowOf(again).getView()).setText("bukan password");
		AlertDialog third = press(again, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Password Anda Salah, Silahkan Ulangi", ShadowToast.getTextOfLatestToast());
		assertNotSame(again, third);
		assertTrue(third.isShowing());
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void leavingBeforeTheDelayShowsNoDialog() {
		splash = Robolectric.buildActivity(splashActivity.class).setup().get();
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void outletOpensLoginAndCloseFinishes() {
		press(passwordDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		press(passwordDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
