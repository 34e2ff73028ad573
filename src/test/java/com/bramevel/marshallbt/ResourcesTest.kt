package com.bramevel.marshallbt

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Modifier

/** The resources fit the code that reads them: the layouts of the data bindings and the navigation graphs. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    private val activity by lazy {
        Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_BluetoothApplication) }.setup().get()
    }

    private fun rootCause(e: Throwable) = generateSequence(e) { it.cause }.last().toString()

    /**
     * Each layout that a data binding in the build inflates holds the views, ids and tags of its generated code. Inflated
     * as the app's views and fragments do, into a parent in the app's activity theme. A binding whose implementation, or
     * the implementation of a binding it includes, is not in the build yet can't inflate and is left out.
     */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = activity.layoutInflater
        val classes = listOf("com/bramevel/marshallbt/databinding", "com/bramevel/uicomponents/databinding").flatMap { dir ->
            File("target/classes", dir).list { _, name -> name.endsWith(".class") && '$' !in name }!!
                .map { Class.forName(dir.replace('/', '.') + "." + it.removeSuffix(".class")) }
        }
        val bindings = classes.filter { c -> c.declaredMethods.any { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.firstOrNull() == LayoutInflater::class.java } }
        fun implOf(binding: Class<*>) = classes.firstOrNull { it.superclass == binding && !Modifier.isAbstract(it.modifiers) }
        // Twice: the first round tells the test's mapper the binding of each layout, which it needs for included layouts
        val failures = (1..2).map { bindings.mapNotNull { binding ->
            val impl = implOf(binding) ?: return@mapNotNull null
            if (binding.fields.any { ViewDataBinding::class.java.isAssignableFrom(it.type) && implOf(it.type) == null }) return@mapNotNull null
            try {
                val bound = binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)) }
                    ?.invoke(null, inflater, FrameLayout(activity), true) ?: binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                if (impl.isInstance(bound)) null else "${binding.simpleName}: inflated ${bound?.javaClass?.simpleName}, not ${impl.simpleName}"
            } catch (e: Throwable) {
                "${binding.simpleName}: ${rootCause(e)}"
            }
        } }.last()
        assertTrue("${failures.size} of ${bindings.size} bindings fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * Each graph inflates, and each destination whose class is in the build names it under its package, as the screen
     * type its navigator creates. The graphs name the classes that are not in the build yet too: a name that does not
     * load is a fault only where the build holds a class of that name (in another package).
     */
    @Test
    fun everyGraphInflatesAndNamesItsScreens() {
        val controller = NavHostController(activity).apply {
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        fun destinations(d: NavDestination): List<NavDestination> = listOf(d) + ((d as? NavGraph)?.flatMap(::destinations) ?: emptyList())
        val built = File("target/build-src").walk().map { it.nameWithoutExtension }.toSet()
        val failures = R.navigation::class.java.fields.flatMap { graph ->
            try {
                destinations(controller.navInflater.inflate(graph.getInt(null))).mapNotNull { d ->
                    val (name, type) = when (d) {
                        is DialogFragmentNavigator.Destination -> d.className to DialogFragment::class.java
                        is FragmentNavigator.Destination -> d.className to Fragment::class.java
                        else -> return@mapNotNull null
                    }
                    val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) { null }
                    when {
                        cls != null -> if (type.isAssignableFrom(cls)) null else "${graph.name}: ${d.displayName} names $name, not a ${type.simpleName}"
                        name.substringAfterLast('.') in built -> "${graph.name}: ${d.displayName}: $name does not load, and the build has a class of that name"
                        else -> null
                    }
                }
            } catch (e: Exception) {
                listOf("${graph.name}: ${rootCause(e)}")
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
