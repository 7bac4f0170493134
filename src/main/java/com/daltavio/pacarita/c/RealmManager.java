package com.daltavio.pacarita.c;

import android.app.Activity;
import android.app.Application;

import com.daltavio.pacarita.b.SimCard;

import io.realm.i;

public class RealmManager {
    private static RealmManager instance;
    private final io.realm.b_2 realm;

    public RealmManager(Application application){
        realm = io.realm.b_2.b();
    }

    public static RealmManager getInstance(){
        return instance;
    }

    public static RealmManager getInstance(Activity activity){
        if (instance == null) {
            instance = new RealmManager(activity.getApplication());
        }
        return instance;
    }

    public boolean hasCode(String code){
        return realm.c(SimCard.class).a("code", code).a() != 0;
    }

    public io.realm.b_2 getRealm()
    {
        return realm;
    }

    public void close(){
        realm.c();
    }

    public void clearPhones(){
        realm.d();
        realm.d(SimCard.class);
        realm.e();
    }

    public i<SimCard> getPhones(){
        return realm.c(SimCard.class).b();
    }

}
