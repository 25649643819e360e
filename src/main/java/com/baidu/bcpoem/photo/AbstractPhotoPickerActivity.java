/*
 * Lets the user pick a photo by taking one with the camera or by choosing one from an in-app album
 * screen, then hands the result to subclasses through callback methods. showSelectDialog builds
 * the chooser dialog and wires its buttons; each button first asks for the runtime permissions it
 * needs, and a denial shows an explanation dialog whose OK button repeats the request. The camera
 * and album screens are started for a result, and onActivityResult routes each request code: a
 * camera shot goes on to a crop step, and the crop's output path is kept in a field so the later
 * crop result can report it.
 */
package com.baidu.bcpoem.photo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.photo.ui.AlbumActivity;
import com.baidu.bcpoem.photo.utils.CircleImageUtil;
import com.baidu.packagesdk.R;
import com.baidu.bcpoem.basic.helper.permission.PermissionsMgr;

import io.reactivex.functions.Consumer;

/**
 * 拍照、调用相机组件、图片裁剪通用 通用Activity
 *
 */
public abstract class AbstractPhotoPickerActivity extends BaseLayoutActivity {

    /**
     * Request codes that onActivityResult switches on; they must stay distinct so each returning
     * screen reaches its own branch.
     */
    private static final int REQUEST_IMAGE_BY_CAMERA = 0x801;
    private static final int REQUEST_IMAGE_BY_SDCARD = 0x802;
    private static final int REQUEST_IMAGE_BY_CROP   = 0x803;

    /**
     * Created anew on each showSelectDialog call; the permission callbacks and the cancel button
     * dismiss whichever instance this field holds at that moment.
     */
    private Dialog mSelectDialog;
    private TextView mTvCamera;
    private TextView mTvAlbum;
    private TextView mTvCancel;

    /**
     * 拍照照片保存对象
     * 裁剪保存对象
     */
    private Uri mUriBeforeCrop;
    /**
     * Set from the value the crop helper returns when the camera result arrives; its path is
     * copied into mCroppedImgPath, which the later crop result reads back.
     */
    private Uri mUriAfterCrop;
    /**
     * 裁剪后地址path
     */
    private String mCroppedImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示选择对话框
     */
    public void showSelectDialog() {
        // The three views are looked up before setupDialogEvents runs, because that method
        // attaches listeners to them.
        mSelectDialog = new Dialog(this, R.style.PhotoPickerDialog);
        View contentView = getLayoutInflater().inflate(R.layout.photo_dialog_picture, null);
        mTvCamera = (TextView) contentView.findViewById(R.id.photo_tv);
        mTvAlbum = (TextView) contentView.findViewById(R.id.photo_album_tv);
        mTvCancel = (TextView) contentView.findViewById(R.id.cancel_tv);
        mSelectDialog.setContentView(contentView);
        mSelectDialog.show();
        setupDialogEvents();
    }

    public boolean isSelectDialogShowing() {
        return null != mSelectDialog && mSelectDialog.isShowing();
    }

