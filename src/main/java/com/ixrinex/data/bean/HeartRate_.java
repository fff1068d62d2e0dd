/*
 * Describes the HeartRate entity to ObjectBox: its name, entity id 3, its class, a cursor factory,
 * an id getter and one Property per field. Query code names columns through the static Property
 * fields, such as HeartRate_.value or HeartRate_.upload. Each Property gets this info object, its
 * position in __ALL_PROPERTIES, its property id, its type and its name. A renamed, reordered or
 * retyped HeartRate field must be matched here and in the model.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HeartRate". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HeartRate_ implements EntityInfo<HeartRate> {

    public static final String __ENTITY_NAME = "HeartRate";

    /**
     * Must match the entity id that the ObjectBox model gives HeartRate.
     */
    public static final int __ENTITY_ID = 3;

    public static final Class<HeartRate> __ENTITY_CLASS = HeartRate.class;

    public static final String __DB_NAME = "HeartRate";

    public static final CursorFactory<HeartRate> __CURSOR_FACTORY = new HeartRateCursor.Factory();

    @Internal
    public static final HeartRateIdGetter __ID_GETTER = new HeartRateIdGetter();

    /**
     * Declared before the Property fields, which pass it as their owner. Java runs static
     * initializers in textual order, so moving this line below them would hand them null.
     */
    public final static HeartRate_ __INSTANCE = new HeartRate_();

    /**
     * Arguments: owner, position 0, property id 1, type, name, true to mark the id property, and
     * the database column name.
     */
    public final static Property<HeartRate> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    /**
     * In each following Property, the position is one less than the property id; for example, mid
     * has position 1 and id 2.
     */
    public final static Property<HeartRate> mid = new Property<>(__INSTANCE, 1, 2, String.class, "mid");

    public final static Property<HeartRate> upload = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");

    public final static Property<HeartRate> bleAddress = new Property<>(__INSTANCE, 3, 4, String.class, "bleAddress");

    public final static Property<HeartRate> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

    public final static Property<HeartRate> dateYear = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");

    public final static Property<HeartRate> dateMonth = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");

    public final static Property<HeartRate> dateWeek = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");

    public final static Property<HeartRate> dateDay = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");

    public final static Property<HeartRate> timestamp = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");

    public final static Property<HeartRate> value = new Property<>(__INSTANCE, 10, 11, int.class, "value");

    public final static Property<HeartRate> data = new Property<>(__INSTANCE, 11, 12, String.class, "data");

    public final static Property<HeartRate> reserve0 = new Property<>(__INSTANCE, 12, 13, String.class, "reserve0");

    public final static Property<HeartRate> reserve1 = new Property<>(__INSTANCE, 13, 14, String.class, "reserve1");

    /**
     * Listed in the same order as the positions passed to each Property, 0 through 13.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HeartRate>[] __ALL_PROPERTIES = new Property[]{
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
     * The id field doubles as the id property that getIdProperty returns.
     */
    public final static Property<HeartRate> __ID_PROPERTY = id;

    @Override
    public Property<HeartRate>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HeartRate> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HeartRate> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HeartRate> getCursorFactory() {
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
    public Class<HeartRate> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the key through HeartRate.getId; getIdGetter returns the shared instance of it.
     */
    @Internal
    public static final class HeartRateIdGetter implements IdGetter<HeartRate> {
        @Override
        public long getId(HeartRate object) {
            return object.getId();
        }
    }

}
