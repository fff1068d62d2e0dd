/*
 * Writes Steps entities into an ObjectBox store through four native collect calls on one cursor
 * handle. The first call sends the four leading strings. The second sends the reserve strings with
 * the date parts, hour and timestamp. The third sends mode, time, steps and distance. The last
 * sends calorie plus the upload and dayData flags with the entity id and the completion flag, and
 * returns the stored id. The nested Factory builds one cursor per transaction.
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
public final class StepsCursor extends Cursor<Steps> {
    public final static StepsEntityInfo.StepsIdGetter idGetter = StepsEntityInfo.__ID_GETTER;
    public final static int midId = StepsEntityInfo.mid.id;
    public final static int uploadId = StepsEntityInfo.upload.id;
    public final static int dayDataId = StepsEntityInfo.dayData.id;

    public final static int bleAddressId = StepsEntityInfo.bleAddress.id;
    public final static int dateId = StepsEntityInfo.date.id;
    public final static int dateYearId = StepsEntityInfo.dateYear.id;
    public final static int dateMonthId = StepsEntityInfo.dateMonth.id;
    public final static int dateWeekId = StepsEntityInfo.dateWeek.id;
    public final static int dateDayId = StepsEntityInfo.dateDay.id;
    public final static int dateHourId = StepsEntityInfo.dateHour.id;

    public final static int timestampId = StepsEntityInfo.timestamp.id;
    public final static int modeId = StepsEntityInfo.mode.id;
    public final static int timeId = StepsEntityInfo.time.id;
    public final static int stepsId = StepsEntityInfo.steps.id;
    public final static int distanceId = StepsEntityInfo.distance.id;
    public final static int calorieId = StepsEntityInfo.calorie.id;
    public final static int dataId = StepsEntityInfo.data.id;
    public final static int reserve0Id = StepsEntityInfo.reserve0.id;
    public final static int reserve1Id = StepsEntityInfo.reserve1.id;

    public StepsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StepsEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Steps entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Steps entity) {
        String mid = entity.getMid();
        // Each null string pairs with property id 0 so the collect call skips it and the property
        // stays null; for example, a null date sends thirdStringId 0.
        int firstStringId = mid != null ? midId : 0;
        String bleAddress = entity.getBleAddress();
        int secondStringId = bleAddress != null ? bleAddressId : 0;
        String date = entity.getDate();
        int thirdStringId = date != null ? dateId : 0;
        String data = entity.getData();
        int fourthStringId = data != null ? dataId : 0;
        // Flag 1 opens the put, and the key is 0 because only the closing call carries the id.
        collect400000(cursor, 0, 1,
                firstStringId, mid, secondStringId, bleAddress, thirdStringId, date, fourthStringId, data);
        String reserve0 = entity.getReserve0();
        // The string id variables can be reused because the first call has already consumed their
        // earlier values.
        firstStringId = reserve0 != null ? reserve0Id : 0;
        String reserve1 = entity.getReserve1();
        secondStringId = reserve1 != null ? reserve1Id : 0;
        collect313311(cursor, 0, 0,
                firstStringId, reserve0, secondStringId, reserve1, 0, null, 0, null,
                dateYearId, entity.getDateYear(), dateMonthId, entity.getDateMonth(), dateWeekId, entity.getDateWeek(), dateDayId, entity.getDateDay(),
                dateHourId, entity.getDateHour(), timestampId, entity.getTimestamp(), 0, 0, 0, 0);
        // This middle call, flagged 0, fills all four long slots with the step totals.
        collect004000(cursor, 0, 0,
                modeId, entity.getMode(), timeId, entity.getTime(), stepsId, entity.getSteps(), distanceId, entity.getDistance());
        // Flag 2 closes the put: an id of 0 gets a newly assigned id, and otherwise that record is
        // overwritten. Both booleans are stored as 1 or 0, and the fourth long slot stays empty.
        long id = collect004000(cursor, entity.getId(), 2,
                calorieId, entity.getCalorie(), uploadId, entity.isUpload() ? 1 : 0, dayDataId, entity.isDayData() ? 1 : 0, 0, 0);
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<Steps> {
        @Override
        public Cursor<Steps> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StepsCursor(tx, cursor, boxStore);
        }
    }
}
