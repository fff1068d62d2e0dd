/*
 * Holds a stock search answer: a numeric code, a message and the list of instruments found, each
 * with a ticker, name, exchange code and type. The class has only getters, so nothing here writes
 * the fields.
 */
package com.ixrinex.running.bean;

import java.util.List;

/** The stock search answer: its code and the instruments found. */
public class FinSearchListResponse {
    private int code;
    private String msg;
    private List<FinSearchListItem> data;

    public int getCode() {
        return code;
    }

    public List<FinSearchListItem> getData() {
        return data;
    }

    public static class FinSearchListItem {
        private String ticker;
        private String name;
        private String exchange_code;
        private String type;

        public String getTicker() {
            return ticker;
        }

        public String getName() {
            return name;
        }

        public String getExchange_code() {
            return exchange_code;
        }

        @Override
        public String toString() {
            // For example, exchange "X", ticker "ABC" and name "Foo" give "X:ABC Foo". A null
            // field prints as "null".
            return exchange_code + ":" + ticker + " " + name;
        }
    }
}
