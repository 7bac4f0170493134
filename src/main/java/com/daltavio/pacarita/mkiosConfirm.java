/*
 * Shows an order summary built from the type, nomor and stringdenom extras on three lines, for
 * example Tipe: biasa, Nomor: 081234567890, Denom: Rp. 50.000.
 */
package com.daltavio.pacarita;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class mkiosConfirm extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_screen);

		Intent i = getIntent();
		TextView order = (TextView) findViewById(R.id.tv_text);
		order.setText("Tipe: " + i.getStringExtra("type")
				+ "\nNomor: " + i.getStringExtra("nomor")
				+ "\nDenom: " + i.getStringExtra("stringdenom"));
	}
}
