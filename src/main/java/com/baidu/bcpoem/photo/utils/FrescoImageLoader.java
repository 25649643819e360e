/*
 * Sets up Fresco and draws images into a GalleryImageView through a DraweeHolder managed by hand.
 * getInstance creates the shared loader on first use, and its constructor initializes Fresco with
 * a bitmap cache supplier, Java-heap buffers and native code turned off. disPlayImage builds a
 * placeholder and failure hierarchy, links the view's draw, attach and detach callbacks to a new
 * holder, then gives the holder a controller for a 90dp-square, auto-rotated request.
 */
package com.baidu.bcpoem.photo.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.GalleryImageView;
import com.baidu.packagesdk.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoImageLoader {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FrescoImageLoader frescoImageLoader;

    /**
     * Every construction initializes Fresco again; getInstance keeps that to a single time.
     */
    public FrescoImageLoader(Context context) {
        initFresco(context);
    }

    public static FrescoImageLoader getInstance(Context context) {
        if (frescoImageLoader == null) {
            frescoImageLoader = new FrescoImageLoader(context);
        }
        return frescoImageLoader;
    }

    /**
     * 初始化Fresco设置内存规则
     */
    private void initFresco(Context context) {
        // The application context keeps the cache supplier and pipeline from holding on to an
        // activity.
        ActivityManager activityManager = ((ActivityManager) context.getApplicationContext().
                getSystemService(Context.ACTIVITY_SERVICE));
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context.getApplicationContext())
                .setBitmapMemoryCacheParamsSupplier(new LollipopBitmapMemoryCacheParamsSupplier(activityManager))
                // Java buffers and the platform's decoders: no image fetch waits on a native library the host lacks.
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true)
                .build();
        // Must run before any Fresco.getImagePipeline or newDraweeControllerBuilder call,
        // including the pause and resume calls in AllPhotoFragment.
        Fresco.initialize(context.getApplicationContext(), config);
    }

    /**
     * 公共方法
     *
     * @param imageUrl
     * @param imageView
     */
    public void disPlayImage(Context context, String imageUrl, GalleryImageView imageView) {

        // One drawable serves as placeholder, failure and progress image, all center-cropped, with
        // a 300 ms fade between them.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFailureImage(R.drawable.basic_normal_img).setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)//加载失败图片和显示模式
                .setPlaceholderImage(R.drawable.basic_normal_img).setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)//预览图和显示模式
                .setFadeDuration(300)
                .setProgressBarImage(R.drawable.basic_normal_img).setProgressBarImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        // A new holder is made on every call; it stays alive through the listener set on the view.
        final DraweeHolder<GenericDraweeHierarchy> draweeHolder = DraweeHolder.create(hierarchy, context);
//       添加生命周期处理器，以减少更少的内存消耗
        imageView.setOnImageViewListener(new GalleryImageView.OnImageViewListener() {
            @Override
            public void onDraw(Canvas canvas) {
                // The view draws the holder's current top-level drawable and falls back to the
                // default image when there is none.
                Drawable drawable = draweeHolder.getHierarchy().getTopLevelDrawable();
                if (drawable == null) {
                    imageView.setImageResource(R.drawable.basic_normal_img);
                } else {
                    imageView.setImageDrawable(drawable);
                }
            }

            @Override
            public boolean verifyDrawable(@NonNull Drawable who) {
                // Letting the view accept the holder's drawable means its invalidations, such as
                // fade steps and the image arriving, cause a redraw.
                return who == draweeHolder.getHierarchy().getTopLevelDrawable();
            }

            @Override
            public void onDetach() {
                // The holder follows the view's attach state, releasing the image on detach and
                // loading again on attach.
                draweeHolder.onDetach();
            }

            @Override
            public void onAttach() {
                draweeHolder.onAttach();
            }
        });

        // Example: at a screen density of 3.0, 90dp becomes 270 px, so the image is decoded down
        // toward 270×270. Auto-rotate applies the image's EXIF orientation.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setAutoRotateEnabled(true)
                .setResizeOptions(new ResizeOptions(DpToPxUtil.dip2px(context,90), DpToPxUtil.dip2px(context,90)))
                .build();

        // PipelineDraweeController 是在最后一步才构建的
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(draweeHolder.getController())
                .setImageRequest(request)
                .build();
        // The request starts once the holder has a controller and is attached.
        draweeHolder.setController(controller);

    }

}
