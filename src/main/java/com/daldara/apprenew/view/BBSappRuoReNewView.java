/*
 * Shows a dialog comparing the installed version with the one in a RenewDesc and lets the user
 * update now or dismiss it. Tapping update branches on network state: no network gives a toast,
 * wifi opens BBSappUpdateingView (which starts the download), and mobile data opens
 * BBSappLiuLiangTipView. On Android O and later the install-source permission is checked first,
 * and BBSappOpenPermissonView is shown instead if it is off. If BBSappUpdateingView's static
 * downloadFinish flag is already set, the stored filePath is installed directly and nothing is
 * downloaded again.
 */
package com.daldara.apprenew.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daldara.apprenew.models.RenewDesc;
import com.daldara.utils.BBSNetWorkUtils;
import com.daldara.utils.BbsUtils;
import com.daldara.webbbs.R;

public class BBSappRuoReNewView extends Dialog {
    private Button bbs_renew_bt;
    private Button bbs_renew_notnow_bt;
    private TextView current_version_text;
    private TextView new_version_text;
    private TextView version_content_text;

    private Activity activity;

    private View view;

    /**
     * Each holds only the dialog from the most recent tap; every tap builds a new instance, so
     * earlier ones are no longer referenced here.
     */
    private BBSappLiuLiangTipView bbSappLiuLiangTipView;
    private BBSappUpdateingView bbSappUpdateingView;

    /**
     * renewDesc must be non-null, since initData reads new_version and content from it when the
     * dialog is first created.
     */
    public BBSappRuoReNewView(Activity activity, RenewDesc renewDesc) {
        super(activity, R.style.renewDialog);
        this.activity = activity;
        this.renewDesc = renewDesc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is found by name at run time, so the name must exist in the app package;
        // getIdentifier returns 0 otherwise and inflating that fails.
        view = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("bbs_renew_ruogeng", "layout", activity.getPackageName()), null);
        setContentView(view);
        // initView must run first because initData writes into and attaches listeners to the views
        // it finds.
        initView(activity, view);
        initData(activity, renewDesc);
    }

    /**
     * Left empty so the back key never closes this dialog; the "not now" button is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Every view is looked up by resource name at run time, so renaming an id in the layout leaves
     * that field null and initData then throws.
     */
    public void initView(Activity activity, View view) {
        bbs_renew_bt = view.findViewById(activity.getResources().getIdentifier("bbs_renew_bt", "id", activity.getPackageName()));
        bbs_renew_notnow_bt = view.findViewById(activity.getResources().getIdentifier("bbs_renew_notnow_bt", "id", activity.getPackageName()));
        current_version_text = view.findViewById(activity.getResources().getIdentifier("bbs_renew_current_version", "id", activity.getPackageName()));
        new_version_text = view.findViewById(activity.getResources().getIdentifier("bbs_renew_new_version", "id", activity.getPackageName()));
        version_content_text = view.findViewById(activity.getResources().getIdentifier("bbs_renew_contant", "id", activity.getPackageName()));

    }


    public RenewDesc renewDesc;

    public void initData(Activity activity, RenewDesc renewDesc) {
        current_version_text.setText("你当前使用的版本为：" + BbsUtils.getVersionName(activity));
        new_version_text.setText("应用最新版本为：" + renewDesc.new_version);
        version_content_text.setText(renewDesc.content);

        bbs_renew_notnow_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Every branch below that is not the permission dialog ends in one of three actions:
        // install the finished file, open the download dialog, or open the data-usage tip.
        bbs_renew_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("kxd", "点击更新按钮");
                // 1.当前是否连接的是移动网络
                // 2.当前是否连接的是wifi 或者其他
                if (BBSNetWorkUtils.isConnected(activity)) {
                    Log.d("kxd", "已连接网络");
                    if (BBSNetWorkUtils.isWifi(activity)) {
                        Log.d("kxd", "已连接网络 wifi");
                        // Installing from an unknown source needs a per-app permission from
                        // Android O on, so it is checked before any download starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean b = activity.getPackageManager().canRequestPackageInstalls();
                            Log.i("BBSappReNewView", "targetFile: b==" + b);
                            if (b) {
                                Log.i("BBSappReNewView", "权限已经打开，则跳转下载页面");
                                // downloadFinish and filePath are static on BBSappUpdateingView,
                                // so a download finished in an earlier dialog is reused here.
                                if (BBSappUpdateingView.downloadFinish){
                                    Log.d("kxd", "已经下载完成，则直接跳安装界面");
                                    BBSappUpdateingView.installApp(activity, BBSappUpdateingView.filePath);
                                }else {
                                    skipToDownload();
                                }
                            } else {
                                Log.i("BBSappReNewView", "权限未打开，则跳转打开权限页面");
                                new BBSappOpenPermissonView(activity).show();
                            }
                        } else {
                            // Below O there is no per-app install permission to check, so this
                            // goes straight to install or download.
                            if (BBSappUpdateingView.downloadFinish){
                                Log.d("kxd", "已经下载完成，则直接跳安装界面");
                                BBSappUpdateingView.installApp(activity, BBSappUpdateingView.filePath);
                            }else {
                                skipToDownload();
                            }
                        }
                    } else if (BBSNetWorkUtils.isMobile(activity)) {
                        // Same checks as the wifi branch, but an unfinished download leads to the
                        // data-usage tip instead of starting right away.
                        Log.d("kxd", "已连接网络 移动网络");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean b = activity.getPackageManager().canRequestPackageInstalls();
                            Log.i("BBSappReNewView", "targetFile: b==" + b);
                            if (b) {
                                Log.i("BBSappReNewView", "权限已经打开，则跳转下载页面");
                                if (BBSappUpdateingView.downloadFinish){
                                    Log.d("kxd", "已经下载完成，则直接跳安装界面");
                                    BBSappUpdateingView.installApp(activity, BBSappUpdateingView.filePath);
                                }else {
                                    skipToLiuLiangTip();
                                }
                            } else {
                                Log.i("BBSappReNewView", "权限未打开，则跳转打开权限页面");
                                new BBSappOpenPermissonView(activity).show();
                            }
                        } else {
                            if (BBSappUpdateingView.downloadFinish){
                                Log.d("kxd", "已经下载完成，则直接跳安装界面");
                                BBSappUpdateingView.installApp(activity, BBSappUpdateingView.filePath);
                            }else {
                                skipToLiuLiangTip();
                            }
                        }
                    }
                } else {//没有连接网络
                    // Nothing else is shown and this dialog stays open, so the user can retry
                    // after turning the network on.
                    Toast.makeText(activity, "没有连接网络，请打开网络后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creating and showing the dialog starts the download, because BBSappUpdateingView begins
     * downloading in its onCreate.
     */
    private void skipToDownload() {
        bbSappUpdateingView = new BBSappUpdateingView(activity, renewDesc);
        bbSappUpdateingView.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener returns true for the first back press, so a toast is shown and the
                // dialog stays open; repeats of a held key (repeat count above 0) return false and
                // are passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    Toast.makeText(activity, "正在下载请稍后", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });
        bbSappUpdateingView.show();
    }

    /**
     * The tip dialog gets the same RenewDesc so it has what it needs to continue the update.
     */
    private void skipToLiuLiangTip(){
        bbSappLiuLiangTipView = new BBSappLiuLiangTipView(activity, renewDesc);
        bbSappLiuLiangTipView.show();
    }
}
