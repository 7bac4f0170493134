/*
 * Builds splashActivity under Robolectric and advances the main looper past its delay. It then
 * prints the application class, the title of the latest dialog and the text of its positive,
 * negative and neutral buttons.
 */
package com.daltavio.pacarita;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app in its host here, Robolectric, and prints what the screen shows once the splash
 * delay has passed: mvn test -Dtest=AppLauncher (not part of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() {
		Robolectric.buildActivity(splashActivity.class).setup().visible();
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		// Four seconds of simulated main-thread time lets messages the splash screen posted with a
		// delay run before the dialog is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
			System.out.println("  [" + dialog.getButton(button).getText() + "]");
		}
	}
}
