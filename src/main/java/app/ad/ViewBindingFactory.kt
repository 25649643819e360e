/*
 * Inflates a generated ViewBinding by reflection, using only the binding's class. bindingClass
 * walks an owner's superclass chain and returns the first generic type argument that is a
 * ViewBinding class. The companion's inflate passes that class to a factory instance, which looks
 * up the static inflate(LayoutInflater, ViewGroup, boolean) method and calls it with the stored
 * inflater, parent and attach flag.
 */
package app.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

class ViewBindingFactory(
    private val layoutInflater: LayoutInflater,
    private val parent: ViewGroup?,
    private val attachToParent: Boolean
) : (Class<ViewBinding>) -> ViewBinding {
    override fun invoke(clazz: Class<ViewBinding>): ViewBinding {
        // Boolean::class.java is the primitive boolean type, which matches the generated
        // signature; a class without this exact method makes getMethod throw
        // NoSuchMethodException.
        val method: Method = clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // invoke时第一个参数为null
        return method.invoke(null, layoutInflater, parent, attachToParent) as ViewBinding
    }

    companion object {
        /**
         * Inflates the binding named by [owner]'s generic superclass (e.g. BaseBindingFragment<X>).
         */
        @JvmStatic
        fun <VB : ViewBinding> inflate(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB {
            @Suppress("UNCHECKED_CAST")
            return ViewBindingFactory(inflater, parent, attachToParent)(bindingClass(owner.javaClass)) as VB
        }

        /** The first ViewBinding type argument found up [type]'s superclasses. */
        @JvmStatic
        fun bindingClass(type: Class<*>): Class<ViewBinding> {
            var c: Class<*>? = type
            // Starts at the owner's own class, so a direct subclass of the generic base class is
            // matched on the first pass.
            while (c != null) {
                val generic = c.genericSuperclass
                if (generic is java.lang.reflect.ParameterizedType) {
                    for (arg in generic.actualTypeArguments) {
                        // Only plain Class arguments count, so a type variable or a parameterized
                        // type argument is skipped and the search moves on to the next superclass.
                        if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                            @Suppress("UNCHECKED_CAST")
                            return arg as Class<ViewBinding>
                        }
                    }
                }
                c = c.superclass
            }
            // Reached when the whole chain, up to Object, has no ViewBinding type argument.
            throw IllegalArgumentException("No ViewBinding type argument on $type")
        }
    }
}
