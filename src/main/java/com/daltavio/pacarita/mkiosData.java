/*
 * Shows a purchase form for data top-ups. The user picks a denomination from a spinner and enters
 * a number and pin, and the OK button passes these with kodeValue to mkiosConfirm. kodeValue comes
 * from the launching intent and is forwarded to each screen this activity opens; the value "bukan"
 * hides the outlet button. The bottom bar opens the info and keluhan screens, and launches two
 * companion apps if they are installed or offers their store pages otherwise. The spinner listener
 * keeps denomValue and selectedDenomText current so the OK handler can read them.
 */
package com.daltavio.pacarita;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

public class mkiosData extends Activity implements View.OnClickListener{

	 //Defining Variables
	Button okButton;
	Button cancelButton;
	Spinner productSpinner;
	EditText numberField;
	EditText pinField;
	public ImageButton shoppingButton;
	public ImageButton infoButton;
	public ImageButton salesButton;
	public ImageButton keluhanButton;
	public ImageButton outletButton;
	final Context context = this;

	/**
	 * Set by the spinner listener and read when OK is pressed. denomValue holds the short code for
	 * the chosen label.
	 */
	String denomValue;
	String kodeValue;
	String selectedDenomText; 

	/**
	 * Asks the package manager for the package's info. NameNotFoundException is the signal that
	 * the package is absent, so the catch decides the result.
	 */
	private boolean isAppInstalled(String packageName) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * The toast's content comes entirely from the toast layout. It is shown centred for the long
	 * duration.
	 */
	public void showToast () {
		Context context = getApplicationContext();

		// Create layout inflater object to inflate toast.xml file
		LayoutInflater inflater = getLayoutInflater();

		// Call toast.xml file for toast layout
		View toastRoot = inflater.inflate(R.layout.toast, null);

		Toast toast = new Toast(context);

		// Set layout to toast
		toast.setView(toastRoot);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
           case R.id.about:
           {
           // The about item shows the custom toast and returns true to mark the item as handled.
           showToast();
           return true;
           }
           default:
           return super.onOptionsItemSelected(item);
           }
		}

	@Override
	public void onClick(View v){ 

		switch (v.getId()){
		case R.id.button_ok :

			// Both fields must be non-empty. The denomination is not checked here.
			if(numberField.getText().toString().equals("") || pinField.getText().toString().equals("")){
				Toast.makeText(getBaseContext(), "Harap Lengkapi Nomor Dan Pin Anda",
						Toast.LENGTH_SHORT).show(); 
			}else{

				// mkiosConfirm receives the kode, the fixed type "biasa", the typed number and
				// pin, the denom code and the label shown in the spinner.
				Intent i = new Intent(mkiosData.this, mkiosConfirm.class); 
				i.putExtra("kode", kodeValue);
				i.putExtra("type", "biasa");
				i.putExtra("nomor", numberField.getText().toString());
				i.putExtra("pin", pinField.getText().toString());
				i.putExtra("denom", denomValue);
				i.putExtra("stringdenom", selectedDenomText);
				startActivity(i);	


			}
			break;

		case R.id.btn_shopping_below:
			// If the shopping app is missing, a dialog offers its store page. Otherwise the app's
			// launch intent is started directly.
			if(!isAppInstalled("com.daltavio.shopping")){

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

				alertDialogBuilder.setTitle("Install Shopping Seru ?");

				alertDialogBuilder
				.setMessage("Apakah Anda Akan Melakukan Instalasi Aplikasi Shopping Seru ?")
				.setPositiveButton("YA",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {

						// The market: scheme opens the app's page in the installed store app.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.daltavio.shopping")));

					}
				})

				.setNegativeButton("TIDAK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {


					}
				}); 


				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();

			}else{
				startActivity(getPackageManager().getLaunchIntentForPackage("com.daltavio.shopping"));
			}
			break;

		case R.id.btn_info_below:

			// The info screen gets kodeValue and replaces this screen, because finish follows
			// startActivity.
			Intent l = new Intent(this, infoActivity.class);
			l.putExtra("kode", kodeValue);
			startActivity(l);
			finish();
			break;

		case R.id.btn_jual_below:

			// Makes the same install-or-launch choice as the shopping button, for the sales report
			// app.
			if(!isAppInstalled("com.daltavio.sales_report")){

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

				alertDialogBuilder.setTitle("Install Sales Report ?");

				alertDialogBuilder
				.setMessage("Apakah Anda Akan Melakukan Instalasi Aplikasi Sales Report ?")
				.setPositiveButton("YA",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {

						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.daltavio.sales_report")));


					}
				})

				.setNegativeButton("TIDAK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {


					}
				}); 


				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();

			}else{
				startActivity(getPackageManager().getLaunchIntentForPackage("com.daltavio.sales_report"));
			}
			break;

		case R.id.btn_keluhan_below:
			// Unlike info, keluhan opens on top of this screen, which stays in the back stack.
			Intent z = new Intent(this, keluhanActivity.class);
			z.putExtra("kode", kodeValue);
			startActivity(z);
			break;

		case R.id.button_cancel:
			finish();
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mkios_biasa);


		//Instantiating Variables
		okButton = (Button)findViewById(R.id.button_ok);
		cancelButton = (Button)findViewById(R.id.button_cancel);
		productSpinner = (Spinner)findViewById(R.id.spin_produk);
		numberField = (EditText)findViewById(R.id.txt_nomor);
		pinField = (EditText)findViewById(R.id.txt_pin);
		ImageView img = (ImageView) findViewById(R.id.imageView1);
		shoppingButton = (ImageButton) findViewById(R.id.btn_shopping_below);
		infoButton = (ImageButton) findViewById(R.id.btn_info_below);
		salesButton = (ImageButton) findViewById(R.id.btn_jual_below);
		keluhanButton = (ImageButton) findViewById(R.id.btn_keluhan_below);
		outletButton = (ImageButton) findViewById(R.id.btn_outlet_below);


		img.setImageResource(R.drawable.header_mkios_data);


		Intent i = getIntent();

		// The launching intent must carry "kode". If it is missing, getStringExtra returns null
		// and the equals call below throws.
		kodeValue = i.getStringExtra("kode");

		if(kodeValue.equals("bukan")){

			outletButton.setVisibility(View.GONE);

		}

		//Setting Listeners
		outletButton.setOnClickListener(this);
		shoppingButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		salesButton.setOnClickListener(this);
		keluhanButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long arg3) {
				// The label is mapped to a code: "Rp. 10.000" gives "10" and "Rp. 100.000" gives
				// "100". A label not in the list leaves denomValue as the previous selection set
				// it.
				selectedDenomText = adapterView.getItemAtPosition(position).toString(); 

				if(selectedDenomText.equals("Rp. 5.000")){
					denomValue = "5";
				}else if(selectedDenomText.equals("Rp. 10.000")){
					denomValue = "10";
				}else if(selectedDenomText.equals("Rp. 15.000")){
					denomValue = "15";
				}else if(selectedDenomText.equals("Rp. 20.000")){
					denomValue = "20";
				}else if(selectedDenomText.equals("Rp. 25.000")){
					denomValue = "25";
				}else if(selectedDenomText.equals("Rp. 50.000")){
					denomValue = "50";
				}else if(selectedDenomText.equals("Rp. 100.000")){
					denomValue = "100";
				}


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});



	}
}
