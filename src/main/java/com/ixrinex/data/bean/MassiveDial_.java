/*
 * Describes the MassiveDial entity to the ObjectBox store. It has seven stored fields: the key, a
 * java.util.Date, an int index, two URL strings and two reserve strings. All metadata is static
 * and final and is built in declaration order when the class loads. The EntityInfo methods return
 * these constants to the store, and __ID_GETTER reads the key from an object.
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
public final class MassiveDial_ implements EntityInfo<MassiveDial> {

    // Leave the next lines intact if you want to use the QueryBuilder
    public static final String __DB_NAME = "MassiveDial";

    /**
     * Model id 12, the lowest of the four entities here.
     */
    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "MassiveDial";

    public static final Class<MassiveDial> __ENTITY_CLASS = MassiveDial.class;

    public static final CursorFactory<MassiveDial> __CURSOR_FACTORY = new MassiveDialCursor.Factory();

    @Internal
    static final MassiveDialIdGetter __ID_GETTER = new MassiveDialIdGetter();

    /**
     * Must precede the Property fields, which receive it as their entity while static
     * initialization runs.
     */
    public final static MassiveDial_ __INSTANCE = new MassiveDial_();

    /**
     * Key property at position 0 with model id 1, named "id" in the database.
     */
    public final static Property<MassiveDial> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Typed as java.util.Date, unlike the String date field of the other entities here.
     */
    public final static Property<MassiveDial> date = new Property<>(__INSTANCE, 1, 2, Date.class, "date");

    /**
     * Positions 0 to 6 pair with ids 1 to 7; each id is the position plus one.
     */
    public final static Property<MassiveDial> dialIndex = new Property<>(__INSTANCE, 2, 3, int.class, "dialIndex");

    public final static Property<MassiveDial> previewUrl = new Property<>(__INSTANCE, 3, 4, String.class, "previewUrl");

    public final static Property<MassiveDial> binUrl = new Property<>(__INSTANCE, 4, 5, String.class, "binUrl");

    public final static Property<MassiveDial> reserve0 = new Property<>(__INSTANCE, 5, 6, String.class, "reserve0");

    public final static Property<MassiveDial> reserve1 = new Property<>(__INSTANCE, 6, 7, String.class, "reserve1");

    /**
     * Index i holds the property at position i. The array is filled after the fields it lists, so
     * none of its slots are null.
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

    /**
     * Same object as id, so the key is described once.
     */
    public final static Property<MassiveDial> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<MassiveDial>[] getAllProperties() {
        // Returns the shared array itself, not a copy.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MassiveDial> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<MassiveDial> getEntityClass() {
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
    public CursorFactory<MassiveDial> getCursorFactory() {
        // The factory instance built once at class load.
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MassiveDial> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class MassiveDialIdGetter implements IdGetter<MassiveDial> {

        @Override
        public long getId(MassiveDial object) {
            // Delegates to the entity's getter; passing null throws NullPointerException.
            return object.getId();
        }
    }

}
