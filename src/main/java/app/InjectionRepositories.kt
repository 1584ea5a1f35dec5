package app

import androidx.localbroadcastmanager.content.LocalBroadcastManager

// The repositories and API interfaces that Injection builds and hands out. Nothing in the first
// commit calls a member of them: each keeps what it is built from.

/** The API calls that must not follow redirects (Injection's no-redirect Retrofit). */
class NoRedirectRepository(val api: ApiService)

/** The calls that need no signed-in account. */
interface PublicRepository

class PublicRepositoryImpl(
    val apiRepository: ApiRepository,
    val publicApi: PublicApiService,
    val broadcastManager: LocalBroadcastManager,
) : PublicRepository

/** Retrofit interface of the unauthenticated endpoints. */
interface PublicApiService

/** Retrofit interface of the log upload endpoints. */
interface LogApi

/** Retrofit interface of the user-attribute endpoints. */
interface AttributesApi

class CallbackRegistry(val apiRepository: ApiRepository)

class DataCache(val apiRepository: ApiRepository)
