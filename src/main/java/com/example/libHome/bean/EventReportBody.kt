/*
 * Pairs an event name with a payload of any type, and fills in the time and user id when they are
 * not given.
 */
package com.example.libHome.bean

import app.toast.ToastUtils
import com.example.uilibrary.manager.UserDataManager

/**
 * The defaults are evaluated on each construction: event_time is whole Unix seconds, and user_id
 * passes the current user's id, which may be null, through toNonNullInt.
 */
data class EventReportBody(val event: String?, val payload: Any?, val event_time: Long = System.currentTimeMillis()/1000, val user_id:Int = ToastUtils.toNonNullInt(UserDataManager.userInfo?.id))
