/*
 * Realm-persisted scanned SIM card with code, MSISDN, serial and status strings; RealmManager
 * counts, lists and clears these records, and the recycler adapter shows and sends them.
 */
package com.daltavio.pacarita.model;

import io.realm.RealmObject;

public class SimCard extends RealmObject {
    private String code;
    private String msisdn;
    private String serial;
    private String status;

    public String getCode() {
        return code;
    }

    /**
     * On a managed instance, setters must run inside a Realm write transaction.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
