/*
 * Gson target for server list replies, holding outlets and MSISDNs; each list starts empty, so a
 * key missing from the reply gives an empty list rather than null.
 */
package com.daltavio.pacarita.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListResponse {

    @SerializedName("list_outlet")
    @Expose
    private List<Outlet> outlets = new ArrayList<>();
    @SerializedName("list_msisdn")
    @Expose
    private List<Msisdn> msisdns = new ArrayList<>();

    public List<Outlet> getOutlets() {
        return outlets;
    }

    public List<Msisdn> getMsisdns() {
        return msisdns;
    }

}
