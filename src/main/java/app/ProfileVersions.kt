package app

/**
 * The ART profile version each Android release reads, as the served profileinstaller's
 * `ProfileVersion` gives them (for [SyncActivationUseCase.AotProfileWriter]).
 */
object ProfileVersions {
    private val versions = Class.forName("androidx.profileinstaller.ProfileVersion")

    @JvmField
    val FOR_API_24: ByteArray = ProfileCodec.staticBytes(versions, "V001_N")

    @JvmField
    val FOR_API_26: ByteArray = ProfileCodec.staticBytes(versions, "V005_O")

    @JvmField
    val FOR_API_27: ByteArray = ProfileCodec.staticBytes(versions, "V009_O_MR1")

    @JvmField
    val FOR_API_28: ByteArray = ProfileCodec.staticBytes(versions, "V010_P")

    @JvmField
    val FOR_API_31: ByteArray = ProfileCodec.staticBytes(versions, "V015_S")
}
