/*
 * Drives Login and MainActivity under Robolectric against the TestServer helper. A test queues a
 * reply body, triggers the request and checks the request path it got. It then waits for replies
 * and asserts on the saved session, the toasts and the next started activity. next is shared with
 * the other test classes to pop and check the next started activity. Sessions are built fresh from
 * the application context to read what the activity saved.
 */
package com.daltavio.pacarita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.daltavio.pacarita.util.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void endSession() {
		// Clearing the "pacarita" preferences after each test removes any login a test saved, so
		// the next test's Login shows its form instead of skipping to home.
		app.getSharedPreferences("pacarita", 0).edit().clear().commit();
	}

	static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity pops the intent, so a second call returns the activity started
		// after it.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private Login tryLogin(String user, String pass) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.txt_user)).setText(user);
		((EditText) login.findViewById(R.id.txt_pass)).setText(pass);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	@Test
	public void loginSavesSessionAndOpensHome() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		TestServer.reply("{\"status\":\"ok\",\"message\":\"Login berhasil\",\"id\":\"OT001\"}");
		Login login = tryLogin("081200000001", "jaya123");
		// The user, the password and the ANDROID_ID set above appear as query parameters in that
		// order.
		assertEquals("/pacarita/phone_login.php?user=081200000001&pass=jaya123&imei=a1b2c3", TestServer.request());
		TestServer.awaitReplies();

		SessionManager session = new SessionManager(app);
		assertTrue(session.isLoggedIn());
		assertEquals("081200000001", session.getUserDetails().get("msisdn"));
		assertEquals("OT001", session.getId());
		assertEquals("bukan", next(login, MainActivity.class).getStringExtra("kode"));
		assertTrue(login.isFinishing());

		// A new Login built while the session is saved skips its form and opens home at once, with
		// the same kode.
		Login again = Robolectric.buildActivity(Login.class).setup().get();
		assertEquals("bukan", next(again, MainActivity.class).getStringExtra("kode"));
	}

	@Test
	public void refusedOrEmptyLoginStays() throws Exception {
		// An empty password is refused before any request is made, so no reply is queued for this
		// first attempt.
		Login login = tryLogin("081200000001", "");
		assertEquals("Harap Lengkapi User Dan Password Anda", ShadowToast.getTextOfLatestToast());

		TestServer.reply("{\"status\":\"error\",\"message\":\"User atau password salah\"}");
		((EditText) login.findViewById(R.id.txt_pass)).setText("salah");
		login.findViewById(R.id.btn_login).performClick();
		// The returned path is ignored here; only the refusal that follows matters.
		TestServer.request();
		TestServer.awaitReplies();
		assertEquals("User atau password salah", ShadowToast.getTextOfLatestToast());
		assertFalse(new SessionManager(app).isLoggedIn());
		// A refused login saves nothing, opens nothing and keeps the form open.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void homeOpensMkiosDataWithKodeAndPhonetastic() {
		// kode "ya" here is passed on unchanged to mkiosData.
		Intent intent = new Intent(app, MainActivity.class).putExtra("kode", "ya");
		MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		home.findViewById(R.id.btn_mkios).performClick();
		assertEquals("ya", next(home, mkiosData.class).getStringExtra("kode"));
		home.findViewById(R.id.btn_phonetastic).performClick();
		next(home, PhonetasticActivity.class);
	}

	@Test
	public void logoutClearsSessionAndOpensLogin() {
		SessionManager session = new SessionManager(app);
		session.saveLogin("081200000001", "OT001");
		// logout clears the saved user and id and starts Login from the application context, which
		// is why the started intent is read from the application's shadow.
		session.logout();
		assertFalse(new SessionManager(app).isLoggedIn());
		assertNull(new SessionManager(app).getId());
		assertEquals(Login.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
