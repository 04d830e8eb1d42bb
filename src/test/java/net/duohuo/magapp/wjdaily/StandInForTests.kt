package net.duohuo.magapp.wjdaily

import backend.StandInBackend

/**
 * One stand-in backend on a free port of 127.0.0.1 for all the test classes: the app builds
 * Retrofit once, with the base-URL setting it finds then, so every class must talk to the same one.
 */
object StandInForTests {
    val backend: StandInBackend by lazy {
        StandInBackend.fromFile(StandInBackend.DEFAULT_DATA).start(0)
            .also { System.setProperty("wjdaily.baseUrl", it.url()) }
    }
}
