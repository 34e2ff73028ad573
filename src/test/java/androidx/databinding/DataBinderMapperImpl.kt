// Test helper in place of the mapper that data binding generates (androidx/databinding/DataBinderMapperImpl.java):
// it stays out of the build until every binding that the app's mapper names compiles. Delete this file then.
package androidx.databinding

import android.view.View

class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(com.bramevel.uicomponents.DataBinderMapperImpl())
        addMapper(Named)
    }

    /** Binds a layout of the app to the binding class that a test names before calling that binding's inflate. */
    object Named : DataBinderMapper() {
        var next: Class<out ViewDataBinding>? = null
        private val byLayout = HashMap<Int, Class<out ViewDataBinding>>()

        /**
         * Layouts that other layouts or views inflate while the test's binding inflates, under the binding that the app's
         * mapper gives them: they must not take the binding that the test names for its own layout.
         */
        private val included = mapOf(
            com.bramevel.marshallbt.R.layout.list_item_battery_preservation to com.bramevel.marshallbt.databinding.ItemInfoBinding::class.java,
            com.bramevel.marshallbt.R.layout.list_item_couple_device to com.bramevel.marshallbt.databinding.CouplingScreenBinding::class.java,
            com.bramevel.marshallbt.R.layout.eq_band to com.bramevel.marshallbt.databinding.SliderControlBinding::class.java,
            com.bramevel.marshallbt.R.layout.custom_actions_pager to com.bramevel.marshallbt.databinding.CustomActionsBindingImpl::class.java,
        )

        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
            val binding = included[layoutId]?.also { if (next == it) next = null }
                ?: next?.also { byLayout[layoutId] = it; next = null } ?: byLayout[layoutId] ?: return null
            val layout = view.resources.getResourceEntryName(layoutId)
            require(view.tag == "layout/${layout}_0") { "The tag for $layout is invalid. Received: ${view.tag}" }
            return binding.getConstructor(DataBindingComponent::class.java, View::class.java).newInstance(component, view)
        }

        // A <merge> layout with several roots binds them all (the binding's View[] constructor)
        override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? {
            val binding = next?.also { byLayout[layoutId] = it; next = null } ?: byLayout[layoutId] ?: return null
            return binding.getConstructor(DataBindingComponent::class.java, Array<View>::class.java).newInstance(component, views)
        }
        override fun getLayoutId(tag: String?) = 0
        override fun convertBrIdToString(localId: Int): String? = null
    }
}
