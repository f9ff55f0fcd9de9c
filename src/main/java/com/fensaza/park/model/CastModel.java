/*
 * Holds a code, a name and a numeric value as a plain record with getters and setters and no
 * logic.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class CastModel extends TaggedBase {
    private String castCode;
    private String castName;
    /**
     * Stays 0.0 until set.
     */
    private double castValue;

    public String getCastCode() {
        return castCode;
    }

    public String getCastName() {
        return castName;
    }

    public double getCastValue() {
        return castValue;
    }

    public void setCastCode(String castCode) {
        this.castCode = castCode;
    }

    public void setCastName(String castName) {
        this.castName = castName;
    }

    public void setCastValue(double castValue) {
        this.castValue = castValue;
    }
}
