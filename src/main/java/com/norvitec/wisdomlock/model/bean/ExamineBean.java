package com.norvitec.wisdomlock.model.bean;

/**
 * A transfer request on a key (keys/getTransferRecord): who applied, for what, and whether it was handled (2 approved, 3 refused).
 */
public class ExamineBean {
    private long id;
    private String relatives1Name;
    private String keyType;
    private String applyType;
    private int handled;
    private String approveTime;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getRelatives1Name() {
        return relatives1Name;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getApplyType() {
        return applyType;
    }

    public int getHandled() {
        return handled;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
