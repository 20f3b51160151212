/*
 * Describes one file entry with an integer id, a path, an extension, two string fields, a
 * java.io.File reference and a server flag. Each setter stores its value as given, without checks.
 */
package com.braberex.landmarklive.model;

import java.io.File;

public class MarketPlaceFilePath {

    /**
     * Unlike the String id in Filepaths, this id is an int, so it reads 0 when never set.
     */
    private int id;
    private String path;
    private String imagefiles;
    private String stringfile;
    private String extention;
    private File file;
    /**
     * Starts false, so isServer returns false until setServer(true) is called.
     */
    private boolean server;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setImagefiles(String imagefiles) {
        this.imagefiles = imagefiles;
    }

    public String getStringfile() {
        return stringfile;
    }

    public void setStringfile(String stringfile) {
        this.stringfile = stringfile;
    }

    public String getExtention() {
        return extention;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isServer() {
        return server;
    }

    public void setServer(boolean server) {
        this.server = server;
    }
}
