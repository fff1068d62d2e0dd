/*
 * Describes the Pressure entity to ObjectBox as an EntityInfo: the store reads its entity id,
 * names, cursor factory and id getter from here, and queries use the static Property fields, for
 * example Pressure_.highValue, as condition targets. The static fields initialise in order, so
 * __INSTANCE is built before the properties that reference it, and the array and id property come
 * after all fifteen properties exist. The list has to stay in step with the fields of Pressure.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Pressure". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Pressure_ implements EntityInfo<Pressure> {

  public static final   java.lang.String                                        __DB_NAME             = "Pressure";
  /**
   * Entity id 5 in the ObjectBox model. The store finds the stored type by this number, so it must
   * not collide with the ids 4, 6, 7 or 9 used by the other entities.
   */
  public static final   int                                                     __ENTITY_ID           = 5;
  public static final   java.lang.String                                        __ENTITY_NAME         = "Pressure";
  public static final   Class<Pressure>                                         __ENTITY_CLASS        = Pressure.class;
  public static final   CursorFactory<Pressure>                                 __CURSOR_FACTORY      = new PressureCursor.Factory();
  @Internal
  public static final   PressureIdGetter                                        __ID_GETTER           = new PressureIdGetter();
  /**
   * The Property initialisers below refer to this instance by name, so it has to be declared ahead
   * of them.
   */
  public static final   Pressure_                                           __INSTANCE            = new Pressure_();
  /**
   * Each Property gets owner, ordinal (0 to 14), model property id (1 to 15), Java type and name.
   * Only id passes true and a database name, which marks it as the id property.
   */
  public static final   Property<Pressure>                                      id                    = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final   Property<Pressure>                                      mid                   = new Property<>(__INSTANCE, 1, 2, java.lang.String.class, "mid");
  public static final   Property<Pressure>                                      upload                = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");
  public static final   Property<Pressure>                                      bleAddress            = new Property<>(__INSTANCE, 3, 4, java.lang.String.class, "bleAddress");
  public static final   Property<Pressure>                                      date                  = new Property<>(__INSTANCE, 4, 5, java.lang.String.class, "date");
  public static final   Property<Pressure>                                      dateYear              = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");
  public static final   Property<Pressure>                                      dateMonth             = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");
  public static final   Property<Pressure>                                      dateWeek              = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");
  public static final   Property<Pressure>                                      dateDay               = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");
  public static final   Property<Pressure>                                      timestamp             = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");
  /**
   * lowValue and highValue follow timestamp as ordinals 10 and 11 (ids 11 and 12). This puts data
   * and the reserve fields one position later than in Oxygen_: data is ordinal 12 here but 11
   * there.
   */
  public static final   Property<Pressure>                                      lowValue              = new Property<>(__INSTANCE, 10, 11, int.class, "lowValue");
  public static final   Property<Pressure>                                      highValue             = new Property<>(__INSTANCE, 11, 12, int.class, "highValue");
  public static final   Property<Pressure>                                      data                  = new Property<>(__INSTANCE, 12, 13, java.lang.String.class, "data");
  public static final   Property<Pressure>                                      reserve0              = new Property<>(__INSTANCE, 13, 14, java.lang.String.class, "reserve0");
  public static final   Property<Pressure>                                      reserve1              = new Property<>(__INSTANCE, 14, 15, java.lang.String.class, "reserve1");
  /**
   * Fifteen entries in ordinal order, so index 11 is highValue, the Property created with ordinal
   * 11.
   */
  public static final   Property<Pressure>[]                                    __ALL_PROPERTIES      = new Property[]
    {id, mid, upload, bleAddress, date, dateYear, dateMonth, dateWeek,
      dateDay, timestamp, lowValue, highValue, data, reserve0, reserve1};
  public static final   Property<Pressure>                                      __ID_PROPERTY         = id;

  /**
   * Returns the shared static array, not a copy.
   */
  @Override
  public Property<Pressure>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<Pressure> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<Pressure> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public IdGetter<Pressure> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<Pressure> getIdProperty() {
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
  public static final class PressureIdGetter implements IdGetter<Pressure> {
    @Override
    public long getId(Pressure entity) {
      return entity.getId();
    }
  }
}
