/*
 * Presents a bottom-anchored login dialog that signs the user in with Google or Facebook, turns
 * the provider token into a Firebase credential, and then sends the resulting Firebase ID token to
 * the view model's login call. Provider results come back through the hosting activity rather than
 * the fragment, so they arrive on companion-object shared flows that setupViews collects. Both
 * provider paths meet in loginWithFirebaseUser. A successful backend login is announced on
 * loginSuccessFlow, and the dialog then closes. setupViews must run before any click or flow
 * value, because it initializes the lateinit firebaseAuth and callbackManager.
 */
package com.example.libHome.view.dialog

import android.content.ContentValues.TAG
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseDialogFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.example.libHome.HomeDataViewModel
import com.example.libHome.bean.LoginRequest
import com.example.libHome.bean.LoginResultBean
import com.example.libHome.view.activity.WebViewLauncher
import com.example.lib_home.databinding.HomeDialogLoginFragmentBinding
import com.example.uilibrary.manager.AppSettingsManager
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.galvizo.tv.R
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.resource.StringIds
import app.toast.ToastUtils
import app.util.setOnSingleClick

class LoginDialogFragment : BaseDialogFragment() {
    private val viewModel: HomeDataViewModel by viewModels()
    private lateinit var binding: HomeDialogLoginFragmentBinding
    /**
     * Stays null until configureGoogleSignIn runs; while it is null, the Google button does
     * nothing.
     */
    var googleSignInClient: GoogleSignInClient? = null
    lateinit var firebaseAuth: FirebaseAuth
    /**
     * Created fresh for each dialog and fed only by activityResultFlow, so Facebook results reach
     * the LoginManager callback only while this fragment is collecting.
     */
    lateinit var callbackManager: CallbackManager

    private fun launchGoogleSignIn() {
        // The intent is started from whatever activity is on top with request code 100, so the
        // result goes to that activity, not to this fragment.
        googleSignInClient?.signInIntent?.let { intent ->
            ActivityUtils.getTopActivity().startActivityForResult(intent, 100)
        }
    }

