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
import com.teltavik.read.utils.ToastUtils
import com.teltavik.read.utils.helper.ViewModelHelper
import com.teltavik.read.utils.helper.ViewUtils

class VipActivity : VMBaseActivity<ActivityVipBinding, VipViewModel>() {

    var selectedPosition = 0
    var selectedItem: VipItem? = null
    var payType = "alipay"
    private lateinit var adapter: ProductAdapter


    override val viewBinding: ActivityVipBinding
        get() = ActivityVipBinding.inflate(layoutInflater)


    override fun createViewModel(): VipViewModel {
        return ViewModelHelper.getViewModel(this, VipViewModel::class.java)
    }

    override fun observeLiveBus() {
        super.observeLiveBus()
        observeEvent<Int>("OPENVIP") {
            when (it) {
                0 -> {
                    //充值成功
                    createViewModel().orderResult().value?.let { bean ->
                        createViewModel().checkOrder(bean.order_number)
                    }
                }
                -1 -> ToastUtils.showToast("支付失败")
                -2 -> ToastUtils.showToast("用户取消")
            }

        }


    }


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
            adapter.notifyDataSetChanged()
            //处理去掉价格后面的0
            val charges = trimPrice(selectedItem?.price.toString())
            binding.tvPayPrice.text = "￥${charges}"
        }

        binding.tvPay.setOnClickListener {
            createViewModel().pay(payType, selectedItem?.id.toString())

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
        val vipViewModel = createViewModel()
        vipViewModel.products().observe(this, { list ->
            adapter.Y(list)
            if (list.size > 0) {
                //默认选中第一个，并显示价格
                selectedItem = list[0]
                val charges = trimPrice(selectedItem?.price.toString())
                binding.tvPayPrice.text = "￥${charges}"
            }
        })

        vipViewModel.orderResult().observe(this, {
            if (payType == "alipay") {
                vipViewModel.startAlipay(this, it)
            } else {
                vipViewModel.startWeChatPay(this, it)
            }

        })

        vipViewModel.userInfo().observe(this, {
            binding.tvUser.text = it?.nickname
            ImageLoader.load(binding.imgHead, it?.head_pic)
            val vipStatus = it?.is_vip
            val isVip = it != null && vipStatus != null && vipStatus == 1

            if (isVip) {
                val vipTime = TimeUtils.formatTimestamp(it.vip_expire_timestamp)

                binding.tvVipHit.text = "$vipTime" + "到期"
                binding.tvPay.text = "立即续费"
                ViewUtils.setVisible(binding.ivVipTag, true)
            } else {
                ViewUtils.setVisible(binding.ivVipTag, false)
            }

        })


        vipViewModel.loadingState().observe(this, {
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

        createViewModel().loadData()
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
