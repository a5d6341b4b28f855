/*
 * Drives the app's managers against the stub server and checks both what the app stores and what
 * the server records. The managers come out of view models made by the factory that Dagger injects
 * into a MainActivity which is built but never created. Single and Completable results are awaited
 * by idling the main looper, because results arrive there as posted messages. The long test needs
 * its steps in order: register, log in, expire the session, save a list with a picture, list it,
 * then delete it. The other two tests build the app's OkHttpClient straight from NetworkModule and
 * check how a 503 and a refused connection are reported.
 */
package com.dornevan.lerni.data

import androidx.lifecycle.ViewModel
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.data.exception.LerniException
import com.dornevan.lerni.data.manager.auth.AuthManager
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.manager.wordlist.WordListManager
import com.dornevan.lerni.data.model.LanguageModel.LanguageChoice
import com.dornevan.lerni.data.model.network.AuthTokenModel
import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.data.model.network.WordListShowModel.WordListShowType
import com.dornevan.lerni.data.repository.download.DownloadRepositoryImpl
import com.dornevan.lerni.data.repository.persistence.SharedPrefRepositoryImpl
import com.dornevan.lerni.di.modules.network.NetworkModule
import com.dornevan.lerni.ui.language.LanguageViewModel
import com.dornevan.lerni.ui.login.LoginViewModel
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.ui.wordlist_edit.WordListEditViewModel
import com.dornevan.lerni.utils.SessionTokenUtil
import com.dornevan.lerni.waitUntil
import dagger.android.AndroidInjection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.awt.image.BufferedImage
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import javax.imageio.ImageIO
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's data layer against the stub server, through the managers as the app's Dagger graph
 * joins them (taken from the view models its ViewModelFactory makes for MainActivity).
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * Reading TestServer.server starts the stub server and sets lerni.api.url on first use; every
     * test in this JVM then shares that one instance.
     */
    private val server = TestServer.server

    @Before
    fun startServer() {
        TestServer.server
    }

    /** Subscribes and idles the main looper until the result, delivered there, arrives. */
    private fun <T : Any> Single<T>.await(): T {
        // Stays null until one of the callbacks runs; a Result keeps an error apart from a value,
        // so getOrThrow can rethrow it on the test thread.
        var result: Result<T>? = null
        subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        // Results are posted to the main thread, so neither callback fires unless the looper is
        // idled.
        waitUntil { result != null }
        return result!!.getOrThrow()
    }

    /**
     * Completion is turned into a Unit value so the Single await above can wait for it and rethrow
     * its error.
     */
    private fun Completable.await() = toSingleDefault(Unit).await()

    /** The manager held by a view model of the running app's graph. */
    private inline fun <reified M> ViewModel.manager(field: String): M =
        javaClass.getDeclaredField(field).apply { isAccessible = true }.get(this) as M

    @Test
    fun registerLogInRefreshAnExpiredTokenSaveAListWithAPictureShowItUnderMineAndDeleteIt() {
        // The activity is built but not created, so no screen runs and makes its own calls;
        // injection still fills its viewModelFactory from the app's graph.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        AndroidInjection.inject(activity)
        val factory = activity.viewModelFactory
        // Each view model is made only to reach the manager the graph gave it, read from a private
        // field by name; if that field is renamed, getDeclaredField throws NoSuchFieldException.
        val auth: AuthManager = factory.create(LoginViewModel::class.java).manager("authManager")
        val settings: SettingsManager = factory.create(LanguageViewModel::class.java).manager("settingsManager")
        val lists: WordListManager = factory.create(WordListEditViewModel::class.java).manager("wordListManager")
        // Mode 0 is Context.MODE_PRIVATE, and the file name matches the app's preferences, so the
        // test reads exactly what the app stored.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared-pref", 0)

        auth.register("data@lerni.test", "DataNick", "secret1").await()
        val user = server.users.values.single { it.email == "data@lerni.test" }
        assertEquals("DataNick", user.nick)
        auth.login("data@lerni.test", "secret1").await()
        // After login, the token held in memory and the stored auth key must be the same string.
        assertEquals(SessionTokenUtil.sessionToken!!.authToken, prefs.getString("APPLICATION_AUTH_KEY", null))
        assertTrue(prefs.getBoolean("APPLICATION_LOGGED_IN_KEY", false))
        settings.changeApplicationLanguage(LanguageChoice.POLISH).await()
        settings.changeLearningLanguage(LanguageChoice.ENGLISH.UK).await()

        val expired = SessionTokenUtil.sessionToken!!.authToken
        // An expiry of 0 makes the server reject this token, so the next authorised call has to
        // renew it first; the change is made under the server's monitor, the same lock the other
        // reads of its collections here take.
        synchronized(server) { server.sessions.single { it.auth == expired }.expires = 0 }
        // A real 4×3 PNG, so the upload carries decodable image bytes that can be compared byte
        // for byte with what the server stored.
        val picture = File.createTempFile("cover", ".png").also {
            ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it)
        }
        // This save is the first call after the expiry, so its success shows that the token was
        // renewed on the way.
        val saved = lists.save(null, "Travel", "Words for a trip", LanguageEnum.english, LanguageEnum.polish,
            WordListLevelEnum.easy, image = picture, prevImage = null).await()

        // The renewed token must differ from the expired one, belong to a server session of the
        // same user, and be written back to preferences.
        val renewed = SessionTokenUtil.sessionToken!!.authToken
        assertNotEquals(expired, renewed)
        assertTrue(synchronized(server) { server.sessions.any { it.userId == user.id && it.auth == renewed } })
        assertEquals(renewed, prefs.getString("APPLICATION_AUTH_KEY", null))
        // getValue throws if the id is missing; in files, the second item of the pair under the
        // image key holds the stored bytes.
        val stored = synchronized(server) { server.lists.getValue(saved.id) }
        assertEquals(user.id, stored.ownerId)
        assertArrayEquals(picture.readBytes(), server.files.getValue(stored.image!!).second)

        // The filter list is empty, and single() fails unless exactly one list is returned as
        // mine.
        val mine = lists.getWordListList(WordListShowType.mine, emptyList()).await().single()
        assertEquals(saved.id, mine.id)
        // The picture URL the app receives ends in the file key the server stored for the list.
        assertTrue(mine.owned && mine.image!!.endsWith(stored.image!!))

        // After deleting, the list is gone from both the app's "mine" view and the server, and so
        // is its picture file.
        assertTrue(lists.deleteWordList(saved.id).await())
        assertTrue(lists.getWordListList(WordListShowType.mine, emptyList()).await().isEmpty())
        assertTrue(saved.id !in server.lists && stored.image !in server.files)
    }

    /** The OkHttpClient as NetworkModule builds it for the app, with a session token to send. */
    private fun appClient() = with(NetworkModule()) {
        // Built the way the app's graph builds it: the logger feeds the logging interceptor, and
        // the auth interceptor gets a preferences repository and Moshi; the session token is set
        // afterwards so there is one to send.
        provideOkHttpClient(provideLoggingInterceptor(provideLoggingInterceptorLogger()), provideExceptionInterceptor(),
            provideAuthInterceptor(SharedPrefRepositoryImpl(RuntimeEnvironment.getApplication()), provideMoshi()))
    }.also { SessionTokenUtil.sessionToken = AuthTokenModel("a", "r") }

    /** A picture download the server answers with 503 hands its connection back to the client's pool. */
    @Test
    fun aServerErrorOnADownloadReleasesItsConnection() {
        val app = RuntimeEnvironment.getApplication()
        val client = appClient()
        // A plain JDK HttpServer on a free loopback port answers every path with 503 and the
        // 4-byte body "busy".
        val busy = HttpServer.create(InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(503, 4); it.responseBody.use { out -> out.write("busy".toByteArray()) } }
            start()
        }
        // The test reads the cause of what blockingGet throws and expects the mapped
        // LerniException there.
        val error = runCatching {
            DownloadRepositoryImpl(client, app, NetworkModule().provideMoshi())
                .downloadImageToFile("http://127.0.0.1:${busy.address.port}/cover.png", "busy").blockingGet()
        }.exceptionOrNull()?.cause
        // Stopped before the asserts, so a failing assert does not leave the server running.
        busy.stop(0)
        assertSame(LerniException.ServerNotWorkingException, error)
        // Exactly one idle connection means the 503 response was closed and its connection
        // returned to the pool; an unclosed body would keep it out.
        assertEquals(1, client.connectionPool().idleConnectionCount())
    }

    /** The app's address is fixed per run, so a closed port stands for a stopped server here. */
    @Test
    fun aServerThatDoesNotAnswerIsReportedAsNoInternetConnection() {
        val client = appClient()
        // The socket is bound and closed at once, which leaves a port the system gave out with
        // nothing listening on it, so a connect is refused.
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        val error = runCatching {
            // execute() throws here, and the test expects the exact object
            // LerniException.NoInternetConnection rather than the socket error.
            client.newCall(Request.Builder().url("http://127.0.0.1:$closedPort/account/info").build()).execute()
        }.exceptionOrNull()
        // Screens show it (BaseFragment.showError) as its alert_noInternetConnection text
        assertSame(LerniException.NoInternetConnection, error)
    }
}
