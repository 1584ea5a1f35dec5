package com.prirero.android.activation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.lang.reflect.Proxy

/**
 * A screen's view contract as the activation presenters see it: records each call (method name and
 * arguments); getters answer from [answers] (by method name), the lifecycle owner is a resumed one.
 */
class RecordingView(private val answers: Map<String, Any?> = emptyMap()) {
    val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    fun <T> of(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when (method.name) {
            "getLifecycleOwner" -> owner
            "toString" -> "RecordingView"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> {
                calls += method.name to (args?.toList() ?: emptyList())
                answers[method.name] ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    String::class.java -> ""
                    else -> null
                }
            }
        }
    })

    fun args(name: String): List<List<Any?>> = calls.filter { it.first == name }.map { it.second }
    fun called(name: String): Boolean = calls.any { it.first == name }
}
