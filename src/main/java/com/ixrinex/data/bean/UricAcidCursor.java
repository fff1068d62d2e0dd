/*
 * Writes UricAcid objects through an ObjectBox cursor in three collect calls: four nullable
 * strings, then the two reserve strings with the date parts, timestamp and value, then the entity
 * id with the upload flag. The id the store returns is set on the entity and returned. Property
 * ids are read from UricAcidEntityInfo, and Factory creates a cursor for a transaction it is
 * given.
 */
package com.ixrinex.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for {@link UricAcid}.
 *
 * @see Cursor
 */
public final class UricAcidCursor extends Cursor<UricAcid> {
    /**
     * Property IDs as static final constants.
     *
     * @see UricAcidEntityInfo
     */
    public final static int midId = UricAcidEntityInfo.mid.id;
    /**
     * Read from UricAcidEntityInfo's properties when this class initialises; put uses them to name
     * the property each value fills.
     */
    public final static int uploadId = UricAcidEntityInfo.upload.id;
    public final static int bleAddressId = UricAcidEntityInfo.bleAddress.id;
    public final static int dateId = UricAcidEntityInfo.date.id;
    public final static int dateYearId = UricAcidEntityInfo.dateYear.id;
    public final static int dateMonthId = UricAcidEntityInfo.dateMonth.id;
    public final static int dateWeekId = UricAcidEntityInfo.dateWeek.id;
    public final static int dateDayId = UricAcidEntityInfo.dateDay.id;
    public final static int timestampId = UricAcidEntityInfo.timestamp.id;
    public final static int valueId = UricAcidEntityInfo.value.id;
    public final static int dataId = UricAcidEntityInfo.data.id;
    public final static int reserve0Id = UricAcidEntityInfo.reserve0.id;
    public final static int reserve1Id = UricAcidEntityInfo.reserve1.id;

    /**
     * Reads the id through the shared UricAcidIdGetter.
     */
    @Override
    public final long getId(UricAcid entity) {
        return idGetter.getId(entity);
    }

    public UricAcidCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, UricAcidEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long put(UricAcid entity) {
        String mid = entity.getMid();
        int __id2 = mid != null ? midId : 0;
        String bleAddress = entity.getBleAddress();
        int __id3 = bleAddress != null ? bleAddressId : 0;
        String date = entity.getDate();
        int __id5 = date != null ? dateId : 0;
        String data = entity.getData();
        int __id13 = data != null ? dataId : 0;

        // Properties are written in batches by type; a null string is skipped by passing 0 as its id.
        // The last call completes the object and returns its assigned id.
        Cursor.collect400000(cursor, 0, 1,
                __id2, mid, __id3, bleAddress, __id5, date, __id13, data);
        // The two reserve strings fill the middle call's string slots; its other two string slots
        // carry a 0 id and null.
        String reserve0 = entity.getReserve0();
        int __id11 = reserve0 != null ? reserve0Id : 0;
        String reserve1 = entity.getReserve1();
        int __id12 = reserve1 != null ? reserve1Id : 0;
        // The third argument, 0, sits between the first call's 1 and the last call's 2, so this
        // call must stay in the middle. value joins the date parts and timestamp, and the last two
        // pairs are unused zeros.
        collect313311(
                cursor, 0, 0,
                __id11, reserve0, __id12, reserve1, 0, null, 0, null,
                dateYearId, entity.getDateYear(),
                dateMonthId, entity.getDateMonth(),
                dateWeekId, entity.getDateWeek(),
                dateDayId, entity.getDateDay(),
                timestampId, entity.getTimestamp(),
                valueId, entity.getValue(),
                0, 0, 0, 0);
        // Only upload, as 1 or 0, carries data here; the remaining pairs are 0 ids and values. The
        // entity's current id is passed in, and the store's id comes back.
        long assignedId = collect004000(
                cursor, entity.getId(), 2,
                uploadId, entity.isUpload() ? 1 : 0,
                0 ,0 ,0, 0, 0, 0);

        // Setting the id on the entity makes a later put of the same object address the same
        // record.
        entity.setId(assignedId);
        return assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<UricAcid> {
        @Override
        public Cursor<UricAcid> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UricAcidCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Declared after getId, but only read when getId runs, by which time it is set.
     */
    public static final UricAcidEntityInfo.UricAcidIdGetter idGetter = UricAcidEntityInfo.__ID_GETTER;
}
