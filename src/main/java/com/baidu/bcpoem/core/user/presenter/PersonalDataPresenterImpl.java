/*
 * Feeds PersonalDataFragment. loadUserData stores the fetched bean on the fragment, writes its
 * fields into the text views, then asks the fragment to load area data. requestLocationData
 * downloads the areas, unwraps a JSON envelope if one is present, writes the XML to the fragment's
 * file path, and posts message 1 only when that write succeeds. updateUserData sends the whole
 * bean as JSON.
 */
package com.baidu.bcpoem.core.user.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.user.bean.UserDataBean;
import com.baidu.bcpoem.core.user.helper.LocationFileHelper;
import com.baidu.bcpoem.core.user.view.impl.PersonalDataFragment;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

/**
 * user/person-info fills the screen, after which the area picker is prepared; area/allAreas.html is
 * stored as the area file (message 1 tells the screen); each pick is saved with
 * user/person-info-update.
 */
public class PersonalDataPresenterImpl extends AbsPresenter<PersonalDataFragment> implements PersonalDataPresenter {

    @Override
    public void loadUserData() {
        addSubscribe(DataManager.instance().getPersonUserInfo()
                .subscribeWith(new ObjectObserver<UserDataBean>("getPersonUserInfo", UserDataBean.class) {
                    @Override
                    protected void onSuccess(UserDataBean data) {
                        if (mView == null) return;
                        // A null answer becomes an empty bean, so userData is never null after a
                        // successful load.
                        mView.userData = data == null ? new UserDataBean() : data;
                        showUserData(mView.userData);
                        // Area loading starts only after the user data is shown, and not at all if
                        // the view has gone.
                        mView.loadLocationData();
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        // Errors only show a toast; the fields keep what they showed before.
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ToastHelper.show(msg);
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }

    private void showUserData(UserDataBean data) {
        Integer sex = data.getSex();
        if (sex != null) {
            // sex is compared as text with UserDataBean.WOMAN. Any other non-null value gets the
            // other label, and a null sex leaves the field unchanged.
            mView.mUserGender.setText(String.valueOf(sex).equals(UserDataBean.WOMAN) ? "女" : "男");
        }
        // Null or empty values are skipped, so each view keeps its existing text.
        if (!TextUtils.isEmpty(data.getBirthday())) mView.mUserBirthday.setText(data.getBirthday());
        if (!TextUtils.isEmpty(data.getUserLocation())) mView.mUserLocation.setText(data.getUserLocation());
        if (!TextUtils.isEmpty(data.getQualifications())) mView.mUserEducation.setText(data.getQualifications());
        if (!TextUtils.isEmpty(data.getProfession())) mView.mUserProfession.setText(data.getProfession());
    }

    @Override
    public void requestLocationData() {
        // Subscribed directly instead of through an ObjectObserver; each result carries either a
        // response string or a throwable.
        Disposable disposable = DataManager.instance().getArea().subscribe(result -> {
            // Nothing is written if the result failed or the view has gone.
            if (mView == null || result.getThrowable() != null) return;
            // Message 1 is sent only when the file was written and the fragment has a handler.
            if (LocationFileHelper.save(areaXml(result.getResponse()), PersonalDataFragment.locationFilePath)
                    && mView.messageHandler != null) {
                mView.messageHandler.sendEmptyMessage(1);
            }
        }, throwable -> {
        });
        addSubscribe(disposable);
    }

    /** The area file is XML; an answer wrapped as {"data": "<areas …>"} is unwrapped first. */
    private static String areaXml(String response) {
        // Text that does not start with { after trimming is taken as the XML itself. null stays
        // null, and save then refuses it.
        if (response == null || !response.trim().startsWith("{")) return response;
        try {
            // Example: {"data":"<areas>…</areas>"} gives the inner string. A missing data key or a
            // parse error gives null, so no file is written.
            return JSONObject.parseObject(response).getString("data");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void updateUserData(UserDataBean userData) {
        // The whole bean is serialized with Gson, so every field it holds is sent, not only the
        // edited one.
        addSubscribe(DataManager.instance().saveUserInfo(new Gson().toJson(userData))
                .subscribeWith(new ObjectObserver<Object>("saveUserInfo") {
                    @Override
                    protected void onSuccess(Object data) {
                        // The fixed success toast is shown without checking mView.
                        ToastHelper.show("保存成功");
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ToastHelper.show(msg);
                        ActivationHelper.handleLoginOut(mContext);
                    }
                }));
    }
}
