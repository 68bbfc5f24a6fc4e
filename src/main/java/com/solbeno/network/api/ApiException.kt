/*
 * Carries a numeric error code and message as an unchecked exception.
 */
package com.solbeno.network.api

class ApiException(var code:Int,override var message:String) :RuntimeException()
