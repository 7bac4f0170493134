package com.daltavio.pacarita.c;

import android.support.v7.widget.RecyclerView;

import io.realm.g;

public abstract class RealmRecyclerViewAdapter<T extends g> extends RecyclerView.a_2 {
    private io.realm.c_2<T> data;

    public void setData(io.realm.c_2<T> data){
        this.data = data;
    }

    public T getItem(int index){
        return data.a(index);
    }

    public io.realm.c_2<T> getData(){
        return data;
    }
}
