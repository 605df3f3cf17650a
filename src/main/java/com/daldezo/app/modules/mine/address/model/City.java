/*
 * Maps a JSON object whose keys are the strings "2" through "35" onto 34 fields, each a list of
 * Area, through Gson's SerializedName. Gson fills the private fields by reflection. Callers read
 * each list back through the matching getCN getter, where N is the key. There are no setters, so
 * the fields cannot be reassigned from outside after parsing.
 */
package com.daldezo.app.modules.mine.address.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one is what Gson can call before it sets
 * the fields.
 */
public class City {
    /**
     * Gson matches the annotation value, not the field name, as the JSON key. Each field name and
     * getter reuse that key's number, so key "2" is read back by getC2.
     */
    @SerializedName("2")
    private List<Area> areaGroup2;
    @SerializedName("3")
    private List<Area> areaGroup3;
    @SerializedName("4")
    private List<Area> areaGroup4;
    @SerializedName("5")
    private List<Area> areaGroup5;
    @SerializedName("6")
    private List<Area> areaGroup6;
    @SerializedName("7")
    private List<Area> areaGroup7;
    @SerializedName("8")
    private List<Area> areaGroup8;
    @SerializedName("9")
    private List<Area> areaGroup9;
    @SerializedName("10")
    private List<Area> areaGroup10;
    @SerializedName("11")
    private List<Area> areaGroup11;
    @SerializedName("12")
    private List<Area> areaGroup12;
    @SerializedName("13")
    private List<Area> areaGroup13;
    @SerializedName("14")
    private List<Area> areaGroup14;
    @SerializedName("15")
    private List<Area> areaGroup15;
    @SerializedName("16")
    private List<Area> areaGroup16;
    @SerializedName("17")
    private List<Area> areaGroup17;
    @SerializedName("18")
    private List<Area> areaGroup18;
    @SerializedName("19")
    private List<Area> areaGroup19;
    @SerializedName("20")
    private List<Area> areaGroup20;
    @SerializedName("21")
    private List<Area> areaGroup21;
    @SerializedName("22")
    private List<Area> areaGroup22;
    @SerializedName("23")
    private List<Area> areaGroup23;
    @SerializedName("24")
    private List<Area> areaGroup24;
    @SerializedName("25")
    private List<Area> areaGroup25;
    @SerializedName("26")
    private List<Area> areaGroup26;
    @SerializedName("27")
    private List<Area> areaGroup27;
    @SerializedName("28")
    private List<Area> areaGroup28;
    @SerializedName("29")
    private List<Area> areaGroup29;
    @SerializedName("30")
    private List<Area> areaGroup30;
    @SerializedName("31")
    private List<Area> areaGroup31;
    @SerializedName("32")
    private List<Area> areaGroup32;
    @SerializedName("33")
    private List<Area> areaGroup33;
    @SerializedName("34")
    private List<Area> areaGroup34;
    /**
     * This is the highest key mapped. A key such as "36" has no field here, so Gson skips it. Any
     * key from 2 to 35 that is absent from the JSON leaves its field null.
     */
    @SerializedName("35")
    private List<Area> areaGroup35;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object. It
     * returns null when key "2" was absent from the JSON.
     */
    public List<Area> getC2() {
        return areaGroup2;
    }

    public List<Area> getC3() {
        return areaGroup3;
    }

    public List<Area> getC4() {
        return areaGroup4;
    }

    public List<Area> getC5() {
        return areaGroup5;
    }

    public List<Area> getC6() {
        return areaGroup6;
    }

    public List<Area> getC7() {
        return areaGroup7;
    }

    public List<Area> getC8() {
        return areaGroup8;
    }

    public List<Area> getC9() {
        return areaGroup9;
    }

    public List<Area> getC10() {
        return areaGroup10;
    }

    public List<Area> getC11() {
        return areaGroup11;
    }

    public List<Area> getC12() {
        return areaGroup12;
    }

    public List<Area> getC13() {
        return areaGroup13;
    }

    public List<Area> getC14() {
        return areaGroup14;
    }

    public List<Area> getC15() {
        return areaGroup15;
    }

    public List<Area> getC16() {
        return areaGroup16;
    }

    public List<Area> getC17() {
        return areaGroup17;
    }

    public List<Area> getC18() {
        return areaGroup18;
    }

    public List<Area> getC19() {
        return areaGroup19;
    }

    /**
     * No method here takes the key as an argument, so a caller that holds a key number at runtime
     * must pick the matching getter itself.
     */
    public List<Area> getC20() {
        return areaGroup20;
    }

    public List<Area> getC21() {
        return areaGroup21;
    }

    public List<Area> getC22() {
        return areaGroup22;
    }

    public List<Area> getC23() {
        return areaGroup23;
    }

    public List<Area> getC24() {
        return areaGroup24;
    }

    public List<Area> getC25() {
        return areaGroup25;
    }

    public List<Area> getC26() {
        return areaGroup26;
    }

    public List<Area> getC27() {
        return areaGroup27;
    }

    public List<Area> getC28() {
        return areaGroup28;
    }

    public List<Area> getC29() {
        return areaGroup29;
    }

    public List<Area> getC30() {
        return areaGroup30;
    }

    public List<Area> getC31() {
        return areaGroup31;
    }

    public List<Area> getC32() {
        return areaGroup32;
    }

    public List<Area> getC33() {
        return areaGroup33;
    }

    public List<Area> getC34() {
        return areaGroup34;
    }

    /**
     * The last getter. Adding key "36" would need both a new annotated field and a new getter.
     */
    public List<Area> getC35() {
        return areaGroup35;
    }
}
