/*
 * Shows a second prompt before an update download and asks the user to confirm it. Confirming
 * checks connectivity again, closes this dialog and opens the download progress dialog; cancelling
 * only closes it. The back key is swallowed here. The download dialog it opens answers a back
 * press with a toast instead of closing.
 */
package com.daldara.apprenew.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.daldara.apprenew.models.RenewDesc;
import com.daldara.utils.BBSNetWorkUtils;
import com.daldara.webbbs.R;

public class BBSappLiuLiangTipView extends Dialog {
    private Button bbs_renew_bt;
    private Button bbs_renew_cancel;
    private View view;
    public RenewDesc renewDesc;
    private Activity activity;
    private BBSappUpdateingView bbSappUpdateingView;


    public BBSappLiuLiangTipView(Activity activity, RenewDesc renewDesc) { //弹框第二级流量提示按钮
        super(activity, R.style.renewDialog);
        this.activity = activity;
        this.renewDesc = renewDesc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and view ids are looked up by name at runtime, so they must exist under these
        // names in the app package.
        view = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("bbs_renew_liuliangtixing", "layout", activity.getPackageName()), null);
        setContentView(view);
        initView(activity, view);
        initData(activity, renewDesc);
    }

    public void initView(Activity activity, View view) {
        bbs_renew_bt = (Button) view.findViewById(activity.getResources().getIdentifier("bbs_renew_bt", "id", activity.getPackageName()));
        bbs_renew_cancel = (Button) view.findViewById(activity.getResources().getIdentifier("bbs_renew_cancel", "id", activity.getPackageName()));
    }

    public void initData(Activity activity, RenewDesc renewDesc) {
        bbs_renew_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bbs_renew_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("kxd", "点击更新按钮");
                // Connectivity can change while the dialog is open, so it is checked again on
                // click; when offline the dialog stays open and only a toast is shown.
                if (BBSNetWorkUtils.isConnected(activity)) {
                    Log.d("kxd", "已连接网络");
                    dismiss();//关闭弹框
                    skipToDownload();//跳到下载进度条
                } else {
                    Toast.makeText(activity, "没有连接网络，请打开网络后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }



    private void skipToDownload() { //跳转到下载进度条
        bbSappUpdateingView = new BBSappUpdateingView(activity, renewDesc);
        bbSappUpdateingView.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // The first back press shows a toast, and returning true consumes it, so back does
                // not close the download dialog.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {//监听下载期间返回键是否被点击
                    Toast.makeText(activity, "正在下载请稍后", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });
        bbSappUpdateingView.show();
    }


    /**
     * Left empty so the back key cannot dismiss this prompt; only the two buttons close it.
     */
    @Override
    public void onBackPressed() {//禁用返回键

    }
}
