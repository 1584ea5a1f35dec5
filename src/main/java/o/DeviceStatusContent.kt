package o

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prirero.android.R

/**
 * Declared nowhere in the first commit: the diagnostics screen's top bar (`o/LoadingTypeContentInner`
 * gives it to the scaffold), its title.
 */
internal class DeviceStatusContent(private val type: LoadingType) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) = runComposable(composer, changed) {
        Text(
            stringResource(R.string.diagnostics_title),
            Modifier.fillMaxWidth().padding(16.dp),
            color = MaterialTheme.colors.primary,
        )
    }
}
