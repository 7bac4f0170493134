package com.daltavio.pacarita.b;

import java.util.ArrayList;
import java.util.List;

public class ListResponse {

    @com.a.a.a.c_2(a = "list_outlet")
    @com.a.a.a.a_2
    private List<Outlet> outlets = new ArrayList<>();
    @com.a.a.a.c_2(a = "list_msisdn")
    @com.a.a.a.a_2
    private List<Msisdn> msisdns = new ArrayList<>();

    public List<Outlet> getOutlets() {
        return outlets;
    }

    public List<Msisdn> getMsisdns() {
        return msisdns;
    }

}
