/*
 * Holds the service's contact details, a company email and a customer phone number, as plain
 * strings that stay null until set.
 */
package com.fensaza.park.model;

public class OurInfoModel {
    private String companyEmail;
    private String customerTel;

    public String getCompanyEmail() {
        return companyEmail;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }
}
