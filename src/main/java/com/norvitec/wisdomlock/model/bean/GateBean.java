package com.norvitec.wisdomlock.model.bean;

/**
 * A gate of a key (community/getCommunityGate): name, icon, what it opens (jumpLink) and its kind (type, e.g. hotelRoom).
 */
public class GateBean {
    private int id;
    private String gateName;
    private int jumpLink;
    private String type;
    private String icon;

    public GateBean(int id, String gateName) {
        this.id = id;
        this.gateName = gateName;
    }

    public int getId() {
        return id;
    }

    public String getGateName() {
        return gateName;
    }

    public int getJumpLink() {
        return jumpLink;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }
}
