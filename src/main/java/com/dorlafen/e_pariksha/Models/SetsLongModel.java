package com.dorlafen.e_pariksha.Models;

/**
 * One set of a Class 9 category, as stored in the database. The fields are filled from the node's
 * keys, so they keep those names.
 */
public class SetsLongModel {
    private String setNo, setSize, url;

    public SetsLongModel() {
    }

    public String getSetNo() {
        return setNo;
    }

    public String getSetSize() {
        return setSize;
    }

    public String getUrl() {
        return url;
    }
}
