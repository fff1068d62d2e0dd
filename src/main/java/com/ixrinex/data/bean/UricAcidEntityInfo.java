/*
 * Describes the UricAcid entity to ObjectBox with its name, model entity ID, cursor factory, ID
 * getter and 14 Property constants. Each EntityInfo getter returns a static constant, and the
 * Property constants can be used to form query conditions. Static initialisation follows source
 * order, so __INSTANCE is built before the properties that reference it, and the property array is
 * built after them.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UricAcidEntityInfo implements EntityInfo<UricAcid> {
  public static final String __DB_NAME = "UricAcid";

  /**
   * Has to agree with the entity ID for UricAcid in the ObjectBox model.
   */
  public static final int __ENTITY_ID = 15;

  public static final String __ENTITY_NAME = "UricAcid";

  public static final Class<UricAcid> __ENTITY_CLASS = UricAcid.class;

  public static final CursorFactory<UricAcid> __CURSOR_FACTORY = new UricAcidCursor.Factory();

  @Internal
  public static final UricAcidIdGetter __ID_GETTER = new UricAcidIdGetter();

  public static final UricAcidEntityInfo __INSTANCE = new UricAcidEntityInfo();

  /**
   * The true flag and column name make id the ID property; __ID_PROPERTY and the ID getter both
   * refer to it.
   */
  public static final Property<UricAcid> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<UricAcid> mid = new Property<>(__INSTANCE, 1, 2, String.class, "mid");

  public static final Property<UricAcid> upload = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");

  public static final Property<UricAcid> bleAddress = new Property<>(__INSTANCE, 3, 4, String.class, "bleAddress");

  public static final Property<UricAcid> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

  public static final Property<UricAcid> dateYear = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");

  public static final Property<UricAcid> dateMonth = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");

  public static final Property<UricAcid> dateWeek = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");

  public static final Property<UricAcid> dateDay = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");

  public static final Property<UricAcid> timestamp = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");

  /**
   * Every model ID in this entity is its ordinal plus one; for example, value at ordinal 10 has ID
   * 11.
   */
  public static final Property<UricAcid> value = new Property<>(__INSTANCE, 10, 11, int.class, "value");

  public static final Property<UricAcid> data = new Property<>(__INSTANCE, 11, 12, String.class, "data");

  public static final Property<UricAcid> reserve0 = new Property<>(__INSTANCE, 12, 13, String.class, "reserve0");

  public static final Property<UricAcid> reserve1 = new Property<>(__INSTANCE, 13, 14, String.class, "reserve1");

  /**
   * Fourteen entries in ordinal order 0 to 13, so each property's ordinal is its index.
   */
  @SuppressWarnings("unchecked")
  public static final Property<UricAcid>[] __ALL_PROPERTIES = new Property[]{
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

  public static final Property<UricAcid> __ID_PROPERTY = id;

  @Override
  public Property<UricAcid>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  /**
   * Returns id, the property marked as the primary key.
   */
  @Override
  public Property<UricAcid> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<UricAcid> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Gives the store the factory for cursors over UricAcid objects.
   */
  @Override
  public CursorFactory<UricAcid> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<UricAcid> getEntityClass() {
    return __ENTITY_CLASS;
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
  public static final class UricAcidIdGetter implements IdGetter<UricAcid> {
    @Override
    public long getId(UricAcid object) {
      return object.getId();
    }
  }
}
