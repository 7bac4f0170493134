/*
 * Shows a fixed text screen titled and filled with "Keluhan", using the shared text_screen layout
 * and reading no extras.
 */
package com.daltavio.pacarita;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class keluhanActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_screen);
		setTitle("Keluhan");
		((TextView) findViewById(R.id.tv_text)).setText("Keluhan");
	}
}
