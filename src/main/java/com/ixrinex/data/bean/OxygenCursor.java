/*
 * Writes Oxygen entities into an ObjectBox store by passing their properties through three native
 * collect calls on one cursor handle. The first call carries the four leading strings. The second
 * carries the reserve strings and the numeric date, timestamp and value fields. The last carries
 * the upload flag, the entity id and the completion flag, and returns the stored id. The nested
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
public final class OxygenCursor extends Cursor<Oxygen> {
    public final static OxygenEntityInfo.OxygenIdGetter idGetter = OxygenEntityInfo.__ID_GETTER;
    public final static int midId = OxygenEntityInfo.mid.id;
    public final static int uploadId = OxygenEntityInfo.upload.id;

    public final static int bleAddressId = OxygenEntityInfo.bleAddress.id;
    public final static int dateId = OxygenEntityInfo.date.id;
    public final static int dateYearId = OxygenEntityInfo.dateYear.id;
    public final static int dateMonthId = OxygenEntityInfo.dateMonth.id;
    public final static int dateWeekId = OxygenEntityInfo.dateWeek.id;
    public final static int dateDayId = OxygenEntityInfo.dateDay.id;

    public final static int timestampId = OxygenEntityInfo.timestamp.id;
    public final static int valueId = OxygenEntityInfo.value.id;
    public final static int dataId = OxygenEntityInfo.data.id;
    public final static int reserve0Id = OxygenEntityInfo.reserve0.id;
    public final static int reserve1Id = OxygenEntityInfo.reserve1.id;

    public OxygenCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OxygenEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Oxygen entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Oxygen entity) {
        String mid = entity.getMid();
        // A null string is sent with property id 0, which makes the collect call skip that slot,
        // so the property stays null; for example, a null mid gives firstStringId 0.
        int firstStringId = mid != null ? midId : 0;
        String bleAddress = entity.getBleAddress();
        int secondStringId = bleAddress != null ? bleAddressId : 0;
        String date = entity.getDate();
        int thirdStringId = date != null ? dateId : 0;
        String data = entity.getData();
        int fourthStringId = data != null ? dataId : 0;
        // Flag 1 opens the multi-call put, and the key stays 0 because only the closing call
        // carries the real id.
        collect400000(cursor, 0, 1,
                firstStringId, mid, secondStringId, bleAddress, thirdStringId, date, fourthStringId, data);
        String reserve0 = entity.getReserve0();
        firstStringId = reserve0 != null ? reserve0Id : 0;
        String reserve1 = entity.getReserve1();
        secondStringId = reserve1 != null ? reserve1Id : 0;

        collect313311(cursor, 0, 0,
                firstStringId, reserve0, secondStringId, reserve1, 0, null, 0, null,
                dateYearId, entity.getDateYear(), dateMonthId, entity.getDateMonth(), dateWeekId, entity.getDateWeek(), dateDayId, entity.getDateDay(),
                timestampId, entity.getTimestamp(), valueId, entity.getValue(), 0, 0, 0, 0);


        // Flag 2 closes the put. An id of 0 makes the store assign a new one, while a nonzero id
        // overwrites that record; upload is stored as 1 or 0.
        long id = collect004000(cursor, entity.getId(), 2,
                uploadId, entity.isUpload() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update its record instead of
        // inserting a copy.
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<Oxygen> {
        @Override
        public Cursor<Oxygen> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OxygenCursor(tx, cursor, boxStore);
        }
    }
}
