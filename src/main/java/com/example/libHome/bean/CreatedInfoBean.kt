/*
 * Every field has a default, so CreatedInfoBean() needs no arguments; only payment_gateway is
 * read-only after construction.
 */
package com.example.libHome.bean

data class CreatedInfoBean(
    val payment_gateway: String = "2",
    var product_id: String = "",
    var google_code: String = "",
    var from: String = "recharge_page",
    var page_info: PageInfoBean? = null
)
