/*
 * Describes the SportSpeed entity to the ObjectBox store: its entity name, model id, cursor
 * factory, id reader and five properties, each a typed handle that queries use to name a column.
 * Every getter returns one of the static fields, so the class keeps no state beyond constants and
 * one shared instance.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SportSpeed". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SportSpeed_ implements EntityInfo<SportSpeed> {

  public static final   java.lang.String                                        __DB_NAME             = "SportSpeed";
  public static final   int                                                     __ENTITY_ID           = 10;
  public static final   java.lang.String                                        __ENTITY_NAME         = "SportSpeed";
  public static final   Class<SportSpeed>                                       __ENTITY_CLASS        = SportSpeed.class;
  public static final   CursorFactory<SportSpeed>                               __CURSOR_FACTORY      = new SportSpeedCursor.Factory();
  @Internal
  public static final   SportSpeedIdGetter                                      __ID_GETTER           = new SportSpeedIdGetter();
  /**
   * Has to be created before the Property fields below. Static fields initialize in source order
   * and each Property takes __INSTANCE as its owner, so moving this line lower would hand them
   * null.
   */
  public static final   SportSpeed_                                         __INSTANCE            = new SportSpeed_();
  /**
   * The arguments are the owner, the ordinal, the property's id in the model, the Java type and
   * the name. The extra true marks this as the id property, and "id" is its database name. The
   * ordinal is the property's index in __ALL_PROPERTIES, 0 here.
   */
  public static final   Property<SportSpeed>                                    id                    = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final   Property<SportSpeed>                                    upload                = new Property<>(__INSTANCE, 1, 2, boolean.class, "upload");
  public static final   Property<SportSpeed>                                    startTimestamp        = new Property<>(__INSTANCE, 2, 3, long.class, "startTimestamp");
  public static final   Property<SportSpeed>                                    type                  = new Property<>(__INSTANCE, 3, 4, int.class, "type");
  public static final   Property<SportSpeed>                                    value                 = new Property<>(__INSTANCE, 4, 5, int.class, "value");
  /**
   * Listed in ordinal order, 0 to 4, and declared after the five properties so that none of its
   * slots is null.
   */
  public static final   Property<SportSpeed>[]                                  __ALL_PROPERTIES      = new Property[]
    {id, upload, startTimestamp, type, value};
  /**
   * getIdProperty hands out this same object as id, not a copy.
   */
  public static final   Property<SportSpeed>                                    __ID_PROPERTY         = id;

  @Override
  public Property<SportSpeed>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<SportSpeed> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<SportSpeed> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public IdGetter<SportSpeed> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<SportSpeed> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Internal
  public static final class SportSpeedIdGetter implements IdGetter<SportSpeed> {
    @Override
    public long getId(SportSpeed entity) {
      // The store reads this to tell a new entity, whose id is 0, from one already saved.
      return entity.getId();
    }
  }
}
