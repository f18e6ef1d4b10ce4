/*
 * Supplies CreationExtras for building a ViewModel: the producer's result when a producer was
 * given, otherwise the activity's defaultViewModelCreationExtras.
 */
package com.example.libHome.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
