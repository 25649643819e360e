/*
 * Startup screen layer that inflates its own content into this FrameLayout and exposes setters for
 * a progress bar, a status text and a Fresco-loaded image. The string and resource-id overloads of
 * showImage both end in the Uri version, which decodes the image resized to the given width and
 * height. One flag, set through setInterceptTouch, makes the layout take every touch so neither
 * its children nor the views behind it react.
 */
package com.brivitor.sdk.device.widget;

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

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brivitor.sdk.R;

public class PadSplashLayout extends FrameLayout {

    private ProgressBar mPbStartup;
    private TextView mTvStartupStatus;
    private ImageView mIvSplashBar;
    private SimpleDraweeView mSdvSplashImage;
    private boolean mIsInterceptTouch;

    public PadSplashLayout(Context context) {
        super(context);
        initView(context);
    }

    public PadSplashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this as the root, so the layout's views become children of this
        // FrameLayout; both constructors share this step.
        View view = LayoutInflater.from(context).inflate(R.layout.device_layout_pad_startup,this);
        mIvSplashBar = view.findViewById(R.id.iv_splash_bar);
        mSdvSplashImage = view.findViewById(R.id.sdv_splash_image);
        mPbStartup = view.findViewById(R.id.pb_startup);
        mTvStartupStatus = view.findViewById(R.id.tv_startup_status);
        mPbStartup.setProgress(0);
    }

    /**
     * 设置加载进度
     * @param progress
     */
    public void setProgress(int progress){
        mPbStartup.setProgress(progress);
    }

    /**
     * 设置加载状态
     * @param status
     */
    public void setStatusTip(String status){
        mTvStartupStatus.setText(status);
    }

    public void showImage(String uri,int width,int height){
        showImage(Uri.parse(uri),width,height);
    }

    /**
     * Builds a res-scheme Uri whose path is the resource id, the form Fresco's pipeline uses for
     * local resources.
     */
    public void showImage(int resId,int width,int height){
        showImage(new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(resId))
                .build(),width,height);
    }

    public void showImage(Uri uri,int width,int height){
        // ResizeOptions makes Fresco decode the image down to about width x height instead of full
        // size, which keeps large splash images small in memory.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width,height))
                .build();
        // Passing the current controller lets Fresco reuse it when a new image replaces the old
        // one.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(mSdvSplashImage.getController());
        // BaseControllerListener has empty callbacks, so load events are not acted on.
        builder.setControllerListener(new BaseControllerListener<ImageInfo>());
        AbstractDraweeController draweeController = builder
                .build();
        mSdvSplashImage.setController(draweeController);
    }

    public void setInterceptTouch(boolean isInterceptTouch){
        this.mIsInterceptTouch = isInterceptTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag set, intercepting keeps touches from reaching the children, and returning
        // true from onTouchEvent consumes them, so views behind the layout get none either.
        return mIsInterceptTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mIsInterceptTouch || super.onTouchEvent(event);
    }
}
