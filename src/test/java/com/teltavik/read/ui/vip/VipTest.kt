/*
 * Robolectric tests of the VIP purchase screen against the local book server, each starting the
 * server and logging in the fixed phone user first. A test launches VipActivity, and `buy` waits
 * for the product list, picks a pay method, taps pay and returns the order number from the view
 * model. One test expects an Alipay order to stay unpaid. The other marks a WeChat order paid on
 * the server, posts "OPENVIP", and expects the cached user to turn VIP and the tag to show.
 */
package com.teltavik.read.ui.vip

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.reader.ppxs.free.R
import com.solbeno.network.AppCache
import com.solbeno.network.repository.BookRepository
import com.teltavik.read.AppDriver
import com.teltavik.read.AppDriver.texts
import com.teltavik.read.AppDriver.waitFor
import com.teltavik.read.AppDriver.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val books = BookRepository()

    @Before fun setUp() = runBlocking {
        AppDriver.startServer()
        AppCache.user = AppDriver.login(PHONE)
    }

    @After fun tearDown() = AppDriver.finish()

    private fun buy(vip: VipActivity, method: Int): String {
        // Blocks until the list shows three rows, so the clicks below happen only after the
        // products have loaded.
        waitUntil { vip.binding.mRecyclerView.adapter!!.itemCount == 3 }
        vip.findViewById<View>(method).performClick()
        vip.binding.tvPay.performClick()
        // Waits for the view model's order and returns its number, which the tests use to query
        // the order or mark it paid on the server.
        return waitFor { vip.viewModel.order.value }.order_number
    }

    @Test
    fun productsListFromTheServerAndAnAlipayPurchaseEndsUnpaid() {
        val vip = AppDriver.launch(VipActivity::class.java)
        waitUntil { vip.binding.mRecyclerView.adapter!!.itemCount == 3 }
        assertTrue(texts(vip.binding.mRecyclerView).containsAll(runBlocking { books.getVipList() }.list.map { it.title }))
        assertEquals(View.GONE, vip.findViewById<View>(R.id.iv_vip_tag).visibility)
        val order = buy(vip, R.id.layoutAliPay)
        // Polls until the order check fails with the server's unpaid message.
        waitUntil { runCatching { runBlocking { books.checkOrder(order) } }.exceptionOrNull()?.message == "订单未支付" }
        assertNotEquals(1, AppCache.user!!.is_vip)
        assertEquals(View.GONE, vip.findViewById<View>(R.id.iv_vip_tag).visibility)
    }

    @Test
    fun aPaidAnswerMadeByTheTestChecksTheOrderAndRefreshesTheUser() {
        val vip = AppDriver.launch(VipActivity::class.java)
        val order = buy(vip, R.id.layoutWeChat)
        // markOrderPaid returns false for an unknown number, so this also proves the screen's
        // order exists on the server.
        assertTrue(AppDriver.server.markOrderPaid(order))
        // Posts the "OPENVIP" event, which the test expects to make the screen check the order and
        // refresh the user.
        LiveEventBus.get<Int>("OPENVIP").post(0)
        waitUntil { AppCache.user!!.is_vip == 1 }
        assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.iv_vip_tag).visibility)
    }

    companion object { const val PHONE = "13800004444" }
}
