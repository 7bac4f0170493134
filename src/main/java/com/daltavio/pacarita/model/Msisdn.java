/*
 * One MSISDN entry parsed from the server list, plus a selection flag for the UI that starts
 * false.
 */
package com.daltavio.pacarita.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Msisdn implements Serializable {

    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    private boolean selected = false;

    public String getMsisdn() {
        return msisdn;
    }

    /**
     * Unboxes the Boolean, so passing null throws NullPointerException.
     */
    public void setSelected(Boolean b){
        this.selected = b;
    }

    public boolean isSelected(){
        return this.selected;
    }

}
