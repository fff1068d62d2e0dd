/*
 * Writes Temperature objects through an ObjectBox cursor. put reads each field through the
 * entity's getters and sends the values in three collect calls: four strings first, then the
 * reserve strings with the date parts, timestamp and minute, then the entity id with surfaceValue,
 * value and the upload flag. The id the store returns is set back on the entity, and Factory
 * builds a cursor for a given transaction.
 */
package com.ixrinex.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link Temperature}.
 *
 * @see Cursor
 */
public final class TemperatureCursor extends Cursor<Temperature> {
    /**
     * Property IDs as static final constants.
     *
     * @see TemperatureEntityInfo
     */
    public final static int midId = TemperatureEntityInfo.mid.id;
    /**
     * Resolved when the class initialises, which first initialises TemperatureEntityInfo; put
     * passes these ids to say which property each value fills.
     */
    public final static int uploadId = TemperatureEntityInfo.upload.id;
    public final static int bleAddressId = TemperatureEntityInfo.bleAddress.id;
    public final static int dateId = TemperatureEntityInfo.date.id;
    public final static int dateYearId = TemperatureEntityInfo.dateYear.id;
    public final static int dateMonthId = TemperatureEntityInfo.dateMonth.id;
    public final static int dateWeekId = TemperatureEntityInfo.dateWeek.id;
    public final static int dateDayId = TemperatureEntityInfo.dateDay.id;
    public final static int timestampId = TemperatureEntityInfo.timestamp.id;
    public final static int minuteId = TemperatureEntityInfo.minute.id;
    public final static int surfaceValueId = TemperatureEntityInfo.surfaceValue.id;
    public final static int valueId = TemperatureEntityInfo.value.id;
    public final static int dataId = TemperatureEntityInfo.data.id;
    public final static int reserve0Id = TemperatureEntityInfo.reserve0.id;
    public final static int reserve1Id = TemperatureEntityInfo.reserve1.id;

    /**
     * Delegates to the shared id getter, which calls the entity's getId.
     */
    @Override
    public final long getId(Temperature entity) {
        return idGetter.getId(entity);
    }

    /**
     * Hands the transaction, cursor handle, store and TemperatureEntityInfo's shared instance to
     * the base cursor.
     */
    public TemperatureCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, TemperatureEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long put(Temperature entity) {
        String mid = entity.getMid();
        int __id2 = mid != null ? midId : 0;
        String bleAddress = entity.getBleAddress();
        int __id3 = bleAddress != null ? bleAddressId : 0;
        String date = entity.getDate();
        int __id5 = date != null ? dateId : 0;
        String data = entity.getData();
        int __id15 = data != null ? dataId : 0;

        // Properties are written in batches by type; a null string is skipped by passing 0 as its id.
        // The last call completes the object and returns its assigned id.
        Cursor.collect400000(cursor, 0, 1,
                __id2, mid, __id3, bleAddress, __id5, date, __id15, data);
        // reserve0 and reserve1 fill two of the middle call's string slots. Its other two string
        // slots, and its trailing float and double slots, get 0 ids with unused values.
        String reserve0 = entity.getReserve0();
        int __id11 = reserve0 != null ? reserve0Id : 0;
        String reserve1 = entity.getReserve1();
        int __id12 = reserve1 != null ? reserve1Id : 0;
        // The third argument is 1 on the first call, 0 here and 2 on the final call that completes
        // the object, so the three calls must stay in this order.
        collect313311(
                cursor, 0, 0,
                __id11, reserve0, __id12, reserve1, 0, null, 0, null,
                dateYearId, entity.getDateYear(),
                dateMonthId, entity.getDateMonth(),
                dateWeekId, entity.getDateWeek(),
                dateDayId, entity.getDateDay(),
                timestampId, entity.getTimestamp(),
                minuteId, entity.getMinute(),
                0, 0.0F, 0, 0.0);
        // The entity's current id goes in here. surfaceValue, value and upload (converted to 1 or
        // 0) fill three value pairs, and a 0 id pads the fourth.
        long assignedId = collect004000(
                cursor, entity.getId(), 2,
                surfaceValueId, entity.getSurfaceValue(),
                valueId, entity.getValue(),
                uploadId, entity.isUpload() ? 1 : 0,
                0, 0);

        // Writing the returned id back lets a later put of the same object target the same record.
        entity.setId(assignedId);
        return assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<Temperature> {
        @Override
        public Cursor<Temperature> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TemperatureCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Declared last, but getId only reads it at run time, after static initialisation has set it.
     */
    public static final TemperatureEntityInfo.TemperatureIdGetter idGetter = TemperatureEntityInfo.__ID_GETTER;
}
