package com.teltavik.read.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import app.shared.core.utils.ext.ViewModelHelper
import app.util.res.ResourceHelper
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityUserlikeBinding
import com.teltavik.read.ui.MainActivity
import com.solbeno.network.AppCache
import com.reader.ppxs.free.R
import j.c.a.g.a

class UserLikeActivity : VMBaseActivity<ActivityUserlikeBinding, UserLikeVm>() ,
    View.OnClickListener {
    companion object {
        fun start(activity: Activity?, from: Int?) {
            val intent = Intent(activity, UserLikeActivity::class.java)
            intent.putExtra("from", from ?: 0)
            activity?.startActivity(intent)
        }
    }

    private var fromType = 0
    override fun getViewBinding() =ActivityUserlikeBinding.inflate(layoutInflater)

    override fun createViewModel() = ViewModelHelper.getViewModel(this, UserLikeVm::class.java)

    fun initView() {
        binding.boyIcon.setOnClickListener(this)
        binding.girlIcon.setOnClickListener(this)
        binding.nextIcon.setOnClickListener(this)
        binding.titleView.setOnClickLeftListener {
            finish()
        }
        if (fromType == 0) {
            binding.nextIcon.visibility = View.VISIBLE
            binding.titleView.visibility = View.GONE
        } else {
            binding.nextIcon.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
        }
        when (AppCache.user?.read_preference) {
            1 -> {
                binding.boysIcon.setImageDrawable(
                ResourceHelper.getDrawable(
                        R.drawable.ic_user_like
                    )
                )
                binding.girlsIcon.setImageDrawable(
                    ResourceHelper.getDrawable(
                        R.drawable.ic_user_like_normal
                    )
                )
            }
            2 -> {
                binding.boysIcon.setImageDrawable(
                ResourceHelper.getDrawable(
                        R.drawable.ic_user_like_normal
                    )
                )
                binding.girlsIcon.setImageDrawable(
                    ResourceHelper.getDrawable(
                        R.drawable.ic_user_like
                    )
                )
            }
            else -> {
                binding.boysIcon.setImageDrawable(
                    ResourceHelper.getDrawable(
                        R.drawable.ic_user_like_normal
                    )
                )
                binding.girlsIcon.setImageDrawable(
                    ResourceHelper.getDrawable(
                        R.drawable.ic_user_like_normal
                    )
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        fromType = intent.getIntExtra("from", 0)
        val vm = createViewModel()
        vm.likeResult.observe(this){result->

            vm.likeState.observe(this) {integer->
                if (integer == 2) {//等待状态
                    showLoadingDialog()
                } else if (integer == 3) {//成功状态
                    if (fromType == 0) {
                        a.c(this@UserLikeActivity, MainActivity::class.java, arrayOf())
                    }
                    dismissLoadingDialog()
                    finish()
                } else if (integer == 4) {//失败状态
                    if (fromType == 0) {
                        a.c(this@UserLikeActivity, MainActivity::class.java, arrayOf())
                    }
                    dismissLoadingDialog()
                    finish()
                }
            }
        }

        initView()
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.iv_like_girl -> {
                binding.girlsIcon.setImageDrawable(
                    ResourceHelper.getDrawable(
                R.drawable.ic_user_like
            ))
                binding.boysIcon.setImageDrawable(
                    ResourceHelper.getDrawable(
                        R.drawable.ic_user_like_normal
                    )
                )
                createViewModel().setLikeType(2)
            }
            R.id.iv_like_boy -> {
                binding.boysIcon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.ic_user_like))
                binding.girlsIcon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.ic_user_like_normal))
                createViewModel().setLikeType(1)

            }
            R.id.tv_next->{
                a.c(this@UserLikeActivity, MainActivity::class.java, arrayOf())
                finish()
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
            }
            else -> {
                if (fromType == 0) {
                    a.c(this@UserLikeActivity, MainActivity::class.java, arrayOf())
                }
                finish()
            }
        }
        return super.onKeyUp(keyCode, event)
    }
}
