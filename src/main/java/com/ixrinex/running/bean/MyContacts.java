package com.ixrinex.running.bean;

/**
 * A phone contact as read from the phone: name and number.
 */
public class MyContacts {
    public String name;
    public String phone;
}