    /**
     * 设置事件
     */
    private void setupDialogEvents() {
        // The camera's output Uri is prepared when the dialog opens, so it already exists when a
        // later permission grant passes it to startActionCamera.
        mUriBeforeCrop = CircleImageUtil.init(getApplicationContext());
        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that ClickUtil reports as a fast double click are dropped, so a burst of
                // taps does not start several permission requests.
                if (ClickUtil.isFastDoubleClick()) return;
                checkPermissionAndTakePhoto();
            }
        });

        mTvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) return;
                Rlog.d("photo","Click checkPermissionAndTakeStorage");
                checkPermissionAndTakeStorage();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
            }
        });

    }

    /**
     * 检查并开启相机权限
     */
    public void checkPermissionAndTakePhoto() {
        try {
            // The result arrives asynchronously: a grant launches the camera and closes the
            // chooser, while a denial leaves the chooser open and shows the explanation dialog.
            // Exceptions and Errors thrown while building or subscribing the request are logged
            // instead of ending the activity.
            new PermissionsMgr(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        openNoPermissionDialog();
                        return;
                    }
                    startActionCamera(mUriBeforeCrop);
                    mSelectDialog.dismiss();
                }
            });
        } catch (Exception e) {

            SystemPrintUtil.out(e.getMessage());
        } catch (Error e) {
            SystemPrintUtil.out(e.getMessage());

        }
    }

    /**
     * 检查并获取存储设备访问权限
     */
    public void checkPermissionAndTakeStorage() {
        try {
            // Both storage permissions are requested together and the Consumer receives one
            // Boolean for the pair; on a grant the album screen opens and the chooser closes.
            new PermissionsMgr(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        openNoStoragePermissionDialog();
                        return;
                    }
                    startPickFromSDCard();
                    mSelectDialog.dismiss();
                }
            });
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());

        } catch (Error e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * 相机拍照
     *
     * @param out 照片保存对象
     */
    private void startActionCamera(Uri out) {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 授予拍照应用对目标Uri的读写权限
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT the capture app writes the full image to this Uri instead of returning
        // it in the result Intent.
        it.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // Keeps the field in step with the Uri actually given to the camera, because
        // onActivityResult crops mUriBeforeCrop.
        this.mUriBeforeCrop = out;
        startActivityForResult(it, REQUEST_IMAGE_BY_CAMERA);
    }

    /**
     * 打开无存储读写权限弹窗
     */
    private void openNoStoragePermissionDialog() {
        final BasicDialog dialog = new BasicDialog();
        dialog.setOkClickListener(new BasicDialog.OkClickListener() {
            @Override
            public void onOkClicked() {
                // Pressing OK reruns the whole permission check, so each further denial shows this
                // dialog again.
                checkPermissionAndTakeStorage();
            }
        });
        openDialog(dialog, dialog.getArgumentsBundle(11, "相册选择必需要存储权限，否则无法选择", null, null, null, "获取权限", "不用了"));
    }

    /**
     * 打开无摄像头权限弹窗
     */
    private void openNoPermissionDialog() {
        final BasicDialog dialog = new BasicDialog();
        dialog.setOkClickListener(new BasicDialog.OkClickListener() {
            @Override
            public void onOkClicked() {
                checkPermissionAndTakePhoto();
            }
        });
        openDialog(dialog, dialog.getArgumentsBundle(11, "拍照必需要相机权限，否则无法为您拍摄", null, null, null, "获取权限", "不用了"));
    }

    /**
     * 打开相册选择框
     */

    private void startPickFromSDCard() {
            Rlog.d("photo","Click startPickFromSDCard");
        // The album is a screen of this app, started with an explicit Intent; its result comes
        // back under REQUEST_IMAGE_BY_SDCARD.
        Intent sdcard = new Intent(mContext, AlbumActivity.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sdcard.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            sdcard.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Rlog.d("photo","Click startActivityForResult");

        startActivityForResult(sdcard, REQUEST_IMAGE_BY_SDCARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_BY_CAMERA:                                           //相机拍照返回的照片处理
                // -1 is Activity.RESULT_OK; a cancelled capture leaves mUriAfterCrop and
                // mCroppedImgPath as they were.
                if (-1 == resultCode) {
                    if (null != mUriBeforeCrop) {
                        // This starts the crop screen, whose result arrives later under
                        // REQUEST_IMAGE_BY_CROP; the Uri it returns is stored so its path can be
                        // reported then.
                        mUriAfterCrop = CircleImageUtil.startActionCrop(mUriBeforeCrop, this, REQUEST_IMAGE_BY_CROP);
                    }


                    // onImageFromCamera receives this path at once, before the crop has finished,
                    // and mCroppedImgPath keeps the same path for the crop branch.
                    if (mUriAfterCrop != null) {
                        mCroppedImgPath = mUriAfterCrop.getPath();
                        onImageFromCamera(mCroppedImgPath);
                    }
                }
                break;
            case REQUEST_IMAGE_BY_SDCARD:                                         //选择相册返回照片处理
                // The album screen marks a chosen picture with result code 321 and puts its path
                // in the "filePath" extra; any other code, a cancel included, is ignored.
                if (resultCode == 321) {
                    String filePath = data.getStringExtra("filePath");
                    onImageFromSDCard(filePath);
                }
                break;
            case REQUEST_IMAGE_BY_CROP:
                // Only a successful crop (-1, Activity.RESULT_OK) reports the path captured in the
                // camera branch.
                if (-1 == resultCode && null != mCroppedImgPath) {
                    onImageCropped(mCroppedImgPath);
                }
                break;
        }
    }

    //===============抽象方法=================

    protected abstract String getImgFileSavePath();

    /**
     * Empty by default, so subclasses need not override it; it receives the path as soon as the
     * crop is started, ahead of onImageCropped.
     */
    protected void onImageFromCamera(String cameraImgPath) {}


    /**
     * Receives the path returned by the album screen; this class does not crop it.
     */
    protected abstract void onImageFromSDCard(String sdcardImgPath);


    /**
     * Called when the crop screen returns RESULT_OK, with the path saved when the camera result
     * arrived.
     */
    protected abstract void onImageCropped(String croppedImgPath);
}
