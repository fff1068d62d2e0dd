/*
 * Writes SportHeartRate entities into an ObjectBox store in a single native collect call, since
 * their four numeric fields fit the four long slots of collect004000. Flag 3 marks that call as
 * both first and complete, so it carries the entity id and returns the stored id. The nested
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
public final class SportHeartRateCursor extends Cursor<SportHeartRate> {
    public final static SportHeartRateEntityInfo.SportHeartRateIdGetter idGetter = SportHeartRateEntityInfo.__ID_GETTER;
    public final static int uploadId = SportHeartRateEntityInfo.upload.id;

    public final static int startTimestampId = SportHeartRateEntityInfo.startTimestamp.id;
    public final static int timestampId = SportHeartRateEntityInfo.timestamp.id;
    public final static int valueId = SportHeartRateEntityInfo.value.id;

    public SportHeartRateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SportHeartRateEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SportHeartRate entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(SportHeartRate entity) {
        // An id of 0 makes the store assign a new id, and upload is stored as 1 or 0.
        long id = collect004000(cursor, entity.getId(), 3,
                startTimestampId, entity.getStartTimestamp(), timestampId, entity.getTimestamp(), valueId, entity.getValue(),
                uploadId, entity.isUpload() ? 1 : 0);
        // Writing the id back makes a later put update this record.
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<SportHeartRate> {
        @Override
        public Cursor<SportHeartRate> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SportHeartRateCursor(tx, cursor, boxStore);
        }
    }
}
