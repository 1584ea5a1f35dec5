package o

data class NdkCrashLogDeserializer(
    val trackGroupHash: Int,
    val label: String?,
    val lang: String?,
    val selected: Boolean
) {
    /**
     * The override makes the text read SubtitleTrack rather than the class name.
     */
    override fun toString(): String =
        "SubtitleTrack(trackGroupHash=$trackGroupHash, label=$label, lang=$lang, selected=$selected)"

    interface Playback {
        fun start()
        fun stop()
        fun isPlayable(): Boolean
        fun isStopped(): Boolean
    }
}
