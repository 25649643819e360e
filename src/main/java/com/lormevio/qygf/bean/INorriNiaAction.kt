/*
 * Commands sent one way to the SDK. Only the clipboard text and the resolution id carry data.
 */
package com.lormevio.qygf.bean

/**
 * What the streaming screen's float menu asks of the playing SDK.
 */
interface INorriNiaAction {
    fun beforeSwitchPhone()
    fun onClipBoard(content: String)
    fun onKeyBack()
    fun onKeyHome()
    fun onKeyMenu()
    fun onSwitchResolution(resolutionId: String)
    fun openCamera()
    fun openMic()
}
