/*
 * Stand-in for the com.drake BRV library (not served by Maven Central): a RecyclerView adapter
 * that picks an item layout per model type and binds it, with only the members this project calls.
 */
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KType
import kotlin.reflect.KClass
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    var rv: RecyclerView? = null

    /** Model type → item layout, for exact types. */
    val typePool = mutableMapOf<KType, Any?.(Int) -> Int>()

    /** Model type → item layout, matched by subtype (interfaces, open classes). */
    val interfacePool = mutableMapOf<KType, Any?.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onCreate: (BindingViewHolder.(Int) -> Unit)? = null
    private val clickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    inline fun <reified M> addType(layout: Int) {
        typePool[typeOf<M>()] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[typeOf<M>()] = block as Any?.(Int) -> Int
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addInterfaceType(noinline block: M.(Int) -> Int) {
        interfacePool[typeOf<M>()] = block as Any?.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    /**
     * Each click here runs the block at once. BRV's onClick throttles repeated clicks and leaves
     * unthrottled handling to onFastClick.
     */
    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    /**
     * Unlike BRV, this setter keeps the list as given. ItemExpand models with itemExpand set are
     * not followed by their sublists, and there are no header or footer models.
     */
    var models: List<Any?>? = null
        set(value) {
            field = when (value) {
                null -> null
                is ArrayList -> value
                else -> value.toMutableList()
            }
            notifyDataSetChanged()
        }

    @Suppress("UNCHECKED_CAST")
    var mutable: MutableList<Any?>
        get() {
            if (models == null) models = ArrayList()
            return models as MutableList<Any?>
        }
        set(value) {
            models = value
        }

    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val start = mutable.size
        mutable.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    val modelCount: Int get() = models?.size ?: 0

    fun <M> getModel(position: Int): M {
        @Suppress("UNCHECKED_CAST")
        return models!![position] as M
    }

    override fun getItemCount(): Int = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]
        val cls = if (model == null) Any::class else model::class
        for ((type, block) in typePool) {
            if (type.classifier == cls) return block(model, position)
        }
        for ((type, block) in interfacePool) {
            val c = (type.classifier as? KClass<*>)?.java ?: continue
            if (c.isAssignableFrom(cls.java)) return block(model, position)
        }
        throw NoSuchElementException("No item layout for $cls; add one with addType")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        onCreate?.invoke(holder, viewType)
        for ((id, block) in clickListeners) {
            val v = if (id == view.id) view else view.findViewById<View>(id)
            v?.setOnClickListener { block(holder, id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(models!![position])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        var viewBinding: ViewBinding? = null
        var _data: Any? = null
            private set

        internal fun bind(model: Any?) {
            _data = model
            onBind?.invoke(this)
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <M> getModelOrNull(): M? = _data as? M

        val modelPosition: Int get() = layoutPosition

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)

        /** The item's view binding, made by the binding class's static bind(View) once. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            (viewBinding as? B)?.let { return it }
            val b = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = b
            return b
        }

        inline fun <reified B : ViewBinding> getBindingOrNull(): B? = try {
            getBinding<B>()
        } catch (e: Exception) {
            null
        }
    }
}
