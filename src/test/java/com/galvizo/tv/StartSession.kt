/*
 * Runs the app as an interactive session from a terminal: the single test method starts the
 * launcher activity on the shared server, prints a dump of the screen and then loops, reading one
 * command per line from standard input. Each command works through AppDriver, after which the loop
 * always lets the app run for 2000 ms and prints a new dump, so even "dump" only needs to do
 * nothing. main runs this class through JUnitCore, prints any failure traces and exits 0 on
 * success or 1 on failure. The fixed screen qualifiers and native graphics mode give "shot" a
 * screen of known size to draw.
 */
package com.galvizo.tv

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.example.videoapplication.MainActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: boots the launcher activity against the API replacement, prints the
 * screen, then reads commands: dump, click <id|text>, type <id> <text>, link <url>, back, shot <file.png>, quit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartSession {

    @Test
    fun run() {
        AppDriver.server
        val app = RuntimeEnvironment.getApplication()
        // If the package manager finds no launch intent, a launcher intent is built for the app's
        // own package.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val driver = AppDriver()
        driver.start(launcher)
        // Gives the splash 8000 ms to finish before the first dump.
        driver.settle(8000)
        println(driver.dump())
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            // End of input ends the session; limit = 3 keeps the rest of the line as one word, so
            // "type name John Smith" gives ["type", "name", "John Smith"] and "click Log in now"
            // is joined back to "Log in now".
            val words = (input.readLine() ?: break).trim().split(" ", limit = 3)
            when (words[0]) {
                "quit" -> break
                "dump" -> {}
                "click" -> if (!driver.click(words.drop(1).joinToString(" "))) println("no such view")
                "type" -> (driver.find(words.getOrElse(1) { "" }) as? EditText)?.setText(words.getOrElse(2) { "" })
                    ?: println("no such field")
                "link" -> ActivityUtils.getActivityList().firstOrNull { it is MainActivity }
                    ?.let { driver.newIntent(it, Intent(app, MainActivity::class.java).putExtra("SCHEME", words.drop(1).joinToString(" "))) }
                    ?: println("no main screen")
                // the phone's back key: a dialog closes, else the screen gets the key, down and up
                "back" -> driver.dialog()?.dismiss() ?: driver.current?.let { a ->
                    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { a.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
                }
                "shot" -> {
                    // Width and height are raised to at least 1 because Bitmap.createBitmap
                    // rejects a zero size, as an unlaid-out root would have.
                    val root = driver.root()
                    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                    root.draw(Canvas(bitmap))
                    // The file name defaults to screen.png; PNG is lossless, so the quality value
                    // of 100 has no effect.
                    File(words.getOrElse(1) { "screen.png" }).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                else -> println("commands: dump, click <id|text>, type <id> <text>, link <url>, back, shot <file.png>, quit")
            }
            // Every command, including an unknown one, is followed by 2000 ms of app time and a
            // fresh dump.
            driver.settle(2000)
            println(driver.dump())
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Runs the session as an ordinary program, so the process exit code shows whether the
            // run succeeded.
            val result = JUnitCore.runClasses(StartSession::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
