/*
 * Loads, picks, rotates and encodes images for the app's views and uploads. Gallery picking runs
 * in steps: pickImage asks for read permission or starts the picker,
 * imageOnRequestPermissionsResult restarts the picker once permission is granted, and
 * imageOnActivityResult turns the returned image into JPEG bytes for an OnImagePickedCallback. The
 * ImageView extensions try CacheService maps first and otherwise load a Firebase StorageReference
 * through Glide. CacheService.imageRefSignatures is shared state: checkIfNewAndGlideLoad fills it
 * with each file's update time, and the loaders use it as a Glide signature so cached copies are
 * dropped once the stored file changes.
 */
package se.talrolor.detecht.data.utils

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.ImageSize
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.services.CacheService

/**
 * The calling activity must forward its onActivityResult and onRequestPermissionsResult codes
 * here, so these four values have to stay distinct from any other request codes it uses.
 */
val IMAGE_PICK_CODE = 1000
val IMAGE_CAPTURE_CODE = 1100
val PERMISSION_CODE = 2000
val PERMISSION_CODE_WRITE = 6666

/**
 * Walks down the ContextWrapper chain until it meets an Activity; it returns null once it reaches
 * a context that is not a wrapper.
 */
fun Context.activity(): Activity? {
    var currentContext: Context? = this
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext

    }
    return null
}

fun checkIfNewAndGlideLoad(
    imageRef: StorageReference?,
    request: RequestBuilder<Drawable>,
    imageView: ImageView,
    callback: ((newSignature: Long) -> Unit)? = null
) {
    // A signature already in the cache is used directly, so the metadata request runs only the
    // first time a path is seen.
    if (CacheService.imageRefSignatures.containsKey(imageRef?.path)) {
        val signature = CacheService.imageRefSignatures[imageRef?.path]!!
        request.signature(ObjectKey(signature)).into(imageView)
    } else {
        // With a null reference there is no metadata task, so no load is started in this branch.
        imageRef?.metadata?.continueWith {
            if (it.isSuccessful && it.result != null) {
                val updatedTimeMillis = it.result!!.updatedTimeMillis
                // The file's update time becomes the Glide cache key, so a re-uploaded image at
                // the same path gets a new key and skips the stale cached copy.
                request.signature(ObjectKey(updatedTimeMillis)).into(imageView)
                CacheService.imageRefSignatures[imageRef.path] = updatedTimeMillis
                callback?.invoke(updatedTimeMillis)
            } else {
                // When the metadata request fails, the image still loads, just without a
                // signature.
                request.into(imageView)
            }
        }
    }
}

fun getBitmapFromPath(activity: Activity, filePath: Uri?): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // Any failure, including a null Uri, is printed and yields a null bitmap.
        bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, filePath)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return bitmap
}

fun getBitmapFromView(
    view: View,
    width: Int = 0,
    height: Int = 0
): Bitmap {
    // Uses the view's measured size, so the view must already have been measured or the bitmap
    // creation fails on zero dimensions.
    val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val drawable = view.background
    if (drawable != null) drawable.draw(canvas)
    view.draw(canvas)
    return bitmap
}

fun getByteArrayFromBitmap(bitmap: Bitmap): ByteArray {
    val stream = ByteArrayOutputStream()
    // JPEG at quality 100 keeps full detail but drops any alpha channel.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)

    return stream.toByteArray()
}

fun getExifOrientation(inputStream: InputStream): Int {
    var orientation = 0
    // The ExifInterface constructor that takes an InputStream needs API 24, so older devices
    // always get 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
            val exif = ExifInterface(inputStream)
            val orientationType = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, -1
            )
            // A missing tag gives -1 and leaves the result at 0; for example, tag value 6 maps to
            // 90 degrees.
            if (orientationType != -1) {
                // POSSIBLE VALUES:
                // ORIENTATION_NORMAL = 1;
                // ORIENTATION_ROTATE_90 = 6;
                // ORIENTATION_ROTATE_180 = 3;
                // ORIENTATION_ROTATE_270 = 8;
                orientation = when (orientationType) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        90
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        180
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        270
                    }
                    else -> {
                        0
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return orientation
}

fun getImageUri(context: Context, bitmap: Bitmap): Uri? {
    // On API 23 and later, a missing write permission triggers the permission popup and the method
    // returns null; the caller has to call again once it is granted.
    if (Build.VERSION.SDK_INT >= 23) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {

            //permission denied
            val permissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            //show popup to request runtime permission
            context.activity()
                ?.let { ActivityCompat.requestPermissions(it, permissions, PERMISSION_CODE_WRITE) }
        } else {
            // permission already granted
            return getUri(context, bitmap)
        }
    } else {
        //system OS is < Marshmallow
        return getUri(context, bitmap)
    }
    return null
}

