/*
 * Gson type token carrying the PhoneInstance type for Gson deserialization calls.
 */
package com.lormevio.qygf.ui.fragment

import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.bean.res.PhoneInstance

class PhoneInstanceTypeToken : TypeToken<PhoneInstance>() {
}
