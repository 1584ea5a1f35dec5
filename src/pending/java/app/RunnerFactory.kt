/*
 * Groups three callback interfaces, Sender, PathStore and ItemSource, with static helpers for
 * Runner; the private constructor means the class itself is never instantiated. create returns a
 * new Runner whose flag is true, while dispatch builds a new Runner and immediately runs it with
 * target, message and a null last argument.
 */
package app

import android.content.Context
import java.io.File

class RunnerFactory private constructor() {

    interface Sender {
        fun send(
            context: Context,
            names: Array<String>,
            message: String?,
            file: File?,
            options: Runner
        )
    }

    interface PathStore {
        fun getTokenPath(name: String): String
        fun getPath(name: String): String
        fun markRead(name: String)
        fun markWritten(name: String)
        fun list(): Array<String>
    }

    interface ItemSource {
        fun getWidth(): Int
        fun getHeight(): Int
        fun getOrientation(): Int
        fun getItems(): MutableList<ItemSet.Entry?>?
    }

    companion object {
        // Runner with its flag set
        @JvmStatic
        fun create(): Runner {
            return Runner().also { it.flag = true }
        }

        @JvmStatic
        fun dispatch(context: Context, target: String, message: String?) {
            Runner().run(context, target, message, null)
        }
    }
}
