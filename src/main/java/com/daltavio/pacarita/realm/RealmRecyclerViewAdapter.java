/*
 * RecyclerView adapter base that reads its rows from a RealmBaseAdapter; setData must run before
 * getItem, which otherwise dereferences a null data field.
 */
package com.daltavio.pacarita.realm;

import android.support.v7.widget.RecyclerView;

import io.realm.RealmBaseAdapter;
import io.realm.RealmObject;

public abstract class RealmRecyclerViewAdapter<T extends RealmObject> extends RecyclerView.Adapter {
    private RealmBaseAdapter<T> data;

    public void setData(RealmBaseAdapter<T> data){
        this.data = data;
    }

    public T getItem(int index){
        return data.getItem(index);
    }

    public RealmBaseAdapter<T> getData(){
        return data;
    }
}
