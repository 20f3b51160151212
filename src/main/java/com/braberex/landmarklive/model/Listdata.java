/*
 * Serializable bundle describing one entry. It has category and member ids, descriptive strings,
 * five subcategory strings, and lists of subcategory ids, file names, member names, Filepaths and
 * MemberModel objects. Every list field starts null, and each setter stores the given list itself.
 * Two pairs of methods read and write the same Filepaths list.
 */
package com.braberex.landmarklive.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so writing an instance only succeeds if Filepaths and MemberModel, held in its
 * lists, are serializable too.
 */
public class Listdata implements Serializable {
    private String membernames ;
    /**
     * None of the lists is initialised, so each getter returns null until its setter has run.
     */
    private ArrayList<String> subcategoryID_arralist;
    private ArrayList<String> files ;
    private ArrayList<String> subcategorylist ;
    /**
     * membername is a list, while membernames above is a single String. They are separate fields,
     * and nothing keeps them in sync.
     */
    private ArrayList<String> membername;
    private ArrayList<Filepaths> filepathsArrayList;
    private ArrayList<MemberModel> memberModelArrayList;
    /**
     * Both ids default to 0 until set.
     */
    private int category_id, member_id;
    /**
     * subcategorty through subcategorty5 are five independent strings with no link to
     * subcategorylist or subcategoryID_arralist.
     */
    private String description, category, filename, unit, subcategorty,subcategorty2,subcategorty3,subcategorty4,subcategorty5;

    public void setFilepathsArrayList(ArrayList<Filepaths> filepathsArrayList) {
        this.filepathsArrayList = filepathsArrayList;
    }

    public ArrayList<Filepaths> getFilepathsArrayList() {
        return filepathsArrayList;
    }

    public ArrayList<String> getSubcategorylist() {
        return subcategorylist;
    }

    public void setFiles(ArrayList<String> files) {
        this.files = files;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    /**
     * Stores the caller's list, so later changes to that list show through getSubcategorylist.
     */
    public void setSubcategorylist(ArrayList<String> subcategorylist) {
        this.subcategorylist = subcategorylist;
    }

    public void setSubcategoryID_arralist(ArrayList<String> subcategoryID_arralist) {
        this.subcategoryID_arralist = subcategoryID_arralist;
    }

    public ArrayList<String> getSubcategoryID_arralist() {
        return subcategoryID_arralist;
    }

    public void setMembernames(String membernames) {
        this.membernames = membernames;
    }

    public String getMembernames() {
        return membernames;
    }

    public ArrayList<MemberModel> getMemberModelArrayList() {
        return memberModelArrayList;
    }

    public void setMemberModelArrayList(ArrayList<MemberModel> memberModelArrayList) {
        this.memberModelArrayList = memberModelArrayList;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setMembername(ArrayList<String> membername) {
        this.membername = membername;
    }

    public ArrayList<String> getMembername() {
        return membername;
    }

    public void setSubcategorty(String subcategorty) {
        this.subcategorty = subcategorty;
    }

    public String getSubcategorty() {
        return subcategorty;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Returns the same field as getFilepathsArrayList; it is an accessor even though it has no get
     * prefix.
     */
    public  ArrayList<Filepaths> filepathsArrayList() {
        return filepathsArrayList;
    }

    /**
     * Writes the same field as setFilepathsArrayList, so whichever of the two is called last wins.
     */
    public void setFilepaths(ArrayList<Filepaths> filepathsModel) {
        this.filepathsArrayList = filepathsModel;
    }

    public String getSubcategorty2() {
        return subcategorty2;
    }

    public void setSubcategorty2(String subcategorty2) {
        this.subcategorty2 = subcategorty2;
    }

    public String getSubcategorty3() {
        return subcategorty3;
    }

    public void setSubcategorty3(String subcategorty3) {
        this.subcategorty3 = subcategorty3;
    }

    public String getSubcategorty4() {
        return subcategorty4;
    }

    public void setSubcategorty4(String subcategorty4) {
        this.subcategorty4 = subcategorty4;
    }

    public String getSubcategorty5() {
        return subcategorty5;
    }

    public void setSubcategorty5(String subcategorty5) {
        this.subcategorty5 = subcategorty5;
    }
}
