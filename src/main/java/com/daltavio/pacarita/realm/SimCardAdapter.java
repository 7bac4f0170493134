/*
 * Type-fixed RealmAdapter for SimCard results that passes the context, query results and
 * auto-update flag unchanged to the generic base.
 */
package com.daltavio.pacarita.realm;

import android.content.Context;

import com.daltavio.pacarita.model.SimCard;

import io.realm.RealmResults;

public class SimCardAdapter extends RealmAdapter<SimCard> {
    public SimCardAdapter(Context context,
                              RealmResults<SimCard> realmResults,
                              boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }
}
