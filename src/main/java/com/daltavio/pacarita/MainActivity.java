/*
 * Home screen with two buttons: one opens mkiosData and forwards the kode extra this screen was
 * started with, and the other opens PhonetasticActivity with no extras.
 */
package com.daltavio.pacarita;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	String kodeValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// This is null when the starting intent has no kode, and mkiosData then receives null too.
		kodeValue = getIntent().getStringExtra("kode");

		findViewById(R.id.btn_mkios).setOnClickListener(this);
		findViewById(R.id.btn_phonetastic).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_mkios:
			Intent i = new Intent(this, mkiosData.class);
			i.putExtra("kode", kodeValue);
			startActivity(i);
			break;

		case R.id.btn_phonetastic:
			startActivity(new Intent(this, PhonetasticActivity.class));
			break;
		}
	}
}
