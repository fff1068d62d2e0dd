/*
 * Stores one dial as a plain ObjectBox entity: a store-assigned id, an indexed Date, an int dial
 * index, two URL strings and two reserve strings. Each field has a getter/setter pair with no
 * checks.
 */
package com.ixrinex.data.bean;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * ObjectBox entity for one watch face of the online dial store.
 */
@Entity
public class MassiveDial {
    @Id
    private long id;
    /**
     * ObjectBox keeps a Date as a millisecond value, so indexed range queries compare instants.
     */
    @Index
    private Date date;
    private int dialIndex;
    private String previewUrl;
    private String binUrl;
    private String reserve0;
    private String reserve1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Stores the reference, not a copy, so changing the Date afterwards changes this field too.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public int getDialIndex() {
        return dialIndex;
    }

    public void setDialIndex(int dialIndex) {
        this.dialIndex = dialIndex;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getBinUrl() {
        return binUrl;
    }

    public void setBinUrl(String binUrl) {
        this.binUrl = binUrl;
    }

    public String getReserve0() {
        return reserve0;
    }

    public void setReserve0(String reserve0) {
        this.reserve0 = reserve0;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }
}
