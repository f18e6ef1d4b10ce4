/*
 * Room access for the homeVideo table: an observed list of all rows, an insert that replaces on
 * conflict, and a lookup by videoId.
 */
package com.example.libnet.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.libnet.room.entry.HomeVideoEntry

@Dao
interface VideoDao {

    /**
     * Room re-emits this LiveData whenever the table changes.
     */
    @get:Query("select * from homeVideo")
    val videos: LiveData<List<HomeVideoEntry>>

    /*
        @insert
        使用onConflict = OnConflictStrategy.REPLACE即可实现“有则更新”的功能
        IGNORE    无操作
        replace   新数据替换旧数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideo(videoEntity: HomeVideoEntry): Long

    /**
     * Returns null when no row has this videoId.
     */
    @Query("select * from homeVideo where videoId = :videoId")
    suspend fun queryVideo(videoId: String?): HomeVideoEntry?
}
