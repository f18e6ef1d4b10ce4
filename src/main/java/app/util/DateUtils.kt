/*
 * Stateless helpers that parse, format and compare date strings and epoch values, building a fresh
 * formatter on every call so nothing is shared between calls. Parse failures return a fallback
 * instead of throwing: -1, an empty string or 0. compareWithNow, parseDateToMillis and the epoch
 * and today helpers work in UTC, while formatDateTime and formatDate use the device time zone.
 * getRelativeTime takes seconds, whereas formatEpochDate and parseDateToMillis use milliseconds.
 */
package app.util

import android.content.Context
import com.galvizo.tv.R
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtils {

    /**
     * Returns -1 if target is before now, 1 if after, and 0 only on an exact millisecond match.
     * The XXX pattern needs an offset such as +02:00 or Z in the string, and null or unparseable
     * input also returns -1.
     */
    fun compareWithNow (target: String?): Int {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            val targetDate = sdf.parse(target)
            val now = Date()
            when {
                targetDate.before(now) -> -1
                targetDate.after(now) -> 1
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into "dd/MM/yyyy HH:mm" and drops the seconds. Both formats use
     * the default zone, so the wall-clock time is unchanged; blank or unparseable input gives "".
     */
    fun formatDateTime (dateString: String?): String {
        if (dateString.isNullOrBlank()) return ""
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())

        return runCatching {
            val date = inputFormat.parse(dateString)
            outputFormat.format(date)
        }.getOrDefault("")
    }

    /**
     * Same parsing as formatDateTime, but keeps only the date part.
     */
    fun formatDate (dateString: String?): String {
        if (dateString.isNullOrBlank()) return ""
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return runCatching {
            val date = inputFormat.parse(dateString)
            outputFormat.format(date)
        }.getOrDefault("")
    }

    /**
     * Formats the UTC calendar day, so near midnight it can differ from the user's local day.
     */
    fun formatEpochDate (epochMillis: Long): String {
        val utc = OffsetDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneOffset.UTC)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        return utc.format(formatter)
    }

    /**
     * The zone is a region rather than an offset, so ISO_DATE_TIME appends "[UTC]" after the
     * offset.
     */
    fun currentIsoDateTime(): String {
        val instant = Instant.now()
        return DateTimeFormatter.ISO_DATE_TIME.format(instant.atZone(ZoneId.of("UTC")))
    }

    /**
     * The string is read as UTC, unlike formatDate. Null or unparseable input returns 0, which is
     * the same value as the epoch itself.
     */
    fun parseDateToMillis(dateString: String?): Long {
        if (dateString == null) return 0
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.parse(dateString)?.time ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Returns (today minus 6 days, today plus 6 days) in UTC, a 13-day span counting both ends.
     */
    fun getWeekRange (): Pair<String, String> {
        val utc = OffsetDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneOffset.UTC)
        val next = utc.plusDays(6)
        val past = utc.minusDays(6)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        val nextFormat = next.format(formatter)
        val pastFormat = past.format(formatter)
        return Pair(pastFormat, nextFormat)
    }
    
    /**
     * timestamp must be in seconds. For example, 90000 s ago is 25 hours, so hoursAgo is 25 and
     * daysAgo is 1, and the days string shows 1. A future timestamp gives a negative difference
     * and falls into "just now".
     */
    fun getRelativeTime (context: Context, timestamp: Long): String {
        val currentTime = System.currentTimeMillis() / 1000  // TIME_STAMPS EN SEGUNDOS
        val differenceInMillis = (currentTime - timestamp) * 1000 // PASAMOS A MILISEGUNDOS PARA QUE EL TIME UNIT DE BIEN

        val minutesAgo = TimeUnit.MILLISECONDS.toMinutes(differenceInMillis)
        val hoursAgo = TimeUnit.MILLISECONDS.toHours(differenceInMillis)
        val daysAgo = TimeUnit.MILLISECONDS.toDays(differenceInMillis)
        // Months are taken as 30 days each: 200 days gives 6 months, and 400 days gives 1 year.
        val monthsAgo = (daysAgo / 30)
        val yearsAgo = (daysAgo / 365)

        return when {
            minutesAgo < 1 -> context.getString(R.string.str_just_now)
            minutesAgo < 60 -> context.getString(R.string.str_minutes_ago, minutesAgo)
            hoursAgo < 24 -> context.getString(R.string.str_hours_ago, hoursAgo)
            daysAgo < 30 -> context.getString(R.string.str_days_ago, daysAgo)
            daysAgo < 365 -> context.getString(R.string.str_months_ago, monthsAgo)
            else -> context.getString(R.string.str_years_ago, yearsAgo)
        }
    }

    fun getTodayDate(): String {
        val utc = OffsetDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneOffset.UTC)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        return utc.format(formatter)
    }
}
