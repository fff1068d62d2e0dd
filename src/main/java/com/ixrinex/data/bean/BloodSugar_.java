/*
 * Describes the BloodSugar entity to the ObjectBox store. Its field layout matches the BloodFat
 * description up to timestamp, then a single int value replaces the four lipid readings, followed
 * by data and two reserve strings. Static fields are set once, in declaration order, when the
 * class loads, and each Property refers back to __INSTANCE. The EntityInfo methods return these
 * shared constants, and __ID_GETTER reads each object's key for the store.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BloodSugar". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BloodSugar_ implements EntityInfo<BloodSugar> {

    // Leave the next lines intact if you want to use the QueryBuilder
    public static final String __DB_NAME = "BloodSugar";

    /**
     * Model id 14, distinct from the other entities here.
     */
    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "BloodSugar";

    public static final Class<BloodSugar> __ENTITY_CLASS = BloodSugar.class;

    /**
     * A single factory is created here, and getCursorFactory returns it each time.
     */
    public static final CursorFactory<BloodSugar> __CURSOR_FACTORY = new BloodSugarCursor.Factory();

    @Internal
    static final BloodSugarIdGetter __ID_GETTER = new BloodSugarIdGetter();

    /**
     * Declared before the properties because they capture it during static initialization; placed
     * later, they would hold null.
     */
    public final static BloodSugar_ __INSTANCE = new BloodSugar_();

    /**
     * Position 0, model id 1. The true flag makes this long field the key, and "id" is its
     * database name.
     */
    public final static Property<BloodSugar> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<BloodSugar> mid = new Property<>(__INSTANCE, 1, 2, String.class, "mid");

    /**
     * Positions here run 0 to 13 and ids 1 to 14, and each id is one more than its position.
     */
    public final static Property<BloodSugar> upload = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");

    public final static Property<BloodSugar> bleAddress = new Property<>(__INSTANCE, 3, 4, String.class, "bleAddress");

    public final static Property<BloodSugar> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

    public final static Property<BloodSugar> dateYear = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");

    public final static Property<BloodSugar> dateMonth = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");

    public final static Property<BloodSugar> dateWeek = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");

    public final static Property<BloodSugar> dateDay = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");

    public final static Property<BloodSugar> timestamp = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");

    /**
     * The single reading for this entity, at position 10, stored as an int.
     */
    public final static Property<BloodSugar> value = new Property<>(__INSTANCE, 10, 11, int.class, "value");

    public final static Property<BloodSugar> data = new Property<>(__INSTANCE, 11, 12, String.class, "data");

    public final static Property<BloodSugar> reserve0 = new Property<>(__INSTANCE, 12, 13, String.class, "reserve0");

    public final static Property<BloodSugar> reserve1 = new Property<>(__INSTANCE, 13, 14, String.class, "reserve1");

    /**
     * There are fourteen entries, ordered so that index i holds the property whose position is i.
     * It must follow the property fields, or its slots would be null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<BloodSugar>[] __ALL_PROPERTIES = new Property[]{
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
     * Alias of id, returned by getIdProperty.
     */
    public final static Property<BloodSugar> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<BloodSugar>[] getAllProperties() {
        // Hands out the shared static array, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BloodSugar> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<BloodSugar> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // Returns the model id 14 set above.
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<BloodSugar> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<BloodSugar> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Stateless and shared through __ID_GETTER.
     */
    @Internal
    static final class BloodSugarIdGetter implements IdGetter<BloodSugar> {

        @Override
        public long getId(BloodSugar object) {
            // A null argument throws NullPointerException, since the call goes straight to getId.
            return object.getId();
        }
    }

}
