// Stand-in for BRVAH 3's com.chad.library.adapter.base.BaseQuickAdapter (BRVAH 3 is not served): a
// RecyclerView adapter over a list, one layout per item, with header, footer and empty views and
// item / item-child click listeners.
package com.chad.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseQuickAdapter<T, VH : BaseViewHolder> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int = 0,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: ArrayList()
        internal set

    /** Item animations on first show (none here). */
    var animationEnable: Boolean = false

    private var headerLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null
    private var emptyLayout: FrameLayout? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private val childClickViewIds = LinkedHashSet<Int>()
    private var recyclerViewOrNull: RecyclerView? = null

    val recyclerView: RecyclerView get() = recyclerViewOrNull!!
    val context: Context get() = recyclerView.context

    protected abstract fun convert(holder: VH, item: T)
    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}
    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}
    protected open fun getDefItemViewType(position: Int): Int = super.getItemViewType(position)
    protected open fun getDefItemCount(): Int = data.size

    fun hasHeaderLayout() = (headerLayout?.childCount ?: 0) > 0
    fun hasFooterLayout() = (footerLayout?.childCount ?: 0) > 0
    fun hasEmptyView() = emptyLayout != null && emptyLayout!!.childCount > 0 && data.isEmpty()
    val headerLayoutCount get() = if (hasHeaderLayout()) 1 else 0
    val footerLayoutCount get() = if (hasFooterLayout()) 1 else 0

    override fun getItemCount(): Int =
        if (hasEmptyView()) headerLayoutCount + 1 + footerLayoutCount
        else headerLayoutCount + getDefItemCount() + footerLayoutCount

    override fun getItemViewType(position: Int): Int {
        if (hasHeaderLayout() && position == 0) return HEADER_VIEW
        val p = position - headerLayoutCount
        if (hasEmptyView()) return if (p == 0) EMPTY_VIEW else FOOTER_VIEW
        return if (p < getDefItemCount()) getDefItemViewType(p) else FOOTER_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        when (viewType) {
            HEADER_VIEW -> return createBaseViewHolder(detach(headerLayout!!))
            FOOTER_VIEW -> return createBaseViewHolder(detach(footerLayout!!))
            EMPTY_VIEW -> return createBaseViewHolder(detach(emptyLayout!!))
        }
        val holder = onCreateDefViewHolder(parent, viewType)
        bindViewClickListener(holder)
        onItemViewHolderCreated(holder, viewType)
        return holder
    }

    private fun detach(v: View): View = v.also { (it.parent as? ViewGroup)?.removeView(it) }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        // A data-binding holder's item is bound by its layout id: the holder's DataBindingUtil.bind(view) then finds
        // that binding; bound by the view's tag alone (hidden, empty, in every layout) it got one fixed layout's binding.
        if (vhClass?.let { BaseDataBindingHolder::class.java.isAssignableFrom(it) } == true)
            DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, parent, false)?.let { return createBaseViewHolder(it.root) }
        return createBaseViewHolder(inflater.inflate(layoutResId, parent, false))
    }

    private val vhClass: Class<*>? by lazy {
        var z: Class<*>? = javaClass
        var c: Class<*>? = null
        while (c == null && z != null) {
            val type = z.genericSuperclass
            if (type is ParameterizedType) {
                c = type.actualTypeArguments.mapNotNull {
                    when (it) {
                        is Class<*> -> it
                        is ParameterizedType -> it.rawType as? Class<*>
                        else -> null
                    }
                }.firstOrNull { BaseViewHolder::class.java.isAssignableFrom(it) }
            }
            z = z.superclass
        }
        c
    }

    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        val c = vhClass ?: return BaseViewHolder(view) as VH
        return try {
            if (c.isMemberClass && !Modifier.isStatic(c.modifiers)) {
                c.getDeclaredConstructor(javaClass.enclosingClass ?: javaClass, View::class.java)
                    .apply { isAccessible = true }.newInstance(this, view) as VH
            } else {
                c.getDeclaredConstructor(View::class.java).apply { isAccessible = true }.newInstance(view) as VH
            }
        } catch (e: ReflectiveOperationException) {
            BaseViewHolder(view) as VH
        }
    }

    protected open fun setOnItemClick(v: View, position: Int) {
        onItemClickListener?.onItemClick(this, v, position)
    }

    protected open fun bindViewClickListener(viewHolder: VH) {
        viewHolder.itemView.setOnClickListener { v ->
            val p = viewHolder.bindingAdapterPosition - headerLayoutCount
            if (p >= 0) setOnItemClick(v, p)
        }
        viewHolder.itemView.setOnLongClickListener { v ->
            val p = viewHolder.bindingAdapterPosition - headerLayoutCount
            p >= 0 && onItemLongClickListener?.onItemLongClick(this, v, p) == true
        }
        childClickViewIds.forEach { id ->
            viewHolder.itemView.findViewById<View>(id)?.setOnClickListener { v ->
                val p = viewHolder.bindingAdapterPosition - headerLayoutCount
                if (p >= 0) onItemChildClickListener?.onItemChildClick(this, v, p)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            HEADER_VIEW, FOOTER_VIEW, EMPTY_VIEW -> return
        }
        convert(holder, getItem(position - headerLayoutCount))
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) return onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            HEADER_VIEW, FOOTER_VIEW, EMPTY_VIEW -> return
        }
        convert(holder, getItem(position - headerLayoutCount), payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewOrNull = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViewOrNull = null
    }

    open fun getItem(position: Int): T = data[position]
    open fun getItemOrNull(position: Int): T? = data.getOrNull(position)
    open fun getItemPosition(item: T?): Int = if (item != null) data.indexOf(item) else -1

    open fun getViewByPosition(position: Int, @IdRes viewId: Int): View? {
        val holder = recyclerViewOrNull?.findViewHolderForLayoutPosition(position) as? BaseViewHolder
        return holder?.getViewOrNull(viewId)
    }

    open fun setList(list: Collection<T>?) {
        if (list !== data) {
            data.clear()
            if (!list.isNullOrEmpty()) data.addAll(list)
        }
        notifyDataSetChanged()
    }

    open fun setNewInstance(list: MutableList<T>?) {
        data = list ?: ArrayList()
        notifyDataSetChanged()
    }

    @Deprecated("use setList", ReplaceWith("setList(data)"))
    open fun setNewData(data: MutableList<T>?) = setNewInstance(data)

    open fun setData(index: Int, data: T) {
        this.data[index] = data
        notifyItemChanged(index + headerLayoutCount)
    }

    open fun addData(data: T) {
        this.data.add(data)
        notifyDataSetChanged()
    }

    open fun addData(position: Int, data: T) {
        this.data.add(position, data)
        notifyDataSetChanged()
    }

    open fun addData(position: Int, newData: Collection<T>) {
        this.data.addAll(position, newData)
        notifyDataSetChanged()
    }

    open fun addData(newData: Collection<T>) {
        this.data.addAll(newData)
        notifyDataSetChanged()
    }

    open fun remove(data: T) {
        val i = this.data.indexOf(data)
        if (i >= 0) removeAt(i)
    }

    open fun removeAt(position: Int) {
        if (position >= data.size) return
        data.removeAt(position)
        notifyDataSetChanged()
    }

    @JvmOverloads
    fun addHeaderView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = headerLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerLayout = it
        }
        val i = if (index < 0 || index > layout.childCount) layout.childCount else index
        layout.addView(view, i)
        notifyDataSetChanged()
        return i
    }

    @JvmOverloads
    fun addFooterView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val layout = footerLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            footerLayout = it
        }
        val i = if (index < 0 || index > layout.childCount) layout.childCount else index
        layout.addView(view, i)
        notifyDataSetChanged()
        return i
    }

    fun removeHeaderView(header: View) {
        headerLayout?.removeView(header)
        notifyDataSetChanged()
    }

    fun removeAllHeaderView() {
        headerLayout?.removeAllViews()
        notifyDataSetChanged()
    }

    fun removeFooterView(footer: View) {
        footerLayout?.removeView(footer)
        notifyDataSetChanged()
    }

    fun setEmptyView(emptyView: View) {
        val layout = emptyLayout ?: FrameLayout(emptyView.context).also {
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            emptyLayout = it
        }
        layout.removeAllViews()
        layout.addView(emptyView)
        notifyDataSetChanged()
    }

    fun setEmptyView(@LayoutRes layoutResId: Int) {
        val rv = recyclerViewOrNull ?: return
        setEmptyView(LayoutInflater.from(rv.context).inflate(layoutResId, rv, false))
    }

    fun removeEmptyView() {
        emptyLayout?.removeAllViews()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        viewIds.forEach { childClickViewIds.add(it) }
    }

    fun getOnItemClickListener() = onItemClickListener

    fun getOnItemChildClickListener() = onItemChildClickListener

    companion object {
        const val HEADER_VIEW = 0x10000111
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555
    }
}
