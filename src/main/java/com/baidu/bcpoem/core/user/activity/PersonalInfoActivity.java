/*
 * Shows personal info and lets the user replace the profile photo. The photo picker base class
 * passes a chosen or cropped image path to uploadPhoto, which sends the file through DataManager
 * with a PhotoUploadObserver tied to the presenter. Results come back through upLoadSuccess and
 * upLoadFail, which update the fragment's progress bar and avatar. onActivityResult maps child
 * screen results to fragment refreshes or to finishing. onDestroy clears the disposables and
 * detaches the presenter's callback and context, so later uploads are skipped.
 */
package com.baidu.bcpoem.core.user.activity;

import com.baidu.bcpoem.core.user.presenter.PersonalInfoPresenter;
import com.baidu.bcpoem.core.user.presenter.PersonalInfoPresenterImpl;
import com.baidu.bcpoem.core.user.presenter.PhotoUploadObserver;
import com.baidu.bcpoem.core.user.view.PhotoUploadCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.user.view.impl.PersonalInfoFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.photo.AbstractPhotoPickerActivity;
import com.baidu.packagesdk.R;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class PersonalInfoActivity extends AbstractPhotoPickerActivity implements PhotoUploadCallback {

    /**
     * Holds the file of the latest upload attempt so upLoadSuccess can display it once the server
     * confirms.
     */
    public Uri imageUri;
    public PersonalInfoFragment fragment;
    public PersonalInfoPresenter presenter;
    /**
     * Request code checked in onActivityResult together with RESULT_CODE_MODIFY_NICKNAME, the
     * result code ModifyActivity sets after a successful nickname change.
     */
    public static final int PERSON_INFO_REQUEST_CODE_MODIFY = 8888;
    public static final int RESULT_CODE_MODIFY_NICKNAME = 7777;
    /**
     * onActivityResult compares this value against requestCode and refreshes the fragment when
     * that screen returns RESULT_OK.
     */
    public static final int RESULT_CODE_LOGOUT = 6666;
    /**
     * Passed to the presenter on creation and cleared in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public static Intent getStartIntent(Context context, Boolean needRefresh) {
        return new Intent(context, PersonalInfoActivity.class);
    }

    @Override
    public String getImgFileSavePath() {
        // Returned to the picker base class as the image save directory, located inside the app's
        // internal files directory.
        return SingletonHolder.application.getFilesDir().getAbsolutePath() + "/Oem/image/";
    }

    @Override
    public void onImageFromSDCard(String sdcardImgPath) {
        uploadPhoto(sdcardImgPath);
    }

    @Override
    public void onImageCropped(String photoPath) {
        uploadPhoto(photoPath);
    }

    public final void uploadPhoto(String photoPath) {
        File photo = new File(photoPath);
        imageUri = Uri.fromFile(photo);
        // The progress bar is shown first and hidden again below when the file is missing or
        // empty, for example a zero-byte crop result.
        fragment.setProgressBarVisible();
        if (photo.exists() && photo.length() > 0) {
            PersonalInfoPresenterImpl presenterImpl = (PersonalInfoPresenterImpl) presenter;
            // only upload while the presenter is still attached
            if (presenterImpl.callback != null) {
                PhotoUploadObserver observer = new PhotoUploadObserver(presenterImpl, "upLoadPhoto");
                DataManager.instance().upLoadPhoto(photo).subscribe(observer);
                // Registered so the request is disposed together with the presenter's other
                // subscriptions.
                presenterImpl.compositeDisposable.add(observer);
            }
        } else {
            fragment.setProgressBarGone();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setUpToolBar(R.id.title, "个人信息");
        if (presenter == null) {
            // Built with the application context, the activity's disposables and this activity.
            presenter = new PersonalInfoPresenterImpl(getApplicationContext(), disposables, this);
        }
        if (fragment == null) {
            fragment = new PersonalInfoFragment();
        }
        setUpFragment(fragment);
        // Records a visit for statistics, keyed by this class's simple name.
        StatisticsHelper.statisticsStatInfo(PersonalInfoActivity.class.getSimpleName(), null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: ModifyActivity finishing with 7777 under request 8888 reloads the fragment; any
        // other result for 8888 does nothing.
        if (requestCode == PERSON_INFO_REQUEST_CODE_MODIFY) {
            if (resultCode == RESULT_CODE_MODIFY_NICKNAME) {
                fragment.updateData();
            }
        } else if (requestCode == RESULT_CODE_LOGOUT) {
            if (resultCode == Activity.RESULT_OK) {
                fragment.updateData();
            }
        } else if (requestCode == 1) {
            fragment.getAccountBalance();
        } else if (requestCode == 2) {
            fragment.setBindPhone();
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        InputMethodUtil.hideActivitySoftInput(this);
        // Skips the default back handling once the activity is already finishing, so a repeated
        // back press does not run it again.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Rlog.d("momInfo", "PersonalInfoActivity_onDestroy");
        // CompositeDisposable.clear disposes every subscription added so far.
        disposables.clear();
        if (presenter != null) {
            PersonalInfoPresenterImpl presenterImpl = (PersonalInfoPresenterImpl) presenter;
            // With the callback nulled, any later uploadPhoto call skips the request.
            presenterImpl.callback = null;
            presenterImpl.context = null;
        }
    }

    @Override
    public void upLoadSuccess(int code, String msg) {
        if (fragment != null) {
            fragment.setProgressBarGone();
            // Only code 0 shows the new avatar. Other codes still hide the progress bar and show
            // the server message, and RESULT_OK is set in either case.
            if (code == 0) {
                fragment.setCircleImageView(imageUri);
            }
            ToastHelper.showLong(msg);
            setResult(RESULT_OK);
        }
    }

    @Override
    public void upLoadFail() {
        // Hides the progress bar and shows a fixed network-error toast for every failure.
        fragment.setProgressBarGone();
        ToastHelper.showLong("当前网络异常，请稍后再试");
    }
}
