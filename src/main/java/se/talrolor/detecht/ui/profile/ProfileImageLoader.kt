/*
 * Adapts the image viewer's loader so a full-screen image shows the profile photo, loaded by user
 * id and name at medium size.
 */
package se.talrolor.detecht.ui.profile

import android.graphics.Bitmap
import android.widget.ImageView
import com.stfalcon.imageviewer.loader.ImageLoader
import se.talrolor.detecht.data.managers.ImageSize
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.utils.setProfileImage

internal class ProfileImageLoader(
  private val uid: String?,
  private val profile: UserModel,
  private val fragment: ProfileFragment,
) : ImageLoader<Bitmap> {
  /**
   * The supplied bitmap is ignored; a null uid becomes empty via orEmpty, and the avatar's current
   * drawable is passed along.
   */
  override fun loadImage(view: ImageView, bitmap: Bitmap?) {
    view.setProfileImage(uid.orEmpty(), profile.fullName, ImageSize.MEDIUM, fragment.binding.avatar.drawable)
  }
}
