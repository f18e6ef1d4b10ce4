/*
 * Collects a feedback report: a reason text, a contact text, a question type chosen from a popup
 * list, and up to six images. Picked images are copied into the cache, recompressed as JPEG, and
 * uploaded one by one through the view model. Each upload result arrives through fileInfoLiveData
 * and is put in front of the "-1" placeholder in photoAdapter. On submit, the ids of those
 * uploaded images go into the FeedbackRequest together with the texts and the selected question
 * id.
 */
package com.example.libHome.me

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.list.IssueAdapter
import app.home.list.PicAdapter
import app.resource.StringIds
import app.resources.Ids
import app.resources.Layouts
import app.toast.ToastUtils
import com.example.libHome.bean.FeedbackRequest
import com.example.libHome.bean.FileInfoBean
import com.example.lib_base.BaseActivity
import com.example.lib_home.databinding.HomeActivityFeedbackLayoutBinding
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class FeedbackActivity : BaseActivity<HomeActivityFeedbackLayoutBinding>() {
    private val viewModel by viewModels<MeViewModel>()
    private var isRtl = false
    private val photoAdapter = PicAdapter()
    private val issueAdapter = IssueAdapter()

    lateinit var mPop: PopupWindow
    override fun initData() {}

    override fun onBindingReady() {
        // Posted so that setupDefaults runs on a later message-loop pass, after the root is
        // attached and its layout direction is resolved.
        binding.root.post { setupDefaults() }
    }

    /**
     * Reads mPop, so initView must have assigned it before this runs, or the lateinit access
     * throws.
     */
    override fun initListener() {
        binding.etReason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // In RTL the limit is written first, so with 12 characters the counter shows
                // "2000/12" instead of "12/2000".
                binding.ivEtNum.text = if (isRtl)
                    "2000/${s?.length ?: 0}"
                else
                    "${s?.length ?: 0}/2000"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.ivEtNum2.text = if (isRtl)
                    "50/${s?.length ?: 0}"
                else
                    "${s?.length ?: 0}/50"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // An item with path "-1" is the placeholder that opens the picker
        photoAdapter.setOnItemClickListener { _, _, pos ->
            val item = photoAdapter.getItem(pos)
            if (item?.path == "-1") {
                launchGalleryPicker()
            }
        }

        photoAdapter.addOnItemChildClickListener(Ids.btn_clean) { adt, view, pos ->
            photoAdapter.removeAt(pos)
            // Removing an uploaded image frees a slot, so the placeholder comes back if the
            // six-item cap had dropped it.
            if (photoAdapter.items.find { it.path == "-1" } == null) {
                photoAdapter.add(FileInfoBean("-1", "-1"))
            }
        }

        binding.llQuestion.setOnClickListener { view ->
            mPop.showAsDropDown(binding.llQuestion)
            // The arrow turns to 270 while the popup is open, and the dismiss listener turns it
            // back to 90.
            binding.ivMore.rotation = 270f
        }
        issueAdapter.setOnItemClickListener { adt, view, pos ->
            val item = issueAdapter.getItem(pos)
            binding.tvType.setText(item?.title)
            issueAdapter.selectedPosition = pos
            mPop.dismiss()
        }

        mPop.setOnDismissListener {
            binding.ivMore.rotation = 90f
        }
        binding.btnSubmit.setOnClickListener {
            // Both texts must be non-blank; the question type and images are not checked here.
            if (binding.etReason.text.isNullOrBlank()) {
                ToastUtils.show(getString(StringIds.str_feed_1))
                return@setOnClickListener
            }
            if (binding.etEmail.text.isNullOrBlank()) {
                ToastUtils.show(getString(StringIds.str_feed_2))
                return@setOnClickListener
            }
            val issueId = issueAdapter.selectedId
            // The placeholder's id "-1" is filtered out, and null ids are dropped by mapNotNull.
            val request = FeedbackRequest(
                content = binding.etReason.text.toString(),
                contact = binding.etEmail.text.toString(),
                image_ids = photoAdapter.items.filter { it.id != "-1" }.mapNotNull { it.id }.toMutableList(), question_id = issueId
            )

            viewModel.submitFeedback(request) {
                ToastUtils.show(getString(StringIds.str_feed_3))
                finish()
            }
        }

    }

    override fun initObserver() {
        // The dialog shown before each upload is dismissed on every completion signal, whatever
        // its value.
        viewModel.completeLiveData.observe(this) { isLoading ->
            dismissDialog()
        }
        viewModel.fileInfoLiveData.observe(this) { fileInfo ->
            fileInfo?.let { photoAdapter.add(0, it) }
            // At most six entries; the trailing placeholder is dropped first
            if (photoAdapter.items.size > 6) {
                photoAdapter.removeAt(photoAdapter.items.size - 1)
            }
        }
        viewModel.questionLiveData.observe(this) {
            issueAdapter.submitList(it)
            // The first question's title is shown by default; null or an empty list clears the
            // text.
            binding.tvType.setText(it?.getOrNull(0)?.title)
        }
    }

    override fun initView() {
        binding.rvPhoto.adapter = photoAdapter

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(Layouts.home_pop_feedback_issues, null)

        mPop = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.findViewById<RecyclerView>(Ids.rv_item_issues).adapter = issueAdapter
        mPop.contentView = view
        // Not focusable but outside-touchable, so a touch outside closes the popup and fires its
        // dismiss listener.
        mPop.isFocusable = false
        mPop.isOutsideTouchable = true
        mPop.update()

    }

    /**
     * The default limit is 1 * 1024 * 1024 = 1,048,576 bytes. The output goes to the cache as
     * "compressed_" plus the source name, replacing any earlier file of that name. Returns null
     * when the file is no image the decoder can read.
     */
    fun compressImage(context: Context, file: File, maxFileSize: Int = 1 * 1024 * 1024): File? {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        val compressedFile = File(context.cacheDir, "compressed_${file.name}")

        // Lower the JPEG quality in steps of 5 until the data fits or quality runs out
        var quality = 100
        // If 1.5 MB comes out at quality 100, the loop tries 95, 90 and so on. The lowest quality
        // written is 5, because quality drops to 0 after that attempt and ends the loop even if
        // the data is still too large.
        do {
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            val compressedData = outputStream.toByteArray()
            quality -= 5
            if (compressedData.size <= maxFileSize || quality <= 0) {
                FileOutputStream(compressedFile).use {
                    it.write(compressedData)
                }
                break
            }
        } while (true)

        return compressedFile
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. The picker allows at most 6 items.
     */
    private val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(6)
        ) { uriList ->
            if (uriList.isNotEmpty()) {
                // URIs that fail to copy or hold no readable image are dropped, not uploaded.
                val files = uriList.mapNotNull { uri ->
                    copyUriToCache(this, uri)
                }
                val compressFiles = files.mapNotNull {
                    compressImage(this, it)
                }
                compressFiles.forEach { file ->
                    if (file.exists()) {
                        val requestBody = file.asRequestBody("application/octet-stream".toMediaType())
                        val part = MultipartBody.Part.createFormData("image", file.name, requestBody)
                        // One dialog show and one upload request per file, so picking three images
                        // starts three uploads.
                        showDialog()
                        viewModel.uploadFile("feedback", part)
                    }
                }
            }
        }

    fun launchGalleryPicker() {
        pickImageLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    fun copyUriToCache(context: Context, uri: Uri): File? {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        // The file name comes from the provider's DISPLAY_NAME column; a null cursor or an empty
        // result returns null.
        val fileName = cursor?.use {
            if (it.moveToFirst()) {
                it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            } else null
        } ?: return null

        // Taking only the last path segment and then checking the canonical path keeps the copy
        // inside cacheDir; a name that resolves elsewhere returns null.
        val file = File(context.cacheDir, File(fileName).name)
        if (!file.canonicalPath.startsWith(context.cacheDir.canonicalPath + File.separator)) {
            return null
        }
        return try {
            context.contentResolver.openInputStream(uri).use { input ->
                FileOutputStream(file).use { output -> input?.copyTo(output) }
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun setupDefaults() {
        isRtl = ViewCompat.getLayoutDirection(binding.root) == View.LAYOUT_DIRECTION_RTL

        binding.ivEtNum.text = if (isRtl) "2000/0" else "0/2000"
        binding.ivEtNum2.text = if (isRtl) "50/0" else "0/50"
        // The list starts with only the placeholder item, which opens the picker when tapped.
        photoAdapter.submitList(mutableListOf(FileInfoBean("-1", "-1")))
        viewModel.loadQuestions()
    }
}
