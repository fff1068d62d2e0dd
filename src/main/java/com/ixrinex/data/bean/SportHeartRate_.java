/*
 * Describes the SportHeartRate entity to ObjectBox as an EntityInfo. The store takes entity id,
 * names, cursor factory and id getter from it, and queries pass its static Property fields, such
 * as SportHeartRate_.startTimestamp, into conditions. It lists five properties, with none for a
 * device address or date parts. __INSTANCE is initialised before the properties that use it, and
 * the array and id property come last.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SportHeartRate". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SportHeartRate_ implements EntityInfo<SportHeartRate> {

  public static final   java.lang.String                                              __DB_NAME             = "SportHeartRate";
  /**
   * Entity id 9 in the ObjectBox model, distinct from the 4 to 7 used by the other entities here.
   * The store finds the stored type by this number.
   */
  public static final   int                                                           __ENTITY_ID           = 9;
  public static final   java.lang.String                                              __ENTITY_NAME         = "SportHeartRate";
  public static final   Class<SportHeartRate>                                         __ENTITY_CLASS        = SportHeartRate.class;
  public static final   CursorFactory<SportHeartRate>                                 __CURSOR_FACTORY      = new SportHeartRateCursor.Factory();
  @Internal
  public static final   SportHeartRateIdGetter                                        __ID_GETTER           = new SportHeartRateIdGetter();
  /**
   * Declared ahead of the properties because each one is constructed with it as owner.
   */
  public static final   SportHeartRate_                                     __INSTANCE            = new SportHeartRate_();
  /**
   * Arguments are owner, ordinal (0 to 4), model property id (1 to 5), type and name. Here ordinal
   * plus one equals the id for every property, and only id passes true to mark itself as the id
   * property.
   */
  public static final   Property<SportHeartRate>                                      id                    = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final   Property<SportHeartRate>                                      upload                = new Property<>(__INSTANCE, 1, 2, boolean.class, "upload");
  /**
   * startTimestamp is declared long while timestamp is int, so the two take different column types
   * and condition value types in queries.
   */
  public static final   Property<SportHeartRate>                                      startTimestamp        = new Property<>(__INSTANCE, 2, 3, long.class, "startTimestamp");
  public static final   Property<SportHeartRate>                                      timestamp             = new Property<>(__INSTANCE, 3, 4, int.class, "timestamp");
  public static final   Property<SportHeartRate>                                      value                 = new Property<>(__INSTANCE, 4, 5, int.class, "value");
  /**
   * Five entries in ordinal order, so index 3 is timestamp.
   */
  public static final   Property<SportHeartRate>[]                                    __ALL_PROPERTIES      = new Property[]
    {id, upload, startTimestamp, timestamp, value};
  public static final   Property<SportHeartRate>                                      __ID_PROPERTY         = id;

  @Override
  public Property<SportHeartRate>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<SportHeartRate> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<SportHeartRate> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public IdGetter<SportHeartRate> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<SportHeartRate> getIdProperty() {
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
  public static final class SportHeartRateIdGetter implements IdGetter<SportHeartRate> {
    @Override
    public long getId(SportHeartRate entity) {
      return entity.getId();
    }
  }
}
