/*
 * Generic list adapter over live Realm query results that passes the results and the auto-update
 * flag straight to RealmBaseAdapter; SimCardAdapter fixes the type to SimCard.
 */
package com.daltavio.pacarita.realm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.realm.RealmBaseAdapter;
import io.realm.RealmObject;
import io.realm.RealmResults;

public class RealmAdapter<T extends RealmObject>  extends RealmBaseAdapter<T> {
    public RealmAdapter(Context context,
                              RealmResults<T> realmResults,
                              boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
