/*
 * Describes the BloodFat entity to the ObjectBox store. Static Property objects record each stored
 * field's Java type, name, position and model id. The EntityInfo methods pass those properties to
 * the store, along with the cursor factory and the id getter. Every field is static and final and
 * is set once, in declaration order, when the class loads. Each Property points back to the single
 * __INSTANCE. Queries name fields through these constants, such as BloodFat_.cholesterol, and the
 * store reads an object's key through __ID_GETTER.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BloodFat". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BloodFat_ implements EntityInfo<BloodFat> {

    // Leave the next lines intact if you want to use the QueryBuilder
    public static final String __DB_NAME = "BloodFat";

    /**
     * Model id of the entity, returned by getEntityId. The four entity classes here use 12, 13, 14
     * and 15, so no two share one.
     */
    public static final int __ENTITY_ID = 13;

    /**
     * Same text as __DB_NAME; getEntityName returns this one and getDbName the other.
     */
    public static final String __ENTITY_NAME = "BloodFat";

    public static final Class<BloodFat> __ENTITY_CLASS = BloodFat.class;

    /**
     * One factory is built at class load, and getCursorFactory hands out this same object on every
     * call.
     */
    public static final CursorFactory<BloodFat> __CURSOR_FACTORY = new BloodFatCursor.Factory();

    @Internal
    static final BloodFatIdGetter __ID_GETTER = new BloodFatIdGetter();

    /**
     * This field must stay above the Property fields. Static fields initialize in textual order,
     * so each property would otherwise receive null as its entity.
     */
    public final static BloodFat_ __INSTANCE = new BloodFat_();

    /**
     * After __INSTANCE come the position in __ALL_PROPERTIES, the model property id, the Java type
     * and the name. Then true marks this long as the primary key, and the last argument is its
     * database name.
     */
    public final static Property<BloodFat> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Positions run 0 to 16 and ids 1 to 17, so each id is its position plus one. An added field
     * also needs an entry at the matching index of __ALL_PROPERTIES.
     */
    public final static Property<BloodFat> mid = new Property<>(__INSTANCE, 1, 2, String.class, "mid");

    public final static Property<BloodFat> upload = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");

    public final static Property<BloodFat> bleAddress = new Property<>(__INSTANCE, 3, 4, String.class, "bleAddress");

    public final static Property<BloodFat> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

    public final static Property<BloodFat> dateYear = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");

    public final static Property<BloodFat> dateMonth = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");

    public final static Property<BloodFat> dateWeek = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");

    public final static Property<BloodFat> dateDay = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");

    /**
     * Held as a 32-bit int, so values above 2147483647 cannot be stored in this field.
     */
    public final static Property<BloodFat> timestamp = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");

    public final static Property<BloodFat> cholesterol = new Property<>(__INSTANCE, 10, 11, int.class, "cholesterol");

    public final static Property<BloodFat> triglyceride = new Property<>(__INSTANCE, 11, 12, int.class, "triglyceride");

    public final static Property<BloodFat> highCholesterol = new Property<>(__INSTANCE, 12, 13, int.class, "highCholesterol");

    public final static Property<BloodFat> lowCholesterol = new Property<>(__INSTANCE, 13, 14, int.class, "lowCholesterol");

    public final static Property<BloodFat> data = new Property<>(__INSTANCE, 14, 15, String.class, "data");

    public final static Property<BloodFat> reserve0 = new Property<>(__INSTANCE, 15, 16, String.class, "reserve0");

    public final static Property<BloodFat> reserve1 = new Property<>(__INSTANCE, 16, 17, String.class, "reserve1");

    /**
     * The element at index i is the property built with position i. The array comes after every
     * field above, because an earlier placement would read nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BloodFat>[] __ALL_PROPERTIES = new Property[]{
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
        cholesterol,
        triglyceride,
        highCholesterol,
        lowCholesterol,
        data,
        reserve0,
        reserve1
    };

    /**
     * Same object as id, so getIdProperty and queries on id refer to one Property.
     */
    public final static Property<BloodFat> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<BloodFat>[] getAllProperties() {
        // Returns the static array itself, not a copy, so writing into it changes what every
        // caller sees.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BloodFat> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<BloodFat> getEntityClass() {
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
    public CursorFactory<BloodFat> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<BloodFat> getIdGetter() {
        // One stateless getter is shared by all calls.
        return __ID_GETTER;
    }

    /**
     * Gives the store a way to read the key without reflection.
     */
    @Internal
    static final class BloodFatIdGetter implements IdGetter<BloodFat> {

        @Override
        public long getId(BloodFat object) {
            // Reads the key through the entity's own getter. A null object throws
            // NullPointerException here.
            return object.getId();
        }
    }

}
