/*
 * Describes the Steps entity to the ObjectBox store: its entity name, model id, cursor factory, id
 * reader and 20 properties used to name columns in queries. The properties are built against the
 * shared __INSTANCE, gathered into __ALL_PROPERTIES in ordinal order, and returned by the getters
 * unchanged. Everything is a constant set when the class loads.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Steps". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Steps_ implements EntityInfo<Steps> {
  public static final String __DB_NAME = "Steps";

  public static final int __ENTITY_ID = 2;

  public static final String __ENTITY_NAME = "Steps";

  public static final Class<Steps> __ENTITY_CLASS = Steps.class;

  public static final CursorFactory<Steps> __CURSOR_FACTORY = new StepsCursor.Factory();

  @Internal
  public static final StepsIdGetter __ID_GETTER = new StepsIdGetter();

  /**
   * Must stay above the Property fields: they read __INSTANCE while being initialized, and static
   * initialization runs top to bottom.
   */
  public static final Steps_ __INSTANCE = new Steps_();

  /**
   * The arguments are the owner, the ordinal, the model property id, the type and the name. true
   * flags the id property, and the last "id" is its database name.
   */
  public static final Property<Steps> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Steps> mid = new Property<>(__INSTANCE, 1, 2, String.class, "mid");

  public static final Property<Steps> upload = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");

  /**
   * Ordinal and model id are set independently. dayData sits at position 3 in __ALL_PROPERTIES but
   * has id 21, and date at position 5 has id 20.
   */
  public static final Property<Steps> dayData = new Property<>(__INSTANCE, 3, 21, boolean.class, "dayData");

  public static final Property<Steps> bleAddress = new Property<>(__INSTANCE, 4, 4, String.class, "bleAddress");

  public static final Property<Steps> date = new Property<>(__INSTANCE, 5, 20, String.class, "date");

  public static final Property<Steps> dateYear = new Property<>(__INSTANCE, 6, 6, int.class, "dateYear");

  public static final Property<Steps> dateMonth = new Property<>(__INSTANCE, 7, 7, int.class, "dateMonth");

  public static final Property<Steps> dateWeek = new Property<>(__INSTANCE, 8, 8, int.class, "dateWeek");

  public static final Property<Steps> dateDay = new Property<>(__INSTANCE, 9, 9, int.class, "dateDay");

  public static final Property<Steps> dateHour = new Property<>(__INSTANCE, 10, 10, int.class, "dateHour");

  /**
   * Ordinals 11 to 13 carry model ids 17 to 19, between neighbours with ids 10 and 11. This
   * timestamp is an int, unlike the long startTimestamp of Sport.
   */
  public static final Property<Steps> timestamp = new Property<>(__INSTANCE, 11, 17, int.class, "timestamp");

  public static final Property<Steps> mode = new Property<>(__INSTANCE, 12, 18, int.class, "mode");

  public static final Property<Steps> time = new Property<>(__INSTANCE, 13, 19, int.class, "time");

  public static final Property<Steps> steps = new Property<>(__INSTANCE, 14, 11, int.class, "steps");

  public static final Property<Steps> distance = new Property<>(__INSTANCE, 15, 12, int.class, "distance");

  public static final Property<Steps> calorie = new Property<>(__INSTANCE, 16, 13, int.class, "calorie");

  public static final Property<Steps> data = new Property<>(__INSTANCE, 17, 14, String.class, "data");

  public static final Property<Steps> reserve0 = new Property<>(__INSTANCE, 18, 15, String.class, "reserve0");

  public static final Property<Steps> reserve1 = new Property<>(__INSTANCE, 19, 16, String.class, "reserve1");

  /**
   * A raw array is needed because generic arrays cannot be created. Its order must match the
   * ordinals 0 to 19 given above.
   */
  @SuppressWarnings("unchecked")
  public static final Property<Steps>[] __ALL_PROPERTIES = new Property[]{
      id,
      mid,
      upload,
      dayData,
      bleAddress,
      date,
      dateYear,
      dateMonth,
      dateWeek,
      dateDay,
      dateHour,
      timestamp,
      mode,
      time,
      steps,
      distance,
      calorie,
      data,
      reserve0,
      reserve1
  };

  /**
   * getIdProperty returns this same id object.
   */
  public static final Property<Steps> __ID_PROPERTY = id;

  @Override
  public Property<Steps>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Steps> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Steps> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Steps> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<Steps> getEntityClass() {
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
  public static final class StepsIdGetter implements IdGetter<Steps> {
    @Override
    public long getId(Steps object) {
      // An id of 0 means this Steps has not been stored yet.
      return object.getId();
    }
  }
}
