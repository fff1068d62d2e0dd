/*
 * Built only through setters and then serialized as the request body. Any field left unset stays
 * null, and Gson leaves null fields out of the JSON by default. The device list holds one
 * DeviceListBean per device.
 */
package com.ixrinex.running.net.bean;

import java.util.List;

/** The body of the WeChat authorize_device request (Gson field names are the API's). */
public class WeChatAuthorizeDevice {
    private String device_num;
    private List<DeviceListBean> device_list;
    /**
     * As ApiServiceWeChat states, 0 authorizes and 1 revokes, sent here as a string.
     */
    private String op_type;
    private String product_id;

    public void setDevice_num(String device_num) {
        this.device_num = device_num;
    }

    public void setDevice_list(List<DeviceListBean> device_list) {
        this.device_list = device_list;
    }

    public void setOp_type(String op_type) {
        this.op_type = op_type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Describes one device being authorized or revoked. Every field is a String, so numeric values
     * must be set as text, and each one is written under its own field name.
     */
    public static class DeviceListBean {
        private String id;
        private String mac;
        private String connect_protocol;
        private String auth_key;
        private String close_strategy;
        private String conn_strategy;
        private String crypt_method;
        private String auth_ver;
        private String manu_mac_pos;
        private String ser_mac_pos;
        private String ble_simple_protocol;

        public void setId(String id) {
            this.id = id;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setConnect_protocol(String connect_protocol) {
            this.connect_protocol = connect_protocol;
        }

        public void setAuth_key(String auth_key) {
            this.auth_key = auth_key;
        }

        public void setClose_strategy(String close_strategy) {
            this.close_strategy = close_strategy;
        }

        public void setConn_strategy(String conn_strategy) {
            this.conn_strategy = conn_strategy;
        }

        public void setCrypt_method(String crypt_method) {
            this.crypt_method = crypt_method;
        }

        public void setAuth_ver(String auth_ver) {
            this.auth_ver = auth_ver;
        }

        public void setManu_mac_pos(String manu_mac_pos) {
            this.manu_mac_pos = manu_mac_pos;
        }

        public void setSer_mac_pos(String ser_mac_pos) {
            this.ser_mac_pos = ser_mac_pos;
        }

        public void setBle_simple_protocol(String ble_simple_protocol) {
            this.ble_simple_protocol = ble_simple_protocol;
        }
    }
}
