/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications. Only messages that
 * carry a notification payload are shown, and pure data messages are dropped. The "data" entry of
 * the payload rides as the SERVER_MESSAGE extra on an intent to SplashActivity, which parses it as
 * JSON for a link. Notification id 0 and request code 0 are fixed, so each new push replaces the
 * previous notification and its pending intent.
 */
package com.example.videoapplication

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.galvizo.tv.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Handle incoming FCM message
        remoteMessage.notification?.let {
            // A missing body becomes an empty string, so the notification is still posted with no
            // text.
            val messageBody = it.body.orEmpty()
            val dataMap = remoteMessage.data // This contains your key-value pairs
            showNotification(messageBody, dataMap)
        }
    }

    private fun showNotification(messageBody: String, dataMap: Map<String, String>) {
        // Create an intent to open SplashActivity
        val intent = Intent(this, SplashActivity::class.java)

        // If the payload has no "data" key, the extra is null and the splash falls back to any
        // deep-link data.
        intent.putExtra("SERVER_MESSAGE", dataMap["data"])
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is required when targeting Android 12 or later; FLAG_UPDATE_CURRENT puts
        // this message's extra into the PendingIntent that a previous message created.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // This channel id must match the channel created below, or the notification is not shown
        // on Android 8 and later.
        val channelId = "fcm_default_channel"
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle("FCM Message")
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Create the notification channel
        val channel = NotificationChannel(
            channelId,
            "Channel human readable title",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Creating a channel whose id already exists does not change its importance, so calling
        // this on every message is harmless.
        notificationManager.createNotificationChannel(channel)

        // Show the notification
        notificationManager.notify(0, notificationBuilder.build())
    }

    companion object
}
