package com.jieli.watchtool.data.db.message;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A message synced to a watch: the watch's address, the app it came from and when it was updated.
 */
@Entity
public class MessageEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String mac;
    public String packageName;
    public long updateTime;
}
