package core

import app.ActivationApi
import app.ApiRepository
import app.ApiService
import app.EventRepository
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's shared objects for loading data: the app-wide coroutine scope, the feature config,
 * the repository, the backend's API repository, the local app-script executor and the idling resource of the loads.
 */
object PrireRoApp {
    @JvmField
    val composition = Composition()

    private val repository by lazy { PrireRoRepository() }
    private val eventRepository by lazy { EventRepository(ActivationApi(), repository.database) }
    private val executor by lazy { LocalAppScriptsExecutor(composition.configurationManager(), repository) }
    private val idlingResource = IdlingResource()
    private val apiRepository by lazy {
        ApiRepository(ApiRepository.retrofit().create(ApiService::class.java), repository.database)
    }

    @JvmStatic
    fun prireRoRepository(): PrireRoRepository = repository

    /** The backend's generic endpoints, with the app's local database. */
    @JvmStatic
    fun apiRepository(): ApiRepository = apiRepository

    /** The event repository: the active event, the installed events and accounts, cached backend answers. */
    @JvmStatic
    fun eventRepository(): EventRepository = eventRepository

    @JvmStatic
    fun localAppScriptsExecutor(): LocalAppScriptsExecutor = executor

    @JvmStatic
    fun espressoIdlingResource(): IdlingResource = idlingResource

    class Composition {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        private val config: FeatureConfig = app.DefaultFeatureProvider()

        fun appScope(): CoroutineScope = scope

        fun configurationManager(): FeatureConfig = config
    }
}
