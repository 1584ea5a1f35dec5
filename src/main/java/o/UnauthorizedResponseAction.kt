package o

import java.io.IOException

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Reports an IOException with code 401 to the callback and clears the shared flag.
class UnauthorizedResponseAction(
    private val onFailure: (IOException, Int) -> Unit,
    private val contextRegistrationRequired: Ref.BooleanRef
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onFailure(IOException("{}"), 401)
        // The flag is cleared only after onFailure returns, so it stays set if the callback
        // throws.
        contextRegistrationRequired.element = false
    }
}
