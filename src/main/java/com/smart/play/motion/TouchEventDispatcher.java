/*
 * Converts an Android touch event from view pixels into video pixels and forwards the points, with
 * an action code, to a view. Each call reads the four sizes from the PlayInfo singleton and scales
 * up to eight pointers into static buffers. It then marks lifted pointers with -1 and passes those
 * same arrays to IView.onTouchEvent. The buffers are reused on every call, so the receiver's
 * values hold only until the next dispatch.
 */
package com.smart.play.motion;

import android.view.MotionEvent;

import com.smart.log.SmartLog;
import com.smart.videorender.webrtc.PlayInfo;
import com.smart.videorender.webrtc.widget.IView;

import java.util.Arrays;

public class TouchEventDispatcher {

    static private final String TAG = "a";

    /**
     * Fixed size of eight, so extra pointers in an event are ignored.
     */
    private final static int[] touchX = new int[8];

    private final static int[] touchY = new int[8];

    private final static float[] pressures = new float[8];

    public static boolean dispatchTouch(MotionEvent event, boolean firstScreen, IView view) {
        PlayInfo playInfo = PlayInfo.getInstance();
        int videoW = playInfo.getVideoW();
        int videoH = playInfo.getVideoH();
        int viewW = playInfo.getViewW();
        int viewH = playInfo.getViewH();

        final int[] videoWH = new int[2];
        // A size of zero or less rejects the event before viewW or viewH is used as a divisor.
        if (videoW <= 0 || videoH <= 0 || viewW <= 0 || viewH <= 0) {
            SmartLog.e(TAG, "handlerMotionEvent resolution error！");
            return false;
        }


        final int pointerCount = Math.min(event.getPointerCount(), touchX.length);
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        int index;
        for (int i = 0; i < pointerCount && i < touchX.length; i++) {
            final float x = event.getX(i);
            final float y = event.getY(i);

            // Example: x=540 on a 1080-wide view gives 0.5, so on a 1920-wide video touchX is 960.
            float ratioX = x / (viewW * 1.0f);
            float ratioY = y / (viewH * 1.0f);

            if (videoW > videoH){
                touchX[i] = (int) (videoW * ratioX);
                touchY[i] = (int) (videoH * ratioY);
                videoWH[0] = videoW;
                videoWH[1] = videoH;
            }else {
                // Portrait video maps straight across only when firstScreen is set; otherwise the
                // axes rotate, e.g. ratioY 0.25 with videoW 720 gives touchX 540.
                if (firstScreen) {
                    touchX[i] = (int) (videoW * ratioX);
                    touchY[i] = (int) (videoH * ratioY);
                    videoWH[0] = videoW;
                    videoWH[1] = videoH;
                } else {
                    // portrait video shown rotated: swap axes
                    touchX[i] = (int) (videoW * (1 - ratioY));
                    touchY[i] = (int) (videoH * ratioX);
                    videoWH[0] = videoW;
                    videoWH[1] = videoH;
                }
            }
            // Only a negative Y is clamped; X and values past the video size pass through.
            if (touchY[i] < 0) {
                touchY[i] = 0;
            }

            // If getPressure throws, the slot keeps its previous value.
            try {
                pressures[i] = event.getPressure(i);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }

        // Codes sent to the view are 0 for a press, 2 for a move and 1 for a release or cancel;
        // any other action returns false.
        index = -1;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                index = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                index = 2;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Arrays.fill(touchX, 0, pointerCount, -1);
                Arrays.fill(touchY, 0, pointerCount, -1);
                Arrays.fill(pressures, 0, pointerCount, -1.0f);
                index = 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The action index picks the slot, as when the buffers are filled, so an index at
                // or above pointerCount leaves the arrays untouched.
                final int id = event.getActionIndex();
                if (id >= 0 && id < pointerCount) {
                    touchX[id] = -1;
                    touchY[id] = -1;
                    pressures[id] = -1.0f;
                }
                index = 1;
                break;
        }

        // Handled actions return true even when view is null.
        if (index > -1) {
            if (view != null) {
                view.onTouchEvent(index, pointerCount, touchX, touchY, pressures, videoWH, event);
            }

            return true;
        }

        return false;
    }
}
