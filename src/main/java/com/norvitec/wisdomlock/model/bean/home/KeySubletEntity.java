package com.norvitec.wisdomlock.model.bean.home;

/**
 * A person a key was handed on to (keys/getAllotmentByKeyId): who holds it (controlUserId,
 * reaName, portrait), for which key, and how (type).
 */
public class KeySubletEntity {
    private int id;
    private String type;
    private int controlUserId;
    private int keyId;
    private String portrait;
    private String reaName;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getControlUserId() {
        return controlUserId;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getReaName() {
        return reaName;
    }
}
