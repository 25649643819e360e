package app.phone.ui

import app.support.KeyValueStore

class DisplayModeSelectCallback(private val fragment: PhoneMainFragment) : (Int) -> Unit {
    override fun invoke(displayModelId: Int) {
        // Choosing the current mode again does nothing and is not saved again.
        if (displayModelId == fragment.displayModelId) return
        fragment.displayModelId = displayModelId
        KeyValueStore.instance().setDisplayModelId(displayModelId)
        // The layout is rebuilt here only when the fragment has phone instances. Mode 0 needs a
        // page refresh, while the other modes only change the grid.
        if (fragment.hasPhoneInstances()) {
            if (fragment.displayModelId == 0)
                fragment.refreshPages()
            else
                fragment.updateGridLayout()
        }
    }
}
