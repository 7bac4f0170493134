/*
 * Shows a fixed "Info" text screen reached from mkiosData. It holds the kode it was opened with,
 * so that pressing back can start mkiosData again with the same value.
 */
package com.daltavio.pacarita;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class infoActivity extends Activity {

	String kodeValue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_screen);
		setTitle("Info");
		((TextView) findViewById(R.id.tv_text)).setText("Info");

		kodeValue = getIntent().getStringExtra("kode");
	}

	// mkiosData finished itself when it opened this screen, so back opens it again.
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, mkiosData.class);
		i.putExtra("kode", kodeValue);
		startActivity(i);
		finish();
	}
}
