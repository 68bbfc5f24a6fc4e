/*
 * Holds a pay method and a payment id and, when invoked, calls orderPay with a fixed first
 * argument of 1, returning an OrderBean.
 */
package com.solbeno.network.repository

import com.solbeno.network.ServiceCreator
import com.solbeno.network.model.OrderBean
import kotlinx.coroutines.CoroutineScope

class BookRepositoryOrderPayClosure2(
    private val payMethod:String,
    private val paymentId:String
) : suspend (CoroutineScope) -> OrderBean {
    override suspend fun invoke(scope: CoroutineScope): OrderBean {
        return ServiceCreator.apiService.orderPay(1,payMethod,paymentId).apiData()
    }
}
