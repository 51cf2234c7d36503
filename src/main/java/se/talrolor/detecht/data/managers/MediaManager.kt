/*
 * Runs a single shared flow that lets the user pick images from the gallery or take a photo, then
 * crops each image with UCrop and passes the cropped URIs to a MediaCallback. start must be called
 * first to supply the host activity and the callback. openMediaPicker then shows a bottom sheet,
 * and the user's choice arrives in optionClicked, which checks or requests the needed permission.
 * The host activity has to forward its permission results and activity results to
 * onPermissionResult and onMediaActivityResult, because every step is launched through that
 * activity. Several picked URIs are cropped one at a time using multiUris, multiUriIndex and
 * croppedUris as progress state, which reset clears after delivery.
 */
package se.talrolor.detecht.data.managers

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.IOException
import java.util.UUID
import se.talrolor.detecht.R
import se.talrolor.detecht.data.utils.requestPermissions
import se.talrolor.detecht.ui.common.ImagePickerBottomSheetClickListener
import se.talrolor.detecht.ui.common.ImagePickerBottomSheetDialogFragment

/**
 * Because this is an object, its state is shared by every caller, so only one pick-and-crop flow
 * can run at a time.
 */
object MediaManager : ImagePickerBottomSheetClickListener {

    /**
     * This is set by start, and every use before start throws, except in startCropActivity, which
     * checks isInitialized first.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var mediaCallback: MediaCallback
    /**
     * openMediaPicker replaces this, and reset restores the builder defaults.
     */
    private var options = MediaManagerOptions.Builder().build()

    /**
     * createImageFile sets this both for the camera target and for each crop destination, so the
     * capture result reads it before cropping overwrites it.
     */
    private lateinit var imageCapturedFile: File
    private var multiUris: ArrayList<Uri> = arrayListOf()
    private var croppedUris: ArrayList<Uri> = arrayListOf()
    /**
     * This is the index of the next URI to crop; it starts at 1 because startCropping launches
     * index 0 directly.
     */
    private var multiUriIndex = 1

    fun start(activity: FragmentActivity, mediaCallback: MediaCallback) {
        this.activity = activity
        this.mediaCallback = mediaCallback
    }

