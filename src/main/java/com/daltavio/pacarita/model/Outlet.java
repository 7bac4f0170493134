/*
 * One outlet record filled by Gson from the server's outlet list; with no setters, only
 * deserialization sets its fields, and a key absent from the reply leaves that field null.
 */
package com.daltavio.pacarita.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Outlet {

    @SerializedName("outlet_id")
    @Expose
    private String outletId;
    @SerializedName("nama_outlet")
    @Expose
    private String outletName;
    @SerializedName("cluster")
    @Expose
    private String cluster;
    @SerializedName("tdc")
    @Expose
    private String tdc;

    public String getOutletId() {
        return outletId;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getCluster() {
        return cluster;
    }

    public String getTdc() {
        return tdc;
    }

}
