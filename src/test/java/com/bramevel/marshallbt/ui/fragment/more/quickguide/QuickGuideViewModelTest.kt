/*
 * Checks the quick-guide view models, which build one NavigationItem per guide page. Each item
 * carries its action, title, text and image as navigation arguments. A custom application subclass
 * stands in for Hilt injection: it writes hand-made dependencies into private fields by reflection
 * and blocks binding of the device service. The image host is started as each test instance is
 * made, before any view model builds its image resources. One test gets its view model through a
 * factory, the other constructs a page-group view model directly.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide

import analytics.FirebaseWrapper
import android.content.ComponentName
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.model.item.NavigationItem
import app.preferences.AppPreferences
import app.viewmodel2.JettQuickGuideViewModelFactory
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.di.AppDependencies
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.repository.image.ImageResourceProvider.QuickGuide
import com.bramevel.marshallbt.repository.image.LocalImageResource
import com.bramevel.marshallbt.repository.image.RemoteImageResource
import com.bramevel.marshallbt.services.DeviceService
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.jett.QuickGuideJettViewModels
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke.QuickGuideLykkeViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import standin.servers.ObjectStoreServer

/** Quick guides: a product's list holds one row a page, each opening the page with its title, text and image. */
@RunWith(RobolectricTestRunner::class)
@Config(application = QuickGuideViewModelTest.App::class)
class QuickGuideViewModelTest {

    /** The app, handed by hand the dependencies that Hilt would inject into it. */
    class App : BluetoothApplication() {
        /**
         * Fills the application's fields here in place of the Hilt hook; every name passed to
         * inject must be a field declared on BluetoothApplication, or getDeclaredField throws
         * NoSuchFieldException.
         */
        override fun hiltInternalInject() {
            // No device service here: the quick guides need none
            shadowOf(this).declareComponentUnbindable(ComponentName(this, DeviceService::class.java))
            val preferences = AppPreferences(this)
            val apptentive = ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(this), Gson()))
            // No request is expected; the loopback base URL only lets Retrofit build.
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(SalesforceApi::class.java)
            val events = ApplicationEventManager(FirebaseWrapper(FirebaseAnalytics.getInstance(this)), apptentive)
            // The same ApptentiveWrapper object goes into both appComponent and apptentiveWrapper,
            // so both fields refer to one instance.
            inject("appComponent", AppDependencies(events, apptentive, preferences, SalesforceWebAPIController(api, Dispatchers.IO)))
            inject("apptentiveWrapper", apptentive)
        }

        /**
         * Looks the field up on BluetoothApplication, not on this subclass, because that is where
         * it is declared; isAccessible lifts the private check before set.
         */
        private fun inject(field: String, value: Any) =
            BluetoothApplication::class.java.getDeclaredField(field).apply { isAccessible = true }.set(this, value)
    }

    init {
        // Starts the local image host for each test instance, before a view model asks for remote
        // images.
        ObjectStoreServer.imageHost()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Keeps each item's navDirection; an item that is not a NavigationItem fails the cast with
     * ClassCastException, and a null list fails the !!.
     */
    private fun pages(items: List<Any>?) = items!!.map { (it as NavigationItem).navDirection }

    @Test
    fun aProductsListOpensEachPageWithItsTitleTextAndImage() {
        // As QuickGuideJettMainFragment gets it
        val viewModel = ViewModelProvider(ViewModelStore(), JettQuickGuideViewModelFactory(app))[QuickGuideJettViewModels.QuickGuideJettViewModel::class.java]
        // Drains the main looper so that items posted to the main thread are set before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val pages = pages(viewModel.items.value)
        assertEquals(3, pages.size)
        // Index 1 is the second page; its title and text arguments are string resource ids, so
        // they are read with getInt.
        val second = pages[1]
        assertEquals(R.id.action_quickGuideJettMainFragment_to_quickGuideJettFragment, second.actionId)
        assertEquals(R.string.more_feature_quick_controls_name, second.arguments.getInt(BaseQuickGuideFragment.EXTRA_TOOLBAR_RES))
        assertEquals(R.string.more_feature_quick_controls_text, second.arguments.getInt(BaseQuickGuideFragment.EXTRA_TEXT_ID))
        // The first step's image is bundled with the app, the others are fetched
        val images = pages.map { it.arguments.getParcelable<ImageResource>(BaseQuickGuideFragment.EXTRA_IMAGE) }
        assertEquals(LocalImageResource(R.drawable.jett_pairing_step_2), images[0])
        // The expected image comes from the same helper with page number 2, so the check follows
        // whatever that helper picks; the third page is only checked to be remote.
        assertEquals(QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.JETT, 2), images[1])
        assertTrue(images[2] is RemoteImageResource)
    }

    @Test
    fun aPageGroupBuildsItsRowsFromItsPages() {
        val viewModel = QuickGuideLykkeViewModel(app)
        // Reads items once before idling, so any work started on first access is queued and then
        // run by idle().
        viewModel.items
        shadowOf(Looper.getMainLooper()).idle()

        val pages = pages(viewModel.items.value)
        // This group has four pages; the one at index 3 must carry the page 4 description and the
        // image the helper gives for page 4.
        assertEquals(4, pages.size)
        assertEquals(R.string.quick_guide_lykke_page_4_description, pages[3].arguments.getInt(BaseQuickGuideFragment.EXTRA_TEXT_ID))
        assertEquals(QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.LYKKE, 4), pages[3].arguments.getParcelable<ImageResource>(BaseQuickGuideFragment.EXTRA_IMAGE))
    }
}
