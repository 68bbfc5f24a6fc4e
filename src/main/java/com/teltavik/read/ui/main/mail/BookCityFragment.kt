/*
 * Book-city screen: a tab bar linked to a pager, with one page per channel the view model loads.
 * Views and the pager adapter are built before channels are requested and observed, so the adapter
 * exists when a list arrives. Each list replaces the pager's data, and then every tab gets a
 * custom title view. Selection switches a title between large bold and small normal styles.
 */
package com.teltavik.read.ui.main.mail

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.teltavik.read.base.VMBaseFragment
import com.teltavik.read.ui.search.SearchActivity
import com.teltavik.read.databinding.FragmentCityBinding
import com.teltavik.read.utils.ext.getViewModel
import com.teltavik.read.utils.viewbindingdelegate.viewBinding
import com.solbeno.network.model.CommenFilter
import com.reader.ppxs.free.R
import com.tendcloud.tenddata.TCAgent

import com.blankj.utilcode.util.BarUtils

import org.jetbrains.anko.internals.AnkoInternals

class BookCityFragment : VMBaseFragment<BookCityViewModel>(R.layout.fragment_city) {

    private val binding by viewBinding(FragmentCityBinding::bind)

    /**
     * Index of the selected tab; createTabView styles the matching title as selected, and starting
     * at 0 marks the first tab on first load.
     */
    var tabPosition = 0
    lateinit var pagerAdapter: MyAdapter
    /**
     * Backs the pager's page count, the page arguments and the tab titles; refreshTabs and
     * updateTabs replace it as a whole.
     */
    var cities: List<CommenFilter> = mutableListOf()
    override fun initData() {}

    override fun onLazyLoad() {}

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        viewModel.loadChannels()
        observeCities()

    }

    /**
     * Reports page start or end to the analytics agent as the fragment becomes visible or hidden
     * to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            TCAgent.onPageStart(activity, "书城")
        } else {
            TCAgent.onPageEnd(activity, "书城")
        }
    }

    override val viewModel: BookCityViewModel
        get() = getViewModel(BookCityViewModel::class.java)

    private fun initViews() {
        val searchLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A top margin equal to the status bar height keeps the search row below the status bar.
        searchLayoutParams.setMargins(
            0,
            BarUtils.getStatusBarHeight(),
            binding.tabLayout.right,
            binding.tabLayout.bottom
        )
        binding.topLayout.layoutParams = searchLayoutParams
        binding.tabLayout.setPadding(0, 0, 0, 10)

        pagerAdapter = MyAdapter(childFragmentManager)
        //关联对应的fragment
        binding.viewPager.adapter = pagerAdapter
        //关联TabLayout和ViewPager
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Before updateTabs sets custom views, customView is null and these safe calls do nothing.
        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabPosition = tab.position
                val view = tab.customView
                val title = view?.findViewById<TextView>(R.id.tab_title)
                title?.textSize = 21f
                title?.setTextColor(resources.getColor(R.color.color_353637))
                title?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                val title = view?.findViewById<TextView>(R.id.tab_title)
                title?.textSize = 17f
                title?.setTextColor(resources.getColor(R.color.color_666666))
                title?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.searchIcon.setOnClickListener {
            // 打开搜索页
            AnkoInternals.internalStartActivity(requireActivity(), SearchActivity::class.java, arrayOf())
        }

    }

    private fun refreshTabs(list: List<CommenFilter>) {
        // Empties the data and notifies first, so the pager shows zero pages before the new list
        // is applied.
        cities = ArrayList()
        pagerAdapter.notifyDataSetChanged()
        pagerAdapter.updateTabs(list)
    }

    private fun observeCities() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not used afterwards.
        viewModel.channels.observe(viewLifecycleOwner) { channels ->
            refreshTabs(channels)
        }
    }

    inner class MyAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount() = cities.size
        override fun getItem(position: Int): Fragment {
            // 需要传递参数
            val fragment = MailFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            // The page's index and its channel are passed as arguments under the keys position and
            // bean.
            bundle.putSerializable("bean", cities[position])
            fragment.arguments = bundle
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        fun updateTabs(list: List<CommenFilter>) {
            cities = list
            // This notify must come before the loop: the linked TabLayout rebuilds its tabs from
            // the adapter on notify, which would replace any custom views set earlier.
            notifyDataSetChanged()
            for (i in 0 until list.size) {
                val tab = binding.tabLayout.getTabAt(i)
                val customView = createTabView(i)
                tab?.setCustomView(customView)
            }
            // Keeps every page alive. With five channels the limit is five on each side, so
            // swiping destroys no page.
            binding.viewPager.offscreenPageLimit = list.size
        }

        // 自定义tab内容
        fun createTabView(position: Int): View {
            val inflater =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val tab_view = inflater.inflate(R.layout.bookcity_tab_style, null)
            val title = tab_view.findViewById<View>(R.id.tab_title) as TextView
            // cities must already hold the new list, which updateTabs ensures by assigning it
            // before building tabs.
            title.text = cities[position].name
            // Only the tab at tabPosition gets the selected style here; the rest keep the layout's
            // default style.
            if (position == tabPosition) {
                title.textSize = 21f
                title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                title.setTextColor(resources.getColor(R.color.color_353637))
            }
            return tab_view
        }
    }
}
