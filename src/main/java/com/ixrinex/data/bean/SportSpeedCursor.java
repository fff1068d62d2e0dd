/*
 * Writes SportSpeed entities into an ObjectBox store with one native collect call, as
 * startTimestamp, type, value and the upload flag fill exactly the four long slots of
 * collect004000. Flag 3 combines the first and complete flags, so this one call carries the entity
 * id and returns the stored id. The nested Factory builds one cursor per transaction.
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
public final class SportSpeedCursor extends Cursor<SportSpeed> {
    public final static SportSpeedEntityInfo.SportSpeedIdGetter idGetter = SportSpeedEntityInfo.__ID_GETTER;
    public final static int uploadId = SportSpeedEntityInfo.upload.id;
    public final static int startTimestampId = SportSpeedEntityInfo.startTimestamp.id;
    public final static int typeId = SportSpeedEntityInfo.type.id;
    public final static int valueId = SportSpeedEntityInfo.value.id;

    public SportSpeedCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SportSpeedEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SportSpeed entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(SportSpeed entity) {
        // An entity id of 0 inserts under a new id, a nonzero id overwrites that record, and the
        // returned id is written back below.
        long id = collect004000(cursor, entity.getId(), 3,
                startTimestampId, entity.getStartTimestamp(), typeId, entity.getType(), valueId, entity.getValue(),
                uploadId, entity.isUpload() ? 1 : 0);
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<SportSpeed> {
        @Override
        public Cursor<SportSpeed> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SportSpeedCursor(tx, cursor, boxStore);
        }
    }
}
