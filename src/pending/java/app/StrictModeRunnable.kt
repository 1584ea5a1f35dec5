package app

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

// Moved out of LiveStreamPresenter (nested there as LiveStreamPresenter.StrictModeRunnable): an
// obfuscated copy of fragment's FragmentStrictMode policy-violation runnable; `write` is a member
// fragment 1.6.2 doesn't have.
// The private no-argument constructor means both lateinit fields are always set through the
// public one before run.
class StrictModeRunnable : Runnable {
    lateinit var name: String
    lateinit var violation: Violation

    private constructor()

    constructor(name: String, violation: Violation) : this() {
        this.name = name
        this.violation = violation
    }

    override fun run() {
        FragmentStrictMode.write(name, violation)
    }
}
