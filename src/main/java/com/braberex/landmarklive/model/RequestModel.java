/*
 * Holds one request record as text fields: ids, the users who created, updated and requested it,
 * vendor details, two status values and several dates. Every date is stored as a String with no
 * parsing, so ordering or comparing them needs conversion by the caller. Fields are
 * package-private and stay null until their setter runs; there is no constructor beyond the
 * default one.
 */
package com.braberex.landmarklive.model;

public class RequestModel {
    String id;
    String pfc_no;
    String created_by;
    String updated_by;
    /**
     * vendor_id and vender_name are spelled differently and set independently; nothing checks that
     * the name belongs to the id.
     */
    String vendor_id;
    String vender_name;
    String renewal_show;
    /**
     * actuals_status and status are separate text fields with separate accessors, so updating one
     * does not update the other.
     */
    String actuals_status;
    String status;
    String requested_by;
    String approved_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPfc_no() {
        return pfc_no;
    }

    public void setPfc_no(String pfc_no) {
        this.pfc_no = pfc_no;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getApproved_date() {
        return approved_date;
    }

    public void setApproved_date(String approved_date) {
        this.approved_date = approved_date;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    /**
     * Declared after its accessors, which Java allows; placement does not affect behaviour.
     */
    String updated_date;

    public String getApplication_date() {
        return application_date;
    }

    public void setApplication_date(String application_date) {
        this.application_date = application_date;
    }

    String application_date;
    String renewal_date;
    String closed_date;
    String created_date;

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getVender_name() {
        return vender_name;
    }

    public void setVender_name(String vender_name) {
        this.vender_name = vender_name;
    }

    public String getRenewal_show() {
        return renewal_show;
    }

    public void setRenewal_show(String renewal_show) {
        this.renewal_show = renewal_show;
    }

    public String getActuals_status() {
        return actuals_status;
    }

    public void setActuals_status(String actuals_status) {
        this.actuals_status = actuals_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequested_by() {
        return requested_by;
    }

    public void setRequested_by(String requested_by) {
        this.requested_by = requested_by;
    }

    public String getRenewal_date() {
        return renewal_date;
    }

    public void setRenewal_date(String renewal_date) {
        this.renewal_date = renewal_date;
    }

    public String getClosed_date() {
        return closed_date;
    }

    public void setClosed_date(String closed_date) {
        this.closed_date = closed_date;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
