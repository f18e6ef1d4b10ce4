/*
 * Hands out the activity's ViewModelStore on each call, wherever a lambda that produces a store is
 * expected.
 */
package com.example.libHome.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
