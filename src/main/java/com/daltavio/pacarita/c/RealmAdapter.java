package com.daltavio.pacarita.c;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.realm.g;
import io.realm.i;

public class RealmAdapter<T extends g>  extends io.realm.c_2<T> {
    public RealmAdapter(Context context,
                              i<T> realmResults,
                              boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
