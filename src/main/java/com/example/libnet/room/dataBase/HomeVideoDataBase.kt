/*
 * Declares the Room database holding HomeVideoEntry rows and hands out one lazily built instance,
 * opened on the application context as the file video_db.
 */
package com.example.libnet.room.dataBase

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.libnet.room.dao.VideoDao
import com.example.libnet.room.entry.HomeVideoEntry
import com.example.uilibrary.manager.AppSettingsManager

/**
 * @description 模拟单例
 */
@Database(entities = [HomeVideoEntry::class], version = 1)
abstract class HomeVideoDataBase : RoomDatabase() {
    abstract fun getVideoDao(): VideoDao

    companion object {
        @Volatile
        private var instance: HomeVideoDataBase? = null

        @JvmStatic
        fun newInstance(): HomeVideoDataBase {
           // Double-checked locking: the volatile read skips the lock once built, and the second
           // check inside synchronized stops two threads from each building a database.
           return instance ?: synchronized(this) {
                instance ?: buildDataBase().also { instance = it }
            }

        }

        private fun buildDataBase(): HomeVideoDataBase {
            return Room.databaseBuilder(
                AppSettingsManager.application,
                HomeVideoDataBase::class.java,
                "video_db"
            )
                .build()
        }
    }
}
