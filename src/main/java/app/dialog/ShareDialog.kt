/*
 * Presents a bottom sheet with a grid of share targets and turns a tapped target into share
 * parameters posted on the EventBus. onCreate sizes the window, themes it and creates the adapter.
 * It then fills the adapter with WeChat and Moments items that all carry the constructor's url,
 * title, desc and imgUrl, and wires the cancel actions. A tap goes to shareWebLink when the item
 * has both a title and a description, otherwise to shareImage. Both load the image on an IO
 * coroutine and then post a ShareEvent, so the actual share is done by whichever subscriber
 * handles that event.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.qqmodel.QQ
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments

import com.teltavik.read.App
import com.teltavik.read.share.ShareItemAdapter
import com.teltavik.read.ui.read.ReadBookActivity
import com.reader.ppxs.free.R

import app.share.ShareBean
import app.android.isNightMode
import com.teltavik.read.event.ShareEvent
import com.teltavik.read.utils.ImageLoader
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareDialog(
    val context: Activity,
    private val url:String,
    private val title:String,
    private val desc:String,
    private val imgUrl:String
) : Dialog(context) {

    /**
     * Set in onCreate, so getShareAdapter returns null until the dialog has been shown.
     */
    private var shareAdapter:ShareItemAdapter?=null

    fun getShareAdapter():ShareItemAdapter? {

        return shareAdapter
    }

    fun shareWebLink(item: ShareBean) {
        val jsParams = ShareParams()
        jsParams.shareType = 3
        jsParams.url = item.url
        jsParams.title = item.title
        jsParams.text = item.des
        // Runs on GlobalScope, so it is not tied to the dialog and still posts after the dialog is
        // dismissed.
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = ImageLoader.loadBitmap(item.imgUrl);
            // A null bitmap leaves the params without image data, and the event is posted anyway.
            if (bitmap is Bitmap) {
                jsParams.setImageData(bitmap)
            }
            EventBus.getDefault().post(ShareEvent(item.type, jsParams))
        }
    }
    fun shareImage(item:ShareBean) {
        val jsParams = ShareParams()
        jsParams.shareType = 2;
        GlobalScope.launch(Dispatchers.IO) {
            // submit().get() blocks this IO thread until Glide has the file cached; any failure is
            // caught and leaves imagePath null, and the event still goes out.
            jsParams.imagePath = runCatching { Glide.with(context).downloadOnly().load(item.imgUrl).submit().get().path }.getOrNull()
            EventBus.getDefault().post(ShareEvent(item.type, jsParams))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Has to come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)

        setCanceledOnTouchOutside(true)

        window?.setWindowAnimations(R.style.bottom_menu_animation) //添加动画
        super.onCreate(bundle)

        setContentView(R.layout.dialog_share)


        this.window?.let { dWindow ->
            dWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
            //消除间隙
            dWindow.decorView.setPadding(0, 0, 0, 0);
            val layoutParams = dWindow.attributes;
            layoutParams.dimAmount = 0.3F
            layoutParams.gravity = Gravity.BOTTOM
            dWindow.attributes = layoutParams;
            dWindow.setGravity(Gravity.BOTTOM);
        }
        val cl_bg = findViewById<ConstraintLayout>(R.id.cl_bg)
        
        val tv_title = findViewById<TextView>(R.id.tvTitle)
        val line=findViewById<View>(R.id.line)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        // Dark colours are used only when night mode is on and the host is ReadBookActivity; night
        // mode on any other screen still gets the light colours.
        if(context.isNightMode() && context is ReadBookActivity){
            cl_bg.setBackgroundColor(Color.parseColor("#0D0C0A"))
            tv_title.textColor = Color.parseColor("#BFBFBF")
            tvCancel.textColor = Color.parseColor("#BFBFBF")
            line.setBackgroundColor(Color.parseColor("#2b2b2b"))
        }else{
            tv_title.textColor = Color.parseColor("#000000")
            tvCancel.textColor = Color.parseColor("#000000")
            cl_bg.setBackgroundColor(Color.parseColor("#f6f6f6"))
            line.setBackgroundColor(Color.parseColor("#E5E5E5"))

        }


        val weChatList = arrayListOf<ShareBean>()

        val adapter = ShareItemAdapter()

        this.shareAdapter = adapter

        adapter.setOnClickListener(object:ShareItemAdapter.OnItemClickListener{
            override fun onItemClick(item:ShareBean) {
                  // For example, an item built with an empty desc is shared as an image, even
                  // though it carries a url.
                  if (item.title.isNotEmpty() && item.des.isNotEmpty()) {
                     shareWebLink(item)
                  } else {
                     shareImage(item)
                  }
                // Logs an analytics event by platform name; names not listed here log nothing.
                when(item.name) {
                    Wechat.Name ->{
                          App.getInstance().onEvent("我的页","微信分享")
                      }
                    WechatMoments.Name -> {
                          App.getInstance().onEvent("我的页","朋友圈分享")
                      }
                    QQ.Name -> {
                          App.getInstance().onEvent("我的页","QQ分享")
                      }
                  }

            }

        })

        val rv = findViewById<RecyclerView>(R.id.mShareItem)
        rv.layoutManager = GridLayoutManager(rv.context,4)
        rv.adapter = getShareAdapter()
        // Items are added after the adapter is attached, and setData below hands over the finished
        // list; each item picks its night icon under the same condition as the colours above.
        weChatList.add(ShareBean("微信",Wechat.Name,if (context.isNightMode() && context is ReadBookActivity)R.mipmap.ic_night_weixin else R.mipmap.ic_weixin,url,title,desc,imgUrl))
        weChatList.add(ShareBean("朋友圈",WechatMoments.Name,if (context.isNightMode() && context is ReadBookActivity)R.mipmap.ic_night_weixin_circle else R.mipmap.ic_weixin_circle,url,title,desc,imgUrl))
        shareAdapter?.setData(weChatList)

        tvCancel.setOnClickListener {
            dismiss()
        }
        val cl= findViewById<ConstraintLayout>(R.id.constraintLayout)
        cl.setOnClickListener {
            dismiss()
        }
    }
}
