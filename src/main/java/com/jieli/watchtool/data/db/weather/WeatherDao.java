/*
 * Declares the Room queries for stored weather rows, all filtered by device mac; Room generates
 * the implementation.
 */
package com.jieli.watchtool.data.db.weather;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WeatherDao {

    @Insert(entity = WeatherEntity.class)
    void insert(WeatherEntity... weatherEntity);

    /**
     * LIKE without wildcards still matches the whole value but ignores ASCII case, and a % or _
     * inside an argument acts as a wildcard; with LIMIT 1 the result is null when no row matches.
     */
    @Query("SELECT * FROM weatherentity WHERE mac LIKE :mac AND province LIKE :province AND city LIKE :city AND time = :time LIMIT 1")
    WeatherEntity queryWeather(String mac, String province, String city, long time);

    /**
     * Rows come back newest first because they are sorted by time descending.
     */
    @Query("SELECT * FROM WeatherEntity WHERE mac LIKE :mac ORDER BY time DESC")
    List<WeatherEntity> queryWeathers(String mac);

    @Update(entity = WeatherEntity.class)
    void update(WeatherEntity weatherEntity);

    @Delete(entity = WeatherEntity.class)
    void delete(WeatherEntity... weatherEntities);
}
