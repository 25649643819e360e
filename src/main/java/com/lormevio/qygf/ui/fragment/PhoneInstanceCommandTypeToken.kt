/*
 * Gson type token capturing PhoneInstance so Gson can deserialize that type.
 */
package com.lormevio.qygf.ui.fragment

import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.bean.res.PhoneInstance

class PhoneInstanceCommandTypeToken : TypeToken<PhoneInstance>() {
}
