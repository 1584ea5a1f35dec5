package shared

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Image URLs of the backend: a path is resolved against the backend's base URL; a full URL stays. */
object ImageUrlResolver {
    /** encode: the path is URL-encoded first (segment by segment). */
    @JvmStatic
    fun resolve(path: String, baseUrl: String, encode: Boolean): String {
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        val p = if (encode) path.split('/').joinToString("/") { android.net.Uri.encode(it) } else path
        return baseUrl.trimEnd('/') + "/" + p.trimStart('/')
    }

    /**
     * [resolve] in the compiled form the composable bodies call (`o.MediaUrls`), with its defaults mask: bit 1
     * takes the backend's base URL, bit 2 no encoding.
     */
    @JvmStatic
    fun resolve(path: String, baseUrl: String?, encode: Boolean, defaults: Int): String =
        resolve(path, if (defaults and 2 != 0 || baseUrl == null) app.ApiConfig.baseUrl() else baseUrl, defaults and 4 == 0 && encode)
}

/** The user's initials from a full name: the first letter of its first and last word ("Ann Lee" gives "AL"). */
fun formatUserName(fullName: String): String {
    val words = fullName.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    if (words.isEmpty()) return ""
    val first = words.first().first().uppercaseChar()
    return if (words.size == 1) first.toString() else "$first${words.last().first().uppercaseChar()}"
}

/** Sizes of the Compose screens. */
object Dimens {
    /** Space under a list's last item, so that it clears the bottom navigation bar. */
    @JvmStatic
    fun listBottomPadding(): Dp = 56.dp
}
