/*
 * Each test builds an EventRepository over ActivationApi and a fresh in-memory Room copy of
 * PrireRoDB. The stub server and the application are obtained in property initializers, which run
 * in declaration order before the repository is built. The tests check three things: the side
 * effects of making an event active, a request's cached answer, and an account lookup by
 * activation code. @After closes the database, clears the app-wide active event and passes null to
 * TrHelper.update, so state does not carry between tests.
 */
package app

import android.app.Application
import androidx.room.Room
import com.datadog.android.Datadog
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.awaitResult
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

/**
 * The event repository against the stub backend and an in-memory copy of the app's database:
 * making an event the active one, caching a backend answer for it, and finding the accounts an
 * activation code came through.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRepositoryTest {
    // before ApiClient is first loaded: its endpoint URLs are built once
    private val server = StubServer.shared()
    // the application as the launcher activity stores it
    private val app = RuntimeEnvironment.getApplication()
        .also { o.`DefaultAndroidInfoProvider$Companion`.application = it }
    /**
     * Main-thread queries are allowed because the tests call the database directly from the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, PrireRoDB::class.java)
        .allowMainThreadQueries().build()
    private val repository = EventRepository(ActivationApi(), db)

    @After
    fun close() {
        // The in-memory database is discarded when it is closed.
        db.close()
        // the app-wide session outlives the test: later tests start with no active event
        AppGraph.eventSession().activeEvent = null
        // TrHelper is app-wide like the session, so it is reset to null after each test.
        internal.TrHelper.getInstance().update(null)
    }

    /**
     * The trailing anonymous id " anon-1 " has spaces, while the reporters are expected to show
     * "anon-1", so it is trimmed on the way. region is set after construction and is expected in
     * Datadog's extra info.
     */
    private fun event() = PrireRoEvent(
        "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
        "mix", "uuid", "pk", emptyMap(), "", "", "cat", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), " anon-1 "
    ).apply { region = "eu-1" }

    @Test
    fun setEventMakesItTheAppsActiveEventThenStopsAtTheHiddenReader() {
        val event = event()
        // the stored active row is read through the generated reader, whose first column name is emptied
        assertThrows(IllegalArgumentException::class.java) { runBlocking { repository.setEvent(event) } }

        // Although setEvent threw, the event was already stored in both the repository and the
        // session, so those assignments come before the failing read.
        assertSame(event, repository.event)
        assertSame(event, AppGraph.eventSession().activeEvent)
        val reporter = GlassRemoteControl.getInstance().core.controller
        // The trimmed anonymous id becomes the user id.
        assertEquals("anon-1", reporter.userMetadata.userId)
        // The expected pid is "anon-1", the trimmed anonymous id, not the event's "p1".
        assertEquals(mapOf("eid" to "ev-expo-2027", "pid" to "anon-1", "container" to "acmecorp"), reporter.customKeys)
        assertEquals(mapOf("eid" to "ev-expo-2027", "region" to "eu-1"), Datadog.userInfo.extraInfo)
    }

    @Test
    fun aRequestsAnswerIsCachedForTheActiveEvent() = runBlocking {
        // The expected reader failure is ignored, because only the event becoming active is needed
        // here.
        runCatching { repository.setEvent(event()) }

        // The !! fails the test if the request returns no body.
        val body = repository.request("GET", "feeds/home", null, emptyMap(), false)!!

        assertEquals("Home", EventRepository.objectMapper.readTree(body).path("title").asText())
        // The cached row is expected under the active event's appEIDPID "ev-expo-2027p1", with
        // paramsHash "0" and the same body text.
        db.query("SELECT appEIDPID, paramsHash, responseJson FROM responses WHERE endPoint = ?", arrayOf("feeds/home")).use {
            it.moveToFirst()
            assertEquals(listOf("ev-expo-2027p1", "0", body), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
    }

    @Test
    fun aRequestRightAfterSettingTheInvitationTokenCarriesIt() {
        repository.setInvitationToken("inv-42")

        // An empty params map still comes back holding the token that was set just before.
        assertEquals("inv-42", repository.params(emptyMap<String, Any>())["invitationToken"])
    }

    @Test
    fun accountsHoldingTheCodeAreReturnedAndForgotten() {
        // Signing in against the stub backend yields a real token, and the cast fails the test if
        // the result is not a Success.
        val token = (AccountDataModel(AccountNetworkDataSource())
            .signIn("ann.example@example.com", "Expo-2027-pass", "examplecorp", "examplecorp")
            .awaitResult() as NetworkResult.Success).data.token
        val ann = DBAccount("ann", DBAccount.Type.AccountLogin, token = token)
        val gone = DBAccount("gone", DBAccount.Type.Email, token = "revoked")
        // runBlocking lets the suspend helper run from a plain test method.
        runBlocking { checkAccounts(ann, gone) }
    }

    private suspend fun checkAccounts(ann: DBAccount, gone: DBAccount) {
        repository.saveAccount(ann)
        repository.saveAccount(gone)

        // Only ann is returned for "SUMMIT26", and gone, whose token is "revoked", is left out.
        assertEquals(listOf(ann), repository.accountsFor("SUMMIT26"))
        // After the lookup only "gone" is still stored, so the returned account was removed from
        // the database.
        assertEquals(listOf("gone"), db.openHelper().observeAccounts().first()!!.map { it.id })
    }
}
