/*
 * Defines the Stock entity that ObjectBox persists, holding a stock's code, name and daily price
 * figures with plain getters and setters. StockCursor reads these fields to store a record and
 * writes the assigned id back through setId.
 */
package com.ixrinex.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class Stock {

    /**
     * This is the ObjectBox id: 0 marks an object not yet stored, and the store assigns the value
     * on the first put.
     */
    @Id
    private long id;

    /**
     * The code field is indexed so queries that filter by code avoid scanning every record.
     */
    @Index
    private String code;

    private String name;
    private double todayOpenPrice;
    private double yesterdayClosePrice;
    private double currentPrice;

    /**
     * This field is public, unlike the other prices, and StockCursor reads it and todayLowPrice
     * directly rather than through their getters.
     */
    public double todayHighPrice;

    public double todayLowPrice;

    public String getCode() {
        return code;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getTodayHighPrice() {
        return todayHighPrice;
    }

    public double getTodayLowPrice() {
        return todayLowPrice;
    }

    public double getTodayOpenPrice() {
        return todayOpenPrice;
    }

    public double getYesterdayClosePrice() {
        return yesterdayClosePrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTodayHighPrice(double todayHighPrice) {
        this.todayHighPrice = todayHighPrice;
    }

    public void setTodayLowPrice(double todayLowPrice) {
        this.todayLowPrice = todayLowPrice;
    }

    public void setTodayOpenPrice(double todayOpenPrice) {
        this.todayOpenPrice = todayOpenPrice;
    }

    public void setYesterdayClosePrice(double yesterdayClosePrice) {
        this.yesterdayClosePrice = yesterdayClosePrice;
    }

    @Override
    public String toString(){
        // Formats every field with id first and the two strings quoted, so a null code or name
        // prints as null.
        return "Stock{"+
                "id="+id+
                ", code='"+code+'\''+
                ", name='"+name+'\''+
                ", todayOpenPrice="+todayOpenPrice+
                ", yesterdayClosePrice="+yesterdayClosePrice+
                ", currentPrice="+currentPrice+
                ", todayHighPrice="+todayHighPrice+
                ", todayLowPrice="+todayLowPrice+
                '}';
    }
}
