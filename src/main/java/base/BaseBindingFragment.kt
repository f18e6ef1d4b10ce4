/*
 * Base for fragments that inflate a view binding and then run a fixed series of empty-by-default
 * setup hooks. onCreateView takes the binding class from the subclass's type argument, calls its
 * static inflate and keeps the result in binding, and onViewCreated then calls each hook, ending
 * with loadData. One LoadingDialog per fragment is created on demand and dismissed when the view
 * is destroyed.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.dialog.LoadingDialog
import java.lang.reflect.ParameterizedType

/**
 * Fragments extend this with a concrete binding type; the binding is inflated by reflection from
 * the generic superclass. The hooks run once the view exists, in the order they are declared.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    private var loading: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Works only when the direct superclass is this class with a concrete type, as in class F
        // : BaseBindingFragment<FBinding>(); a subclass of F or a generic intermediate class makes
        // a cast here throw.
        val type = javaClass.genericSuperclass as ParameterizedType
        @Suppress("UNCHECKED_CAST")
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        // Generated binding classes have a static inflate(LayoutInflater, ViewGroup, boolean).
        // invoke gets null as the receiver because the method is static, and false because the
        // fragment attaches the returned root itself.
        val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        @Suppress("UNCHECKED_CAST")
        binding = method.invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initData()
        initView()
        initViews()
        initTabs()
        bindContent()
        initListener()
        bindListeners()
        bindClickListeners()
        setupListeners()
        initObserver()
        observeData()
        observeLiveData()
        observeFlows()
        observeUserInfo()
        observeUserOnResume()
        collectAdEvents()
        // loadData runs after every observer hook, so its results reach observers that are already
        // registered.
        loadData()
    }

    open fun readArguments() {}
    open fun initData() {}
    open fun initView() {}
    open fun initViews() {}
    open fun initTabs() {}
    open fun bindContent() {}
    open fun initListener() {}
    open fun bindListeners() {}
    open fun bindClickListeners() {}
    open fun setupListeners() {}
    open fun initObserver() {}
    open fun observeData() {}
    open fun observeLiveData() {}
    open fun observeFlows() {}
    open fun observeUserInfo() {}
    open fun observeUserOnResume() {}
    open fun collectAdEvents() {}
    open fun loadData() {}

    fun showLoading() {
        // Created with the activity on first use and then reused; the isShowing check keeps a
        // second call from showing it twice.
        val dialog = loading ?: LoadingDialog(requireActivity()).also { loading = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loading?.dismiss()
    }

    fun showLoadingCover() = showLoading()

    fun hideLoadingCover() = hideLoading()

    override fun onDestroyView() {
        // Dismissed first so the spinner does not stay on screen after the fragment's view is
        // gone.
        hideLoading()
        super.onDestroyView()
    }
}
