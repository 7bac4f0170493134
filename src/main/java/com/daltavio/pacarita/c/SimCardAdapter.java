package com.daltavio.pacarita.c;

import android.content.Context;

import com.daltavio.pacarita.b.SimCard;

import io.realm.RealmResults;

public class SimCardAdapter extends RealmAdapter<SimCard> {
    public SimCardAdapter(Context context,
                              RealmResults<SimCard> realmResults,
                              boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }
}
