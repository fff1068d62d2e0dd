package com.jieli.watchtool.data.db.weather;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A weather report synced to a watch: the watch's address, the place and the report's time.
 */
@Entity
public class WeatherEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String mac;
    public String province;
    public String city;
    public long time;
}
