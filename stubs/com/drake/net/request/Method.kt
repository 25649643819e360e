/* Stand-in for com.drake Net's request method (see Net.kt). */
package com.drake.net.request

enum class Method { GET, HEAD, OPTIONS, TRACE, DELETE, POST, PUT, PATCH }
