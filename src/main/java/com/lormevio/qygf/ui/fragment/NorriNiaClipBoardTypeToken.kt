/*
 * Gson type token capturing List<String> for generic deserialization.
 */
package com.lormevio.qygf.ui.fragment

import com.google.gson.reflect.TypeToken

class NorriNiaClipBoardTypeToken : TypeToken<List<String>>() {
}
