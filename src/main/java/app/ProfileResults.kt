package app

import androidx.profileinstaller.ProfileInstaller

/** Where [SyncActivationUseCase.AotProfileWriter] reports how writing a profile went: profileinstaller's diagnostics callback. */
object ProfileResults {
    interface Callback : ProfileInstaller.DiagnosticsCallback
}
