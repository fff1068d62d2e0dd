/*
 * Registers the Stock entity with ObjectBox, giving its name, model entity ID, cursor factory, ID
 * getter and Property constants for eight fields: the ID, two strings and five double prices. The
 * getters each return a static constant, and the Property constants double as references for
 * building queries. Initialisation runs in declaration order, so __INSTANCE exists before any
 * Property is constructed with it.
 */
package com.ixrinex.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class StockEntityInfo implements EntityInfo<Stock> {
  public static final String __DB_NAME = "Stock";

  /**
   * Has to match the entity ID for Stock in the ObjectBox model.
   */
  public static final int __ENTITY_ID = 16;

  public static final String __ENTITY_NAME = "Stock";

  public static final Class<Stock> __ENTITY_CLASS = Stock.class;

  public static final CursorFactory<Stock> __CURSOR_FACTORY = new StockCursor.Factory();

  @Internal
  public static final StockIdGetter __ID_GETTER = new StockIdGetter();

  public static final StockEntityInfo __INSTANCE = new StockEntityInfo();

  /**
   * Here every model ID is the ordinal plus one; for example, currentPrice has ordinal 5 and ID 6.
   * The true flag marks id as the ID property.
   */
  public static final Property<Stock> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Stock> code = new Property<>(__INSTANCE, 1, 2, String.class, "code");

  public static final Property<Stock> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

  public static final Property<Stock> todayOpenPrice = new Property<>(__INSTANCE, 3, 4, double.class, "todayOpenPrice");

  public static final Property<Stock> yesterdayClosePrice = new Property<>(__INSTANCE, 4, 5, double.class, "yesterdayClosePrice");

  public static final Property<Stock> currentPrice = new Property<>(__INSTANCE, 5, 6, double.class, "currentPrice");

  public static final Property<Stock> todayHighPrice = new Property<>(__INSTANCE, 6, 7, double.class, "todayHighPrice");

  public static final Property<Stock> todayLowPrice = new Property<>(__INSTANCE, 7, 8, double.class, "todayLowPrice");

  /**
   * Eight entries in ordinal order, so each property's ordinal is its index.
   */
  @SuppressWarnings("unchecked")
  public static final Property<Stock>[] __ALL_PROPERTIES = new Property[]{
      id,
      code,
      name,
      todayOpenPrice,
      yesterdayClosePrice,
      currentPrice,
      todayHighPrice,
      todayLowPrice
  };

  public static final Property<Stock> __ID_PROPERTY = id;

  @Override
  public Property<Stock>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Stock> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Stock> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Stock> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<Stock> getEntityClass() {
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
  public static final class StockIdGetter implements IdGetter<Stock> {
    @Override
    public long getId(Stock object) {
      return object.getId();
    }
  }
}
