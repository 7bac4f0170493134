package com.daltavio.pacarita.c;

import android.content.Context;

import com.daltavio.pacarita.b.SimCard;

import io.realm.i;

public class SimCardAdapter extends RealmAdapter<SimCard> {
    public SimCardAdapter(Context context,
                              i<SimCard> realmResults,
                              boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }
}
