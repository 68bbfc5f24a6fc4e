/*
 * Shows a pager of category pages, one SortFg per title, with a search button and a styled tab
 * strip below the status bar. setupTabs must run first, because it creates pagerAdapter, links the
 * TabLayout to the ViewPager and installs the tab listener. updateTitles then pushes a new titles
 * array through the adapter, which rebuilds the tabs and gives each one a custom view. The titles
 * array is the state that both the fragment and its inner adapter read and write.
 */
package com.teltavik.read.ui.main.type

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.teltavik.read.base.VMBaseFragment
import com.teltavik.read.databinding.FragmentTypeBinding
import com.teltavik.read.ui.search.SearchActivity
import com.teltavik.read.utils.viewbindingdelegate.viewBinding
import com.reader.ppxs.free.R
import com.tendcloud.tenddata.TCAgent
import com.blankj.utilcode.util.BarUtils
import org.jetbrains.anko.support.v4.startActivity

class TypeFragment : VMBaseFragment<TypeViewModel>(R.layout.fragment_type) {
    private val binding by viewBinding(FragmentTypeBinding::bind)

    /**
     * Assigned only in setupTabs, so updateTitles, and through it initData, throws if it runs
     * earlier.
     */
    lateinit var pagerAdapter: MyAdapter

    /**
     * Sets the page count and each page's "type" argument, and stays empty until updateTitles
     * fills it.
     */
    var titles = arrayOf<String>()

    override fun initData() {
        updateTitles(arrayOf("男生","女生"))
    }

    fun observeData() {

    }
    override fun onFragmentCreated(view: View, bindState: Bundle?) {
        setupTabs()
    }


    /**
     * Reports the same page name as starting or ending each time the fragment is shown or hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            TCAgent.onPageStart(activity, "分类")
        } else {
            TCAgent.onPageEnd(activity, "分类")
        }
    }

    fun setupTabs() {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The top margin equals the status bar height, so the header sits below the status bar.
        layoutParams.setMargins(
            0,
            BarUtils.getStatusBarHeight(),
            binding.tabLayout.right,
            binding.tabLayout.bottom
        )
        binding.topLayout.layoutParams = layoutParams
        binding.tabLayout.setPadding(10, 0, 0, 10)

        pagerAdapter =
            MyAdapter(childFragmentManager)
        binding.viewPager.apply {
            adapter = pagerAdapter
        }
        binding.tabLayout.apply {
            setupWithViewPager(binding.viewPager)
            // Selected tabs get 26sp black titles and unselected tabs get 18sp gray titles. Tabs
            // without a custom view are left unchanged.
            setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val title = tab.customView?.findViewById<TextView>(R.id.tab_title)
                    title?.setTextSize(26f)
                    title?.setTextColor(this@TypeFragment.resources.getColor(R.color.black))
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val title = tab.customView?.findViewById<TextView>(R.id.tab_title)
                    title?.setTextSize(18f)
                    title?.setTextColor(this@TypeFragment.resources.getColor(R.color.color_666666))
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
        binding.ivSeach.setOnClickListener { startActivity<SearchActivity>() }
    }

    /**
     * Pages come from the child fragment manager, and only the current page is resumed.
     */
    inner class MyAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
        override fun getCount(): Int {
            return titles.size
        }
        /**
         * Builds a new SortFg on each call and passes the title at that position as its "type"
         * string.
         */
        override fun getItem(position: Int): Fragment {
            val fgSort = SortFg()
            val bundle = Bundle()
            bundle.putString("type", titles[position])
            fgSort.arguments = bundle
            return fgSort
        }
        /**
         * Needs an attached fragment, because the cast fails when there is no context. Position 0
         * gets the same styling that onTabSelected applies.
         */
        fun createTabView(position: Int): View {
            val inflater =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.fg_sort_top_style, null)
            val tabView: TextView = view.findViewById(R.id.tab_title)
            tabView.text = titles[position]
            if (position == 0) {
                //初始化第一个tab选中
                tabView.setTextSize(26f)
                tabView.setTextColor(resources.getColor(R.color.black))
            }
            return view
        }
        /**
         * The order matters here. The titles change and the adapter notifies first, so the linked
         * TabLayout holds one tab per title before custom views are attached by index. A missing
         * tab is skipped. The offscreen limit equals the tab count, so with two titles both pages
         * stay alive.
         */
        fun updateTabs(tabList: Array<String>) {
            titles = tabList
            notifyDataSetChanged()
            var i = 0
            while (i < tabList.size) {
                val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
                val view = createTabView(i)
                tab?.setCustomView(view)
                i++
            }
            binding.viewPager.setOffscreenPageLimit(tabList.size)
        }
    }

    /**
     * Empties titles and notifies before updateTabs runs, so the tab strip is cleared before it is
     * refilled.
     */
    fun updateTitles(array: Array<String>) {
        titles = arrayOf()
        pagerAdapter.notifyDataSetChanged()
        pagerAdapter.updateTabs(array)
    }


}
