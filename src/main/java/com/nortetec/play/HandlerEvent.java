/*
 * Turns Android touch and mouse events on a GLSurfaceView into input for a remote video stream.
 * handlerMotionEvent first rescales each pointer from view pixels to video pixels into the shared
 * mX, mY and mForce buffers. handlerTouchEvent and handleMouse then either send button, wheel and
 * cursor-position commands straight through SWDataSource.sendInputGameController or, for ordinary
 * touches, hand the buffers to SWKeyEvent.onTouchEvent under the shared lock. Fields such as
 * mIsMouseLeftDown, mLastMouseAction and mLastAction carry mouse state between calls, so each call
 * depends on the events seen before it.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;

public class HandlerEvent {
    private static final int MAX_TOUCH_POINT = 8; // 最大触摸点数
    /**
     * These buffers are reused for every event and passed by reference to onTouchEvent, so the
     * receiver sees values that the next event overwrites.
     */
    private final int[] mX = new int[MAX_TOUCH_POINT];
    private final int[] mY = new int[MAX_TOUCH_POINT];
    private final float[] mForce = new float[MAX_TOUCH_POINT];
    /**
     * Holds the masked action, with the pointer index bits removed; it is rewritten to
     * ACTION_HOVER_MOVE for mouse moves before forwarding.
     */
    private int eventAction;
    private static final long SCROLL_SLEEP_TIME = 50; // 滚轮间隔
    /**
     * When true, the next qualifying move in adjustMouseCursor sends an absolute cursor position.
     * It is cleared after that send and set again once the idle time from
     * Util.getAdjustMouseCursorTime() is exceeded.
     */
    private boolean mIsMouseFirstMove = true;
    private SWDataSource swDataSource;
    /**
     * Monitor object shared with the owning display, guarding the hand-off to keyEvent.
     */
    private byte[] lock;
    private SWKeyEvent keyEvent;
    private GLSurfaceView glSurfaceView;

    /**
     * adjustMouseCursor sends no position update while this is true.
     */
    private volatile boolean mIsMouseLeftDown = false;
    /**
     * Sentinel meaning no coordinate has been recorded yet; it lies far outside any video size, so
     * the first distance test in adjustMouseCursor passes.
     */
    private final static int MIN_LOCATION = -9999;
    private int mLastCoordinateX = MIN_LOCATION;
    private int mLastCoordinateY = MIN_LOCATION;

    /**
     * Milliseconds; once this much time has passed, a move qualifies for adjustment even without 3
     * pixels of travel.
     */
    private final static long ADJUST_MOUSE_TIME = 22500;
    private long mMouseHandlerTime = 0L;
    private int mLastAdjustX = MIN_LOCATION;
    private int mLastAdjustY = MIN_LOCATION;

    /**
     * Button state from the previous handleMouse call, used to tell which button was released when
     * the current event has none pressed.
     */
    private int mLastMouseAction = -1;
    /**
     * Last press or release action sent, used to suppress repeated sends while a button stays
     * held.
     */
    private int mLastAction = -1;
    private final static float MIN_VSCROLL_VALUE = 0.0f;
    private final static float FLOAT_MODULE = 1.0f;
    private final static float MID_VSCROLL_VALUE = 2.0f;

    public HandlerEvent(SWDataSource swDataSource, byte[] lock, SWKeyEvent keyEvent, GLSurfaceView glSurfaceView) {
        this.swDataSource = swDataSource;
        this.lock = lock;
        this.keyEvent = keyEvent;
        this.glSurfaceView = glSurfaceView;
    }

    public void release() {
        swDataSource = null;
        glSurfaceView = null;
        lock = null;
        keyEvent = null;
    }

    /**
     * Returns true on every path, consuming the event; coordinates are mapped first because every
     * branch below reads mX[0] and mY[0].
     */
    public boolean handlerTouchEvent(MotionEvent event, Point videoSize, boolean isVideoStretch) {
        SWLog.d(16, "event.getToolType(0) " + event.getToolType(0) + "event.getAction()：" + event.getAction() + ", event: " + event.toString());
        this.eventAction = event.getAction() & MotionEvent.ACTION_MASK;
        int touchCount = Math.min(event.getPointerCount(), MAX_TOUCH_POINT);
        this.handlerMotionEvent(event, videoSize, isVideoStretch);

        // 鼠标
        boolean mouseTouch = (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP)
                && (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE || event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER)
                && Util.isUseMouse();
        // Only a plain DOWN or UP counts as a left click. A down first sends code 24 with the
        // mapped point and then action 1 with code 19; an up sends only action 2 with code 19. In
        // both cases the event is not passed to keyEvent.
        if (mouseTouch) {
            int action = 2;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mIsMouseLeftDown = true;
                action = 1;
                swDataSource.sendInputGameController(0, 0, 24, 0, 0, mX[0], mY[0], 0, 0);
            } else {
                mIsMouseLeftDown = false;
            }
            SWLog.d(16, "HandlerTouchEvent send action: " + action +
                    "buttons: 19, x: " + mX[0] + ", y: "
                    + mY[0]);
            swDataSource.sendInputGameController(0, action, 19, 0, 0, 0, 0,
                    0, 0);

            return true;
        }

        // 鼠标移动
        boolean mouseMove = (this.eventAction == MotionEvent.ACTION_HOVER_MOVE
                || (this.eventAction == MotionEvent.ACTION_MOVE && (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                || event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER)))
                && Util.isUseMouse();
        // A move reaches onTouchEvent only when adjustMouseCursor sent nothing and a previous
        // coordinate exists; otherwise the position is recorded and the call stops here.
        if (mouseMove) {
            // Finger drags are reported downstream as hover moves while mouse mode is on.
            this.eventAction = MotionEvent.ACTION_HOVER_MOVE;
            SWLog.d(16, "mouse move1 x: " + mX[0] + ", y: " + mY[0] + ", mLastCoordinateX: " + mLastCoordinateX + ", mLastCoordinateY: " + mLastCoordinateY);
            if (this.adjustMouseCursor(22, mX, mY) || mLastCoordinateX == MIN_LOCATION) {
                mLastCoordinateX = mX[0];
                mLastCoordinateY = mY[0];
                return true;
            }
        }

        // Ordinary touches, and mouse moves not consumed above, go to keyEvent under the lock; the
        // null check lets release() cut this hand-off.
        synchronized (lock) {
            if (keyEvent != null) {
                keyEvent.onTouchEvent(
                        eventAction, touchCount, mX, mY, mForce, event);
            }
        }
        return true;
    }

    /**
     * Maps each pointer by its relative position in the view. Example: a 1080x1920 view with
     * 720x1280 video and a touch at (540, 480) gives rates 0.5 and 0.25. Stretched, this yields
     * (360, 320); unstretched, the axes rotate to x = 720 * (1 - 0.25) = 540 and y = 1280 * 0.5 =
     * 640. With 1280x720 video the same touch maps to (640, 180).
     */
    private void handlerMotionEvent(MotionEvent event, Point videoSize, boolean isVideoStretch) {
        int touchWidth = glSurfaceView.getWidth();
        int touchHeight = glSurfaceView.getHeight();
        int videoWidth = videoSize.x;
        int videoHeight = videoSize.y;

        // With this flag on, a landscape size is swapped to portrait, so the loop below always
        // takes the portrait branch.
        if (Util.isIgnoreTouchResolution()
                && videoWidth > videoHeight) {
            videoWidth = videoSize.y;
            videoHeight = videoSize.x;
        }
        int touchCount = Math.min(event.getPointerCount(), MAX_TOUCH_POINT);

        // 转换坐标
        for (int i = 0; i < touchCount && i < MAX_TOUCH_POINT; i++) {
            float currentX = event.getX(i);
            float currentY = event.getY(i);
            SWLog.d(16, "onTouchEvent, currentX:" + currentX + ", currentY:" + currentY);
            float rateX = currentX / (touchWidth * 1.0f);
            float rateY = currentY / (touchHeight * 1.0f);
            if (videoWidth > videoHeight) {
                this.mX[i] = (int) (videoWidth * rateX);
                this.mY[i] = (int) (videoHeight * rateY);
            } else {
                if (isVideoStretch) {
                    this.mX[i] = (int) (videoWidth * rateX);
                    this.mY[i] = (int) (videoHeight * rateY);
                } else {
                    this.mX[i] = (int) (videoWidth * (1.0F - rateY));
                    this.mY[i] = (int) (videoHeight * rateX);
                }
            }
            // A negative Y, from a pointer outside the view, is clamped to 0.
            if (this.mY[i] < 0) {
                this.mY[i] = 0;
            }

            SWLog.d(17, "onTouchEvent, mX:" + mX[i] + ", mY:" + mY[i]);
            this.mForce[i] = event.getPressure(i);
        }
    }

    /**
     * Returns true only when it sent an absolute cursor position (code 24). A send needs the left
     * button up, 3 or more pixels of travel on either axis since the last sent position (or
     * ADJUST_MOUSE_TIME elapsed), and the first-move flag set. After a send the flag stays clear
     * until the gap exceeds Util.getAdjustMouseCursorTime(). buttons is only logged.
     */
    private boolean adjustMouseCursor(int buttons, int[] mX, int[] mY) {
        long gap = System.currentTimeMillis() - this.mMouseHandlerTime;
        int gapX = Math.abs(mX[0] - this.mLastAdjustX);
        int gapY = Math.abs(mY[0] - this.mLastAdjustY);
        SWLog.d(16, "adjustMouseCursor gap: " + gap + ", mIsMouseFirstMove: " + mIsMouseFirstMove + ", buttons: " + buttons + ", gapX: " + gapX +
                ", gapY: " + gapY + ", time1: " + 3 + ", time2: " + Util.getAdjustMouseCursorTime() + ", mMouseHandlerTime: " + mMouseHandlerTime + ", mIsMouseLeftDown: " + mIsMouseLeftDown);

        if (!mIsMouseLeftDown && (gapX >= 3 || gapY >= 3 || gap >= ADJUST_MOUSE_TIME)) {
            // mMouseHandlerTime is refreshed only on this reset, not on every send, so the gap is
            // measured from the last reset.
            if (gap > Util.getAdjustMouseCursorTime()) {
                mIsMouseFirstMove = true;
                mMouseHandlerTime = System.currentTimeMillis();
            }

            // 鼠标开始滑动时，先调整鼠标位置
            if (mIsMouseFirstMove) {
                mLastAdjustX = mX[0];
                mLastAdjustY = mY[0];
                SWLog.d(16, "adjustMouseCursor send adjust x: " + mX[0] + ", y: " + mY[0]);
                swDataSource.sendInputGameController(0, 0, 24, 0, 0, mX[0], mY[0],
                        0, 0);
                mIsMouseFirstMove = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the event became a button or wheel command. getButtonState() is matched
     * exactly, so a state with two buttons held matches no case and falls through to the wheel and
     * release handling below.
     */
    public boolean handleMouse(MotionEvent event, Point videoSize, boolean isVideoStretch) {
        int action = -1;
        int buttons = -1;
        boolean handle = false;

        switch (event.getButtonState()) {
            case MotionEvent.BUTTON_PRIMARY:
                SWLog.d(16, "left mouse button down");
                // A wheel turn with the left button held still scrolls. Any other left-only event
                // returns false at once, before mLastMouseAction is updated.
                if (event.getAction() ==  MotionEvent.ACTION_SCROLL) {
                    SWLog.d(16, "middle mouse move");
                    if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) { //forward
                        action = 1;
                    } else { // backforward
                        action = 2;
                    }
                    handle = true;
                    buttons = 21;
                } else {
                    return false;
                }
                break;
            case MotionEvent.BUTTON_TERTIARY:
                SWLog.d(16, "middle mouse button down");
                action = 1;
                handle = true;
                buttons = 23;
                break;
            case MotionEvent.BUTTON_SECONDARY:
            case MotionEvent.BUTTON_BACK:
                SWLog.d(16, "right mouse button down");
                action = 1;
                handle = true;
                buttons = 20;
                break;
        }

        // No recognised button is held, so the event is either a wheel event or the release of the
        // button remembered in mLastMouseAction.
        if (!handle) {
            if (event.getAction() ==  MotionEvent.ACTION_SCROLL) {
                SWLog.d(16, "middle mouse move");
                // A negative vertical scroll gives action 1; anything else, including 0, gives
                // action 2.
                if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < MIN_VSCROLL_VALUE) { //forward
                    action = 1;
                } else { // backforward
                    action = 2;
                }

                handle = true;
                buttons = 21;
                float aVScrollValue = Math.abs(event.getAxisValue(MotionEvent.AXIS_VSCROLL));
                // The magnitude is truncated before the test, so 2.9 does not repeat but 3.0 does.
                // When it repeats, Util.getAdjustMouseHover() - 1 extra sends go out, each
                // followed by a 50 ms sleep on the calling thread, and the normal send below adds
                // one more. Example: a value of 4 gives 3 extra sends, 150 ms of sleeping and 4
                // commands in total.
                float diff = Math.abs((int)aVScrollValue);
                if (diff > MID_VSCROLL_VALUE) {
                    for (int index = 1; index < Util.getAdjustMouseHover(); index++) {
                        SWLog.d(16, "handleMouse send1 action：" +action + ", buttons: " + buttons + ", vscroll: " + Util.getAdjustMouseHover());
                        swDataSource.sendInputGameController(0, action, buttons, 0, 0, 0, 0,
                                0, 0);
                        Util.sleep(SCROLL_SLEEP_TIME);
                    }
                }
            } else {
                // A previous left-only state returns false, so left releases are not turned into
                // commands here.
                switch (this.mLastMouseAction) {
                    case MotionEvent.BUTTON_PRIMARY:
                        SWLog.d(16, "left mouse button up");
                        return false;
                    case MotionEvent.BUTTON_TERTIARY:
                        SWLog.d(16, "middle mouse button up");
                        action = 2;
                        handle = true;
                        buttons = 23;
                        break;
                    case MotionEvent.BUTTON_SECONDARY:
                    case MotionEvent.BUTTON_BACK:
                        SWLog.d(16, "right mouse button up");
                        action = 2;
                        handle = true;
                        buttons = 20;
                        break;
                }
            }
        }

        // Coordinates are remapped and the cursor may be repositioned before the command, so any
        // position update goes out ahead of the button or wheel command.
        if (handle && swDataSource != null && action >= 0 && buttons > 0) {
            this.handlerMotionEvent(event, videoSize, isVideoStretch);
            this.adjustMouseCursor(buttons, this.mX, this.mY);
            if (buttons == 19) {
                if (action == 2) {
                    mIsMouseLeftDown = false;
                } else {
                    mIsMouseLeftDown = true;
                }
            }
            // Presses and releases are sent only when the action differs from the last one, so
            // repeated events while a button stays down produce a single press; wheel commands are
            // always sent.
            if ((buttons == 21 || mLastAction != action) && buttons != 19) {
                SWLog.d(16, "handle aMouse sendction：" + action + ", buttons: " +  buttons);
                swDataSource.sendInputGameController(0, action, buttons, 0, 0,
                        0, 0, 0, 0);
            }
            // After a wheel command, 2 is stored, so a following press (action 1) is not
            // suppressed as a repeat.
            if (buttons == 21) {
                mLastAction = 2;
            } else {
                mLastAction = action;
            }
        }

        // The button state is kept for release detection on the next call; the early returns above
        // skip this update.
        this.mLastMouseAction = event.getButtonState();
        return handle;
    }
}
