/*
 * Downloads the update package named in a RenewDesc while showing progress, then opens the system
 * installer for the saved file. The download starts in onCreate, so each new dialog shown starts
 * one, and progress arrives through a DownLoadObserver that updates the bar and percent text. When
 * the whole-number percent reads 100, the static downloadFinish and filePath are set and the
 * dialog closes and installs; BBSappRuoReNewView reads these statics to skip downloading again.
 * installApp is static and picks the intent form by Android version: a FileProvider content URI
 * from N on, a file URI before.
 */
package com.daldara.apprenew.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.daldara.apprenew.models.RenewDesc;
import com.daldara.apprenew.utils.DownLoadObserver;
import com.daldara.apprenew.utils.DownloadInfo;
import com.daldara.apprenew.utils.DownloadManager;
import com.daldara.webbbs.BuildConfig;
import com.daldara.webbbs.R;

import java.io.File;

public class BBSappUpdateingView extends Dialog {
    private ProgressBar progressBar;

    private BBSappOpenPermissonView bbSappOpenPermissonView;
    private Activity activity;
    private View view;

    private TextView downloadTV;
    private static final String TAG = "kxd";
    /**
     * This default is always replaced by renewDesc.url in initData before the download starts.
     */
    private String url = "https://bbs.example/interface/package-app-link";
    float download_persent;
    int fileSize = 0;
    int downloadSize = 0;
    public static String filePath;
    public static boolean downloadFinish = false;
    /**
     * The constructor overwrites this static, so it always holds the RenewDesc of the newest
     * instance.
     */
    public static RenewDesc renewDesc;

    public BBSappUpdateingView(Activity activity, RenewDesc desc){
        super(activity, R.style.renewUpdatingDialog);
        this.activity = activity;
        renewDesc = desc;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("bbs_renew_nulishengji", "layout", activity.getPackageName()), null);
        setContentView(view);
        // With setCancelable(false) and the empty onBackPressed, the dialog closes only through
        // the dismiss after a completed download.
        setCancelable(false);
        initView(activity, view);
        initData(activity, renewDesc);
    }

    public void initView(Activity activity, View view){
        progressBar = view.findViewById(activity.getResources().getIdentifier("bbs_renew_progressbar", "id", activity.getPackageName()));
        downloadTV = view.findViewById(activity.getResources().getIdentifier("bbs_download_tv", "id", activity.getPackageName()));
    }

    public void initData(Activity activity, RenewDesc renewDesc){
        url = renewDesc.url;
        Log.d(TAG, "启动一个线程下载文件 url===" + url);
        DownloadManager.getInstance().download(url, new DownLoadObserver() {
            @Override
            public void onNext(DownloadInfo value) {
                super.onNext(value);
                // Totals are cast from the observer's values to int, so a size above
                // Integer.MAX_VALUE would wrap.
                fileSize = (int) value.getTotal();
                downloadSize = (int)value.getProgress();
                progressBar.setMax((int)value.getTotal());
                progressBar.setProgress((int)value.getProgress());
                // For example, 512 of 2048 bytes gives 512f / 2048 * 100 = 25.0, shown as "25%";
                // if fileSize is 0 the result is NaN or infinity rather than an exception.
                download_persent = (float)downloadSize / fileSize * 100;
                downloadTV.setText((int)download_persent + "%");
                Log.e(TAG, "已下载："+download_persent+"%");
            }

            @Override
            public void onComplete() {
                // downloadInfo is not declared in this class or the anonymous observer, so it
                // comes from DownLoadObserver; with no info, completion is ignored.
                if (downloadInfo != null) {
                    Log.d(TAG, "下载完成后跳转开启权限提示");
                    // Only an exact whole 100 passes: 999 of 1000 bytes gives 99.9, which casts to
                    // 99, so nothing is installed.
                    if (((int)download_persent+"%").equals("100%")){
                        downloadFinish = true;
                        filePath = downloadInfo.getFilePath();
                        // dismiss runs before installApp, so the progress dialog is gone when the
                        // installer or permission dialog appears.
                        dismiss();
                        installApp(activity,downloadInfo.getFilePath());
                    }
                }


            }
        });
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        Log.d(TAG, "BBSappUpdateingView setOnDismissListener");
        // The download for the current url is cancelled at the moment a listener is registered,
        // not when the dialog later closes.
        DownloadManager.getInstance().cancel(url);
        super.setOnDismissListener(listener);
    }

    /**
     * Nothing happens if external storage is not mounted or the file is missing; no error is shown
     * in those cases.
     */
    public static void installApp(Activity activity ,String localPath) {
        Log.d("Download", "installApp: StorageState = " + Environment.getExternalStorageState());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Uri uri = Uri.parse(localPath);
            File targetFile = new File(uri.getPath());

            Log.i("Download", "targetFile: " + targetFile.getPath() + "\ttargetFile = " + targetFile.getAbsolutePath() + "\ttargetFile 是否存在:" + targetFile.exists());

            if (targetFile.exists()) {
                Log.i("Download", "targetFile: ---" + targetFile.getPath());
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_DEFAULT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = activity.getPackageManager().canRequestPackageInstalls();
                    Log.i("Download", "targetFile: b==" + b);
                    if (b) {
                        // The FileProvider authority is derived from the running package name, so
                        // it must match a provider declared with that authority.
                        Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", targetFile);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        i.setDataAndType(contentUri, "application/vnd.android.package-archive");

                        activity.startActivity(i);
                    }else {
                        Log.i("Download", "targetFile: b== flase");
                        // Without install permission the user is sent to the permission dialog,
                        // and the installer is not started.
                        new BBSappOpenPermissonView(activity).show();
                    }

                } else {
                    // From N on, file URIs cannot be shared with other apps, so a content URI with
                    // a read grant is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        new BuildConfig();
                        // This authority is a fixed string, so it matches only when the provider
                        // is declared under that exact name.
                        Uri contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.daldara.webbbs" + ".fileprovider", targetFile);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        activity.startActivity(intent);
                    } else {
                        // Before N a plain file URI is accepted, so no FileProvider is needed.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(targetFile), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            }
        }


    }
}
