/*
 * Gson type token for Any, which makes Gson parse JSON into plain maps, lists and primitives.
 */
package com.lormevio.qygf.utils

import com.google.gson.reflect.TypeToken

class GsonHelperTypeToken : TypeToken<Any>() {

}
