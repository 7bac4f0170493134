/*
 * Keeps the login session in the private preferences file pacarita. saveLogin writes the flag,
 * msisdn and id, the getters read them back, and logout wipes the file and opens Login.
 */
package com.daltavio.pacarita.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.daltavio.pacarita.Login;

import java.util.HashMap;

public class SessionManager {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;
    int mode = Context.MODE_PRIVATE;
    public SessionManager(Context context){
        this.context = context;
        prefs     = this.context.getSharedPreferences("pacarita", mode);
        editor      = prefs.edit();
    }

    public String getId(){
        return prefs.getString("id", null);
    }

    public void saveLogin(String msisdn, String id){

        editor.putBoolean("IsLoggedIn", true);
        editor.putString("msisdn", msisdn);
        editor.putString("id", id);
        // commit writes synchronously, so the values are on disk when saveLogin returns.
        editor.commit();  //commit changes
    }

    public HashMap<String, String> getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        // Either value is null when no login has been saved.
        user.put("msisdn", prefs.getString("msisdn", null));
        user.put("id", prefs.getString("id", null));

        return user;
    }

    public void logout(){
        // clear removes every key in the file, not only the session keys.
        editor.clear();
        editor.commit();

        Intent i = new Intent(context, Login.class);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP drops any
        // activities above an existing Login.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting Login Activity
        context.startActivity(i);
    }

    public boolean isLoggedIn(){
        return prefs.getBoolean("IsLoggedIn", false);
    }
}
