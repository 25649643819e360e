package com.smart.videorender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.smart.play.motion.TouchEventDispatcher;
import com.smart.videorender.webrtc.PlayInfo;
import com.smart.videorender.webrtc.widget.IView;

/**
 * Stand-in for the SDK's GL video renderer of the TCP route: a plain view that draws nothing. It
 * remembers whether soft rendering was chosen and passes touches, mapped to stream pixels by the
 * SDK's TouchEventDispatcher, to its touch target.
 */
public class TcpVideoRender extends View implements IView {
    private boolean softRender;
    private volatile IView touchTarget;

    public TcpVideoRender(Context context) {
        super(context);
    }

    public TcpVideoRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoftRender(boolean softRender) {
        this.softRender = softRender;
    }

    public boolean isSoftRender() {
        return softRender;
    }

    public void setTouchTarget(IView target) {
        this.touchTarget = target;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PlayInfo.getInstance().setViewSize(getWidth(), getHeight());
        return TouchEventDispatcher.dispatchTouch(event, true, this);
    }

    @Override
    public void onTouchEvent(int action, int counts, int[] x, int[] y, float[] z, int[] index, MotionEvent event) {
        IView target = touchTarget;
        if (target != null) {
            target.onTouchEvent(action, counts, x, y, z, index, event);
        }
    }
}
