/*
 * Bitmap helpers: getIconResource decodes a file twice, first reading only its bounds, then
 * decoding pixels at the inSampleSize that calculateInSampleSize derives from the target size.
 * showThumb loads a URL into a Fresco SimpleDraweeView at a given resize, and
 * getBitmapFormResources decodes a resource at full size.
 */
package com.baidu.bcpoem.basic.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageUtil {
    /**
     * 计算图片的压缩比率
     *
     * @param options   参数
     * @param reqWidth  目标的宽度
     * @param reqHeight 目标的高度
     * @return 压缩比率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 1 means no downscaling; it is returned unchanged when both dimensions already fit.
        int inSampleSize = 1;

        // Rounded ratios, larger one wins: 4000x3000 into 1000x1000 gives widthRatio 4 and
        // heightRatio 3, so 4 and a 1000x750 result. A zero target makes the float division
        // infinite, and Math.round turns that into Integer.MAX_VALUE.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中较大的比率作为inSampleSize的值
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * @param path      文件地址
     * @param reqWidth  安卓界面拉伸宽度
     * @param reqHeight 安卓界面拉伸高度
     * @return 压缩后的图片
     * @Description 压缩图片
     */
    public static Bitmap getIconResource(String path, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set no pixels are allocated; only outWidth and outHeight are
        // filled for the ratio calculation.
        BitmapFactory.decodeFile(path, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩略图加载
     *
     * @param draweeView
     * @param thumbUrl
     */
    public static void showThumb(SimpleDraweeView draweeView, String thumbUrl, int width, int height) {
        // A null or empty URL or a null view leaves the view showing whatever it had before.
        if (thumbUrl == null || "".equals(thumbUrl)) {
            return;
        }
        if (draweeView == null) {
            return;
        }

        // ResizeOptions make Fresco decode the image near width x height instead of at full size.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(thumbUrl))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        DraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(draweeView.getController())
                        .setControllerListener(new BaseControllerListener<Object>())
                        .build();
        draweeView.setController(draweeController);
    }

    public static Bitmap getBitmapFormResources(Context context, int rid) {
        // No sampling is applied, so the bitmap has the resource's full decoded size.
        return BitmapFactory.decodeResource(context.getResources(), rid);
    }
}
