/*
 * Writes Remind entities into an ObjectBox store using two native collect calls on one cursor
 * handle, because the numeric fields exceed the slots of a single call. The first call, flagged 1,
 * sends the type and the start and end time fields. The second, flagged 2, sends repeat, interval,
 * ring index and the two booleans as 1 or 0, together with the entity id, and returns the stored
 * id. The nested Factory builds one cursor per transaction.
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
public final class RemindCursor extends Cursor<Remind> {
    public final static RemindEntityInfo.RemindIdGetter idGetter = RemindEntityInfo.__ID_GETTER;
    public final static int remindTypeId = RemindEntityInfo.remindType.id;
    public final static int alarmTypeId = RemindEntityInfo.alarmType.id;
    public final static int enableId = RemindEntityInfo.enable.id;
    public final static int startHourId = RemindEntityInfo.startHour.id;
    public final static int startMinuteId = RemindEntityInfo.startMinute.id;
    public final static int endHourId = RemindEntityInfo.endHour.id;
    public final static int endMinuteId = RemindEntityInfo.endMinute.id;
    public final static int repeatId = RemindEntityInfo.repeat.id;
    public final static int intervalId = RemindEntityInfo.interval.id;
    public final static int ringEnableId = RemindEntityInfo.ringEnable.id;
    public final static int ringIndexId = RemindEntityInfo.ringIndex.id;


    public RemindCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RemindEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Remind entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Remind entity) {
        // No strings are stored, so every string and byte-array slot is passed as id 0 with null.
        collect313311(cursor, 0, 1,
                0, null, 0, null, 0, null, 0, null,
                remindTypeId, entity.getRemindType(), alarmTypeId, entity.getAlarmType(), startHourId, entity.getStartHour(), startMinuteId, entity.getStartMinute(),
                endHourId, entity.getEndHour(), endMinuteId, entity.getEndMinute(), 0, 0, 0, 0);
        // The key here decides insert or update: an id of 0 gets a newly assigned id, and a
        // nonzero id replaces that record.
        long id = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                repeatId, entity.getRepeat(), intervalId, entity.getInterval(), ringIndexId, entity.getRingIndex(), enableId, entity.isEnable() ? 1 : 0,
                ringEnableId, entity.isRingEnable() ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back lets the same object be saved again as an update.
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<Remind> {
        @Override
        public Cursor<Remind> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RemindCursor(tx, cursor, boxStore);
        }
    }
}
