/*
 * Describes one attached file: an identifier, a stored name returned as the path, an amount and a
 * previous amount as text, a flag that defaults to false, and an optional local java.io.File.
 * Nothing ties the name string to the File object, so either can be set without the other.
 */
package com.braberex.landmarklive.model;

import java.io.File;
import java.io.Serializable;

public class MedicalFileModel implements Serializable {

    String file_id;
    String file_name;
    String medical_amt;
    String prev_medical_amt;
    boolean isServer = false;
    File file;

    public MedicalFileModel() {

    }

    public String getId() {
        return file_id;
    }

    public void setId(String file_id) {
        this.file_id = file_id;
    }

    public boolean isServer() {
        return isServer;
    }

    public void setServer(boolean server) {
        isServer = server;
    }

    /**
     * Reads file_name, so the path and the name are one field.
     */
    public String getPath() {
        return file_name;
    }

    public void setPath(String file_name) {
        this.file_name = file_name;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getAmount() {
        return medical_amt;
    }

    public void setAmount(String medical_amt) {
        this.medical_amt = medical_amt;
    }

    public String getPrev_medical_amt() {
        return prev_medical_amt;
    }

    public void setPrev_medical_amt(String prev_medical_amt) {
        this.prev_medical_amt = prev_medical_amt;
    }
}
