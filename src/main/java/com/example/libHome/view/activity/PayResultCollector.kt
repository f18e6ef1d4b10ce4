/*
 * Handles each payment result emitted by a flow, and always dismisses the activity's dialog first.
 * A null FailBean counts as success, and any other value as failure.
 */
package com.example.libHome.view.activity

import app.resource.StringIds
import app.toast.toast
import androidx.lifecycle.lifecycleScope
import com.example.libHome.FailBean
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PayResultCollector(private val activity: IAAVideoActivity) : FlowCollector<FailBean?> {

    override suspend fun emit(value: FailBean?) {
        handlePayResult(value)
    }

    private suspend fun handlePayResult(fail: FailBean?) {
        activity.dismissDialog()
        // Success toasts at once and then emits on payFlow. Failure toasts only after 300 ms. Both
        // paths launch in the activity's lifecycle scope.
        if (fail == null) {
            val string = activity.getString(StringIds.str_pay_success)
            string.toast()
            activity.lifecycleScope.launch { paySuccessCoroutine() }
        } else {
            activity.lifecycleScope.launch { payFailedDelayCoroutine(activity) }
        }
    }
}
