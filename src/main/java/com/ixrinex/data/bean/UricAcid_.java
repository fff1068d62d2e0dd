/*
 * Describes the UricAcid entity to the ObjectBox store. It has the same fourteen fields, in the
 * same order, as the BloodSugar description, with a single int value at position 10. Every member
 * is static and final and is set in declaration order at class load; the properties capture
 * __INSTANCE as their entity. The EntityInfo methods hand these constants, the cursor factory and
 * the id getter to the store.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UricAcid". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UricAcid_ implements EntityInfo<UricAcid> {

    // Leave the next lines intact if you want to use the QueryBuilder
    public static final String __DB_NAME = "UricAcid";

    /**
     * Model id 15; the other entities here use 12, 13 and 14.
     */
    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "UricAcid";

    public static final Class<UricAcid> __ENTITY_CLASS = UricAcid.class;

    /**
     * Built once and returned by getCursorFactory on every call.
     */
    public static final CursorFactory<UricAcid> __CURSOR_FACTORY = new UricAcidCursor.Factory();

    @Internal
    static final UricAcidIdGetter __ID_GETTER = new UricAcidIdGetter();

    /**
     * Has to come before the properties, because static initialization runs top to bottom and each
     * property stores this reference.
     */
    public final static UricAcid_ __INSTANCE = new UricAcid_();

    /**
     * Position 0 and model id 1; the true flag makes it the key, and "id" is its database name.
     */
    public final static Property<UricAcid> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UricAcid> mid = new Property<>(__INSTANCE, 1, 2, String.class, "mid");

    /**
     * Positions 0 to 13 match ids 1 to 14, each id one above its position.
     */
    public final static Property<UricAcid> upload = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");

    public final static Property<UricAcid> bleAddress = new Property<>(__INSTANCE, 3, 4, String.class, "bleAddress");

    public final static Property<UricAcid> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

    public final static Property<UricAcid> dateYear = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");

    public final static Property<UricAcid> dateMonth = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");

    public final static Property<UricAcid> dateWeek = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");

    public final static Property<UricAcid> dateDay = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");

    public final static Property<UricAcid> timestamp = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");

    /**
     * The stored reading, an int at position 10 with id 11.
     */
    public final static Property<UricAcid> value = new Property<>(__INSTANCE, 10, 11, int.class, "value");

    public final static Property<UricAcid> data = new Property<>(__INSTANCE, 11, 12, String.class, "data");

    public final static Property<UricAcid> reserve0 = new Property<>(__INSTANCE, 12, 13, String.class, "reserve0");

    public final static Property<UricAcid> reserve1 = new Property<>(__INSTANCE, 13, 14, String.class, "reserve1");

    /**
     * Lists the fourteen properties so that index i has position i. The array is placed after the
     * fields so it captures non-null values.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UricAcid>[] __ALL_PROPERTIES = new Property[]{
        id,
        mid,
        upload,
        bleAddress,
        date,
        dateYear,
        dateMonth,
        dateWeek,
        dateDay,
        timestamp,
        value,
        data,
        reserve0,
        reserve1
    };

    /**
     * Alias of id, used by getIdProperty.
     */
    public final static Property<UricAcid> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<UricAcid>[] getAllProperties() {
        // The same static array on every call; changing an element would change it for all
        // callers.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UricAcid> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<UricAcid> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<UricAcid> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UricAcid> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class UricAcidIdGetter implements IdGetter<UricAcid> {

        @Override
        public long getId(UricAcid object) {
            // Reads the key via getId; a null object throws NullPointerException.
            return object.getId();
        }
    }

}
