/*
 * Writes MassiveDial objects into an ObjectBox store. The nested Factory creates a cursor for each
 * transaction and native handle. put sends the four strings in a first call, then a final call
 * that carries the date as epoch milliseconds, the dial index and the entity's id. The id the
 * store returns is set on the entity.
 */
package com.ixrinex.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class MassiveDialCursor extends Cursor<MassiveDial> {

    public MassiveDialCursor(Transaction transaction, long rawCursor, BoxStore boxStore) {
        super(transaction, rawCursor, MassiveDialEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MassiveDial entity) {
        // Reads the key through idGetter. That field is declared lower in the class, but as a
        // static it is set when the class loads.
        return idGetter.getId(entity);
    }

    // Property ids of the entity model.
    public static final int dateId = MassiveDialEntityInfo.date.id;

    public static final int dialIndexId = MassiveDialEntityInfo.dialIndex.id;

    public static final int previewUrlId = MassiveDialEntityInfo.previewUrl.id;

    public static final int binUrlId = MassiveDialEntityInfo.binUrl.id;

    public static final int reserve0Id = MassiveDialEntityInfo.reserve0.id;

    public static final int reserve1Id = MassiveDialEntityInfo.reserve1.id;

    @Internal
    public static final class Factory implements CursorFactory<MassiveDial> {
        @Override
        public Cursor<MassiveDial> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MassiveDialCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    @Override
    public final long put(MassiveDial entity) {
        String previewUrl = entity.getPreviewUrl();
        // A null string pairs with property id 0, so the store skips it.
        int propertyPreviewUrl = previewUrl != null ? previewUrlId : 0;

        String binUrl = entity.getBinUrl();
        int propertyBinUrl = binUrl != null ? binUrlId : 0;

        String reserve0 = entity.getReserve0();
        int propertyReserve0 = reserve0 != null ? reserve0Id : 0;

        String reserve1 = entity.getReserve1();
        int propertyReserve1 = reserve1 != null ? reserve1Id : 0;
        // Flag 1 opens the put sequence with all four string properties.
        Cursor.collect400000(cursor, 0L, 1, propertyPreviewUrl, previewUrl, propertyBinUrl, binUrl,
                propertyReserve0, reserve0, propertyReserve1, reserve1);

        // A Date is stored as a long from getTime. A null date sends id 0 with the value 0L, so
        // the property is left unset.
        Date date = entity.getDate();
        int propertyDate = date != null ? dateId : 0;
        // The last collect call completes the put and returns the stored id.
        long id = Cursor.collect004000(cursor, entity.getId(), 2,
                propertyDate, propertyDate != 0 ? date.getTime() : 0L,
                dialIndexId, entity.getDialIndex(),
                0, 0L, 0, 0L);
        // Store the returned id so that a later put of the same object updates its row.
        entity.setId(id);
        return id;
    }

    public static final MassiveDialEntityInfo.MassiveDialIdGetter idGetter = MassiveDialEntityInfo.__ID_GETTER;

}
