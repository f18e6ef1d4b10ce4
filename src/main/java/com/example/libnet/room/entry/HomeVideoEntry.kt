/*
 * Room row in homeVideo pairing a videoId with an integer videoEp.
 */
package com.example.libnet.room.entry

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "homeVideo")
class HomeVideoEntry {
    /**
     * Left at 0, Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "videoId")
    var videoId: String? = ""

    @ColumnInfo(name = "videoEp")
    var videoEp: Int = 0
}
