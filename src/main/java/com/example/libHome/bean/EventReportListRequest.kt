/*
 * Groups event report bodies into one request object; events defaults to null.
 */
package com.example.libHome.bean

data class EventReportListRequest constructor(
    var events: List<EventReportBody>? = null
)
