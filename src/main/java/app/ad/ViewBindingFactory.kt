package app.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/**
 * Treats a binding class as a function, so callers can inflate any ViewBinding type without naming
 * it.
 */
class ViewBindingFactory(
    private val layoutInflater: LayoutInflater,
    private val parent: ViewGroup,
    private val attachToParent: Boolean
) : (Class<ViewBinding>) -> ViewBinding {
    override fun invoke(clazz: Class<ViewBinding>): ViewBinding {
        // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup, boolean)
        // method.
        val method: Method = clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // invoke时第一个参数为null
        return method.invoke(null, layoutInflater, parent, attachToParent) as ViewBinding
    }
}
