/*
 * Signs the user in with Google or Facebook, turns the provider's token into a Firebase credential
 * and signs in to Firebase. It then sends the Firebase ID token to viewModel.login with
 * social_type "firebase". Google starts an activity under RC_SIGN_IN, and onActivityResult passes
 * the account to firebaseAuthWithGoogle. Facebook results also come back through onActivityResult;
 * they are forwarded to callbackManager, whose onSuccess calls signInWithFacebook. Both paths end
 * in loginWithFirebaseUser. initView must run before either button is used, because it assigns
 * firebaseAuth and callbackManager and builds the Google client. It also builds the terms and
 * privacy text.
 */
package com.example.libHome.view.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import app.util.setOnSingleClick
import com.blankj.utilcode.util.SpanUtils
import com.example.libHome.HomeDataViewModel
import com.example.libHome.bean.LoginRequest
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityLoginLayoutBinding
import com.google.android.gms.common.api.ApiException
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
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import app.resource.StringIds
import app.toast.ToastUtils
import com.galvizo.tv.R
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.GoogleAuthProvider

class LoginActivity : BaseActivity<HomeActivityLoginLayoutBinding>() {

    private val viewModel: HomeDataViewModel by viewModels()

    /**
     * Assigned in initView and read by both credential sign-in paths and by the currentUser
     * lookups.
     */
    lateinit var firebaseAuth: FirebaseAuth

    lateinit var callbackManager: CallbackManager

    /**
     * Stays null until configureGoogleSignIn runs, and launchGoogleSignIn does nothing while it is
     * null.
     */
    var googleSignInClient: GoogleSignInClient? = null

    override fun initData() {

    }

    override fun initListener() {
        binding.llGoogle.setOnSingleClick {
            // 启动Google登录流程
            launchGoogleSignIn()
        }
        binding.llFacebook.setOnSingleClick {
            // The result returns through onActivityResult under a request code other than
            // RC_SIGN_IN, so it is handled by the Facebook branch there.
            LoginManager.getInstance().logInWithReadPermissions(
                this@LoginActivity,
                listOf("email", "public_profile")
            )
        }
    }

    override fun initView() {
        // Signs out any earlier Firebase user, so currentUser read after a successful sign-in
        // belongs to this login.
        FirebaseAuth.getInstance().signOut()
        firebaseAuth = FirebaseAuth.getInstance()
        callbackManager = CallbackManager.Factory.create()
        // The callback fires only after onActivityResult hands the result to callbackManager.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    signInWithFacebook(loginResult.accessToken)

                }

                // Cancelling gives no feedback: no dialog has been shown yet, so there is nothing
                // to dismiss.
                override fun onCancel() {
                    // Called if the login operation is cancelled.
                }

                override fun onError(error: FacebookException) {
                    // Called if the login operation encounters an error.
                }
            })

        // 配置Google登录
        configureGoogleSignIn()

        // The text is four pieces in this order: str_login_1 as plain text, str_login_2 linking to
        // the service terms URL, str_login_3 as plain text, and str_login_4 linking to the privacy
        // policy URL.
        val spanUtils: SpanUtils = SpanUtils.with(binding.tvPrivacy)
        spanUtils.append(getString(StringIds.str_login_1))
        spanUtils.append(getString(StringIds.str_login_2))
            .setForegroundColor(Color.parseColor("#10A2FF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewLauncher.openWebView(AppSettingsManager.getServiceTermsUrl(), "", true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // ClickableSpan normally draws link styling with an underline; this override
                    // keeps the span's own color and removes the underline.
                    ds.color = Color.parseColor("#10A2FF")
                    ds.isUnderlineText = false
                }
            })
            .append(getString(StringIds.str_login_3))
            .append(getString(StringIds.str_login_4))
            .setForegroundColor(Color.parseColor("#10A2FF"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewLauncher.openWebView(AppSettingsManager.getPrivacyPolicyUrl(), "", true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#10A2FF")
                    ds.isUnderlineText = false
                }
            }).create()

    }

    // 启动Google登录流程的方法
    private fun launchGoogleSignIn() {
        val signInIntent = googleSignInClient?.signInIntent
        signInIntent?.let {
            startActivityForResult(
                it,
                RC_SIGN_IN
            )
        }
    }

    // 使用Facebook凭证登录Firebase
    private fun signInWithFacebook(token: AccessToken) {
        // token.token is the raw Facebook access token string that FacebookAuthProvider needs.
        val credential = FacebookAuthProvider.getCredential(token.token)
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    loginWithFirebaseUser(firebaseAuth.currentUser)
                } else {
                    // Passing null makes loginWithFirebaseUser return at once, so a failed
                    // Firebase sign-in ends without a message.
                    loginWithFirebaseUser(null)
                }
            }
    }

    // 使用Google凭证登录Firebase
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val idToken = acct.idToken
        // An account without an ID token is ignored. The token is only present because
        // configureGoogleSignIn calls requestIdToken.
        if (idToken != null) {
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // 登录成功
                        loginWithFirebaseUser(firebaseAuth.currentUser)

                    } else {

                        loginWithFirebaseUser(null)
                    }
                }
        }
    }

    // 处理登录结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. Any other result, from either provider, stops here and never
        // reaches callbackManager.
        if (resultCode == RESULT_OK) {
            // Facebook登录回调
            if (requestCode != RC_SIGN_IN) {
                callbackManager.onActivityResult(requestCode, resultCode, data)
                return
            }
            // Google登录回调
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // runCatching absorbs the ApiException thrown by getResult. A failed Google sign-in
            // therefore ends silently, and so does an expired account.
            runCatching {
                val account = task.getResult(ApiException::class.java)
                if (account != null && !account.isExpired) {
                    firebaseAuthWithGoogle(account)
                }
            }
        }
    }


    private fun configureGoogleSignIn() {
        // requestIdToken with server_client_id is what lets the returned account carry the idToken
        // that firebaseAuthWithGoogle needs.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun loginWithFirebaseUser(user: FirebaseUser?) {
        // A null user returns before showDialog, so failed sign-ins never open the dialog.
        if (user == null) {
            return
        }
        showDialog()
        // The ID token may be refreshed over the network, so it is read once the task completes.
        user.getIdToken(false).addOnCompleteListener(this) { task ->
            val request = LoginRequest(social_type = "firebase", access_token = task.takeIf { it.isSuccessful }?.result?.token)
            // On success the activity shows a toast and finishes. Closing the dialog opened above
            // is left to the complete callback.
            viewModel.login(request, success = {
                ToastUtils.showToast(getString(StringIds.str_login_5))
                finish()
            }, complete = {
                dismissDialog()
            })
        }
    }

    companion object {
        // Used to identify the login request in onActivityResult
        private const val RC_SIGN_IN = 100
    }

}
