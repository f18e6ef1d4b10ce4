/*
 * Starts a series' player from anywhere: openDetail picks a context, chooses the activity from the
 * stored user info and puts the id under "video_id"; reopen just calls it again.
 */
package app.home.list

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.example.libHome.view.activity.IAAVideoActivity
import com.example.libHome.view.activity.VideoActivity
import com.example.uilibrary.manager.AppSettingsManager
import com.example.uilibrary.manager.UserDataManager

/** Opens the player for a series: the ad-funded one for is_iaa users, else the coin one. */
object VideoNavigator {

    fun openDetail(id: String?) {
        // Falls back to the application when no activity is on top.
        val context: Context = ActivityUtils.getTopActivity() ?: AppSettingsManager.application
        val screen = if (UserDataManager.userInfo?.is_iaa == 1) IAAVideoActivity::class.java else VideoActivity::class.java
        val intent = Intent(context, screen).putExtra("video_id", id)
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity, such as the application.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Called after a player finished itself (membership bought or expired): opens it anew for the series. */
    fun reopen(id: String?) = openDetail(id)
}
