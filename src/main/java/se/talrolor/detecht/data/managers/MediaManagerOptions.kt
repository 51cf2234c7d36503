/*
 * Holds the settings for one MediaManager picker session, built through a chainable Builder whose
 * defaults are no oval crop, no crop ratio, single pick and FileType.IMAGE.
 */
package se.talrolor.detecht.data.managers

import kotlin.Pair

/**
 * The private constructor means instances come only from Builder.build, and their fields are
 * read-only after that.
 */
class MediaManagerOptions private constructor(
    val ovalCrop: Boolean,
    val cropRatio: Pair<Float, Float>?,
    val multiPick: Boolean,
    val fileType: FileType
) {

    class Builder {

        private var ovalCrop = false
        private var multiPick = false
        /**
         * This holds the width and height of the aspect ratio; null leaves the ratio to the crop
         * options.
         */
        private var cropRatio: Pair<Float, Float>? = null
        private var fileType: FileType = FileType.IMAGE

        fun build(): MediaManagerOptions {
            return MediaManagerOptions(
                ovalCrop = ovalCrop,
                cropRatio = cropRatio,
                multiPick = multiPick,
                fileType = fileType
            )
        }

        /**
         * Passing null clears a ratio set earlier.
         */
        fun setCropRatio(ratio: Pair<Float, Float>?): Builder {
            cropRatio = ratio
            return this
        }

        fun setMediaType(type: FileType): Builder {
            fileType = type
            return this
        }

        fun withOvalCrop(value: Boolean): Builder {
            ovalCrop = value
            return this
        }

        fun withMultiPick(value: Boolean): Builder {
            multiPick = value
            return this
        }
    }
}
