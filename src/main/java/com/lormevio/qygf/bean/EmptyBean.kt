/*
 * Declares a kotlinx serializable class with no properties, so it carries no data.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

@Serializable
class EmptyBean
