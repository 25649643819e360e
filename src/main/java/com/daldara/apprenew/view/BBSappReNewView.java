/*
 * Shows the update dialog with the installed version, the newest version and the release notes,
 * and routes a tap on its button to the next step. The route depends on connectivity, on the
 * network type, on whether Android 8.0+ lets this app install packages, and on the static download
 * state kept by BBSappUpdateingView. Wi-Fi leads to the download progress dialog and mobile data
 * to a data-usage prompt first. Missing install permission leads to the permission dialog, and a
 * finished download goes straight to installation. Storage helpers request read and write access
 * and start the download when a result with code 1 grants it.
 */
package com.daldara.apprenew.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.daldara.apprenew.models.RenewDesc;
import com.daldara.apprenew.utils.PermissionHelper;
import com.daldara.utils.BBSNetWorkUtils;
import com.daldara.utils.BbsUtils;
import com.daldara.webbbs.R;

public class BBSappReNewView extends Dialog {
    private TextView current_version_text;
    private TextView new_version_text;
    private TextView version_content_text;
    private Button bbs_renew_button;
    private Activity activity;
    private BBSappOpenPermissonView bbSappOpenPermissonView;
    private BBSappUpdateingView bbSappUpdateingView;
    private BBSappLiuLiangTipView bbSappLiuLiangTipView;
    private View view;
    public RenewDesc renewDesc;
    private PermissionHelper permissionHelper;


