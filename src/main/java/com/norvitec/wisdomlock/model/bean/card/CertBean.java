package com.norvitec.wisdomlock.model.bean.card;

import java.io.Serializable;
import java.util.List;

/**
 * A card in the user's card bag (userCard/seletList): a certificate or a member card, with its
 * front and back pictures.
 */
public class CertBean implements Serializable {

    private long id;
    private String cardType;
    private String cardTypeName;
    private String cardName;
    private String cardNumber;
    private List<PicBean> pics;

    public long getId() {
        return id;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public List<PicBean> getPics() {
        return pics;
    }

    public static class PicBean implements Serializable {
        private String type;
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
