package com.smart.videorender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the SDK's GL video renderer of the TCP route: a plain view that only remembers
 * whether soft rendering was chosen.
 */
public class TcpVideoRender extends View {
    private boolean softRender;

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
}
