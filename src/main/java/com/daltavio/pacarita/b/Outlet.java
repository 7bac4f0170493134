package com.daltavio.pacarita.b;

public class Outlet {

    @com.a.a.a.c_2(a = "outlet_id")
    @com.a.a.a.a_2
    private String outletId;
    @com.a.a.a.c_2(a = "nama_outlet")
    @com.a.a.a.a_2
    private String outletName;
    @com.a.a.a.c_2(a = "cluster")
    @com.a.a.a.a_2
    private String cluster;
    @com.a.a.a.c_2(a = "tdc")
    @com.a.a.a.a_2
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
