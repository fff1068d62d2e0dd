/*
 * Writes BloodSugar objects into an ObjectBox store. The nested Factory creates a cursor for each
 * transaction and native handle. put sends the entity's properties in three ordered collect calls:
 * strings first, then the remaining strings with the date parts, timestamp and value, and finally
 * the upload flag together with the entity's id. The id the store returns is written back onto the
 * entity. The property ids are taken from BloodSugarEntityInfo when the class loads.
 */
package com.ixrinex.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class BloodSugarCursor extends Cursor<BloodSugar> {

    public BloodSugarCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, BloodSugarEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BloodSugar entity) {
        return idGetter.getId(entity);
    }

    // Property ids of the entity model.
    public static final int midId = BloodSugarEntityInfo.mid.id;

    /**
     * The only property sent in the final call; it is encoded as 1 or 0.
     */
    public static final int uploadId = BloodSugarEntityInfo.upload.id;

    public static final int bleAddressId = BloodSugarEntityInfo.bleAddress.id;

    public static final int dateId = BloodSugarEntityInfo.date.id;

    public static final int dateYearId = BloodSugarEntityInfo.dateYear.id;

    public static final int dateMonthId = BloodSugarEntityInfo.dateMonth.id;

    public static final int dateWeekId = BloodSugarEntityInfo.dateWeek.id;

    public static final int dateDayId = BloodSugarEntityInfo.dateDay.id;

    public static final int timestampId = BloodSugarEntityInfo.timestamp.id;

    /**
     * Sent in an int slot of the middle call alongside the date parts.
     */
    public static final int valueId = BloodSugarEntityInfo.value.id;

    public static final int dataId = BloodSugarEntityInfo.data.id;

    public static final int reserve0Id = BloodSugarEntityInfo.reserve0.id;

    public static final int reserve1Id = BloodSugarEntityInfo.reserve1.id;

    @Internal
    public static final class Factory implements CursorFactory<BloodSugar> {
        @Override
        public Cursor<BloodSugar> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BloodSugarCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final BloodSugarEntityInfo.BloodSugarIdGetter idGetter = BloodSugarEntityInfo.__ID_GETTER;

    @Override
    public final long put(BloodSugar entity) {

        // A null string is paired with property id 0, so the store skips the slot instead of
        // storing null.
        String mid = entity.getMid();
        int midProperty = mid != null ? midId : 0;

        String bleAddress = entity.getBleAddress();
        int bleAddressProperty = bleAddress != null ? bleAddressId : 0;

        String date = entity.getDate();
        int dateProperty = date != null ? dateId : 0;

        String data = entity.getData();
        int dataProperty = data != null ? dataId : 0;

        // The first call of the sequence (flag 1) carries mid, bleAddress, date and data.
        Cursor.collect400000(cursor, 0L, 1,
                midProperty, mid,
                bleAddressProperty, bleAddress,
                dateProperty, date,
                dataProperty, data);

        String reserve0 = entity.getReserve0();
        int reserve0Property = reserve0 != null ? reserve0Id : 0;

        String reserve1 = entity.getReserve1();
        int reserve1Property = reserve1 != null ? reserve1Id : 0;

        // Middle call (flag 0). The two trailing string slots and the float and double slots use
        // id 0 and stay empty.
        Cursor.collect313311(cursor, 0L, 0,
                reserve0Property, reserve0, reserve1Property, reserve1, 0, null, 0, null,
                dateYearId, entity.getDateYear(),
                dateMonthId, entity.getDateMonth(),
                dateWeekId, entity.getDateWeek(),
                dateDayId, entity.getDateDay(),
                timestampId, entity.getTimestamp(),
                valueId, entity.getValue(),
                0, 0.0F,
                0, 0.0
        );

        // The last collect call completes the put and returns the stored id.
        long id = Cursor.collect004000(cursor, entity.getId(), 2, uploadId, entity.isUpload() ? 1L : 0L,
                0, 0L,
                0, 0L,
                0, 0L);

        // Write the returned id back onto the entity. A new object saved with id 0 then updates
        // its own row on the next put instead of adding another.
        entity.setId(id);
        return id;
    }
}
