/*
 * Describes the Sleep entity to ObjectBox as an EntityInfo: the store reads entity id, names,
 * cursor factory and id getter from it, and queries use the static Property fields, such as
 * Sleep_.mode, as condition targets. Static initialisation runs in order, so __INSTANCE exists
 * before the fourteen properties that take it as owner, and the array and id property are built
 * after them. The list has to stay in step with the fields of Sleep.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Sleep". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Sleep_ implements EntityInfo<Sleep> {

  public static final   java.lang.String                                    __DB_NAME             = "Sleep";
  /**
   * Entity id 6 in the ObjectBox model. The store locates the stored type by it, so it must stay
   * distinct from 4, 5, 7 and 9.
   */
  public static final   int                                                 __ENTITY_ID           = 6;
  public static final   java.lang.String                                    __ENTITY_NAME         = "Sleep";
  public static final   Class<Sleep>                                        __ENTITY_CLASS        = Sleep.class;
  public static final   CursorFactory<Sleep>                                __CURSOR_FACTORY      = new SleepCursor.Factory();
  @Internal
  public static final   SleepIdGetter                                       __ID_GETTER           = new SleepIdGetter();
  /**
   * The Property initialisers below refer to this instance, so it is declared first.
   */
  public static final   Sleep_                                              __INSTANCE            = new Sleep_();
  /**
   * Each Property is given owner, ordinal (0 to 13), model property id (1 to 14), type and name.
   * Only id passes true and a database name, which marks it as the id property.
   */
  public static final   Property<Sleep>                                     id                    = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final   Property<Sleep>                                     mid                   = new Property<>(__INSTANCE, 1, 2, java.lang.String.class, "mid");
  public static final   Property<Sleep>                                     upload                = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");
  public static final   Property<Sleep>                                     bleAddress            = new Property<>(__INSTANCE, 3, 4, java.lang.String.class, "bleAddress");
  public static final   Property<Sleep>                                     date                  = new Property<>(__INSTANCE, 4, 5, java.lang.String.class, "date");
  public static final   Property<Sleep>                                     dateYear              = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");
  public static final   Property<Sleep>                                     dateMonth             = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");
  public static final   Property<Sleep>                                     dateWeek              = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");
  public static final   Property<Sleep>                                     dateDay               = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");
  public static final   Property<Sleep>                                     timestamp             = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");
  /**
   * mode takes ordinal 10 and id 11, the same slot value has in Oxygen_, so both entities number
   * their later fields identically.
   */
  public static final   Property<Sleep>                                     mode                  = new Property<>(__INSTANCE, 10, 11, int.class, "mode");
  public static final   Property<Sleep>                                     data                  = new Property<>(__INSTANCE, 11, 12, java.lang.String.class, "data");
  public static final   Property<Sleep>                                     reserve0              = new Property<>(__INSTANCE, 12, 13, java.lang.String.class, "reserve0");
  public static final   Property<Sleep>                                     reserve1              = new Property<>(__INSTANCE, 13, 14, java.lang.String.class, "reserve1");
  /**
   * Fourteen entries in ordinal order, so index 10 is mode.
   */
  public static final   Property<Sleep>[]                                   __ALL_PROPERTIES      = new Property[]
    {id, mid, upload, bleAddress, date, dateYear, dateMonth, dateWeek,
      dateDay, timestamp, mode, data, reserve0, reserve1};
  public static final   Property<Sleep>                                     __ID_PROPERTY         = id;

  /**
   * Returns the shared static array, not a copy, so changes to it affect every caller.
   */
  @Override
  public Property<Sleep>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<Sleep> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<Sleep> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public IdGetter<Sleep> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<Sleep> getIdProperty() {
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
  public static final class SleepIdGetter implements IdGetter<Sleep> {
    @Override
    public long getId(Sleep entity) {
      return entity.getId();
    }
  }
}
