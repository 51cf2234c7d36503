/*
 * Receives the ImagePickerOption the user tapped in an image-picker bottom sheet.
 */
package se.talrolor.detecht.ui.common

import se.talrolor.detecht.data.managers.ImagePickerOption

interface ImagePickerBottomSheetClickListener {
    fun optionClicked(option: ImagePickerOption)
}
