package com.lormevio.qygf.utils.helper

import com.google.gson.reflect.TypeToken

class PhoneConfigPermissionTypeToken: TypeToken<List<String>>() {
}
