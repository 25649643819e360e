/*
 * Forwards its drawing, drawable checks and window attach state to an OnImageViewListener, so an
 * outside object can draw with the image and follow the view's lifecycle. A temporary detach, as
 * when a list recycles the view, is reported as a full detach followed by an attach.
 */
package com.baidu.bcpoem.libcommon.uiutil.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that hands its draw, drawable checks and attach/detach to a listener (a Fresco holder). */
public class GalleryImageView extends AppCompatImageView {
    private OnImageViewListener listener;

    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageViewListener(OnImageViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The listener draws first, so the image painted by super.onDraw lands on top of it.
        if (listener != null) listener.onDraw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Accepting the listener's drawables here lets their invalidation requests redraw this
        // view.
        return (listener != null && listener.verifyDrawable(who)) || super.verifyDrawable(who);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A listener set after the view is attached gets no onAttach until the next attach.
        if (listener != null) listener.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) listener.onDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        if (listener != null) listener.onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (listener != null) listener.onAttach();
    }

    public interface OnImageViewListener {
        void onDraw(Canvas canvas);

        boolean verifyDrawable(@NonNull Drawable who);

        void onDetach();

        void onAttach();
    }
}