fun Activity.getRatioFromUri(uri: Uri): Double {
    val bitmap = getBitmapFromPath(this, uri)
    var exif: ExifInterface? = null
    try {
        // Content Uris are read through a stream, which needs API 24; other Uris are opened by
        // their file path.
        exif = if (uri.scheme == ContentResolver.SCHEME_CONTENT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
        else uri.path?.let { ExifInterface(it) }
    } catch (e: IOException) {
    }
    val orientation = exif?.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        -1
    ) ?: -1

    // If the bitmap cannot be decoded, both sizes are 0.0 and the division below yields NaN.
    val imageHeight = bitmap?.height?.toDouble() ?: 0.0
    val imageWidth = bitmap?.width?.toDouble() ?: 0.0
    // Rotated images swap the axes: a 4000 by 3000 bitmap tagged ROTATE_90 gives 3000/4000 = 0.75,
    // while an untagged one gives about 1.33.
    return if (orientation != -1) when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> imageHeight / imageWidth
        ExifInterface.ORIENTATION_ROTATE_270 -> imageHeight / imageWidth
        else -> imageWidth / imageHeight
    } else imageWidth / imageHeight

}

fun getScaledBitmap(
    bitmap: Bitmap,
    width: Int = StorageManager.SCALED_IMAGE_WIDTH,
    height: Int = StorageManager.SCALED_IMAGE_HEIGHT
): Bitmap {
    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}

fun getScaledByteArrayFromPath(activity: Activity, filePath: Uri?): ByteArray? {
    // The result is always a full-size JPEG of the decoded bitmap, only turned by its EXIF
    // rotation.
    val bitmap: Bitmap = getBitmapFromPath(activity, filePath) ?: return null
    val matrix = Matrix()

    filePath?.let {
        // A second stream is opened because the EXIF data has to be read separately from the
        // bitmap decode.
        val inputStream = activity.contentResolver.openInputStream(it)
        inputStream?.let { stream -> matrix.postRotate(getExifOrientation(stream).toFloat()) }

        inputStream?.close()
    }
    val rotatedBitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    return getByteArrayFromBitmap(rotatedBitmap)
}

fun getSizeFromUri(activity: Activity, uri: Uri): Pair<Double, Double> {
    val bitmap = getBitmapFromPath(activity, uri)
    val imageHeight = bitmap?.height?.toDouble() ?: 0.0
    val imageWidth = bitmap?.width?.toDouble() ?: 0.0
    // The pair is ordered height first, then width.
    return Pair(imageHeight, imageWidth)

}

fun getUri(context: Context, bitmap: Bitmap): Uri? {
    // The current time in the title keeps each inserted image's title distinct; the returned
    // string is parsed as the content Uri of the new entry.
    val path = MediaStore.Images.Media.insertImage(
        context.contentResolver,
        bitmap, "img_${System.currentTimeMillis()}", ""
    )
    return Uri.parse(path)
}

fun imageOnActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    activity: Activity,
    callback: OnImagePickedCallback
) {
    // A null Intent or data string reaches the callback as the text "null", and the byte array is
    // null if the image could not be decoded.
    if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_CODE) {
        val uri = data?.data

        val byteArray = getScaledByteArrayFromPath(activity, uri)
        callback.onSuccess(data?.dataString.toString(), byteArray)
    }
    if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_CAPTURE_CODE) {
        //pass the captured image to the callback
        val extras = data!!.extras
        // The camera result carries only the small bitmap in the "data" extra, so no path is
        // available and an empty string is passed.
        val bitmap = extras!!["data"] as Bitmap?
        if (bitmap != null) {
            callback.onSuccess("", getByteArrayFromBitmap(bitmap))
        }

    }
}

fun imageOnRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray,
    activity: Activity
) {
    // Only the read-permission code is handled here; a grant restarts the picker that pickImage
    // could not open.
    if (requestCode == PERMISSION_CODE) {
        if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            //permission from popup granted
            pickImageFromGallery(activity)
        } else {
            //permission from popup denied
            Toast.makeText(activity, "Permission denied", Toast.LENGTH_SHORT).show()
        }
    }
}

fun pickImage(activity: Activity) {
    // Below API 23, permissions are granted at install time, so the picker opens directly.
    if (Build.VERSION.SDK_INT >= 23) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {

            //permission denied
            val permissions: Array<String> = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

            //show popup to request runtime permission
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_CODE)
        } else {
            // permission already granted
            pickImageFromGallery(activity)
        }
    } else {
        //system OS is < Marshmallow
        pickImageFromGallery(activity)
    }
}

private fun pickImageFromGallery(activity: Activity) {
    //Intent to pick image
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "image/*"
    // The result comes back through the activity's onActivityResult with IMAGE_PICK_CODE, which it
    // should pass on to imageOnActivityResult.
    activity.startActivityForResult(intent, IMAGE_PICK_CODE)
}

