package app.ad

import com.drake.net.request.BodyRequest

/**
 * Returns a request block that adds instanceCode as a query parameter.
 */
fun instanceCodeQuery(instanceCode: String): BodyRequest.() -> Unit {
    return {
        addQuery("instanceCode", instanceCode)
    }
}
