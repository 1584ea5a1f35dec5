package common

/**
 * Declared nowhere in the first commit (written from PaxListDetailBottomSheetFragment): an activity
 * that can shrink into picture-in-picture when asked (the video call's).
 */
interface PictureInPictureHost {
    fun requestPictureInPicture()
}
