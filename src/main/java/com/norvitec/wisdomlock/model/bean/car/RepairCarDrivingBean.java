/*
 * One flat type serves all the car service lists, so a record may leave the fields of other
 * services null. address holds a single place, while startAddress and endAddress hold the two ends
 * of a route.
 */
package com.norvitec.wisdomlock.model.bean.car;

import java.io.Serializable;

/**
 * One record of a car service (violation, insurance, repair, annual check or driving), as the
 * getForPage lists return it.
 */
public class RepairCarDrivingBean implements Serializable {
    private long id;
    private String phone;
    private String beginTime;
    private String typeName;
    private String content;
    private String address;
    private String startAddress;
    private String endAddress;
    private String companyName;
    /**
     * The amount is kept as text, not as a number, so it must be parsed before any arithmetic.
     */
    private String totalAmt;
    /**
     * An int that defaults to 0, the unpaid value, when the record carries no pay status.
     */
    private int payStatus;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    /**
     * 0 unpaid, 1 paid.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public String getCreateTime() {
        return createTime;
    }
}
