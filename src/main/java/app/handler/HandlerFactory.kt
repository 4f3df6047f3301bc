/*
 * Builds Handler objects bound to a given Looper, optionally asynchronous, so their messages are
 * not held back by the looper's synchronization barriers. A main-looper coroutine dispatcher is
 * prepared once when the object is first initialized, using the same factory method.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerFactory {


    // Dispatcher on the main looper; null when it cannot be created
    private var mainDispatcher: HandlerDispatcher? =
        runCatching {
            // runCatching turns any failure here into a null dispatcher, so initializing the
            // object itself does not throw.
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(null)
        }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the async factory is a public static method, so it is invoked
                // reflectively with a null receiver.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            // Before API 28, the hidden constructor taking a callback and an async flag is used;
            // only a missing constructor falls through to a plain handler.
            try {
                return Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden async constructor missing: fall back to a plain handler.
            }
        }
        return Handler(looper)
    }
}
