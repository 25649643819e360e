/*
 * Serializable model holding one mutable image string, which defaults to empty when the key is
 * absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class InviteBanner(
    var image: String = "",
)
