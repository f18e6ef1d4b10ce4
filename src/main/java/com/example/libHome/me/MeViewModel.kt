/*
 * Wraps the profile-area network calls in BaseViewModel's netRequest, using an ApiService created
 * through HttpManager, and hands results to the UI through LiveData fields or success lambdas.
 * Each callback checks the result's type with its own `is` test. Upload and bonus history each
 * pair a data LiveData, set on Success, with a Boolean LiveData set to true on Complete, so the
 * completion flag is posted whatever the data outcome. Feedback and profile updates report only
 * success, through the lambda passed in.
 */
package com.example.libHome.me

import androidx.lifecycle.MutableLiveData
import com.example.libHome.ApiService
import com.example.libHome.bean.BonusHistoryBean
import com.example.libHome.bean.FileInfoBean
import com.example.libHome.bean.QuestionBean
import com.example.libnet.manager.HttpManager
import com.example.libnet.result.NetWorkResult
import com.example.libnet.viewModel.BaseViewModel
import okhttp3.MultipartBody

class MeViewModel : BaseViewModel() {

    /**
     * Created on first use, so the service is built only when a request is made.
     */
    val api by lazy {
        HttpManager.created(ApiService::class.java)
    }

    val fileInfoLiveData by lazy { MutableLiveData<FileInfoBean>() }
    /**
     * Only ever set to true, never reset here, so an observer sees true after each upload reports
     * Complete.
     */
    val completeLiveData by lazy { MutableLiveData<Boolean>() }

    fun uploadFile(type: String, part: MultipartBody.Part) {
        netRequest({ api.uploadImage(type, part) }, {
            if (this is NetWorkResult.Success) {
                fileInfoLiveData.value = data
            }
            if (this is NetWorkResult.Complete) {
                completeLiveData.value = true
            }
        })
    }

    fun updateUserInfo(
        body: UpdateInfoBody,
        success: () -> Unit
    ) {
        // The callback runs only on Success; any other result gives the caller no signal.
        netRequest({ api.updateUser(body) }, {
            if (this is NetWorkResult.Success) {
                success()
            }
        })
    }

    val questionLiveData by lazy { MutableLiveData<List<QuestionBean>>() }

    fun submitFeedback(
        body: Any,
        success: () -> Unit
    ) {
        netRequest({ api.submitFeedback(body) }, {
            if (this is NetWorkResult.Success) {
                success()
            }
        })
    }

    val bonusCompleteLiveData by lazy { MutableLiveData<Boolean>() }
    val bonusLiveData by lazy { MutableLiveData<BonusHistoryBean>() }

    fun loadBonusHistory(page: Int) {
        // Page size is fixed at 20 and the page number is passed through unchanged.
        netRequest({ api.getBonusHistory(page, 20) }, {
            if (this is NetWorkResult.Success) {
                bonusLiveData.value = data
            }
            if (this is NetWorkResult.Complete) {
                bonusCompleteLiveData.value = true
            }
        })
    }

    fun loadQuestions() {
        netRequest({ api.getFeedbackQuestions() }, {
            if (this is NetWorkResult.Success) {
                // Only Success updates the list; nothing signals that loading ended.
                questionLiveData.value = data
            }
        })
    }
}
