/*
 * Holds one process-wide crop target and starts the system crop screen for a picture. init creates
 * the image directory and names a pair of timestamped files: the original, whose URI it returns,
 * and the crop output, kept in static fields. startActionCrop then sends a 1:1, 200×200 JPEG
 * circle-crop request that writes to that output. Calls must come in that order, because before
 * init startActionCrop returns null. Each init replaces the shared target, so later crops write to
 * the newest file.
 */
package com.baidu.bcpoem.photo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CircleImageUtil {
    /**
     * File names are appended to this path by plain concatenation, so any trailing separator must
     * already be part of it.
     */
    private static String fileSavePath = "";

    /**
     * Set only by initFile; while it is null, startActionCrop returns null.
     */
    private static File absolutePicFile;
    private static String absolutePicPath;

    /**
     * 跳转图片裁剪
     *
     * @param uri
     * @param activity
     * @param requestCode
     * @return 剪裁后输出文件路径
     */
    public static Uri startActionCrop(Uri uri, Activity activity, int requestCode) {
        // Returns null without starting anything when there is no activity, no output file yet,
        // or no app that handles the crop action.
        if (activity == null) {
            return null;
        }
        if (absolutePicFile == null) {
            return null;
        }
        //创建Intent，用于图片裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        //裁剪后的图片
        Uri outputImageUri = null;

        // Both branches point the output at the same file URI. From API 24 the receiving app is
        // also granted read and write access to the URIs.
        if (Build.VERSION.SDK_INT >= 24) {
            outputImageUri = Uri.fromFile(absolutePicFile);
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputImageUri);
            cropIntent.putExtra("noFaceDetection", false);
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            outputImageUri = Uri.fromFile(absolutePicFile);
        }
        Rlog.d("circle", "startActionCrop absolutePicFile:" + absolutePicFile);
        /*可直接调用系统图片裁剪接口
         * aspectX 裁剪比例 aspectX  aspectY分别为X Y轴裁剪比例
         * outputX 裁剪图片宽高 outputX  outputY分别为裁剪后图片的宽和高
         */
        cropIntent.setDataAndType(uri, "image/*");
        // Extras read by the crop app: a circular, 1:1 crop scaled to 200×200 pixels and saved as
        // JPEG.
        cropIntent.putExtra("crop", true);
        cropIntent.putExtra("circleCrop", true);
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 200);
        cropIntent.putExtra("outputY", 200);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputImageUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        try {
            // The result arrives in the activity's onActivityResult with this request code; the
            // returned URI names where the crop will be written, not a file that exists yet.
            activity.startActivityForResult(cropIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            Rlog.d("circle", "startActionCrop no crop activity:" + e);
            return null;
        }
        return outputImageUri;
    }

    /**
     * 初始化
     *
     * @param activity
     * @return
     */
    public static Uri init(Context activity) {
        //生成图片存放路径
        fileSavePath = SDCardUtil.getFilePath(activity, "image");
        File fileParent = new File(fileSavePath);
        if (!fileParent.exists()) {
            // The result of mkdirs is not checked, so a failure only shows later, when a file is
            // written.
            fileParent.mkdirs();
        }
        // 生成文件
        return initFile(activity, fileSavePath);
    }

    /**
     * 创建常用文件
     *
     * @param fileSavePath
     * @return
     */
    private static Uri initFile(Context context, String fileSavePath) {
        //以当前时间生成文件名
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String strDate = simpleDateFormat.format(new Date());
        String originPicName = "pic_origin_" + strDate + ".jpg";
        String afterCropPicName = "pic_after_crop_" + strDate + ".jpg";
        //裁剪后输出路径
        absolutePicPath = fileSavePath + afterCropPicName;
        absolutePicFile = new File(absolutePicPath);
        Rlog.d("circle", "initFile fileSavePath:" + fileSavePath);
        Rlog.d("circle", "initFile absolutePicFile:" + absolutePicFile);
        absolutePicFile.exists();
        //构建uri对象
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            // Only the original file is named, not created; API 24 and later get a FileProvider
            // content URI, older versions a file URI.
            imageUri = FileProvider.getUriForFile(context, AppBuildConfig.authority, new File(fileSavePath, originPicName));
        } else {
            imageUri = Uri.fromFile(new File(fileSavePath, originPicName));
        }
        return imageUri;
    }

}
