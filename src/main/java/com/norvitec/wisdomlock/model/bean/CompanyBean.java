/*
 * Read-only holder for one agency's numeric id and name; no setter or constructor here assigns
 * either field.
 */
package com.norvitec.wisdomlock.model.bean;

/**
 * An annual-check agency, from carApply/getAnnualCompanyList.
 */
public class CompanyBean {
    private long id;
    private String companyName;

    public long getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }
}
