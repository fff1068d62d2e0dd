/*
 * Describes the Remind entity to ObjectBox as an EntityInfo: the store takes entity id, names,
 * cursor factory and id getter from it, and queries pass the static Property fields, for example
 * Remind_.remindType, into conditions. __INSTANCE is initialised before the properties that take
 * it as owner, and the array and id property come last. This class shows that a property's ordinal
 * and its model id can differ.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Remind". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Remind_ implements EntityInfo<Remind> {

  public static final   java.lang.String                                  __DB_NAME             = "Remind";
  /**
   * Entity id 7 in the ObjectBox model. The store identifies the stored type by it, so it stays
   * distinct from 4, 5, 6 and 9.
   */
  public static final   int                                               __ENTITY_ID           = 7;
  public static final   java.lang.String                                  __ENTITY_NAME         = "Remind";
  public static final   Class<Remind>                                     __ENTITY_CLASS        = Remind.class;
  public static final   CursorFactory<Remind>                             __CURSOR_FACTORY      = new RemindCursor.Factory();
  @Internal
  public static final   RemindIdGetter                                    __ID_GETTER           = new RemindIdGetter();
  /**
   * Declared before the properties because their initialisers pass it as owner.
   */
  public static final   Remind_                                             __INSTANCE            = new Remind_();
  /**
   * Arguments are owner, ordinal, model property id, type and name. Only id adds true and a
   * database name to mark it as the id property.
   */
  public static final   Property<Remind>                                  id                    = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final   Property<Remind>                                  remindType            = new Property<>(__INSTANCE, 1, 2, int.class, "remindType");
  /**
   * alarmType is ordinal 2 but property id 10. enable through interval keep ids equal to ordinals
   * 3 to 9, and ringEnable and ringIndex are ordinals 10 and 11 with ids 11 and 12. The id is
   * fixed per property in the model rather than taken from position, so neither number can be
   * worked out from the other.
   */
  public static final   Property<Remind>                                  alarmType             = new Property<>(__INSTANCE, 2, 10, int.class, "alarmType");
  public static final   Property<Remind>                                  enable                = new Property<>(__INSTANCE, 3, 3, boolean.class, "enable");
  public static final   Property<Remind>                                  startHour             = new Property<>(__INSTANCE, 4, 4, int.class, "startHour");
  public static final   Property<Remind>                                  startMinute           = new Property<>(__INSTANCE, 5, 5, int.class, "startMinute");
  public static final   Property<Remind>                                  endHour               = new Property<>(__INSTANCE, 6, 6, int.class, "endHour");
  public static final   Property<Remind>                                  endMinute             = new Property<>(__INSTANCE, 7, 7, int.class, "endMinute");
  public static final   Property<Remind>                                  repeat                = new Property<>(__INSTANCE, 8, 8, int.class, "repeat");
  public static final   Property<Remind>                                  interval              = new Property<>(__INSTANCE, 9, 9, int.class, "interval");
  public static final   Property<Remind>                                  ringEnable            = new Property<>(__INSTANCE, 10, 11, boolean.class, "ringEnable");
  public static final   Property<Remind>                                  ringIndex             = new Property<>(__INSTANCE, 11, 12, int.class, "ringIndex");
  /**
   * Twelve entries in ordinal order, so index 2 is alarmType even though its id is 10.
   */
  public static final   Property<Remind>[]                                __ALL_PROPERTIES      = new Property[]
    {id, remindType, alarmType, enable, startHour,
      startMinute, endHour, endMinute, repeat, interval, ringEnable, ringIndex};
  public static final   Property<Remind>                                  __ID_PROPERTY         = id;

  /**
   * Returns the shared static array itself, not a copy.
   */
  @Override
  public Property<Remind>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<Remind> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public Class<Remind> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public IdGetter<Remind> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<Remind> getIdProperty() {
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
  public static final class RemindIdGetter implements IdGetter<Remind> {
    @Override
    public long getId(Remind entity) {
      return entity.getId();
    }
  }
}
