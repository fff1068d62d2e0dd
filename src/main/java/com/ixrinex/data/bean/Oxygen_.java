/*
 * Describes the Oxygen entity to ObjectBox as an EntityInfo: the store takes the entity id, names,
 * cursor factory and id getter from it, and query code passes its static Property fields, such as
 * Oxygen_.dateDay, into QueryBuilder conditions. Static fields initialise top to bottom, so
 * __INSTANCE exists before the Property fields that take it as owner. __ALL_PROPERTIES and
 * __ID_PROPERTY come last because they refer to those properties. The property list has to stay in
 * step with the fields of Oxygen.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Oxygen". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Oxygen_ implements EntityInfo<Oxygen> {

  public static final   java.lang.String                                      __DB_NAME             = "Oxygen";
  /**
   * Entity id 4 in the ObjectBox model. The store identifies the stored type by this number, so it
   * must stay unique; the ids in this package are 4, 5, 6, 7 and 9.
   */
  public static final   int                                                   __ENTITY_ID           = 4;
  public static final   java.lang.String                                      __ENTITY_NAME         = "Oxygen";
  public static final   Class<Oxygen>                                         __ENTITY_CLASS        = Oxygen.class;
  public static final   CursorFactory<Oxygen>                                 __CURSOR_FACTORY      = new OxygenCursor.Factory();
  @Internal
  public static final   OxygenIdGetter                                        __ID_GETTER           = new OxygenIdGetter();
  /**
   * The Property fields below name this instance in their initialisers, so it has to be declared
   * before them.
   */
  public static final   Oxygen_                                             __INSTANCE            = new Oxygen_();
  /**
   * Arguments are owner, ordinal (position in __ALL_PROPERTIES, 0 to 13), model property id (1 to
   * 14), Java type and name. Only id adds true to mark itself as the id property, and repeats its
   * database name.
   */
  public static final   Property<Oxygen>                                      id                    = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final   Property<Oxygen>                                      mid                   = new Property<>(__INSTANCE, 1, 2, java.lang.String.class, "mid");
  public static final   Property<Oxygen>                                      upload                = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");
  public static final   Property<Oxygen>                                      bleAddress            = new Property<>(__INSTANCE, 3, 4, java.lang.String.class, "bleAddress");
  public static final   Property<Oxygen>                                      date                  = new Property<>(__INSTANCE, 4, 5, java.lang.String.class, "date");
  public static final   Property<Oxygen>                                      dateYear              = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");
  public static final   Property<Oxygen>                                      dateMonth             = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");
  public static final   Property<Oxygen>                                      dateWeek              = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");
  public static final   Property<Oxygen>                                      dateDay               = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");
  public static final   Property<Oxygen>                                      timestamp             = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");
  public static final   Property<Oxygen>                                      value                 = new Property<>(__INSTANCE, 10, 11, int.class, "value");
  public static final   Property<Oxygen>                                      data                  = new Property<>(__INSTANCE, 11, 12, java.lang.String.class, "data");
  public static final   Property<Oxygen>                                      reserve0              = new Property<>(__INSTANCE, 12, 13, java.lang.String.class, "reserve0");
  public static final   Property<Oxygen>                                      reserve1              = new Property<>(__INSTANCE, 13, 14, java.lang.String.class, "reserve1");
  /**
   * The array follows the ordinals, so __ALL_PROPERTIES[10] is value, the Property built with
   * ordinal 10.
   */
  public static final   Property<Oxygen>[]                                    __ALL_PROPERTIES      = new Property[]
    {id, mid, upload, bleAddress, date, dateYear, dateMonth, dateWeek,
      dateDay, timestamp, value, data, reserve0, reserve1};
  public static final   Property<Oxygen>                                      __ID_PROPERTY         = id;

  /**
   * Returns the shared static array itself, not a copy, so any write into it would be seen by
   * every caller.
   */
  @Override
  public Property<Oxygen>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<Oxygen> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<Oxygen> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public IdGetter<Oxygen> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<Oxygen> getIdProperty() {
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
  public static final class OxygenIdGetter implements IdGetter<Oxygen> {
    @Override
    public long getId(Oxygen entity) {
      return entity.getId();
    }
  }
}
