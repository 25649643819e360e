/*
 * Callback fired when the user activates the floating back button.
 */
package com.daldara.popBack.control;

public interface popBackClicked {
    void onBackclick();
}
