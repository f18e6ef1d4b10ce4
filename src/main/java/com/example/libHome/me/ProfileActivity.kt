/*
 * Profile editing screen whose fields start from UserDataManager.userInfo in initData. Saving
 * checks that the nickname is non-empty and the email matches a pattern, then sends an
 * UpdateInfoBody through MeViewModel and finishes on success. Tapping the avatar opens an
 * image-only picker, and the chosen Uri is copied to the cache dir, re-encoded as a JPEG under a
 * size limit and uploaded as a multipart part while a progress dialog shows. The view model's
 * fileInfoLiveData then supplies the id and path that are stored and shown, and completeLiveData
 * closes the dialog.
 */
package com.example.libHome.me

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.viewModels
import app.resource.StringIds
import app.toast.ToastUtils
import app.image.ImageLoader
import com.example.libHome.bean.FileInfoBean
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityProfileLayoutBinding
import com.example.uilibrary.manager.UserDataManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileActivity : BaseActivity<HomeActivityProfileLayoutBinding>() {

    private val viewModel: MeViewModel by viewModels()

    /**
     * Written only by bindFileInfo, so it stays null until an upload reports file info; save sends
     * it as it stands.
     */
    private var avatarImageId:String? = null

    /**
     * Built as a property initializer so registration happens before the activity starts; a
     * cancelled pick delivers a null Uri.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        uploadAvatar(uri)
    }

    fun onSaveClick(view: View) {
        if (binding.etNickname.text.isEmpty()) {
            ToastUtils.show(getString(StringIds.str_profile_1))
            return
        }
        // An empty field and a failed pattern match give the same message.
        if (binding.etEmail.text.isEmpty() || !isEmailValid()) {
            ToastUtils.show(getString(StringIds.str_profile_2))
            return
        }

        val udb = UpdateInfoBody()
        udb.nickname = binding.etNickname.text.toString()
        udb.email = binding.etEmail.text.toString()
        udb.avatar_image_id = avatarImageId

        viewModel.updateUserInfo(udb) {
            onSaveSuccess()
        }


    }

    private fun onSaveSuccess() {
        ToastUtils.show(getString(StringIds.str_profile_3))
        finish()
    }

    fun onAvatarClick(view: View) {
        pickImageLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    /**
     * Any emitted value, including null or false, closes the progress dialog.
     */
    fun onUploadResult(success: Boolean?) {
        dismissDialog()
    }

    fun bindFileInfo(bean: FileInfoBean?) {
        avatarImageId = bean?.id
        ImageLoader.load(binding.ivAvatar, bean?.path)
    }


    private fun uploadAvatar(uri: Uri?) {

        // A null Uri leaves both files null, so nothing is uploaded and no dialog is shown.
        val file = uri?.let {
            copyUriToFile(this, uri)
        }
        val compressedFile = file?.let { compressImage(this, it) }
        if (file != null && compressedFile != null) {

            if (compressedFile.exists()) {
                val requestFile = compressedFile.asRequestBody("application/octet-stream".toMediaType())
                val body = MultipartBody.Part.createFormData("image", compressedFile.name, requestFile)
                // The dialog stays up until completeLiveData emits.
                showDialog()
                viewModel.uploadFile("avatar", body)
            }
        }

    }

    private fun copyUriToFile(context: Context, uri: Uri): File? {
        val contentResolver: ContentResolver = context.contentResolver
        // With a null projection all columns are returned; a null cursor or empty result leaves
        // fileName null and the method returns null.
        val cursor = contentResolver.query(uri, null, null, null, null)
        val fileName = cursor?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null
        }
        if (fileName != null) {
            // Keep only the last path segment so the copy stays inside the cache directory
            val file = File(context.cacheDir, File(fileName).name)

            try {
                // If openInputStream gives null, copyTo is skipped and an empty file is returned;
                // compressImage then fails to decode it and returns null.
                contentResolver.openInputStream(uri).use { inputStream ->
                    FileOutputStream(file).use { outputStream -> inputStream?.copyTo(outputStream) }
                }

                return file
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return null
    }

    /**
     * The default limit is 1 MiB (1,048,576 bytes). Quality runs 100, 95, … 5, so there are at
     * most 20 passes. If even quality 5 is over the limit, that last output is still written.
     * Returns null when the file is no image the decoder can read.
     */
    private fun compressImage(context: Context, file: File, maxFileSize: Int = 1 * 1024 * 1024): File? {
        val originalBitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null

        // Quality drops after each pass and is checked after the drop, so the loop stops once
        // quality would reach 0. For example, if quality 100 gives 3 MB, 95 gives 1.2 MB and 90
        // gives 900 KB, the loop ends after the 90 pass with quality at 85.
        var quality = 100
        var outputStream: ByteArrayOutputStream
        // Same cache dir, so picking a file with the same name again overwrites this copy.
        val compressedFile = File(context.cacheDir, "compressed_${file.name}")

        // Lower the JPEG quality step by step until the output fits maxFileSize
        do {
            outputStream = ByteArrayOutputStream()
            originalBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                quality,
                outputStream
            )
            quality -= 5
        } while (outputStream.size() > maxFileSize && quality > 0)

        // Only the bytes of the last pass are written.
        FileOutputStream(compressedFile).use { fileOutputStream ->
            fileOutputStream.write(outputStream.toByteArray())
        }

        return compressedFile
    }

    fun isEmailValid(): Boolean {
        val pattern = Pattern.compile(
            "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"
        )
        return pattern.matcher(binding.etEmail.text.toString()).matches()
    }

    override fun initListener() {
        binding.btnSave.setOnClickListener {
            onSaveClick(it)
        }
    }

    override fun initObserver() {
        binding.ivAvatar.setOnClickListener {
            onAvatarClick(it)
        }
        // Observers are tied to this activity's lifecycle.
        viewModel.completeLiveData.observe(this) {
            onUploadResult(it)
        }

        viewModel.fileInfoLiveData.observe(this) {
            bindFileInfo(it)
        }
    }

    override fun initView() {}

    override fun initData() {
        binding.etId.setText(UserDataManager.userInfo?.id)
        binding.etNickname.setText(UserDataManager.userInfo?.nickname)
        binding.etEmail.setText(UserDataManager.userInfo?.email)
        ImageLoader.load(binding.ivAvatar, UserDataManager.userInfo?.avatar)
    }
}
