/*
 * Closes any open right-side swipe menu among its children as soon as a new touch goes down, then
 * dispatches the touch as usual. A fresh touch in the container therefore starts with every menu
 * shut.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.brivitor.sdk.base.widget.swipemenu.SwipeMenuLayout;

public class SwipeMenuContainerLaayout extends LinearLayout {

    public SwipeMenuContainerLaayout(Context context) {
        super(context);
    }


    public SwipeMenuContainerLaayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SwipeMenuContainerLaayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if(ev.getAction()==MotionEvent.ACTION_DOWN){

            for(int i = 0; i < getChildCount(); i++){
                // Every direct child must be a SwipeMenuLayout, because any other child type makes
                // this cast throw.
                SwipeMenuLayout menuLayout = (SwipeMenuLayout) getChildAt(i);
                if(menuLayout.isRightMenuOpen()){
                    menuLayout.smoothCloseRightMenu();
                }

            }

        }

        return super.dispatchTouchEvent(ev);
    }

}
