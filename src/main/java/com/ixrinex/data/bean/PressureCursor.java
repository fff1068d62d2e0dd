/*
 * Writes Pressure entities into an ObjectBox store through three native collect calls on one
 * cursor handle, in a fixed order. The first call sends the four leading strings. The second sends
 * the reserve strings, the date parts, the timestamp and lowValue. The last sends highValue, the
 * upload flag and the entity id with the completion flag, and returns the stored id. The nested
 * Factory builds one cursor per transaction.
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
public final class PressureCursor extends Cursor<Pressure> {
    public final static PressureEntityInfo.PressureIdGetter idGetter = PressureEntityInfo.__ID_GETTER;
    public final static int midId = PressureEntityInfo.mid.id;
    public final static int uploadId = PressureEntityInfo.upload.id;

    public final static int bleAddressId = PressureEntityInfo.bleAddress.id;
    public final static int dateId = PressureEntityInfo.date.id;
    public final static int dateYearId = PressureEntityInfo.dateYear.id;
    public final static int dateMonthId = PressureEntityInfo.dateMonth.id;
    public final static int dateWeekId = PressureEntityInfo.dateWeek.id;
    public final static int dateDayId = PressureEntityInfo.dateDay.id;

    public final static int timestampId = PressureEntityInfo.timestamp.id;
    public final static int lowValueId = PressureEntityInfo.lowValue.id;
    public final static int highValueId = PressureEntityInfo.highValue.id;
    public final static int dataId = PressureEntityInfo.data.id;
    public final static int reserve0Id = PressureEntityInfo.reserve0.id;
    public final static int reserve1Id = PressureEntityInfo.reserve1.id;

    public PressureCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PressureEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Pressure entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Pressure entity) {
        String mid = entity.getMid();
        // Each nullable string pairs with property id 0 when it is null, so the collect call skips
        // it and the property stays null.
        int firstStringId = mid != null ? midId : 0;
        String bleAddress = entity.getBleAddress();
        int secondStringId = bleAddress != null ? bleAddressId : 0;
        String date = entity.getDate();
        int thirdStringId = date != null ? dateId : 0;
        String data = entity.getData();
        int fourthStringId = data != null ? dataId : 0;
        collect400000(cursor, 0, 1,
                firstStringId, mid, secondStringId, bleAddress, thirdStringId, date, fourthStringId, data);
        String reserve0 = entity.getReserve0();
        // The string id variables can be reused here because the first call has already consumed
        // their earlier values.
        firstStringId = reserve0 != null ? reserve0Id : 0;
        String reserve1 = entity.getReserve1();
        secondStringId = reserve1 != null ? reserve1Id : 0;

        // Flag 0 marks a middle call, and the trailing zero pairs leave the float and double slots
        // empty.
        collect313311(cursor, 0, 0,
                firstStringId, reserve0, secondStringId, reserve1, 0, null, 0, null,
                dateYearId, entity.getDateYear(), dateMonthId, entity.getDateMonth(), dateWeekId, entity.getDateWeek(), dateDayId, entity.getDateDay(),
                timestampId, entity.getTimestamp(), lowValueId, entity.getLowValue(), 0, 0, 0, 0);


        // Only this closing call, flagged 2, carries the entity id. An id of 0 means insert with a
        // new id; any other id means update. The returned id is written back so later puts update
        // the same record.
        long id = collect004000(cursor, entity.getId(), 2,
                highValueId, entity.getHighValue(), uploadId, entity.isUpload() ? 1 : 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<Pressure> {
        @Override
        public Cursor<Pressure> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PressureCursor(tx, cursor, boxStore);
        }
    }
}
