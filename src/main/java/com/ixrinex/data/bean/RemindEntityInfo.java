/*
 * Gives ObjectBox the fixed metadata for the Remind entity: names, entity id 7, class, cursor
 * factory, id getter and twelve Property descriptors, with the EntityInfo methods returning those
 * static fields unchanged. Unlike the other entities here, it has no mid, upload or date columns
 * and instead stores start and end hours and minutes, repeat, interval and ring settings. Its
 * property ids do not follow the ordinals, so the two numbers for each property have to be read
 * separately. __INSTANCE is initialized before the properties that reference it.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RemindEntityInfo implements EntityInfo<Remind> {

  public static final   java.lang.String                                  __DB_NAME             = "Remind";
  public static final   int                                               __ENTITY_ID           = 7;
  public static final   java.lang.String                                  __ENTITY_NAME         = "Remind";
  public static final   Class<Remind>                                     __ENTITY_CLASS        = Remind.class;
  public static final   CursorFactory<Remind>                             __CURSOR_FACTORY      = new RemindCursor.Factory();
  @Internal
  public static final   RemindIdGetter                                    __ID_GETTER           = new RemindIdGetter();
  /**
   * Placed before the Property fields because static initialization runs in order and each of them
   * captures this reference.
   */
  public static final   RemindEntityInfo                                  __INSTANCE            = new RemindEntityInfo();
  public static final   Property<Remind>                                  id                    = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final   Property<Remind>                                  remindType            = new Property<>(__INSTANCE, 1, 2, int.class, "remindType");
  /**
   * Ordinal and property id differ here: alarmType is ordinal 2 but id 10, and enable is ordinal 3
   * with id 3. From ringEnable on, the id is the ordinal plus one (10 to 11, 11 to 12).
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
   * Listed by ordinal, so alarmType sits at index 2 even though its property id is 10; position in
   * this array follows the ordinal, never the id.
   */
  public static final   Property<Remind>[]                                __ALL_PROPERTIES      = new Property[]
    {id, remindType, alarmType, enable, startHour,
      startMinute, endHour, endMinute, repeat, interval, ringEnable, ringIndex};
  public static final   Property<Remind>                                  __ID_PROPERTY         = id;

  @Override
  public Property<Remind>[] getAllProperties() {
    // Returns the shared array; it is not copied per call.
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
      // Reads the key via Remind.getId(), so a null entity throws NullPointerException.
      return entity.getId();
    }
  }
}
