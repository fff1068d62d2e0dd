/*
 * Describes the Sport entity to the ObjectBox store: its entity name, model id, cursor factory, id
 * reader and 24 properties that queries use to name columns. The properties are built against the
 * shared __INSTANCE and then gathered into __ALL_PROPERTIES. The getters hand that array out along
 * with the other constants, and none of these values changes after the class loads.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Sport". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Sport_ implements EntityInfo<Sport> {
  public static final String __DB_NAME = "Sport";

  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "Sport";

  public static final Class<Sport> __ENTITY_CLASS = Sport.class;

  public static final CursorFactory<Sport> __CURSOR_FACTORY = new SportCursor.Factory();

  @Internal
  public static final SportIdGetter __ID_GETTER = new SportIdGetter();

  /**
   * Static fields initialize in source order, so this instance must exist before the Property
   * fields that take it as their owner; declared any lower, they would get null.
   */
  public static final Sport_ __INSTANCE = new Sport_();

  public static final Property<Sport> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Sport> mid = new Property<>(__INSTANCE, 1, 2, String.class, "mid");

  public static final Property<Sport> upload = new Property<>(__INSTANCE, 2, 3, boolean.class, "upload");

  public static final Property<Sport> bleAddress = new Property<>(__INSTANCE, 3, 4, String.class, "bleAddress");

  /**
   * The two numbers differ here. Ordinal 4 is the place in __ALL_PROPERTIES, while 21 is the
   * property's id in the model, which does not follow declaration order: dateYear is ordinal 5
   * with id 23. Model ids stay unique within the entity.
   */
  public static final Property<Sport> dateStr = new Property<>(__INSTANCE, 4, 21, String.class, "dateStr");

  public static final Property<Sport> dateYear = new Property<>(__INSTANCE, 5, 23, int.class, "dateYear");

  public static final Property<Sport> dateMonth = new Property<>(__INSTANCE, 6, 24, int.class, "dateMonth");

  public static final Property<Sport> dateWeek = new Property<>(__INSTANCE, 7, 25, int.class, "dateWeek");

  /**
   * Both timestamps are long, while the counts and averages from mode down to maximumHeartRate are
   * int.
   */
  public static final Property<Sport> startTimestamp = new Property<>(__INSTANCE, 8, 6, long.class, "startTimestamp");

  public static final Property<Sport> endTimestamp = new Property<>(__INSTANCE, 9, 7, long.class, "endTimestamp");

  public static final Property<Sport> mode = new Property<>(__INSTANCE, 10, 8, int.class, "mode");

  public static final Property<Sport> duration = new Property<>(__INSTANCE, 11, 9, int.class, "duration");

  public static final Property<Sport> step = new Property<>(__INSTANCE, 12, 10, int.class, "step");

  public static final Property<Sport> distance = new Property<>(__INSTANCE, 13, 11, int.class, "distance");

  public static final Property<Sport> calories = new Property<>(__INSTANCE, 14, 12, int.class, "calories");

  public static final Property<Sport> time = new Property<>(__INSTANCE, 15, 13, int.class, "time");

  public static final Property<Sport> averageSpeed = new Property<>(__INSTANCE, 16, 14, int.class, "averageSpeed");

  public static final Property<Sport> averageEveryKMTime = new Property<>(__INSTANCE, 17, 15, int.class, "averageEveryKMTime");

  public static final Property<Sport> averagePace = new Property<>(__INSTANCE, 18, 16, int.class, "averagePace");

  public static final Property<Sport> averageStride = new Property<>(__INSTANCE, 19, 17, int.class, "averageStride");

  public static final Property<Sport> averageHeartRate = new Property<>(__INSTANCE, 20, 18, int.class, "averageHeartRate");

  public static final Property<Sport> maximumHeartRate = new Property<>(__INSTANCE, 21, 19, int.class, "maximumHeartRate");

  /**
   * reserve0 holds a String and reserve1 an int, so query conditions on them take different value
   * types.
   */
  public static final Property<Sport> reserve0 = new Property<>(__INSTANCE, 22, 20, String.class, "reserve0");

  public static final Property<Sport> reserve1 = new Property<>(__INSTANCE, 23, 22, int.class, "reserve1");

  /**
   * A generic Property<Sport>[] cannot be created directly, so a raw Property[] is assigned, hence
   * the unchecked warning. The entries must follow the ordinals 0 to 23.
   */
  @SuppressWarnings("unchecked")
  public static final Property<Sport>[] __ALL_PROPERTIES = new Property[]{
      id,
      mid,
      upload,
      bleAddress,
      dateStr,
      dateYear,
      dateMonth,
      dateWeek,
      startTimestamp,
      endTimestamp,
      mode,
      duration,
      step,
      distance,
      calories,
      time,
      averageSpeed,
      averageEveryKMTime,
      averagePace,
      averageStride,
      averageHeartRate,
      maximumHeartRate,
      reserve0,
      reserve1
  };

  /**
   * Same object as id, so getIdProperty and the id field can be used interchangeably.
   */
  public static final Property<Sport> __ID_PROPERTY = id;

  @Override
  public Property<Sport>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Sport> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Sport> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Sport> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<Sport> getEntityClass() {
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
  public static final class SportIdGetter implements IdGetter<Sport> {
    @Override
    public long getId(Sport object) {
      // Returns the stored id; 0 marks a Sport the store has not put yet.
      return object.getId();
    }
  }
}
