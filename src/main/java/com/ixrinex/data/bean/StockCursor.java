/*
 * Writes Stock entities into an ObjectBox store through three native collect calls on one cursor
 * handle. The first call carries code, name and todayOpenPrice. The second carries
 * yesterdayClosePrice, currentPrice and todayHighPrice. The last carries todayLowPrice with the
 * entity id and the completion flag, and returns the stored id. The nested Factory builds one
 * cursor per transaction.
 */
package com.ixrinex.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation
 */
public final class StockCursor extends Cursor<Stock> {
    public final static StockEntityInfo.StockIdGetter idGetter = StockEntityInfo.__ID_GETTER;
    public final static int codeId = StockEntityInfo.code.id;
    public final static int nameId = StockEntityInfo.name.id;
    public final static int todayOpenPriceId = StockEntityInfo.todayOpenPrice.id;
    public final static int yesterdayClosePriceId = StockEntityInfo.yesterdayClosePrice.id;
    public final static int currentPriceId = StockEntityInfo.currentPrice.id;
    public final static int todayHighPriceId = StockEntityInfo.todayHighPrice.id;
    public final static int todayLowPriceId = StockEntityInfo.todayLowPrice.id;

    public StockCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StockEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Stock entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Stock entity) {
        String code = entity.getCode();
        // A null code or name is sent with property id 0 so the collect call skips it and the
        // property stays null.
        int firstStringId = code != null ? codeId : 0;
        String name = entity.getName();
        int secondStringId = name != null ? nameId : 0;
        // All long, int and float slots are zero pairs; only the double slot is used, since every
        // price is a double.
        collect313311(cursor, 0, 1,
                firstStringId, code, secondStringId, name, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, todayOpenPriceId, entity.getTodayOpenPrice());
        // collect002033 is used for its three double slots, which take the three middle prices,
        // while its long and float slots stay empty.
        collect002033(cursor, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, yesterdayClosePriceId, entity.getYesterdayClosePrice(), currentPriceId, entity.getCurrentPrice(), todayHighPriceId,
                entity.todayHighPrice);
        // Flag 2 closes the put: an id of 0 inserts under a newly assigned id, and otherwise that
        // record is overwritten.
        long id = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, todayLowPriceId, entity.todayLowPrice);
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<Stock> {
        @Override
        public Cursor<Stock> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StockCursor(tx, cursor, boxStore);
        }
    }
}
