/*
 * Describes the Temperature entity to the ObjectBox store: its entity name, model id, cursor
 * factory, id reader and 16 properties for naming columns in queries. All properties share the
 * single __INSTANCE as owner and are collected, by ordinal, in __ALL_PROPERTIES, which
 * getAllProperties returns. Nothing here changes after class loading.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Temperature". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Temperature_ implements EntityInfo<Temperature> {
  public static final String __DB_NAME = "Temperature";

  public static final int __ENTITY_ID = 11;

  public static final String __ENTITY_NAME = "Temperature";

  public static final Class<Temperature> __ENTITY_CLASS = Temperature.class;

  public static final CursorFactory<Temperature> __CURSOR_FACTORY = new TemperatureCursor.Factory();

  @Internal
  public static final TemperatureIdGetter __ID_GETTER = new TemperatureIdGetter();

  /**
   * Declared ahead of the properties because each one passes __INSTANCE to its constructor, and
   * static fields initialize in the order written.
   */
  public static final Temperature_ __INSTANCE = new Temperature_();

  /**
   * The arguments are the owner, ordinal 0, model id 1, long type and name; true marks the id
   * property stored under the database name "id".
   */
  public static final Property<Temperature> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Temperature> mid = new Property<>(__INSTANCE, 1, 2, String.class, "mid");

  public static final Property<Temperature> upload = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");

  public static final Property<Temperature> bleAddress = new Property<>(__INSTANCE, 3, 4, String.class, "bleAddress");

  public static final Property<Temperature> date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

  public static final Property<Temperature> dateYear = new Property<>(__INSTANCE, 5, 6, int.class, "dateYear");

  public static final Property<Temperature> dateMonth = new Property<>(__INSTANCE, 6, 7, int.class, "dateMonth");

  public static final Property<Temperature> dateWeek = new Property<>(__INSTANCE, 7, 8, int.class, "dateWeek");

  public static final Property<Temperature> dateDay = new Property<>(__INSTANCE, 8, 9, int.class, "dateDay");

  public static final Property<Temperature> timestamp = new Property<>(__INSTANCE, 9, 10, int.class, "timestamp");

  /**
   * Ordinal and model id diverge from here on: minute is 10 and 16, surfaceValue 11 and 15, and
   * value 12 and 11. The ordinal is the array position, and the model id names the stored
   * property.
   */
  public static final Property<Temperature> minute = new Property<>(__INSTANCE, 10, 16, int.class, "minute");

  public static final Property<Temperature> surfaceValue = new Property<>(__INSTANCE, 11, 15, int.class, "surfaceValue");

  public static final Property<Temperature> value = new Property<>(__INSTANCE, 12, 11, int.class, "value");

  public static final Property<Temperature> data = new Property<>(__INSTANCE, 13, 12, String.class, "data");

  public static final Property<Temperature> reserve0 = new Property<>(__INSTANCE, 14, 13, String.class, "reserve0");

  public static final Property<Temperature> reserve1 = new Property<>(__INSTANCE, 15, 14, String.class, "reserve1");

  /**
   * Unchecked because the array is created raw. Its entries follow ordinals 0 to 15.
   */
  @SuppressWarnings("unchecked")
  public static final Property<Temperature>[] __ALL_PROPERTIES = new Property[]{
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
      minute,
      surfaceValue,
      value,
      data,
      reserve0,
      reserve1
  };

  /**
   * The same object as id, returned by getIdProperty.
   */
  public static final Property<Temperature> __ID_PROPERTY = id;

  @Override
  public Property<Temperature>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Temperature> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Temperature> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Temperature> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<Temperature> getEntityClass() {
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
  public static final class TemperatureIdGetter implements IdGetter<Temperature> {
    @Override
    public long getId(Temperature object) {
      // Returns the stored id; the store treats 0 as a Temperature not yet put.
      return object.getId();
    }
  }
}
