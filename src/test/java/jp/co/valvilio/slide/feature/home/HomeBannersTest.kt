package jp.co.valvilio.slide.feature.home

import android.os.Looper
import java.io.File
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.testing.CdnHostMapping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.appcore.StaticFileServer

/**
 * The home feed's banner carousel: HomeFragment's banner model reads the banner file the operators publish on the
 * banner CDN (its host is fixed: the test-only host mapping sends it to a static file stand-in) and lists the
 * "all" banners, then the Android ones.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBannersTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun homeListsTheBannersOfThePublishedFile() {
        File(dir.root, "static/banner").mkdirs()
        File(dir.root, "static/banner/banner.json").writeText(
            """{"all":[{"image_url":"https://img.example/a.png","target_url":"https://lp.example/a"}],""" +
                """"android":[{"image_url":"https://img.example/b.png","target_url":"https://lp.example/b"}],""" +
                """"ios":[{"image_url":"https://img.example/c.png","target_url":"https://lp.example/c"}]}""")
        StaticFileServer(dir.root).use { server ->
            CdnHostMapping.install(server.port)
            CdnHostMapping.hosts += "screen.banner-cdn.example"
            FeatureHost.device()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.home_fragment) as HomeFragment

            val banners = fragment.bannerViewModel.getBannerListLiveData()
            val end = System.currentTimeMillis() + 10_000
            while (banners.value == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(20)
            }
            assertEquals(listOf("https://lp.example/a", "https://lp.example/b"), banners.value?.map { it.actionUrl })
            assertTrue(server.requested.contains("/static/banner/banner.json"))
        }
    }
}
