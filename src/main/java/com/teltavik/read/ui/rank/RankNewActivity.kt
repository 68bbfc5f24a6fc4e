/*
 * Hosts two RankFragment pages in a ViewPager2 linked to a TabLayout with custom tab views. The
 * "section" and "location_id" extras pick the first page and the location each fragment gets.
 * currentTab and the tab listener keep the selected tab's title at 19sp bold black and the others
 * at 16sp grey.
 */
package com.teltavik.read.ui.rank

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityRankNewBinding
import com.reader.ppxs.free.R
import org.jetbrains.anko.internals.AnkoInternals

class RankNewActivity : VMBaseActivity<ActivityRankNewBinding, RankNewViewModel>() {
    /**
     * configureTab reads this when a tab view is built, so only the tab at this index starts with
     * selected styling.
     */
    private var currentTab = 0
    private val titles = arrayOf(
        "男生", "女生"
    )

    private fun configureTab(tab: TabLayout.Tab, i: Int) {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.rank_top_style, null)
        val textView = view.findViewById<TextView>(R.id.tab_title)
        textView.text = titles[i]
        // Unselected tabs keep the text style from the rank_top_style layout until onTabUnselected
        // sets it.
        if (i == currentTab) {
            textView.textSize = 19F
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.setTextColor(resources.getColor(R.color.black))
        }
        tab.setCustomView(view)
    }

    override fun getViewBinding(): ActivityRankNewBinding = ActivityRankNewBinding.inflate(layoutInflater)

    private fun initViewPager() = binding.apply {
        // With two pages, this keeps the other page's fragment alive once it has been created.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int): Fragment {
                val fragment = RankFragment()
                val args = Bundle()
                // Page 0 gets type 1 and page 1 gets type 2.
                args.putInt("type", position + 1)
                // Read when a page is created, so locationId must be set before the adapter
                // creates fragments.
                args.putInt("location_id", locationId)
                fragment.arguments = args
                return fragment
            }
        }
        binding.apply {
            TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position ->
                configureTab(tab, position)
            }.attach()
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    currentTab = tab.position
                    val tabSelect = tab.customView
                    val title = tabSelect?.findViewById<TextView>(R.id.tab_title)
                    title?.textSize = 19f
                    title?.setTextColor(resources.getColor(R.color.black))
                    title?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val tabNor = tab.customView
                    val titleNor = tabNor?.findViewById<TextView>(R.id.tab_title)
                    titleNor?.textSize = 16f
                    titleNor?.setTextColor(resources.getColor(R.color.color_666666))
                    titleNor?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        binding.ivBack.setOnClickListener { view ->
            onBackClicked(
                view
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        binding.apply {
            val type = intent.getIntExtra("section", 1)
            // Assigned before initViewPager so that createFragment passes this value to each page.
            // A missing extra gives -1.
            locationId = intent.getIntExtra("location_id", -1)
            initViewPager()
            // Only section 2 opens on the second page. A missing extra defaults to 1, which leaves
            // the first page showing.
            if (type == 2) {
                viewPager.currentItem = 1
            }
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private var locationId: Int = -1

    companion object {
        fun start(context: Context, locationId: Int?, section: Int?) = AnkoInternals.internalStartActivity(
            context, RankNewActivity::class.java,

            arrayOf(
                Pair("location_id", locationId),
                Pair("section", section)
            )
        )
    }
}
