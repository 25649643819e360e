/*
 * A touch arrives with one entry per pointer in the x, y and pressure arrays, each count long.
 * SWVideoDisplay has already scaled x and y to video pixels, and the raw MotionEvent is passed as
 * well.
 */
package com.fenvitia.play;

import android.view.MotionEvent;

/** Input the display hands on to the cloud phone. */
public interface SWKeyEvent {

    void OnKeyDown(int keyCode);

    void OnKeyUp(int keyCode);

    void OnTouchEvent(int action, int count, int[] pointersX, int[] pointersY, float[] pointersPressure, MotionEvent event);
}
