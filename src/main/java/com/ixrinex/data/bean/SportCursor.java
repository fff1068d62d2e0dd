/*
 * Writes Sport entities into an ObjectBox store by spreading their many fields over five native
 * collect calls on one cursor handle, since no single call has enough slots. The first call
 * carries the four strings. The next three pass the numeric timestamps, date parts, mode, totals
 * and averages. The last sends maximumHeartRate, reserve1 and the upload flag with the entity id
 * and the completion flag, and returns the stored id. The nested Factory builds one cursor per
 * transaction.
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
public final class SportCursor extends Cursor<Sport> {
    public final static SportEntityInfo.SportIdGetter idGetter = SportEntityInfo.__ID_GETTER;
    public final static int midId = SportEntityInfo.mid.id;
    public final static int uploadId = SportEntityInfo.upload.id;

    public final static int bleAddressId = SportEntityInfo.bleAddress.id;
    public final static int dateStrId = SportEntityInfo.dateStr.id;
    public final static int dateYearId = SportEntityInfo.dateYear.id;
    public final static int dateMonthId = SportEntityInfo.dateMonth.id;
    public final static int dateWeekId = SportEntityInfo.dateWeek.id;
    public final static int startTimestampId = SportEntityInfo.startTimestamp.id;
    public final static int endTimestampId = SportEntityInfo.endTimestamp.id;
    public final static int modeId = SportEntityInfo.mode.id;
    public final static int durationId = SportEntityInfo.duration.id;
    public final static int stepId = SportEntityInfo.step.id;
    public final static int distanceId = SportEntityInfo.distance.id;
    public final static int caloriesId = SportEntityInfo.calories.id;
    public final static int timeId = SportEntityInfo.time.id;
    public final static int averageSpeedId = SportEntityInfo.averageSpeed.id;
    /**
     * This constant is read from the averageEveryKMTime property even though its own name spells
     * it Km.
     */
    public final static int averageEveryKmTimeId = SportEntityInfo.averageEveryKMTime.id;
    public final static int averagePaceId = SportEntityInfo.averagePace.id;
    public final static int averageStrideId = SportEntityInfo.averageStride.id;
    public final static int averageHeartRateId = SportEntityInfo.averageHeartRate.id;
    public final static int maximumHeartRateId = SportEntityInfo.maximumHeartRate.id;
    public final static int reserve0Id = SportEntityInfo.reserve0.id;
    public final static int reserve1Id = SportEntityInfo.reserve1.id;

    public SportCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SportEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Sport entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Sport entity) {
        String mid = entity.getMid();
        int firstStringId = mid != null ? midId : 0;
        String bleAddress = entity.getBleAddress();
        int secondStringId = bleAddress != null ? bleAddressId : 0;
        String dateStr = entity.getDateStr();
        int thirdStringId = dateStr != null ? dateStrId : 0;
        String reserve0 = entity.getReserve0();
        // Unlike the sibling cursors, the fourth string slot holds reserve0 here; reserve1 is not
        // a string and goes into a long slot of the final call.
        int fourthStringId = reserve0 != null ? reserve0Id : 0;
        // A null string arrives with property id 0 so the collect call skips it. Flag 1 opens the
        // put, and the key stays 0 until the last call.
        collect400000(cursor, 0, 1,
                firstStringId, mid, secondStringId, bleAddress, thirdStringId, dateStr, fourthStringId, reserve0);
        // Flag 0 marks a middle call, and with no strings left, each string and byte-array slot is
        // sent as id 0 and null.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                startTimestampId, entity.getStartTimestamp(), endTimestampId, entity.getEndTimestamp(), dateYearId, entity.getDateYear(), dateMonthId, entity.getDateMonth(),
                dateWeekId, entity.getDateWeek(), modeId, entity.getMode(), 0, 0, 0, 0);


        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                durationId, entity.getDuration(), stepId, entity.getStep(), distanceId, entity.getDistance(), caloriesId, entity.getCalories(), timeId, entity.getTime(), averageSpeedId, entity.getAverageSpeed(), 0, 0, 0, 0);

        // These four averages fill the four long slots of a middle call.
        collect004000(cursor, 0, 0,
                averageEveryKmTimeId, entity.getAverageEveryKMTime(), averagePaceId, entity.getAveragePace(),
                averageStrideId, entity.getAverageStride(), averageHeartRateId, entity.getAverageHeartRate());

        // Flag 2 closes the put with the entity id: 0 inserts under a newly assigned id, and any
        // other value overwrites that record. The fourth long slot is left empty.
        long id = collect004000(cursor, entity.getId(), 2,
                maximumHeartRateId, entity.getMaximumHeartRate(), reserve1Id, entity.getReserve1(), uploadId, entity.isUpload() ? 1 : 0, 0, 0);
        // Writing the id back keeps repeated puts of one object on the same record.
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<Sport> {
        @Override
        public Cursor<Sport> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SportCursor(tx, cursor, boxStore);
        }
    }
}