fun ImageView.setImage(
    imageRef: Any?,
    withSpinnerSize: SpinnerSize? = SpinnerSize.NONE,
    withCenterCrop: Boolean = true,
    withErrorDrawable: Drawable? = null,
    onFailed: (() -> Unit)? = null,
) {
    // Glide accepts any model here, such as a Uri, a URL or a StorageReference.
    var glide =
        Glide.with(context)
            .load(imageRef)


    // A null or NONE size leaves the view without a placeholder.
    when (withSpinnerSize) {
        SpinnerSize.SMALL -> {
            glide =
                glide.placeholder(ImageSpinnerUtils.smallSpinner(context))
        }
        SpinnerSize.BIG -> glide =
            glide.placeholder(ImageSpinnerUtils.bigSpinner(context))
        else -> {}
    }

    withErrorDrawable?.let {
        glide = glide.error(withErrorDrawable)
    }
    onFailed?.let {
        glide =
            glide.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    onFailed.invoke()
                    // Returning false lets Glide go on to show the error drawable after onFailed
                    // runs.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean = false
            })
    }

    if (withCenterCrop) {
        // Center crop is the default, so callers must pass false to keep the image's full frame.
        glide.centerCrop().into(this)
    } else {
        glide.into(this)
    }

}

fun ImageView.setPartImage(partId: String) {
    // A cached model is loaded as is, without a signature or a metadata check.
    if (CacheService.partsImages.containsKey(partId)) {
        Glide.with(context)
            .load(CacheService.partsImages[partId])
            .placeholder(ImageSpinnerUtils.smallSpinner(context))
            .error(R.drawable.part_placeholder_image)
            .centerCrop()
            .into(this)
    } else {
        val imageRef = StorageManager.getPartImageRef(partId)
        val request = Glide.with(context)
            .load(imageRef)
            .placeholder(ImageSpinnerUtils.smallSpinner(context))
            .error(R.drawable.part_placeholder_image)
            .centerCrop()
        checkIfNewAndGlideLoad(imageRef, request, this)
    }
}

//function for showing a user's profile image
fun ImageView.setProfileImage(
    userId: String,
    userName: String,
    size: ImageSize = ImageSize.XS,
    placeholder: Drawable? = null
) {
    // One fixed account name gets a bundled icon instead of a stored image.
    if (userName == "Detecht") {
        setImageResource(R.drawable.ic_detecht)
    } else {
        if (CacheService.profileImages.containsKey(userId)) {
            Glide.with(context)
                .load(CacheService.profileImages[userId])
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2)
                .circleCrop()
                .into(this)
        } else {
            // The stored image is picked by size, so each size has its own reference and its own
            // signature entry.
            val imageRef = StorageManager.getUserImageRef(userId, size)
            var request = Glide.with(context)
                .load(imageRef)
                .error(R.drawable.helmet_v2)
                .circleCrop()

            // A caller's placeholder is used only for MEDIUM images; every other case shows the
            // helmet drawable.
            request = if (size == ImageSize.MEDIUM && placeholder != null) {
                request.placeholder(placeholder)
            } else {
                request
                    .placeholder(R.drawable.helmet_v2)
            }
            // Unlike checkIfNewAndGlideLoad, this reuses a signature only if one is already known
            // and never fetches metadata itself.
            if (CacheService.imageRefSignatures.containsKey(imageRef.path)) {
                val signature = CacheService.imageRefSignatures[imageRef.path]!!
                request.signature(ObjectKey(signature)).into(this)
            } else
                request.into(this)
        }
    }

}

fun ImageView.setVehicleImage(vehicleId: String) {
    if (CacheService.vehicleImages.containsKey(vehicleId)) {
        Glide.with(context)
            .load(CacheService.vehicleImages[vehicleId])
            .placeholder(ImageSpinnerUtils.bigSpinner(context))
            .error(R.drawable.vehicle_placeholder_image)
            .centerCrop()
            .into(this)
    } else {
        // Vehicle images use the big spinner and their own error drawable, and go through the same
        // signature check as part images.
        val imageRef = StorageManager.getVehicleImageRef(vehicleId)
        val request = Glide.with(context)
            .load(imageRef)
            .placeholder(ImageSpinnerUtils.bigSpinner(context))
            .error(R.drawable.vehicle_placeholder_image)
            .centerCrop()
        checkIfNewAndGlideLoad(imageRef, request, this)
    }
}

/**
 * The wrappers below give overloads their own JVM names where the extension and the plain function
 * would otherwise compile to the same signature, as activity(Context) does here.
 */
@JvmName("activityOf")
fun activity(context: Context) = context.activity()

@JvmName("checkIfNewAndGlideLoadInto")
fun StorageReference?.checkIfNewAndGlideLoad(request: RequestBuilder<Drawable>, imageView: ImageView) =
    checkIfNewAndGlideLoad(this, request, imageView)

@JvmName("pickImageIn")
fun Activity.pickImage() = pickImage(this)

/**
 * Always requests the XS size with the default helmet placeholder.
 */
fun setProfileImage(imageView: ImageView, userId: String, userName: String) = imageView.setProfileImage(userId, userName)

@JvmName("setVehicleImageOn")
fun setVehicleImage(imageView: ImageView, vehicleId: String) = imageView.setVehicleImage(vehicleId)

@JvmName("scaledByteArrayFromPathIn")
fun Activity.getScaledByteArrayFromPath(filePath: Uri?) = getScaledByteArrayFromPath(this, filePath)
