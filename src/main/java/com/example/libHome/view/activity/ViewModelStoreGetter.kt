/*
 * Wraps the activity as a no-argument function returning its ViewModelStore, usable wherever a
 * store producer is expected.
 */
package com.example.libHome.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Reads the activity's store at call time, not at construction.
 */
class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
