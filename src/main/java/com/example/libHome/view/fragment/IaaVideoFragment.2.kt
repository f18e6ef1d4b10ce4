package com.example.libHome.view.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.m0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.libHome.view.activity.IAAVideoActivity
import app.util.DataRepository
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class PositionCollector(private val fragment: IaaVideoFragment) : FlowCollector<Int?> {
    /**
     * The emitted value is ignored; every emission, null included, triggers setObservePosition.
     */
    override suspend fun emit(value: Int?) {
        fragment.setObservePosition()
    }
}

class AAVideoFlowCollector(private val fragment: IaaVideoFragment) {
    suspend fun collectPlayback() {
        // The playback flow is a shared flow, so this collection never completes
        IAAVideoActivity.getPlaybackFlow().collect(PositionCollector(fragment))
    }
}

class EmitCountFlow(private val fragment: IaaVideoFragment) {
    suspend fun emitPosition() {
        DataRepository.getPositionFlow().emit(fragment.getPosition())
    }
}

class EmitTrueToActivityFlow {
    suspend fun emitTrue() {
        IAAVideoActivity.getResumeFlow().emit(true)
    }
}

class EmitTrueToDataFlow {
    suspend fun emitTrue() {
        DataRepository.getEnabledFlow().emit(true)
    }
}

class EmitTrueToActivityFlowAlt {
    suspend fun emitTrue() {
        IAAVideoActivity.getResumeFlow().emit(true)
    }
}

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Both interfaces are required, so a fresh adapter around the same function matches an
        // observer already registered with it.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the delegate so that hashCode stays consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The store is looked up on every call and is not cached here.
     */
    override fun invoke(): ViewModelStore {
        val owner = m0_2.a(ownerDelegate)
        return owner.viewModelStore
    }
}

class DefaultCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * An explicit extras producer takes precedence; only a null result falls back to the owner's
     * defaults.
     */
    override fun invoke(): CreationExtras {
        val extrasProducerResult = extrasProducer?.invoke()
        if (extrasProducerResult != null) {
            return extrasProducerResult
        }

        val owner = m0_2.a(ownerDelegate)
        val hasDefaultExtras = owner as? HasDefaultViewModelProviderFactory
        // An owner without a default factory gets CreationExtras.Empty rather than null, so
        // creation never receives null extras.
        return hasDefaultExtras?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The owner's default factory wins; the fragment's own default factory is used only when the
     * owner does not supply one.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = m0_2.a(ownerDelegate)
        val hasDefaultFactory = owner as? HasDefaultViewModelProviderFactory
        val ownerFactory = hasDefaultFactory?.defaultViewModelProviderFactory
        if (ownerFactory != null) {
            return ownerFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
