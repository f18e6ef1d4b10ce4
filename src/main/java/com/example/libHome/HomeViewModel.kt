/*
 * Wraps home-screen network calls: each public method passes an ApiService call and a result
 * handler to netRequest, and the handler inspects the NetWorkResult. Subscription results go into
 * LiveData pairs, and the expiry date is stored only on initialize calls. Both subscription paths
 * set the shared completeData on Complete. Welfare and product lookups answer through caller
 * callbacks. Order calls return a fresh MutableSharedFlow that the handler emits into from
 * viewModelScope. The ApiService is built lazily through HttpManager on first request.
 */
package com.example.libHome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.libHome.bean.OrderBean
import com.example.libHome.bean.ProductBean
import com.example.libHome.bean.SubscribeBean
import com.example.libHome.bean.WelfareChannelBean
import com.example.libnet.manager.HttpManager
import com.example.libnet.result.NetWorkResult
import com.example.libnet.viewModel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel() {
    /**
     * Created on first use, so no service exists until a request method runs.
     */
    private val api: ApiService by lazy {
        createApi()
    }
    private val _subscribeAltData by lazy {
        MutableLiveData<SubscribeBean?>()
    }
    val subscribeAltData get() = _subscribeAltData
    private val _subscribeData by lazy {
        MutableLiveData<SubscribeBean?>()
    }
    val subscribeData get() = _subscribeData
    private val _expiredAtAltData by lazy {
        MutableLiveData<String?>()
    }
    val expiredAtAltData get() = _expiredAtAltData
    private val _expiredAtData by lazy {
        MutableLiveData<String?>()
    }
    val expiredAtData get() = _expiredAtData
    /**
     * Set to true by either subscription handler on Complete, so it does not show which of the two
     * requests finished.
     */
    val completeData by lazy {
        MutableLiveData<Boolean>()
    }

    private fun createApi(): ApiService {
        return HttpManager.created(ApiService::class.java)
    }

    /**
     * 获取订阅信息
     * @param isInitialize 是否初始化
     */
    fun refreshSubscription(isInitialize: Boolean = false, from: String) {
        // The handler lambda runs with the NetWorkResult as its receiver, which is passed on as
        // this.
        netRequest({ api.getSubscribeProduct(from) }, { onSubscribeResult(isInitialize, this) })
    }

    /**
     * 获取订阅信息
     * @param isInitialize 是否初始化
     */
    fun querySubscription(isInitialize: Boolean = false, from: String) {
        // Follows the same path as refreshSubscription, but uses the coin-pack endpoint and fills
        // the Alt LiveData instead.
        netRequest({ api.getCoinPackProduct(from) }, { onSubscribeResultAlt(isInitialize, this) })
    }

    private fun onSubscribeResult(init: Boolean, networkResult: NetWorkResult<*>) {
        when (networkResult) {
            is NetWorkResult.Success -> {
                // A null payload casts to null and clears subscribeData.
                val subscribeBean = networkResult.data as SubscribeBean?
                _subscribeData.value = subscribeBean
                // Expiry is written only when init is true, so later refreshes keep the earlier
                // value; refreshSubscription(false, from) updates subscribeData but leaves
                // expiredAtData unchanged.
                if (init)
                    _expiredAtData.value = subscribeBean?.subscription?.expired_at
            }

            is NetWorkResult.Complete -> {
                completeData.value = true
            }

            else -> {}
        }
    }

    private fun onSubscribeResultAlt(init: Boolean, networkResult: NetWorkResult<*>) {
        when (networkResult) {
            is NetWorkResult.Success -> {
                val subscribeBean = networkResult.data as SubscribeBean?
                _subscribeAltData.value = subscribeBean
                if (init)
                    _expiredAtAltData.value = subscribeBean?.subscription?.expired_at
            }

            is NetWorkResult.Complete -> {
                completeData.value = true
            }

            else -> {}
        }
    }

    /**
     * 获取用户权益
     */
    fun fetchWelfareChannel(
        id: String?,
        success: (WelfareChannelBean?) -> Unit,
        error: () -> Unit
    ) {
        netRequest(
            { api.getWelfareChannel(id) },
            { onWelfareChannelResult(success, error, this) })
    }

    private fun onWelfareChannelResult(
        success: (WelfareChannelBean?) -> Unit, error: () -> Unit,
        networkResult: NetWorkResult<*>
    ) {
        when (networkResult) {
            is NetWorkResult.Success -> {
                // The success callback receives the cast bean, which may be null.
                success.invoke(networkResult.let { getWelfareData(it) })
            }

            is NetWorkResult.Error -> {
                networkResult.exception
                // The error callback gets no details about the failure.
                error.invoke()
            }

            else -> {}
        }
    }

    private fun getWelfareData(networkResult: NetWorkResult.Success<*>) =
        networkResult.data as WelfareChannelBean?


    fun fetchOrders(params: HashMap<String, String>): MutableSharedFlow<Any?> {
        // A new flow is made for each call, with no replay buffer, so a value emitted before
        // anyone collects is dropped; callers need to start collecting promptly.
        val sharedFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
        netRequest(
            { api.reportAndroidOrderCallback(params) },
            { onOrderFlowResult(sharedFlow, this) })
        return sharedFlow
    }

    private fun onOrderFlowResult(
        sharedFlow: MutableSharedFlow<Any?>,
        it: NetWorkResult<*>
    ) {
        when (it) {
            is NetWorkResult.Success -> {
                val any = it.data
                viewModelScope.launch {
                    // Only true or false is emitted; the response payload itself is not forwarded.
                    sharedFlow.emit(true)
                }
            }

            is NetWorkResult.Error -> {
                it.exception
                viewModelScope.launch {
                    sharedFlow.emit(false)
                }
            }

            else -> {}
        }
    }

    fun createOrder(body: Any): MutableSharedFlow<OrderBean?> {
        val sharedFlow: MutableSharedFlow<OrderBean?> = MutableSharedFlow()
        // Only Success emits; on any other result nothing is sent, so collectors keep waiting.
        netRequest({ api.createOrder(body) }, { onOrderCreated(sharedFlow, this) })
        return sharedFlow
    }

    private fun onOrderCreated(sharedFlow: MutableSharedFlow<OrderBean?>, it: NetWorkResult<*>) {
        when (it) {
            is NetWorkResult.Success -> {
                val any = it.data as OrderBean?
                viewModelScope.launch {
                    sharedFlow.emit(any)
                }
            }

            else -> {}
        }
    }

    fun fetchProduct(success: (ProductBean?) -> Unit) {
        // The callback runs only on Success; errors and Complete produce no call.
        netRequest({ api.getHotProduct() }, { onProductResult(success, this) })
    }

    private fun onProductResult(function: (ProductBean?) -> Unit, it: NetWorkResult<*>) {
        when (it) {
            is NetWorkResult.Success -> {
                function.invoke(it.data as ProductBean?)
            }

            is NetWorkResult.Complete -> {

            }

            else -> {}
        }
    }
}