    /**
     * Only the first grant result is checked, because each request asks for one permission; on a
     * denial nothing is started and the callback is not called.
     */
    fun onPermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == MediaPermission.READ_STORAGE.int) {
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                pickMediaFromGallery()
            }
        } else if (requestCode == MediaPermission.CAMERA.int) {
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                takePicture()
            }
        }
    }

    /**
     * The options are stored before the sheet is shown, so the later gallery intent and crop use
     * them.
     */
    fun openMediaPicker(tag: String?, withOptions: MediaManagerOptions) {
        options = withOptions
        val bottomSheet = ImagePickerBottomSheetDialogFragment(this)
        bottomSheet.show(activity.supportFragmentManager, tag)
    }

    private fun checkPermissions(option: ImagePickerOption) {
        when (option) {
            ImagePickerOption.CHOOSE -> {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    == PackageManager.PERMISSION_DENIED
                ) {
                    val requestCode = MediaPermission.READ_STORAGE
                    val permissions = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    Log.d("permissions_test", "request_storage")
                    requestPermissions(activity, permissions, requestCode.int)
                } else {
                    Log.d("permissions_test", "storage_permission_correct")
                    pickMediaFromGallery()
                }
            }
            ImagePickerOption.CAPTURE -> {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        android.Manifest.permission.CAMERA
                    )
                    == PackageManager.PERMISSION_DENIED
                ) {
                    val requestCode = MediaPermission.CAMERA
                    val permissions = arrayOf(android.Manifest.permission.CAMERA)
                    Log.d("permissions_test", "request_camera")
                    requestPermissions(activity, permissions, requestCode.int)
                } else {
                    Log.d("permissions_test", "camera_permission_correct")
                    takePicture()
                }
            }
            else -> return
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled crop, are ignored, so the batch state
     * stays as it is until the next startCropping or reset.
     */
    fun onMediaActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {

            if (requestCode == MediaActivityResultCode.CAPTURE_IMAGE.int) {
                var uri = Uri.fromFile(imageCapturedFile)
                startCropping(arrayListOf(uri))
            } else if (requestCode == MediaActivityResultCode.CHOOSE_IMAGES.int) {
                startCropping(parseDataToUriList(data))
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // A missing crop output is recorded as Uri.EMPTY, so croppedUris keeps one entry
                // per cropped image.
                val croppedUri = if (data != null) UCrop.getOutput(data) else null
                croppedUris.add(croppedUri ?: Uri.EMPTY)

                // For example, with three picked URIs, the first crop result sees lastIndex 2 and
                // index 1, so it crops index 1 and moves to 2; the second crops index 2 and moves
                // to 3; the third sees 2 < 3 and delivers all three.
                val lastIndex = multiUris.size - 1
                if (lastIndex >= multiUriIndex) {
                    var nextUri = multiUris[multiUriIndex]
                    // Later images get plain UCrop.Options, so the oval styling applies only to
                    // the first image, while cropRatio is still applied in startCropActivity.
                    multiUriIndex++
                    startCropActivity(nextUri, UCrop.Options())
                } else {
                    // A copy is passed so the callback holds a list separate from the manager's
                    // state.
                    mediaCallback.onSuccess(ArrayList(croppedUris))
                    reset()
                }

            }
        }
    }

    // Helpers
    override fun optionClicked(option: ImagePickerOption) {
        // The bottom sheet calls this with the user's choice.
        checkPermissions(option)
    }

    /**
     * This is used only for the first image, and only when options.ovalCrop is set.
     */
    private fun ovalCropOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setToolbarTitle(activity.getString(R.string.Edit))
        options.setCircleDimmedLayer(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.withAspectRatio(1F, 1F)
        options.setHideBottomControls(true)

        return options
    }

    /**
     * A single selection arrives in data.data and multiple selections arrive in clipData; null
     * data gives an empty list, which startCropping treats as nothing to crop.
     */
    private fun parseDataToUriList(data: Intent?): ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        if (data?.data != null) {
            uris.add(data.data ?: Uri.EMPTY)
        } else {
            data?.clipData?.let { clipData ->
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    uris.add(item.uri)
                }
            }
        }

        return uris
    }

    /**
     * When multiPick is set, the picker may return several items; the result comes back through
     * onMediaActivityResult with CHOOSE_IMAGES.
     */
    private fun pickMediaFromGallery() {
        val requestCode = MediaActivityResultCode.CHOOSE_IMAGES.int
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = options.fileType.type
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.multiPick)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * This creates an empty, uniquely named JPEG in the app's external pictures directory, and
     * createTempFile adds its own random part after the prefix.
     */
    private fun createImageFile(): File {
        val fileName = UUID.randomUUID().toString()
        val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            "JPEG_${fileName}_",
            ".jpg",
            storageDir
        ).also {
            imageCapturedFile = it
        }
    }

    /**
     * This does nothing if no app can handle the capture intent or the file cannot be created.
     */
    private fun takePicture() {
        Log.d("permissions_test", "take pic")
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(activity.packageManager)?.also {
                val photoFile: File? =
                    try {
                        createImageFile()
                    } catch (ex: IOException) {
                        null
                    }

                photoFile?.also {
                    // The camera app writes through this FileProvider content URI, while the
                    // capture result reads the same file through Uri.fromFile(imageCapturedFile).
                    val photoUri: Uri = FileProvider.getUriForFile(
                        activity,
                        "se.talrolor.detecht.android.fileprovider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    activity.startActivityForResult(
                        takePictureIntent,
                        MediaActivityResultCode.CAPTURE_IMAGE.int
                    )
                }
            }
        }
    }

    /**
     * The progress state is reset so each batch starts at index 0, and an empty list ends the flow
     * without calling the callback.
     */
    private fun startCropping(uris: ArrayList<Uri>) {
        multiUris = uris
        multiUriIndex = 1
        croppedUris = arrayListOf()
        if (multiUris.isEmpty()) return
        val cropOptions = if (options.ovalCrop) { ovalCropOptions() } else { UCrop.Options() }
        startCropActivity(multiUris[0], cropOptions) // The remaining uris are cropped one by one in onMediaActivityResult
    }

    private fun startCropActivity(uri: Uri, cropOptions: UCrop.Options) {
        // Without an activity no crop can start, so the uncropped URIs are delivered as they are
        // and the state is cleared.
        if (!::activity.isInitialized) {
            if (::mediaCallback.isInitialized) {
                mediaCallback.onSuccess(ArrayList(multiUris))
            }
            reset()
            return
        }

        // This is applied after the per-image options, so a set cropRatio overrides the 1:1 ratio
        // from ovalCropOptions.
        options.cropRatio?.let { cropOptions.withAspectRatio(it.first.toFloat(), it.second.toFloat()) }

        /* Style */
        cropOptions.setToolbarCancelDrawable(R.drawable.cross)
        cropOptions.setToolbarColor(activity.getColor(R.color.colorBackgroundDark))
        cropOptions.setToolbarTitle(activity.getString(R.string.Edit))
        cropOptions.setRootViewBackgroundColor(activity.getColor(R.color.colorBackgroundDark))
        cropOptions.setLogoColor(activity.getColor(R.color.colorBackgroundDark))
        cropOptions.setStatusBarColor(activity.getColor(R.color.colorBackgroundDark))
        cropOptions.setToolbarWidgetColor(activity.getColor(R.color.textColor))
        cropOptions.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL)

        // Each crop gets its own new file, which also overwrites imageCapturedFile.
        val destinationUri = Uri.fromFile(createImageFile())

        UCrop.of(uri, destinationUri)
            .withOptions(cropOptions)
            .start(activity)
    }

    /**
     * The activity and the callback are kept, so later pickers work without calling start again.
     */
    private fun reset() {
        multiUriIndex = 1
        croppedUris = arrayListOf()
        multiUris = arrayListOf()
        options = MediaManagerOptions.Builder().build()
    }

}
