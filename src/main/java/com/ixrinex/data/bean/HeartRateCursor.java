/*
 * Writes HeartRate objects into an ObjectBox store. The nested Factory creates a cursor for each
 * transaction and native handle. put sends the entity's properties in three ordered collect calls:
 * four strings first, then the other strings with the date parts, timestamp and value, and last
 * the upload flag plus the entity's id. That last call commits the write, and its returned id is
 * set on the entity. The property ids come from HeartRateEntityInfo.
 */
package com.ixrinex.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class HeartRateCursor extends Cursor<HeartRate> {

    public HeartRateCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, HeartRateEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HeartRate entity) {
        // Uses the idGetter shared with HeartRateEntityInfo to read the entity's key.
        return idGetter.getId(entity);
    }

    // Property ids of the entity model.
    public static final int midId = HeartRateEntityInfo.mid.id;

    /**
     * Sent alone in the final call as the long 1 for true and 0 for false. The other three slots
     * of that call are unused.
     */
    public static final int uploadId = HeartRateEntityInfo.upload.id;

    public static final int bleAddressId = HeartRateEntityInfo.bleAddress.id;

    public static final int dateId = HeartRateEntityInfo.date.id;

    public static final int dateYearId = HeartRateEntityInfo.dateYear.id;

    public static final int dateMonthId = HeartRateEntityInfo.dateMonth.id;

    public static final int dateWeekId = HeartRateEntityInfo.dateWeek.id;

    public static final int dateDayId = HeartRateEntityInfo.dateDay.id;

    public static final int timestampId = HeartRateEntityInfo.timestamp.id;

    /**
     * Passed in an int slot of the middle call.
     */
    public static final int valueId = HeartRateEntityInfo.value.id;

    public static final int dataId = HeartRateEntityInfo.data.id;

    public static final int reserve0Id = HeartRateEntityInfo.reserve0.id;

    public static final int reserve1Id = HeartRateEntityInfo.reserve1.id;

    @Internal
    public static final class Factory implements CursorFactory<HeartRate> {
        @Override
        public Cursor<HeartRate> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HeartRateCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final HeartRateEntityInfo.HeartRateIdGetter idGetter = HeartRateEntityInfo.__ID_GETTER;

    @Override
    public final long put(HeartRate entity) {

        // Property id 0 marks a slot to skip, so null strings leave their properties unset.
        String mid = entity.getMid();
        int midProperty = mid != null ? midId : 0;

        String bleAddress = entity.getBleAddress();
        int bleAddressProperty = bleAddress != null ? bleAddressId : 0;

        String date = entity.getDate();
        int dateProperty = date != null ? dateId : 0;

        String data = entity.getData();
        int dataProperty = data != null ? dataId : 0;

        // Flag 1 starts the put sequence with the four strings that fit this call.
        Cursor.collect400000(cursor, 0L, 1,
                midProperty, mid,
                bleAddressProperty, bleAddress,
                dateProperty, date,
                dataProperty, data);

        String reserve0 = entity.getReserve0();
        int reserve0Property = reserve0 != null ? reserve0Id : 0;

        String reserve1 = entity.getReserve1();
        int reserve1Property = reserve1 != null ? reserve1Id : 0;

        // Middle call (flag 0) for the remaining strings and the int fields. Slots paired with id
        // 0 are ignored.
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

        // Keep the stored id on the entity so that saving it again overwrites the same row.
        entity.setId(id);
        return id;
    }
}
