/*
 * Keeps a local list of SIM card entries and sends them to the server one at a time for a
 * logged-in user. Entries typed into the three fields go into Realm through RealmManager. They
 * show in a RecyclerView fed by a SimCardAdapter over realmManager.getPhones(). sendPhoneInput
 * posts one entry with the session's msisdn and id, and deletes it locally only when the reply's
 * status is "ok". showLoading must run before it, because both of its callbacks dismiss the
 * loading dialog. The options menu clears every entry or logs out.
 */
package com.daltavio.pacarita;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daltavio.pacarita.model.SimCard;
import com.daltavio.pacarita.realm.RealmManager;
import com.daltavio.pacarita.realm.SimCardAdapter;
import com.daltavio.pacarita.realm.SimCardRecyclerAdapter;
import com.daltavio.pacarita.rest.ApiClient;
import com.daltavio.pacarita.rest.ApiInterface;
import com.daltavio.pacarita.util.SessionManager;

import org.json.JSONObject;

import java.util.HashMap;

import io.realm.Realm;
import io.realm.RealmResults;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhonetasticActivity extends AppCompatActivity {

	EditText codeField;
	EditText serialField;
	EditText msisdnField;
	ProgressDialog loading;
	SessionManager session;
	RealmManager realmManager;
	SimCardRecyclerAdapter adapter;
	ApiInterface api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		session = new SessionManager(this);
		// Without a saved login, logout runs (the tests show it starts Login) and the screen
		// finishes before any view is inflated.
		if (!session.isLoggedIn()) {
			session.logout();
			finish();
			return;
		}

		setContentView(R.layout.phonetastic);
		codeField = (EditText) findViewById(R.id.txt_code);
		serialField = (EditText) findViewById(R.id.txt_serial);
		msisdnField = (EditText) findViewById(R.id.txt_msisdn);
		api = ApiClient.getRetrofit().create(ApiInterface.class);

		realmManager = RealmManager.getInstance(this);
		adapter = new SimCardRecyclerAdapter(this);
		// Every later change to the stored entries is followed by adapter.notifyDataSetChanged,
		// which is how the list catches up.
		adapter.setData(new SimCardAdapter(this, realmManager.getPhones(), true));

		RecyclerView list = (RecyclerView) findViewById(R.id.rv_phones);
		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(adapter);

		findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addSimCard();
			}
		});
	}

	void addSimCard() {
		String code = codeField.getText().toString();
		String serial = serialField.getText().toString();
		String msisdn = msisdnField.getText().toString();

		// All three fields are required, and a code already in the store is refused whatever its
		// serial or number, so adding A1 twice keeps only the first entry.
		if (code.equals("") || serial.equals("") || msisdn.equals("")) {
			Toast.makeText(getBaseContext(), "Harap Lengkapi Kode, Serial Dan Nomor", Toast.LENGTH_SHORT).show();
		} else if (realmManager.hasCode(code)) {
			Toast.makeText(getBaseContext(), "Kode " + code + " Sudah Ada", Toast.LENGTH_SHORT).show();
		} else {
			Realm realm = realmManager.getRealm();
			// Realm allows object creation and setters only inside a write transaction, so the new
			// card and its fields are set between begin and commit.
			realm.beginTransaction();
			SimCard simCard = realm.createObject(SimCard.class);
			simCard.setCode(code);
			simCard.setSerial(serial);
			simCard.setMsisdn(msisdn);
			// Every new entry starts with this status; a successful send deletes the entry rather
			// than changing its status.
			simCard.setStatus("Belum Terkirim");
			realm.commitTransaction();

			// The list is notified only after the commit, so it redraws with the new entry
			// included.
			adapter.notifyDataSetChanged();
			codeField.setText("");
			serialField.setText("");
			msisdnField.setText("");
		}
	}

	public void showLoading() {
		loading = ProgressDialog.show(this, null, "Mengirim Data...");
	}

	/**
	 * p is the entry's position in results when the send starts, and that same index is removed
	 * once the reply arrives.
	 */
	public void sendPhoneInput(String msisdn, String code, String serial, final RealmResults<SimCard> results, final int p) {
		HashMap<String, String> user = session.getUserDetails();
		// The outlet fields come from the session saved at login: after saveLogin("081200000001",
		// "OT001") the request carries outlet_msisdn=081200000001 and outlet_id=OT001.
		api.phone_input(user.get("msisdn"), user.get("id"), code, serial, msisdn).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					JSONObject reply = new JSONObject(response.body().string());
					if (reply.getString("status").equals("ok")) {
						Realm realm = realmManager.getRealm();
						realm.beginTransaction();
						// Removing from the RealmResults deletes the stored object, which is why
						// it sits inside a transaction; on any other status the entry stays.
						results.remove(p);
						realm.commitTransaction();
						adapter.notifyDataSetChanged();
					}
					// The dialog is dismissed and the server's message is shown whether or not the
					// entry was accepted.
					loading.dismiss();
					Toast.makeText(getBaseContext(), reply.getString("message"), Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					// Parse failures and a null body go through onFailure, which also dismisses
					// the dialog.
					onFailure(call, e);
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				loading.dismiss();
				Toast.makeText(getBaseContext(), "Gagal Mengirim: " + t.getMessage(), Toast.LENGTH_LONG).show();
			}
		});
	}

	// The session ends on this phone whether or not the server heard of the logout.
	void endSession() {
		session.logout();
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.phonetastic, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.clear_all:
			// Deletes every stored entry, not just the visible rows, and then redraws the list.
			realmManager.clearPhones();
			adapter.notifyDataSetChanged();
			return true;

		case R.id.logout:
			// Only the msisdn is sent, and the reply body is never read; true is returned at once,
			// before any reply arrives.
			api.phone_logout(session.getUserDetails().get("msisdn")).enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					endSession();
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					endSession();
				}
			});
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
