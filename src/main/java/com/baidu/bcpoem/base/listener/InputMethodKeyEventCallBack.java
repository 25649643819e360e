/*
 * Having a single abstract method, it can be implemented with a Java or Kotlin lambda.
 */
package com.baidu.bcpoem.base.listener;

import android.view.KeyEvent;

/** Told of the key events the player view receives from the soft keyboard. */
public interface InputMethodKeyEventCallBack {
    void onKeyEventCallBack(KeyEvent event);
}
