package com.daltavio.pacarita.util;

import android.app.Application;
import android.content.Context;

import io.realm.b_2;
import io.realm.e;

public class MyApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.b.a_2.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        e config = new e.a_2(this)
                .a("default.realm")
                .a(0L)
                .a()
                .b();
        b_2.a(config);
    }
}
