/*
 * Turns a livestream question, or a given text and color, into an Avatar built through
 * Avatar.Builder. The text is the participant's initials or, without a participant, a Greek-letter
 * placeholder taken from the id's hash. The background comes from hashing pid, or id when pid is
 * null, into a fixed palette, so the same key gives the same placeholder and color each time.
 */
package o

import android.graphics.Color
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import java.util.Locale

/**
 * Generates Avatar for users based on their name, id or pid.
 */
object AvatarFactory {
    /**
     * Generates an Avatar based on what info is available for user.
     *
     * pid is preferred to id, if available.
     *
     */
    @JvmStatic
    fun create(question: Question): Avatar {
        // The placeholder hashes id even when pid is set, so the placeholder text and the color
        // can come from different keys.
        var text = question.participant?.let { initialsOf(it) } ?: placeholderOf(question.id.hashCode())
        // Preferring pid gives every question with the same pid the same color.
        val index = (question.pid ?: question.id).hashCode()
        val color = colorOf(index)
        return Avatar.Builder()
            .configure()
            .read()
            .endConfig()
            .build(text, color)
    }

    /**
     * Generate an avatar based on the theme.
     */
    fun withThemeBackground(text: String): Avatar {
        // Reads the theme's navigation_bar background_color as text and parses it, with
        // Color.WHITE as the second argument.
        val color = ThemeHelper.getInstance().parseColor(
            ThemeHelper.getInstance().getTheme().getDefault()
                .path("navigation_bar")
                .path("background_color")
                .asText(),
            Color.WHITE
        )
        // Unlike build, this sets the text color to the navigation title color, so the avatar
        // matches the themed bar.
        return Avatar.Builder()
            .configure()
            .textColor(ThemeHelper.getInstance().getNavigationTitleColor())
            .read()
            .endConfig()
            .build(text, color)
    }

    @JvmStatic
    fun build(text: String, color: Int): Avatar {
        return Avatar.Builder()
            .configure()
            .read()
            .endConfig()
            .build(text, color)
    }

    /**
     * Gets color based on the id of the user.
     */
    @JvmStatic
    fun colorOf(index: Int): Int {
        // Takes the absolute hash modulo the 50-entry palette; for example, -53 gives 53 % 50 = 3,
        // the fourth hex.
        return Color.parseColor(colorHexes[Math.abs(index) % colorHexes.size])
    }

    /**
     * Creates a placeholder name if none is provided.
     */
    @JvmStatic
    fun placeholderOf(index: Int): String {
        // Letter and digit come from the same absolute value: 27 gives 27 % 25 = 2, which is γ,
        // and 27 % 10 = 7, so the result is γ7.
        return "${greekLetters[Math.abs(index) % greekLetters.size]}${Math.abs(index) % 10}"
    }

    /**
     * Creates a 1 or 2 letter name.
     */
    @JvmStatic
    fun initialsOf(name: String): String {
        // Splits on single spaces only, so repeated or trailing spaces produce empty parts.
        val names = name.split(" ")
        return StringBuilder()
            .append(names.firstOrNull()?.getOrNull(0) ?: "")
            .apply {
                // Adds a second initial only when there is more than one part: "ada lovelace"
                // becomes AL and "ada" becomes A. "ada " also becomes A, because its last part is
                // empty.
                if (names.size > 1) {
                    append(names.lastOrNull()?.getOrNull(0) ?: "")
                }
            }
            .toString()
            .uppercase(Locale.ROOT)
    }

    /**
     * Array of accent colors.
     */
    private val colorHexes = arrayOf(
        "#6F1E00",
        "#705000",
        "#886F65",
        "#74564A",
        "#3B2823",
        "#B04021",
        "#CC3E20",
        "#80762C",
        "#457A3B",
        "#305C28",
        "#36685D",
        "#10828F",
        "#C4281B",
        "#C73461",
        "#B22F5B",
        "#7D1F4E",
        "#B52C61",
        "#9E50B6",
        "#8232A4",
        "#612794",
        "#431E87",
        "#9B2EF5",
        "#A60064",
        "#700041",
        "#775BBC",
        "#6041B1",
        "#7355F6",
        "#5823E1",
        "#5E6CBB",
        "#3466F6",
        "#2F65B9",
        "#1E499C",
        "#1A2679",
        "#001082",
        "#001082",
        "#00185A",
        "#DA1F77",
        "#965635",
        "#6162A9",
        "#7CA00D",
        "#529AA3",
        "#296FB4",
        "#264C41",
        "#596D79",
        "#495A63",
        "#757575",
        "#616161",
        "#212121",
        "#E46C51",
        "#D08015"
    )

    /**
     * Greek letters used for placeholder names.
     */
    private val greekLetters: Array<String> = arrayOf(
        "α", "β",
        "γ", "δ",
        "ε", "ζ",
        "η", "θ",
        "ι", "κ",
        "λ", "μ",
        "ν", "ξ",
        "ο", "π",
        "ρ", "ς",
        "σ", "τ",
        "υ", "φ",
        "χ", "ψ",
        "ω"
    )

}
