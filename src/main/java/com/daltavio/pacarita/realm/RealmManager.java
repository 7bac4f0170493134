/*
 * Process-wide holder of one Realm opened on the default configuration set in MyApp, with helpers
 * that test for a SIM card code, list all cards and delete them all.
 */
package com.daltavio.pacarita.realm;

import android.app.Activity;
import android.app.Application;

import com.daltavio.pacarita.model.SimCard;

import io.realm.Realm;
import io.realm.RealmResults;

public class RealmManager {
    private static RealmManager instance;
    private final Realm realm;

    public RealmManager(Application application){
        realm = Realm.getDefaultInstance();
    }

    /**
     * Returns null until getInstance(Activity) has created the instance, so callers such as the
     * recycler adapter depend on that call happening first.
     */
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
        return realm.where(SimCard.class).equalTo("code", code).count() != 0;
    }

    public Realm getRealm()
    {
        return realm;
    }

    public void close(){
        realm.close();
    }

    /**
     * Deletes every SimCard inside one write transaction, because Realm refuses writes outside
     * one.
     */
    public void clearPhones(){
        realm.beginTransaction();
        realm.clear(SimCard.class);
        realm.commitTransaction();
    }

    public RealmResults<SimCard> getPhones(){
        return realm.where(SimCard.class).findAll();
    }

}
