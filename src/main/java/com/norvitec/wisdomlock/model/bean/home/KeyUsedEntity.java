package com.norvitec.wisdomlock.model.bean.home;

import java.io.Serializable;

/**
 * A key of the user (keys/getUsedKey, keys/getUserKeys), as the home strip, the key lists and the
 * key screens show it. keyType: 1 property, 2 company, 3 hotel, 4 car, 5 school.
 */
public class KeyUsedEntity implements Serializable {
    private int id;
    private int keyType;
    private String sonName;
    private String fullName;
    private int zkaId;
    private int userId;
    private int authorizationType;
    private String commonlyKey;
    private String status;
    private int keySort;
    private int noReadCount;
    private int carType;
    /** Set by the app: a placeholder tile that adds a key, with its text. */
    private boolean add;
    private String addDes;
    /** Set by the app: the tile chosen on the home strip. */
    private boolean choose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getSonName() {
        return sonName;
    }

    public void setSonName(String sonName) {
        this.sonName = sonName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getZkaId() {
        return zkaId;
    }

    public void setZkaId(int zkaId) {
        this.zkaId = zkaId;
    }

    public int getUserId() {
        return userId;
    }

    public int getAuthorizationType() {
        return authorizationType;
    }

    public String getCommonlyKey() {
        return commonlyKey;
    }

    public String getStatus() {
        return status;
    }

    public void setKeySort(int keySort) {
        this.keySort = keySort;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public int getCarType() {
        return carType;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getAddDes() {
        return addDes;
    }

    public void setAddDes(String addDes) {
        this.addDes = addDes;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
