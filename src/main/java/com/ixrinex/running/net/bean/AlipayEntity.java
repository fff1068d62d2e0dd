/*
 * Holds a supportAlipay block with a company name and a product name. There are no setters, so the
 * values come only from however the object is filled.
 */
package com.ixrinex.running.net.bean;

public class AlipayEntity {

    private SupportAlipayDTO supportAlipay;

    public SupportAlipayDTO getSupportAlipay() {
        return supportAlipay;
    }

    public static class SupportAlipayDTO {
        private String companyName;
        private String productName;

        public String getCompanyName() {
            return companyName;
        }

        public String getProductName() {
            return productName;
        }
    }
}