    public BBSappReNewView(Activity activity, RenewDesc renewDesc) { //弹框检测到有新版本更新的描述
        super(activity, R.style.renewDialog);
        this.activity = activity;
        this.renewDesc = renewDesc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("bbs_renew_qianggeng", "layout", activity.getPackageName()), null);
        permissionHelper = new PermissionHelper(activity);
        setContentView(view);
        // Together with the empty onBackPressed, this leaves the button as the only way forward,
        // so the dialog cannot be dismissed.
        setCancelable(false);//设置不能点击空白区取消
        initView(activity, view);
        initData(activity, renewDesc);
    }

    public void initView(Activity activity, View view) {
        bbs_renew_button = (Button) view.findViewById(activity.getResources().getIdentifier("bbs_renew_bt", "id", activity.getPackageName()));
        current_version_text = (TextView) view.findViewById(activity.getResources().getIdentifier("bbs_renew_current_version", "id", activity.getPackageName()));
        new_version_text = (TextView) view.findViewById(activity.getResources().getIdentifier("bbs_renew_new_version", "id", activity.getPackageName()));
        version_content_text = (TextView) view.findViewById(activity.getResources().getIdentifier("bbs_renew_contant", "id", activity.getPackageName()));

    }


    public void initData(Activity activity, RenewDesc renewDesc) { //初始化版本信息描述
        current_version_text.setText("你当前使用的版本为：" + BbsUtils.getVersionName(activity));
        // The version and notes are read through the class because RenewDesc keeps them in static
        // fields; the renewDesc argument itself is not consulted.
        new_version_text.setText("应用最新版本为：" + RenewDesc.new_version);
        version_content_text.setText(RenewDesc.content);

        bbs_renew_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("kxd", "点击更新按钮");
                if (BBSNetWorkUtils.isConnected(activity)) {
                    Log.d("kxd", "已连接网络");
                    // Wi-Fi is tested first; if a network is connected but is neither Wi-Fi nor
                    // mobile, the click has no effect.
                    if (BBSNetWorkUtils.isWifi(activity)) {
                        Log.d("kxd", "已连接网络 wifi");
                        // From Android 8.0, installing an APK needs the per-app unknown-sources
                        // permission, so without it the user is sent to the permission dialog
                        // instead of the download.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean b = activity.getPackageManager().canRequestPackageInstalls();
                            Log.i("BBSappReNewView", "targetFile: b==" + b);
                            if (b) {
                                Log.i("BBSappReNewView", "权限已经打开，则跳转下载页面");
                                // downloadFinish is static on BBSappUpdateingView, so a download
                                // finished in an earlier dialog is reused: the saved filePath is
                                // installed without fetching it again.
                                if (BBSappUpdateingView.downloadFinish) {
                                    Log.d("kxd", "已经下载完成，则直接跳安装界面");
                                    BBSappUpdateingView.installApp(activity, BBSappUpdateingView.filePath);
                                } else {
                                    skipToDownload();//跳到下载进度条界面
                                }

                            } else {
                                Log.i("BBSappReNewView", "权限未打开，则跳转打开权限页面");
                                new BBSappOpenPermissonView(activity).show();
                            }
                        } else {//8.0以下的版本
                            if (BBSappUpdateingView.downloadFinish) {
                                Log.d("kxd", "已经下载完成，则直接跳安装界面");
                                BBSappUpdateingView.installApp(activity, BBSappUpdateingView.filePath);
                            } else {
                                skipToDownload();//跳到下载进度条界面
                            }
                        }
                    } else if (BBSNetWorkUtils.isMobile(activity)) {
                        Log.d("kxd", "已连接网络 移动网络");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean b = activity.getPackageManager().canRequestPackageInstalls();
                            Log.i("BBSappReNewView", "targetFile: b==" + b);
                            if (b) {
                                Log.i("BBSappReNewView", "权限已经打开，则跳转下载页面");
                                if (BBSappUpdateingView.downloadFinish) {
                                    Log.d("kxd", "已经下载完成，则直接跳安装界面");
                                    BBSappUpdateingView.installApp(activity, BBSappUpdateingView.filePath);
                                } else {
                                    skipToLiuLiangTip();//跳到流量提醒弹框
                                }

                            } else {
                                Log.i("BBSappReNewView", "权限未打开，则跳转打开权限页面");
                                new BBSappOpenPermissonView(activity).show();
                            }
                        } else {//8.0以下的版本
                            if (BBSappUpdateingView.downloadFinish) {
                                Log.d("kxd", "已经下载完成，则直接跳安装界面");
                                BBSappUpdateingView.installApp(activity, BBSappUpdateingView.filePath);
                            } else {
                                skipToLiuLiangTip();//跳到流量提醒弹框
                            }
                        }
                    }
                } else {
                    Toast.makeText(activity, "没有连接网络，请打开网络后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Each call builds a new progress dialog and stores it in bbSappUpdateingView, replacing any
     * earlier reference.
     */
    private void skipToDownload() { //跳转到下载进度条
        bbSappUpdateingView = new BBSappUpdateingView(activity, renewDesc);
        bbSappUpdateingView.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The first back press during the download shows a toast and is consumed, so the
                // progress dialog stays open.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {//监听下载期间返回键是否被点击
                    Toast.makeText(activity, "正在下载请稍后", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });
        bbSappUpdateingView.show();
    }

    private void skipToLiuLiangTip(){
        bbSappLiuLiangTipView = new BBSappLiuLiangTipView(activity, renewDesc);
        bbSappLiuLiangTipView.show();
    }

    /**
     * 检测是否有权限（读写sd卡），如果有则跳到下载页面，如果没有则申请
     */
    private void permissionsCheckAndDownload() {
        // Runtime storage permissions exist from API 23; below that they are granted at install
        // time, so the download starts directly.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            permissionsCheck(activity);
        } else {
            skipToDownload();//跳到下载进度条
        }

    }

    private void permissionsCheck(Activity activity) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,  // 文件的写权限
                Manifest.permission.READ_EXTERNAL_STORAGE,   // 文件的读取权限
        };
        // This request uses code 2, which onRequestPermissionsResult below does not act on. The
        // check that follows decides between requesting again under code 1 and downloading at
        // once.
        ActivityCompat.requestPermissions(activity, permissions, 2);

        // 判断 权限 是否已经 授予了
        if (!permissionHelper.checkPermissionAllGranted(permissions)) {// 有任何一个权限没有授予，则返回false
            // 申请权限，1 是请求码
            permissionHelper.requestPermissionAllGranted(permissions, 1);// 申请权限的结果，会回调 Activity 中的 onRequestPermissionsResult 方法
        } else {
            // 如果有权限了，则跳到下载页面
            skipToDownload();

        }
    }

    /**
     * 申请权限回调
     */

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A Dialog gets no permission callbacks, so the host activity must forward them here. Only
        // grantResults[0], the write permission, is checked. For example, [GRANTED, DENIED] still
        // starts the download, while an empty array or a denial does nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 申请权限通过
                skipToDownload();//跳到下载进度条
            }
        }
    }

    @Override
    public void onBackPressed() {//禁用返回键

    }


}
