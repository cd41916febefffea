/*
 * fetchCustomerId only forwards the role to requestCustomerId; the answer arrives through
 * handleCustomerUserId, which does nothing unless overridden.
 */
package com.brivania.help_cat.utils.im_get_customer_id

import com.brivania.help_cat.model.json.CustomerUserIdDataBeen

/**
 * 根据角色获取客服id
 */
interface CustomerIdHandler {

    fun requestCustomerId(role: Int)

    fun handleCustomerUserId(customerUserIdDataBeen: CustomerUserIdDataBeen) {}

    fun fetchCustomerId(role: Int) {
        requestCustomerId(role)
    }
}
