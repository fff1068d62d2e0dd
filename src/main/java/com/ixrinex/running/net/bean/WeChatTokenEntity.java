/*
 * Holds a result code and a body whose access_token is the token that ApiServiceWeChat's calls
 * pass as their access_token query.
 */
package com.ixrinex.running.net.bean;

public class WeChatTokenEntity {
    private String code;
    private BodyBean body;

    public String getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
