/*
 * Groups a read-only list of phone goods under one group name.
 */
package com.lormevio.qygf.bean

import com.lormevio.qygf.bean.res.PhoneGoodsInfo

data class PhoneGoodsOrderFirstGroup(val groupName: String, val data: List<PhoneGoodsInfo>)
