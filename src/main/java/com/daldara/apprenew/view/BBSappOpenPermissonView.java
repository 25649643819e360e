/*
 * Asks the user to allow installing apps from unknown sources, and installs the downloaded APK
 * once permission is given. The button opens the system settings page for this package. A host
 * activity is expected to forward results with request code 10012 to the static onActivityResult.
 * That method uses the static activity set by the latest constructor and the static path set
 * beforehand. If permission is still missing, it offers to open the settings page again under the
 * same code, so the cycle repeats until the user grants permission or cancels.
 */
package com.daldara.apprenew.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.daldara.webbbs.R;

import java.io.File;

public class BBSappOpenPermissonView extends Dialog {
    private Button bbs_open_permisson_bt;
    private View view;
    /**
     * Static so the static onActivityResult can reach it; each new instance replaces it.
     */
    private static Activity activity;
    private static final String TAG = "kxd";
    /**
     * Location of the downloaded APK, parsed as a Uri when installing.
     */
    public static String path;


    public BBSappOpenPermissonView(Activity activity) { //弹框提示打开安装权限
        super(activity, R.style.renewUpdatingDialog);
        BBSappOpenPermissonView.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("bbs_renew_kaiqiquanxian", "layout", activity.getPackageName()), null);
        setContentView(view);
        initView(activity, view);
        initData(activity);
    }

    public void initView(Activity activity, View view) {
        bbs_open_permisson_bt = (Button) view.findViewById(activity.getResources().getIdentifier("bbs_open_permisson_bt", "id", activity.getPackageName()));
    }


    public void initData(Activity activity) { //跳转打开安装未知应用界面
        bbs_open_permisson_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The package: scheme URI opens the settings page for this package alone.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
    }


    @Override
    public void show() {
        super.show();

    }

    @Override
    public void onBackPressed() {//禁用返回键

    }


    /**
     * Requests other than 10012 are ignored. Below Android 8.0 nothing happens, because the
     * per-app install permission does not exist there.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10012) {
            Log.i("requestCode", "requestCode: " + requestCode);
            Log.d("resultCode", resultCode + "");
            //判断用户是否打开了未知权限.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = activity.getPackageManager().canRequestPackageInstalls();
                if (b) {
                    //安装apk
                    File targetFile = new File(Uri.parse(path).getPath());
                    Log.i("Download", "targetFile: " + targetFile.getPath() + "\ttargetFile = " + targetFile.getAbsolutePath() + "\ttargetFile 是否存在:" + targetFile.exists());
                    //初始化安装APK
                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                    intent2.addCategory(Intent.CATEGORY_DEFAULT);
                    // The authority is the package name plus .fileprovider, which has to match a
                    // FileProvider declared for the app; the file must lie in one of that
                    // provider's configured paths.
                    Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", targetFile);
                    // 由于没有在Activity环境下启动Activity,设置下面的标签
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent2.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    activity.startActivity(intent2);

                } else {
                    //请求安装未知应用来源的权限
                    new AlertDialog.Builder(activity).setTitle("提示").setMessage("您未打开应用内安装权限,需要跳转到授权页面吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
                            // Reusing 10012 sends the return from settings back into this same
                            // method.
                            activity.startActivityForResult(intent, 10012);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
                }

            }
        }
    }
}
