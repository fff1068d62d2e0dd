/*
 * Writes BloodFat objects into an ObjectBox store. The nested Factory creates a cursor for each
 * transaction and native handle. put streams the entity's properties to the native cursor in three
 * collect calls: the first opens the write, the middle one adds more values, and the last one
 * commits it and returns the id, which is then stored back on the entity. All property ids come
 * from BloodFatEntityInfo, so the numbers sent here match the entity model.
 */
package com.ixrinex.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class BloodFatCursor extends Cursor<BloodFat> {

    public BloodFatCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, BloodFatEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BloodFat entity) {
        return idGetter.getId(entity);
    }

    // Property ids of the entity model.
    public static final int midId = BloodFatEntityInfo.mid.id;

    /**
     * Each id is resolved once, when the class loads. upload travels in the long slots of the
     * final collect call.
     */
    public static final int uploadId = BloodFatEntityInfo.upload.id;

    public static final int bleAddressId = BloodFatEntityInfo.bleAddress.id;

    public static final int dateId = BloodFatEntityInfo.date.id;

    public static final int dateYearId = BloodFatEntityInfo.dateYear.id;

    public static final int dateMonthId = BloodFatEntityInfo.dateMonth.id;

    public static final int dateWeekId = BloodFatEntityInfo.dateWeek.id;

    public static final int dateDayId = BloodFatEntityInfo.dateDay.id;

    public static final int timestampId = BloodFatEntityInfo.timestamp.id;

    public static final int cholesterolId = BloodFatEntityInfo.cholesterol.id;

    public static final int triglycerideId = BloodFatEntityInfo.triglyceride.id;

    public static final int highCholesterolId = BloodFatEntityInfo.highCholesterol.id;

    public static final int lowCholesterolId = BloodFatEntityInfo.lowCholesterol.id;

    public static final int dataId = BloodFatEntityInfo.data.id;

    public static final int reserve0Id = BloodFatEntityInfo.reserve0.id;

    public static final int reserve1Id = BloodFatEntityInfo.reserve1.id;

    @Internal
    public static final class Factory implements CursorFactory<BloodFat> {
        @Override
        public Cursor<BloodFat> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BloodFatCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final BloodFatEntityInfo.BloodFatIdGetter idGetter = BloodFatEntityInfo.__ID_GETTER;

    @Override
    public final long put(BloodFat entity) {
        // A slot whose property id is 0 is ignored. A null string is therefore paired with 0 and
        // leaves the property unset rather than writing null.
        String mid = entity.getMid();
        int midProperty = mid != null ? midId : 0;

        String bleAddress = entity.getBleAddress();
        int bleAddressProperty = bleAddress != null ? bleAddressId : 0;

        String date = entity.getDate();
        int dateProperty = date != null ? dateId : 0;

        String data = entity.getData();
        int dataProperty = data != null ? dataId : 0;

        // Flag 1 marks the first call of a put sequence. It carries the four strings that fit this
        // call's four string slots.
        Cursor.collect400000(cursor, 0L, 1,
                midProperty, mid,
                bleAddressProperty, bleAddress,
                dateProperty, date,
                dataProperty, data);

        String reserve0 = entity.getReserve0();
        int reserve0Property = reserve0 != null ? reserve0Id : 0;

        String reserve1 = entity.getReserve1();
        int reserve1Property = reserve1 != null ? reserve1Id : 0;

        // Middle call (flag 0) with two real string slots, two empty ones, six int values, and
        // unused float and double slots.
        Cursor.collect313311(cursor, 0L, 0,
                reserve0Property, reserve0, reserve1Property, reserve1, 0, null, 0, null,
                dateYearId, entity.getDateYear(),
                dateMonthId, entity.getDateMonth(),
                dateWeekId, entity.getDateWeek(),
                dateDayId, entity.getDateDay(),
                timestampId, entity.getTimestamp(),
                cholesterolId, entity.getCholesterol(),
                0, 0.0F,
                0, 0.0
        );

        // The last collect call completes the put and returns the stored id.
        long id = Cursor.collect004000(cursor, entity.getId(), 2,
                triglycerideId, entity.getTriglyceride(),
                highCholesterolId, entity.getHighCholesterol(),
                lowCholesterolId, entity.getLowCholesterol(),
                uploadId, entity.isUpload() ? 1L : 0L
        );

        // Storing the id makes the next put of this object overwrite the same row. For example,
        // put with id 0 gets back a new id such as 5; a later put passes 5 and replaces that row.
        entity.setId(id);
        return id;
    }
}
