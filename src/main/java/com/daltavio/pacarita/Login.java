/*
 * Signs a user in, or skips the form when a session is already saved. onCreate checks
 * SessionManager first and jumps to MainActivity if a login exists. Otherwise the button calls
 * login, which sends the user, the password and the device's ANDROID_ID through the Retrofit
 * ApiInterface. On a reply whose status is "ok", it saves the user and the returned id before
 * opening home. Both ways into MainActivity go through openHome, which passes kode "bukan" and
 * finishes this screen.
 */
package com.daltavio.pacarita;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daltavio.pacarita.rest.ApiClient;
import com.daltavio.pacarita.rest.ApiInterface;
import com.daltavio.pacarita.util.SessionManager;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {

	EditText userField;
	EditText passField;
	SessionManager session;

	/**
	 * Finishing here takes the login form off the back stack, so back from home leaves the app
	 * instead of returning to the form.
	 */
	private void openHome() {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("kode", "bukan");
		startActivity(i);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		session = new SessionManager(this);
		if (session.isLoggedIn()) {
			openHome();
			// The return skips inflating the form, since the activity is already finishing.
			return;
		}

		setContentView(R.layout.login);
		userField = (EditText) findViewById(R.id.txt_user);
		passField = (EditText) findViewById(R.id.txt_pass);

		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	void login() {
		final String user = userField.getText().toString();
		String pass = passField.getText().toString();

		// Both fields are checked before any request is made, so a blank field never reaches the
		// server.
		if (user.equals("") || pass.equals("")) {
			Toast.makeText(getBaseContext(), "Harap Lengkapi User Dan Password Anda",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The ANDROID_ID value is sent as the imei parameter; with "a1b2c3" set, the request path
		// ends in &imei=a1b2c3.
		String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
		api.phone_login(user, pass, imei).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					// A null body, text that isn't JSON or a missing key throws here, and the
					// catch hands that exception to onFailure so it shows as "Login Gagal: " plus
					// its message.
					JSONObject reply = new JSONObject(response.body().string());
					if (reply.getString("status").equals("ok")) {
						// The typed user is stored as the session's msisdn, with the server's id
						// next to it.
						session.saveLogin(user, reply.getString("id"));
						openHome();
					} else {
						Toast.makeText(getBaseContext(), reply.getString("message"), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					onFailure(call, e);
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				Toast.makeText(getBaseContext(), "Login Gagal: " + t.getMessage(), Toast.LENGTH_LONG).show();
			}
		});
	}
}
