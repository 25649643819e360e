/*
 * Stand-in for the Toaster library (not served by Maven Central): shows short toasts on the main
 * thread through a strategy and a style, with only the members this project calls.
 */
package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import toaststyle.DefaultHandler

object ToastUtils {
    @JvmStatic var application: Application? = null
    @JvmStatic var strategy: ToastStrategy? = null
    @JvmStatic var style: DefaultHandler? = null

    /** Texts shown so far, newest last (what a user would have seen). */
    @JvmStatic val shown = ArrayList<CharSequence>()

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        // Called before an application is set, this stub only records the text in shown (or, for
        // show(id), does nothing), whereas Toaster throws when it was never initialized.
        val s = strategy ?: ToastStrategy().also { it.application = application; strategy = it }
        s.show(text, style ?: DefaultHandler())
    }

    @JvmStatic
    fun show(id: Int) {
        application?.let { show(it.getString(id)) }
    }

    @JvmStatic
    fun showSuccess(text: CharSequence?) = show(text)

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun toast(text: CharSequence?) = show(text)
}

/** Shows this text as a toast. */
fun CharSequence?.toast() = ToastUtils.show(this)

class ToastStrategy {
    var application: Application? = null

    fun show(text: CharSequence, style: DefaultHandler) {
        val run = Runnable {
            ToastUtils.shown.add(text)
            val app = application ?: return@Runnable
            val toast = Toast.makeText(app, text, if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            style.apply(toast)
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else Handler(Looper.getMainLooper()).post(run)
    }
}

class ToastManager private constructor() {
    var application: Application? = null

    fun register(app: Application?) {
        application = app
    }

    companion object {
        private val instance = ToastManager()

        @JvmStatic
        fun getInstance(): ToastManager = instance
    }
}
