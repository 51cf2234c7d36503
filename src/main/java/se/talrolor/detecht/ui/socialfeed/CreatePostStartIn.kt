package se.talrolor.detecht.ui.socialfeed

/** Where the create-post screen starts; field travels in the fragment arguments. */
enum class CreatePostStartIn(val field: String) { TEXT("text"), IMAGE("image"), VIDEO("video"), NONE("none") }
