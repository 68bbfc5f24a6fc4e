/*
 * Lets the user pick a reading preference, boy (1) or girl (2), and saves it through `UserLikeVm`.
 * The "from" extra selects the mode: 0 is a first-run flow with a Next button that continues to
 * `MainActivity`, and any other value shows a title bar that simply closes the screen. Taps update
 * the highlighted image at once and start the save. The `likeState` observer then shows a loading
 * dialog or closes the screen.
 */
package com.teltavik.read.ui.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat
import com.teltavik.read.base.VMBaseActivity
import com.teltavik.read.databinding.ActivityUserlikeBinding
import com.teltavik.read.ui.MainActivity
import com.solbeno.network.AppCache
import com.reader.ppxs.free.R
import org.jetbrains.anko.internals.AnkoInternals

class UserLikeActivity : VMBaseActivity<ActivityUserlikeBinding, UserLikeVm>() ,
    View.OnClickListener {
    companion object {
        /**
         * A null `from` becomes 0, so callers that pass nothing get the first-run mode; a null
         * activity starts nothing.
         */
        fun start(activity: Activity?, from: Int?) {
            val intent = Intent(activity, UserLikeActivity::class.java)
            intent.putExtra("from", from ?: 0)
            activity?.startActivity(intent)
        }
    }

    private var fromType = 0
    override fun getViewBinding() =ActivityUserlikeBinding.inflate(layoutInflater)

    fun initView() {
        binding.ivLikeBoy.setOnClickListener(this)
        binding.ivLikeGirl.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        binding.mTitleView.setOnClickLeftListener {
            finish()
        }
        if (fromType == 0) {
            binding.tvNext.visibility = View.VISIBLE
            binding.mTitleView.visibility = View.GONE
        } else {
            binding.tvNext.visibility = View.GONE
            binding.mTitleView.visibility = View.VISIBLE
        }
        // The highlight follows the cached preference: 1 highlights the boy image, 2 the girl
        // image, and any other value, including a missing user, highlights neither.
        when (AppCache.user?.read_preference) {
            1 -> {
                binding.ivLikeBoys.setImageDrawable(
                ContextCompat.getDrawable(this, 
                        R.drawable.ic_user_like
                    )
                )
                binding.ivLikeGirls.setImageDrawable(
                    ContextCompat.getDrawable(this, 
                        R.drawable.ic_user_like_normal
                    )
                )
            }
            2 -> {
                binding.ivLikeBoys.setImageDrawable(
                ContextCompat.getDrawable(this, 
                        R.drawable.ic_user_like_normal
                    )
                )
                binding.ivLikeGirls.setImageDrawable(
                    ContextCompat.getDrawable(this, 
                        R.drawable.ic_user_like
                    )
                )
            }
            else -> {
                binding.ivLikeBoys.setImageDrawable(
                    ContextCompat.getDrawable(this, 
                        R.drawable.ic_user_like_normal
                    )
                )
                binding.ivLikeGirls.setImageDrawable(
                    ContextCompat.getDrawable(this, 
                        R.drawable.ic_user_like_normal
                    )
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Must be read before `initView`, which picks the visible controls from `fromType`.
        fromType = intent.getIntExtra("from", 0)
        val vm = viewModel
        run {

            // Codes come from `UserLikeVm`: 2 means waiting, 3 success, 4 failure. Success and
            // failure are handled the same way, so the screen closes even when the save fails, and
            // in first-run mode it continues to `MainActivity`.
            vm.likeState.observe(this) {integer->
                if (integer == 2) {//等待状态
                    showLoadingDialog()
                } else if (integer == 3) {//成功状态
                    if (fromType == 0) {
                        AnkoInternals.internalStartActivity(this@UserLikeActivity, MainActivity::class.java, arrayOf())
                    }
                    dismissLoadingDialog()
                    finish()
                } else if (integer == 4) {//失败状态
                    if (fromType == 0) {
                        AnkoInternals.internalStartActivity(this@UserLikeActivity, MainActivity::class.java, arrayOf())
                    }
                    dismissLoadingDialog()
                    finish()
                }
            }
        }

        initView()
    }

    override fun onClick(view: View) {
        // Clicks come from `ivLikeBoy`/`ivLikeGirl`, while the drawables change on
        // `ivLikeBoys`/`ivLikeGirls`.
        when (view.id) {

            R.id.iv_like_girl -> {
                binding.ivLikeGirls.setImageDrawable(
                    ContextCompat.getDrawable(this, 
                R.drawable.ic_user_like
            ))
                binding.ivLikeBoys.setImageDrawable(
                    ContextCompat.getDrawable(this, 
                        R.drawable.ic_user_like_normal
                    )
                )
                // Girl is 2 and boy is 1, the same values `initView` reads from `read_preference`.
                viewModel.setLikeType(2)
            }
            R.id.iv_like_boy -> {
                binding.ivLikeBoys.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user_like))
                binding.ivLikeGirls.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_user_like_normal))
                viewModel.setLikeType(1)

            }
            // Next leaves without saving a preference.
            R.id.tv_next->{
                AnkoInternals.internalStartActivity(this@UserLikeActivity, MainActivity::class.java, arrayOf())
                finish()
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // In first-run mode, going back still moves on to `MainActivity` rather than returning
            // to an earlier screen; the key event is then passed to the superclass.
            KeyEvent.KEYCODE_BACK -> {
                if (fromType == 0) {
                    AnkoInternals.internalStartActivity(this@UserLikeActivity, MainActivity::class.java, arrayOf())
                }
                finish()
            }
        }
        return super.onKeyUp(keyCode, event)
    }
}
