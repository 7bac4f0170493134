/*
 * Shows a fading-in splash for splashDelay milliseconds, then a dialog that routes the user. A
 * matching password opens MainActivity with kode "ya", OUTLET opens Login, and CLOSE exits. Every
 * route that leaves the splash finishes it, so back does not return here.
 */
package com.daltavio.pacarita;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

@SuppressLint("SdCardPath")
public class splashActivity extends AppCompatActivity implements Animation.AnimationListener {

	final Context context = this;
	/**
	 * Delay in milliseconds before the dialog appears; 4000 is four seconds.
	 */
	private static int splashDelay= 4000;
	
	/**
	 * Each call builds a new dialog with an empty password field. A rejected entry dismisses the
	 * old dialog and calls this method again, so only one dialog is open at a time.
	 */
	private void showPasswordDialog(){
		
		final EditText passwordInput = new EditText(context);
		
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setHint("Password autentikasi");
		
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("Jika Anda Outlet Tekan Tombol OUTLET");
		
		alertDialogBuilder.setView(passwordInput);

		alertDialogBuilder
				.setPositiveButton("SUBMIT",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {

						// An empty entry shows a prompt and reopens the dialog instead of counting
						// as a wrong password.
						if(passwordInput.getText().toString().equals("")){
							
							Toast.makeText(getBaseContext(), "Input Password",
									Toast.LENGTH_SHORT).show();
							
							dialog.dismiss();
							
							showPasswordDialog();
							
						}else if(passwordInput.getText().toString().equals("<AUTH_PASSWORD>")){

							// Only an exact, case-sensitive match reaches MainActivity. The "ya"
							// extra is what later screens read as kodeValue.
							Intent i = new Intent(context, MainActivity.class);
							i.putExtra("kode", "ya");
							startActivity(i);
							finish();
							
						}else{

							Toast.makeText(getBaseContext(), "Password Anda Salah, Silahkan Ulangi",
									Toast.LENGTH_LONG).show(); 
							dialog.dismiss();
							showPasswordDialog();
							
						}	

					}
				})

				.setNegativeButton("OUTLET",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {

						// OUTLET skips the password, goes to Login and closes the splash.
						startActivity(new Intent(splashActivity.this, Login.class)); 

						finish();

					}
				})
				
				.setNeutralButton("CLOSE",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {

						dialog.dismiss();
						
						finish();

					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_main);

		ImageView logo = (ImageView) findViewById(R.id.imageView1);
		ImageView back = (ImageView) findViewById(R.id.imageView2);
		
		Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		
		logo.setVisibility(View.VISIBLE);
		back.setVisibility(View.VISIBLE);
		// Both images share one fade_in animation object and start it together.
		logo.startAnimation(fadeIn);
		back.startAnimation(fadeIn);

		new Handler().postDelayed(new Runnable() {
			
			public void run() {

				// The check stops the dialog from opening if the activity finished during the
				// delay, for example after the user pressed back.
				if (!isFinishing())
					showPasswordDialog();

			}

		}, splashDelay);

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
