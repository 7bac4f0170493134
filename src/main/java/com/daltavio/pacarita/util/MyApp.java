/*
 * Application class that installs MultiDex and sets the default Realm configuration before any
 * Realm.getDefaultInstance call, such as RealmManager's.
 */
package com.daltavio.pacarita.util;

import android.content.Context;
import android.support.multidex.MultiDex;

import app.volley.VolleyApplication;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApp extends VolleyApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Schema version 0 with delete-on-migration means a changed model wipes the stored realm,
        // saved SIM cards included, instead of migrating it.
        RealmConfiguration config = new RealmConfiguration.Builder(this)
                .name("default.realm")
                .schemaVersion(0L)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }
}