    /**
     * Converts the Facebook access token into a Firebase credential. The activity-scoped listener
     * is removed automatically when the activity stops.
     */
    private fun handleFacebookAccessToken(token: AccessToken) {
        Log.d(TAG, "handleFacebookAccessToken:$token")
        val accessTokenValue = token.token
        val credential = FacebookAuthProvider.getCredential(accessTokenValue)
        firebaseAuth
            .signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                handleFacebookSignInResult(task)
            }
    }

     /**
      * Identical to handleGoogleSignInResult. On failure it passes null, which makes
      * loginWithFirebaseUser return at once, so no loading indicator appears and the dialog stays
      * open.
      */
     fun handleFacebookSignInResult(task: Task<*>) {
        if (task.isSuccessful) {
            Log.d(TAG, "signInWithCredential:success")
            val user = firebaseAuth.currentUser
            loginWithFirebaseUser(user)
        } else {
            Log.w(TAG, "signInWithCredential:failure", task.exception)
            loginWithFirebaseUser(null)
        }
    }

    private fun configureGoogleSignIn() {
        // requestIdToken is what makes account.idToken non-null later in firebaseAuthWithGoogle.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    private fun setupViews() {
        // Clears any existing Firebase session so that currentUser, read after sign-in, belongs to
        // the credential just used.
        FirebaseAuth.getInstance().signOut()
        binding.ivClose.setOnClickListener { view ->
            closeDialog(view)
        }
        firebaseAuth = FirebaseAuth.getInstance()
        callbackManager = CallbackManager.Factory.create()
        // Registers on the LoginManager singleton, so every later Facebook login is routed to this
        // dialog's handler.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                handleFacebookAccessToken(loginResult.accessToken)
            }

            // Cancel and error are ignored, leaving the dialog open with no message.
            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
            }

        })

        configureGoogleSignIn()

        // SpanUtils applies each color and click setter to the text appended just before it, so
        // only parts 2 and 4 become blue links.
        SpanUtils.with(binding.tvPrivacy)
            .append(getString(StringIds.str_login_1))
            .append(getString(StringIds.str_login_2))
            .setForegroundColor(Color.parseColor("#10A2FF"))
            .setClickSpan(AgreementClickSpan())
            .append(getString(StringIds.str_login_3))
            .append(getString(StringIds.str_login_4))
            .setForegroundColor(Color.parseColor("#10A2FF"))
            .setClickSpan(PolicyClickSpan())
            .create()
        binding.llGoogle.setOnSingleClick {
            onGoogleClick()
        }
        binding.llFacebook.setOnSingleClick {
            onFacebookClick()
        }

        // Both collectors run in the fragment's lifecycleScope and stop when it is destroyed.
        // Values emitted before this point or after destruction are not seen.
        lifecycleScope.launch {
            activityResultFlow.collect { result ->
                callbackManager.onActivityResult(
                    result.requestCode,
                    result.resultCode,
                    result.data
                )
            }
        }
        lifecycleScope.launch {
            googleAccountFlow.collect { account ->
                firebaseAuthWithGoogle(account)
            }
        }

    }

    fun closeDialog(view: View) {
        // Allowing state loss avoids an exception when the dialog is dismissed after the activity
        // has saved its state.
        dismissAllowingStateLoss()
    }

    override fun setupWindow(window: Window?) {
        super.setupWindow(window)
        // Full width with content height, placed at the bottom of the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HomeDialogLoginFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun onGoogleClick() {
        launchGoogleSignIn()
    }

    fun onFacebookClick() {
        // The result returns through the activity and activityResultFlow into callbackManager, and
        // then to onSuccess in setupViews.
        LoginManager.getInstance().logInWithReadPermissions(requireActivity(), listOf("email", "public_profile"))
    }

    /**
     * Opens the service terms page. updateDrawState keeps the link blue and removes the default
     * underline.
     */
    class AgreementClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebViewLauncher.openWebView(AppSettingsManager.getServiceTermsUrl(), "", true)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#10A2FF")
            ds.isUnderlineText = false
        }
    }

    class PolicyClickSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            WebViewLauncher.openWebView(AppSettingsManager.getPrivacyPolicyUrl(), "", true)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#10A2FF")
            ds.isUnderlineText = false
        }
    }

    /**
     * All three flows use the default settings: no replay and no buffer. An emit therefore waits
     * for the current collectors, and a value emitted with no collector is dropped.
     */
    companion object {

        //Google 登录结果发布事件
        val googleAccountFlow = MutableSharedFlow<GoogleSignInAccount>()
        //转发给 Facebook 回调的 Activity 结果
        val activityResultFlow = MutableSharedFlow<LoginResultBean>()
        //登录结果
        val loginSuccessFlow = MutableSharedFlow<Boolean>()
    }

    /**
     * Without an ID token the flow only logs and stops, so the user sees no response.
     */
    private fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        val idToken = account.idToken
        if (idToken != null) {
            // Got an ID token from Google. Use it to authenticate
            // with Firebase.
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            firebaseAuth
                .signInWithCredential(credential)
                .addOnCompleteListener(requireActivity()) { task ->
                    handleGoogleSignInResult(task)
                }
        } else {
            Log.d(TAG, "No ID token!")
        }
    }

     fun handleGoogleSignInResult(task: Task<*>) {
        if (task.isSuccessful) {
            Log.d(TAG, "signInWithCredential:success")
            val user = firebaseAuth.currentUser
            loginWithFirebaseUser(user)
        } else {
            Log.w(TAG, "signInWithCredential:failure", task.exception)
            loginWithFirebaseUser(null)
        }
    }
    /**
     * A null user ends the flow here. Otherwise the loading indicator is shown and must be hidden
     * by the complete callback.
     */
    private fun loginWithFirebaseUser(user: FirebaseUser?) {
        if(user == null) return
        showLoading()
        // Passing false lets Firebase return the cached ID token and refresh it only when it has
        // expired, so the token is read once the task completes.
        user.getIdToken(false).addOnCompleteListener(requireActivity()) { task ->
            val result = task.takeIf { it.isSuccessful }?.result
            // If the token task failed, idToken is null and the request is still sent with the
            // "firebase" type.
            val idToken = result?.token
            viewModel.login(LoginRequest("firebase", idToken), success = {
                onLoginSuccess()
            }, complete = {
                onLoginFailure()
            })
        }
    }

     /**
      * Emits true for any collector and then closes the dialog and shows the success toast.
      */
     fun onLoginSuccess() {
         lifecycleScope.launch {
             loginSuccessFlow.emit(true)
         }
        dismissAllowingStateLoss()
        ToastUtils.show(getString(StringIds.str_login_5))
    }
     /**
      * Reached through the view model's complete callback. It only hides the loading indicator
      * that loginWithFirebaseUser showed.
      */
     fun onLoginFailure() {
        hideLoading()
    }
}
