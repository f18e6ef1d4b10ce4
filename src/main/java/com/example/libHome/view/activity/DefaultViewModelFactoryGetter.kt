/*
 * Wraps the activity as a no-argument function returning its default ViewModelProvider factory,
 * for APIs that take a factory producer.
 */
package com.example.libHome.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Lazy producer: the activity's default factory is read only when invoked.
 */
class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
