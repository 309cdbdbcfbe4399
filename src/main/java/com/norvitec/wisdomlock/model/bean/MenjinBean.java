/*
 * Groups a key's community record, its relatives and its owner as nested types. Each nested type
 * is Serializable, so the whole bean serializes as one object; a nested type that was not
 * Serializable would make serialization throw NotSerializableException. No setter or constructor
 * exists here, so every field keeps its default (null, or 0 for ints) until something assigns the
 * fields directly.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A key's details (keys/getKeyInfoForDetailsPage, keys/toUpdateKeyInfo): its community and room,
 * stay, relatives, plate, badge and the owner.
 */
public class MenjinBean implements Serializable {
    /**
     * Where the key sits: numeric ids for the building, unit and house, each paired with its
     * display text in a ...Str field.
     */
    private CommunityBean community;
    private String dormRoom;
    /**
     * The stay flag is a String, not a boolean, so callers compare its text; it is null when
     * absent.
     */
    private String isStay;
    /**
     * Null, not an empty list, when no relatives were given, because nothing here initializes the
     * list.
     */
    private List<Relative> relatives;
    private String licensePlateNumber;
    private String emblemPhone;
    private String imei;
    private String type;
    private String operator;
    /**
     * The key's owner, with only a real name and a face-collection value.
     */
    private User user;

    public CommunityBean getCommunity() {
        return community;
    }

    public String getDormRoom() {
        return dormRoom;
    }

    public String getIsStay() {
        return isStay;
    }

    public List<Relative> getRelatives() {
        return relatives;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public String getEmblemPhone() {
        return emblemPhone;
    }

    public String getImei() {
        return imei;
    }

    public String getType() {
        return type;
    }

    public String getOperator() {
        return operator;
    }

    public User getUser() {
        return user;
    }

    /**
     * The key's community and room. The int ids building, unit_id and house_id sit beside their
     * display strings buildingStr, unit_idStr and house_idStr, and street_town sits beside
     * street_townStr.
     */
    public static class CommunityBean implements Serializable {
        private int id;
        private String name;
        private int building;
        private int unit_id;
        private int house_id;
        private String provinceStr;
        private String cityStr;
        private String districtStr;
        private String street_town;
        private String street_townStr;
        private String buildingStr;
        private String unit_idStr;
        private String house_idStr;
        private String status;
        /**
         * These show flags are text values, like VillageBean's fields of the same names that
         * decide which fields the key forms show.
         */
        private String showCarNumber;
        private String showFace;
        private String showStay;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getBuilding() {
            return building;
        }

        public int getUnit_id() {
            return unit_id;
        }

        public int getHouse_id() {
            return house_id;
        }

        public String getProvinceStr() {
            return provinceStr;
        }

        public String getCityStr() {
            return cityStr;
        }

        public String getDistrictStr() {
            return districtStr;
        }

        public String getStreet_town() {
            return street_town;
        }

        public String getStreet_townStr() {
            return street_townStr;
        }

        public String getBuildingStr() {
            return buildingStr;
        }

        public String getUnit_idStr() {
            return unit_idStr;
        }

        public String getHouse_idStr() {
            return house_idStr;
        }

        public String getStatus() {
            return status;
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

    /**
     * One relative on the key: an id, a name and a face picture reference, serializable together
     * with the outer bean.
     */
    public static class Relative implements Serializable {
        private int id;
        private String zkr_name;
        private String zkr_face_pic;

        public int getId() {
            return id;
        }

        public String getZkr_name() {
            return zkr_name;
        }

        public String getZkr_face_pic() {
            return zkr_face_pic;
        }
    }

    public static class User implements Serializable {
        private String realName;
        private String faceCollect;

        public String getRealName() {
            return realName;
        }

        public String getFaceCollect() {
            return faceCollect;
        }
    }
}
