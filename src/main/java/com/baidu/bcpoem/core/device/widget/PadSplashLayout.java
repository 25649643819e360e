/*
 * Startup overlay that stacks a splash image, a progress bar and a status text, and can swallow
 * every touch. Both constructors inflate the layout into this view and cache the child views;
 * setProgress and setStatusTip update them. The three showImage overloads all pass through the Uri
 * version, which loads the image with Fresco at a requested size.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.packagesdk.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PadSplashLayout extends FrameLayout {
    /**
     * When true, onInterceptTouchEvent and onTouchEvent both return true, so this layout consumes
     * every touch and its children never receive one.
     */
    public boolean         mIsInterceptTouch;
    public ImageView       mIvSplashBar;
    public SimpleDraweeView mSdvSplashImage;
    public ProgressBar     mPbStartup;
    public TextView        mTvStartupStatus;

    public PadSplashLayout(Context context) {
        super(context);
        initView(context);
    }

    public PadSplashLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout to this view, so the returned view is this
        // view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.device_layout_pad_startup, this);
        mIvSplashBar = inflate.findViewById(R.id.iv_splash_bar);
        mSdvSplashImage = inflate.findViewById(R.id.sdv_splash_image);
        mPbStartup = inflate.findViewById(R.id.pb_startup);
        mTvStartupStatus = inflate.findViewById(R.id.tv_startup_status);

        // Progress starts at 0 each time the view is built.
        mPbStartup.setProgress(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsInterceptTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mIsInterceptTouch || super.onTouchEvent(event);
    }

    public void setInterceptTouch(boolean interceptTouch) {
        mIsInterceptTouch = interceptTouch;
    }

    public void setProgress(int progress) {
        mPbStartup.setProgress(progress);
    }

    public void setStatusTip(String s) {
        mTvStartupStatus.setText(s);
    }

    public void showImage(String url, int width, int height) {
        Uri uri = Uri.parse(url);
        showImage(uri, width, height);
    }

    public void showImage(int resId, int width, int height) {
        // Builds a URI with the "res" scheme and the resource id as its path, which Fresco loads
        // as a local app resource.
        Uri uri = (new Uri.Builder()).scheme("res")
                .path(String.valueOf(resId))
                .build();
        showImage(uri, width, height);
    }

    public void showImage(Uri uri, int width, int height) {
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height)).build();
        AbstractDraweeController mController = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(mSdvSplashImage.getController()).setControllerListener(new BaseControllerListener<>()).build();
        mSdvSplashImage.setController(mController);
    }
}
