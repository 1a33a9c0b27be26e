package com.alnonia.module_member.zdr

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import appserver.HomeApi
import com.alnonia.module_member.bean.net.zdr.ZdrTuKuSeriesBean
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.HomeFragment3
import com.alnonia.module_member.main3.fragment.HotFragmentZDR
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.alnonia.module_member.settle
import com.alnonia.module_member.nextActivity

/** The ZDR hub on the home tab: the picture library's series and pictures from the server. */
@RunWith(RobolectricTestRunner::class)
class ZdrHubTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun hotPageListsThePictureSeriesAndASeriesOpensItsPictures() {
        HomeApi.addPicture("Zodiac", "Zodiac 1", "2025001")
        HomeApi.addPicture("Tips", "Tips 1", "2025001")
        HomeApi.addPicture("Zodiac", "Zodiac 2", "2025002")
        val main = Robolectric.buildActivity(MainActivity3::class.java).setup().get()
        settle()
        val home = main.getCurrentFragment() as HomeFragment3
        val header = (home.childFragmentManager.fragments.single() as HotFragmentZDR).mHeaderZdrBinding
        val series = header.recyclerSeries
        // the server's series, then the "more" entry the page adds
        assertEquals(listOf("Zodiac", "Tips", null),
            (series.adapter as MultiTypeAdapter).items.map { (it as ZdrTuKuSeriesBean).categoryName })

        series.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        series.layout(0, 0, 1080, 300)
        series.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = nextActivity(FragmentParentActivity::class.java)
        settle()
        val pictures = ((page.currentFragment as TuKuSeriesImgFragment).requireView() as RecyclerView).adapter as ZdrImgListAdapter
        assertEquals(listOf("Zodiac 1", "Zodiac 2"), pictures.data.map { it.name })
    }
}
