package com.daltavio.pacarita.b;

import java.io.Serializable;

public class Msisdn implements Serializable {

    @com.a.a.a.c_2(a = "msisdn")
    @com.a.a.a.a_2
    private String msisdn;
    private boolean selected = false;

    public String getMsisdn() {
        return msisdn;
    }

    public void setSelected(Boolean b){
        this.selected = b;
    }

    public boolean isSelected(){
        return this.selected;
    }

}
