/*
 * Describes the MassiveDial entity to ObjectBox: name, numeric id 12, class, cursor factory, id
 * reader and seven properties. Beside the long id, it holds a java.util.Date, an int index, two
 * URL strings and two spare strings, and none of the measurement fields the other entities carry.
 * The static fields rely on declaration order, and the getters return them unchanged.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "MassiveDial". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MassiveDialEntityInfo implements EntityInfo<MassiveDial> {

    public static final String __ENTITY_NAME = "MassiveDial";

    public static final int __ENTITY_ID = 12;

    public static final Class<MassiveDial> __ENTITY_CLASS = MassiveDial.class;

    public static final String __DB_NAME = "MassiveDial";

    public static final CursorFactory<MassiveDial> __CURSOR_FACTORY = new MassiveDialCursor.Factory();

    @Internal
    public static final MassiveDialIdGetter __ID_GETTER = new MassiveDialIdGetter();

    /**
     * Created before the properties, each of which stores this reference; moving it down would
     * leave them holding null.
     */
    public final static MassiveDialEntityInfo __INSTANCE = new MassiveDialEntityInfo();

    /**
     * The id property: ordinal 0, property id 1, flagged true. Each later property's id is its
     * ordinal plus one.
     */
    public final static Property<MassiveDial> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    /**
     * Typed as java.util.Date, which is what the Date import is for.
     */
    public final static Property<MassiveDial> date = new Property<>(__INSTANCE, 1, 2, Date.class, "date");

    public final static Property<MassiveDial> dialIndex = new Property<>(__INSTANCE, 2, 3, int.class, "dialIndex");

    public final static Property<MassiveDial> previewUrl = new Property<>(__INSTANCE, 3, 4, String.class, "previewUrl");

    public final static Property<MassiveDial> binUrl = new Property<>(__INSTANCE, 4, 5, String.class, "binUrl");

    public final static Property<MassiveDial> reserve0 = new Property<>(__INSTANCE, 5, 6, String.class, "reserve0");

    public final static Property<MassiveDial> reserve1 = new Property<>(__INSTANCE, 6, 7, String.class, "reserve1");

    /**
     * Ordered by ordinal, from id at 0 through reserve1 at 6, and built after the fields so no
     * entry is null.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MassiveDial>[] __ALL_PROPERTIES = new Property[]{
            id,
            date,
            dialIndex,
            previewUrl,
            binUrl,
            reserve0,
            reserve1
    };

    public final static Property<MassiveDial> __ID_PROPERTY = id;

    @Override
    public Property<MassiveDial>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MassiveDial> getIdProperty() {
        return __ID_PROPERTY;
    }


    @Override
    public IdGetter<MassiveDial> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MassiveDial> getCursorFactory() {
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
    public Class<MassiveDial> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id from the entity's getId; passing null throws NullPointerException.
     */
    @Internal
    public static final class MassiveDialIdGetter implements IdGetter<MassiveDial> {
        @Override
        public long getId(MassiveDial object) {
            return object.getId();
        }
    }

}
