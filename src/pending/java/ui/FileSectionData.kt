package ui

import androidx.profileinstaller.FileSectionType

class FileSectionData(
    @JvmField val type: FileSectionType,
    internal val size: Int,
    @JvmField val bytes: ByteArray,
    @JvmField val compressed: Boolean,
)
