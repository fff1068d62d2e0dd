/*
 * Room DAO for stored messages, queried by device address. The LIKE filters match whatever pattern
 * the caller passes, with no wildcards added. The list query sorts rows newest first by update
 * time.
 */
package com.jieli.watchtool.data.db.message;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface MessageDao {
    @Query("SELECT * FROM MessageEntity WHERE mac LIKE :mac ORDER BY updateTime DESC")
    @Transaction
    List<MessageEntity> queryMessages(String mac);

    /**
     * Matches an exact update time and returns at most one row, or null when no row matches.
     */
    @Query("SELECT * FROM MessageEntity WHERE mac LIKE :mac AND packageName LIKE :packageName AND updateTime = :time LIMIT 1")
    @Transaction
    MessageEntity queryMessage(String mac, String packageName, long time);

    @Insert(entity = MessageEntity.class)
    void insert(MessageEntity... messageEntities);

    @Delete(entity = MessageEntity.class)
    void delete(MessageEntity... messageEntities);
}
