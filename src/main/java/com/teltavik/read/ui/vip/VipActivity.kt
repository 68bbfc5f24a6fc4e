/*
 * Shows the VIP purchase screen: it lists plans from VipViewModel, tracks which plan and payment
 * provider the user picked, and shows the chosen price. Pressing pay asks the view model for an
 * order. When that order arrives through the order LiveData, the screen starts Alipay or WeChat
 * payment according to the current payType. An "OPENVIP" bus event reports the payment outcome,
 * and on success the same order is checked through its order_number. The click handlers and
 * observers share selectedItem, selectedPosition and payType.
 */
package com.teltavik.read.ui.vip

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityVipBinding
import com.teltavik.read.utils.ext.observeEvent
import com.solbeno.network.model.VipItem
import com.reader.ppxs.free.R
import com.teltavik.read.utils.ImageLoader
import com.teltavik.read.utils.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import android.view.View

class VipActivity : VMBaseActivity<ActivityVipBinding, VipViewModel>() {

    /**
     * The adapter compares each row's adapterPosition with this value to pick the highlight, so
     * starting at 0 matches the first plan that is selected by default.
     */
    var selectedPosition = 0
    var selectedItem: VipItem? = null
    /**
     * Holds "alipay" or "wx". The pay button maps "wx" to "WxPay" and any other value to "Alipay".
     */
    var payType = "alipay"
    private lateinit var adapter: ProductAdapter


    override fun getViewBinding(): ActivityVipBinding = ActivityVipBinding.inflate(layoutInflater)

    override fun observeLiveBus() {
        super.observeLiveBus()
        // A result of 0 re-checks the order currently held by the view model, -1 and -2 show a
        // toast, and any other value is ignored.
        observeEvent<Int>("OPENVIP") {
            when (it) {
                0 -> {
                    //充值成功
                    viewModel.order.value?.let { bean ->
                        viewModel.checkOrder(bean.order_number)
                    }
                }
                -1 -> ToastUtils.showShort("支付失败")
                -2 -> ToastUtils.showShort("用户取消")
            }

        }


    }


    /**
     * initView must run first, because the observers registered in observeViewModel use the
     * lateinit adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initView()
        observeViewModel()
    }


    fun initView() {
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ProductAdapter()
        binding.mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            selectedItem = adapter.getItem(position) as VipItem
            selectedPosition = position
            // The whole list is redrawn so that the previously highlighted row also loses its
            // background.
            adapter.notifyDataSetChanged()
            //处理去掉价格后面的0
            val charges = trimPrice(selectedItem?.price.toString())
            binding.tvPayPrice.text = "￥${charges}"
        }

        binding.tvPay.setOnClickListener {
            viewModel.orderPay(if (payType == "wx") "WxPay" else "Alipay", selectedItem?.id.toString())

        }

        binding.layoutWeChat.setOnClickListener {
            selectedPayType("wx")
        }

        binding.layoutAliPay.setOnClickListener {
            selectedPayType("alipay")
        }


        binding.mTitleView.setOnClickLeftListener {
            finish()
        }
    }

    /**
     * Removes at most one trailing "0", then removes a "." if one is left at the end. For example,
     * "30.0" becomes "30." and then "30", while "29.90" becomes "29.9". An empty string is
     * returned unchanged.
     */
    fun trimPrice(rmb: String):String{
        var charges = rmb
        if (charges.isNotEmpty()) {
            val lastChar = charges.substring(charges.length - 1)
            if (lastChar == "0") {
                charges = charges.substring(0, charges.length - 1)

                val removed = charges.substring(charges.length - 1)
                if (removed == ".") {
                    charges = charges.substring(0, charges.length - 1)
                }
            }
        }
        return charges
    }


    /**
     * Any value other than "wx" or "alipay" only updates the field and leaves both icons as they
     * are.
     */
    private fun selectedPayType(payType: String){
        this.payType = payType
        if (payType == "wx"){
            binding.imgWeChat.setBackgroundResource(R.drawable.ic_vip_selected)
            binding.imgAliPay.setBackgroundResource(R.drawable.ic_vip_normal)
        }else if (payType == "alipay"){
            binding.imgAliPay.setBackgroundResource(R.drawable.ic_vip_selected)
            binding.imgWeChat.setBackgroundResource(R.drawable.ic_vip_normal)
        }

    }


    fun observeViewModel() {
        val vipViewModel = viewModel
        vipViewModel.vipList.observe(this, { list ->
            adapter.setList(list)
            // The first plan becomes selectedItem, but selectedPosition is not reset here. An
            // empty list leaves the previous selection in place.
            if (list.size > 0) {
                //默认选中第一个，并显示价格
                selectedItem = list[0]
                val charges = trimPrice(selectedItem?.price.toString())
                binding.tvPayPrice.text = "￥${charges}"
            }
        })

        // Each emitted order starts a payment through the provider chosen at that moment. The
        // outcome comes back later through the "OPENVIP" event.
        vipViewModel.order.observe(this, {
            if (payType == "alipay") {
                vipViewModel.payWithAlipay(this, it)
            } else {
                vipViewModel.payWithWeixin(this, it)
            }

        })

        vipViewModel.user.observe(this, {
            binding.tvUser.text = it?.nickname
            ImageLoader.load(binding.imgHead, it?.head_pic)
            val vipStatus = it?.is_vip
            // The user counts as VIP only when a user is present and is_vip equals 1. In that case
            // the expiry time is shown and the button label changes.
            val isVip = it != null && vipStatus != null && vipStatus == 1

            if (isVip) {
                val vipTime = TimeUtils.formatTimestamp(it.vip_expire_timestamp)

                binding.tvVipHit.text = "$vipTime" + "到期"
                binding.tvPay.text = "立即续费"
                binding.root.findViewById<View>(R.id.iv_vip_tag).visibility = View.VISIBLE
            } else {
                binding.root.findViewById<View>(R.id.iv_vip_tag).visibility = View.GONE
            }

        })


        // State 2 shows the loading dialog, states 3 and 4 dismiss it, and other values do
        // nothing.
        vipViewModel.state.observe(this, {
            when (it) {
                2 -> {
                    showLoadingDialog()
                }
                3 -> {
                    dismissLoadingDialog()
                }
                4 -> {
                    dismissLoadingDialog()
                }

            }

        })

        // Loading starts only after every observer is registered, so the first emissions reach
        // them.
        viewModel.initData()
    }


    inner class ProductAdapter :
        BaseQuickAdapter<VipItem, BaseViewHolder>(R.layout.item_vip_product) {
        override fun convert(helper: BaseViewHolder, item: VipItem) {
            val chatgres = trimPrice(item.price_original.toString())
            val needPayPrice = trimPrice(item.price.toString())

            helper.setText(R.id.tv_price, "¥ $chatgres")
                .setText(R.id.tv_needPayPrice, needPayPrice)
                .setText(R.id.tv_title, item.title)
                .setVisible(R.id.iv_give_coin, item.is_recommend == 1)

            // This comparison uses selectedPosition, which is why a click must trigger a redraw of
            // all rows.
            if (helper.adapterPosition == selectedPosition) {
                helper.getView<RelativeLayout>(R.id.lin_root)
                    .setBackgroundResource(R.drawable.shap_orage_red_8)
            } else {
                helper.getView<RelativeLayout>(R.id.lin_root)
                    .setBackgroundResource(R.color.app_color_transparent)
            }
        }

    }


}
