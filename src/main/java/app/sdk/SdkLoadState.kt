/*
 * Global load status written by SdkLoadCallbackImpl; -1 means no failure reported yet.
 */
package app.sdk

object SdkLoadState {
    @kotlin.jvm.JvmField
    var loaded = false

    @kotlin.jvm.JvmField
    var errorCode = -1
}
