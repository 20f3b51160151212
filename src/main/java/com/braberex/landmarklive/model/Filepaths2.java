/*
 * Mutable record for one file entry: an int id, a path, an image file string, a File object, a
 * string form of the file and an extension. Each is set and read on its own, with no checks
 * between them.
 */
package com.braberex.landmarklive.model;

import java.io.File;

public class Filepaths2 {
    int id ;
    String path ;
    String imagefiles ;

    /**
     * Stays null until setFile is called, and nothing keeps it in step with path or stringfile.
     */
    File file;
    String stringfile ;
    String extention;

    public String getExtention() {
        return extention;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public void setStringfile(String stringfile) {
        this.stringfile = stringfile;
    }

    public String getStringfile() {
        return stringfile;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getImagefiles() {
        return imagefiles;
    }

    public void setImagefiles(String imagefiles) {
        this.imagefiles = imagefiles;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

}
