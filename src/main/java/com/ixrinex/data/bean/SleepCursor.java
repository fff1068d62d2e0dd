/*
 * Writes Sleep entities into an ObjectBox store by passing their properties through three native
 * collect calls on one cursor handle. The first call carries the four leading strings. The second
 * carries the reserve strings with the date parts, timestamp and mode. The last carries the upload
 * flag, the entity id and the completion flag, and returns the stored id. The nested Factory
 * builds one cursor per transaction.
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
public final class SleepCursor extends Cursor<Sleep> {
    public final static SleepEntityInfo.SleepIdGetter idGetter = SleepEntityInfo.__ID_GETTER;
    public final static int midId = SleepEntityInfo.mid.id;
    public final static int uploadId = SleepEntityInfo.upload.id;

    public final static int bleAddressId = SleepEntityInfo.bleAddress.id;
    public final static int dateId = SleepEntityInfo.date.id;
    public final static int dateYearId = SleepEntityInfo.dateYear.id;
    public final static int dateMonthId = SleepEntityInfo.dateMonth.id;
    public final static int dateWeekId = SleepEntityInfo.dateWeek.id;
    public final static int dateDayId = SleepEntityInfo.dateDay.id;

    public final static int timestampId = SleepEntityInfo.timestamp.id;
    public final static int modeId = SleepEntityInfo.mode.id;
    public final static int dataId = SleepEntityInfo.data.id;
    public final static int reserve0Id = SleepEntityInfo.reserve0.id;
    public final static int reserve1Id = SleepEntityInfo.reserve1.id;

    public SleepCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SleepEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Sleep entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Sleep entity) {
        String mid = entity.getMid();
        // A null string goes with property id 0 so the collect call skips it; for example, a null
        // bleAddress sends secondStringId 0 and the property stays null.
        int firstStringId = mid != null ? midId : 0;
        String bleAddress = entity.getBleAddress();
        int secondStringId = bleAddress != null ? bleAddressId : 0;
        String date = entity.getDate();
        int thirdStringId = date != null ? dateId : 0;
        String data = entity.getData();
        int fourthStringId = data != null ? dataId : 0;
        // Flag 1 starts the put sequence, and the key is 0 here because only the final call
        // carries the id.
        collect400000(cursor, 0, 1,
                firstStringId, mid, secondStringId, bleAddress, thirdStringId, date, fourthStringId, data);
        String reserve0 = entity.getReserve0();
        firstStringId = reserve0 != null ? reserve0Id : 0;
        String reserve1 = entity.getReserve1();
        secondStringId = reserve1 != null ? reserve1Id : 0;
        // Flag 0 marks a middle call, and the zero pairs at the end leave the float and double
        // slots unused.
        collect313311(cursor, 0, 0,
                firstStringId, reserve0, secondStringId, reserve1, 0, null, 0, null,
                dateYearId, entity.getDateYear(), dateMonthId, entity.getDateMonth(), dateWeekId, entity.getDateWeek(), dateDayId, entity.getDateDay(), timestampId, entity.getTimestamp(), modeId, entity.getMode(), 0, 0, 0, 0);
        // Flag 2 ends the put. An entity id of 0 makes the store assign one, which is then written
        // back so a later put updates this record.
        long id = collect004000(cursor, entity.getId(), 2,
                uploadId, entity.isUpload() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<Sleep> {
        @Override
        public Cursor<Sleep> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SleepCursor(tx, cursor, boxStore);
        }
    }
}
