/*
 * Describes the BloodFat entity to ObjectBox: its name, numeric id, Java class, cursor factory, id
 * reader and seventeen typed properties that queries and cursors refer to. Static fields
 * initialise top to bottom, so the shared instance exists before any Property captures it. The
 * property array is filled only after every property exists. Each interface method just returns
 * one of these static values.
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
public final class BloodFatEntityInfo implements EntityInfo<BloodFat> {

    public static final String __ENTITY_NAME = "BloodFat";

    /**
     * Returned by getEntityId; together with the property ids below, this is the number the store
     * uses to identify this entity.
     */
    public static final int __ENTITY_ID = 13;

    public static final Class<BloodFat> __ENTITY_CLASS = BloodFat.class;

    public static final String __DB_NAME = "BloodFat";

    public static final CursorFactory<BloodFat> __CURSOR_FACTORY = new BloodFatCursor.Factory();

    @Internal
    public static final BloodFatIdGetter __ID_GETTER = new BloodFatIdGetter();

    /**
     * Must stay above the properties, since each Property captures this instance, and it would
     * still be null if it were declared later.
     */
    public final static BloodFatEntityInfo __INSTANCE = new BloodFatEntityInfo();

    /**
     * The arguments are entity info, ordinal, property id, type, name, an is-id flag and the
     * database name. Each id here is its ordinal plus one, as with cholesterol at ordinal 10 and
     * id 11.
     */
    public final static Property<BloodFat> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public final static Property<BloodFat> mid = new Property<>(__INSTANCE, 1, 2, String.class, "mid");

    public final static Property<BloodFat> upload = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");

    public final static Property<BloodFat> bleAddress = new Property<>(__INSTANCE, 3, 4, String.class, "bleAddress");

    public final static Property<BloodFat> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

    public final static Property<BloodFat> dateYear = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");

    public final static Property<BloodFat> dateMonth = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");

    public final static Property<BloodFat> dateWeek = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");

    public final static Property<BloodFat> dateDay = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");

    public final static Property<BloodFat> timestamp = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");

    public final static Property<BloodFat> cholesterol = new Property<>(__INSTANCE, 10, 11, int.class, "cholesterol");

    public final static Property<BloodFat> triglyceride = new Property<>(__INSTANCE, 11, 12, int.class, "triglyceride");

    public final static Property<BloodFat> highCholesterol = new Property<>(__INSTANCE, 12, 13, int.class, "highCholesterol");

    public final static Property<BloodFat> lowCholesterol = new Property<>(__INSTANCE, 13, 14, int.class, "lowCholesterol");

    public final static Property<BloodFat> data = new Property<>(__INSTANCE, 14, 15, String.class, "data");

    public final static Property<BloodFat> reserve0 = new Property<>(__INSTANCE, 15, 16, String.class, "reserve0");

    public final static Property<BloodFat> reserve1 = new Property<>(__INSTANCE, 16, 17, String.class, "reserve1");

    /**
     * Each property's index here equals its ordinal, from id at 0 to reserve1 at 16. Declaring the
     * array above the fields would fill it with nulls.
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
     * Same object as id, so getIdProperty and queries on id refer to one property.
     */
    public final static Property<BloodFat> __ID_PROPERTY = id;

    @Override
    public Property<BloodFat>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BloodFat> getIdProperty() {
        return __ID_PROPERTY;
    }


    @Override
    public IdGetter<BloodFat> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BloodFat> getCursorFactory() {
        return __CURSOR_FACTORY;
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
    public Class<BloodFat> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * getId reads the id straight from the entity, so passing null throws NullPointerException.
     */
    @Internal
    public static final class BloodFatIdGetter implements IdGetter<BloodFat> {
        @Override
        public long getId(BloodFat object) {
            return object.getId();
        }
    }

}
