package com.norvitec.wisdomlock.model.bean;

/**
 * A community (school, estate, company) the user belongs to, and which of its fields the key forms show.
 */
public class VillageBean {
    private int id;
    private String name;
    private String showCarNumber;
    private String showFace;
    private String showStay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getShowCarNumber() {
        return showCarNumber;
    }

    public String getShowFace() {
        return showFace;
    }

    public String getShowStay() {
        return showStay;
    }
}
