/*
 * Shows and edits a user's personal data: gender, birthday, location, education and profession.
 * inflateView asks the presenter to load the user, then builds the four pickers whose items are
 * fixed. The location picker is built later, either when handleMessage receives what 1 or after
 * loadLocationData parses the cached XML file. Taps on the five bars go through onViewClicked to
 * the matching picker. Each pick callback writes the choice to its TextView and to the shared
 * userData, then saveUserInfo passes userData to the presenter. While userData is null, a pick
 * only shows a network-error toast.
 */
package com.baidu.bcpoem.core.user.view.impl;

import com.baidu.bcpoem.core.user.helper.LocationFileHelper;
import com.baidu.bcpoem.core.user.helper.LocationXmlHandler;
import com.baidu.bcpoem.core.user.presenter.PersonalDataPresenter;
import com.baidu.bcpoem.core.user.presenter.PersonalDataPresenterImpl;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.ProvinceBean;
import com.baidu.bcpoem.core.user.bean.UserDataBean;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.OptionsPickerView;
import com.baidu.bcpoem.libcommon.uiutil.widget.TimePickerView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.libcommon.uiutil.widget.WheelView;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 用户信息
 */
public class PersonalDataFragment extends BaseMvpFragment implements IBaseView, BaseOuterHandler.IMsgCallback {

    /**
     * Evaluated once, when the class is initialized, so SingletonHolder.application must already
     * be set by then.
     */
    public static final String cacheDirPath = SDCardUtil.getFilePath(SingletonHolder.application, "cache");

    /**
     * Cached location XML that loadLocationData parses and handleMessage hands to
     * LocationFileHelper.load.
     */
    public static final String locationFilePath = cacheDirPath + "/location.xml";
    // 性别选择器
    public OptionsPickerView genderPicker;

    // 生日选择器
    public TimePickerView birthdayPicker;

    // 地址信息
    public OptionsPickerView locationPicker;
    // 地址原始数据
    public ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    /**
     * Parallel tree for the three-wheel location picker: cityList[p] holds the city names of
     * provinceList[p], and districtList[p][c] holds the districts of that city, so the three lists
     * must stay aligned by index.
     */
    public ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<ProvinceBean>>> districtList = new ArrayList<>();
    /**
     * Delivers messages to handleMessage; onDestroy clears its queue and sets it to null.
     */
    public BaseOuterHandler<PersonalDataFragment> messageHandler = new BaseOuterHandler<>(this);

    // 学历
    public OptionsPickerView educationPicker;
    /**
     * Filled by initEducationPicker and set again on the education picker each time its bar is
     * tapped.
     */
    public List<String> educationList;

    // 专业
    public OptionsPickerView professionPicker;

    @BindView(R2.id.user_gender)
    public TextView mUserGender;

    @BindView(R2.id.user_birthday)
    public TextView mUserBirthday;

    @BindView(R2.id.user_location)
    public TextView mUserLocation;

    @BindView(R2.id.user_education)
    public TextView mUserEducation;

    @BindView(R2.id.user_profession)
    public TextView mUserProfession;

    /**
     * Shared record that every pick updates before saving; while it is null, pick handlers only
     * show a toast and saveUserInfo does nothing.
     */
    public UserDataBean userData;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_personal_data;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled: it fills the three location lists from the cached file and
        // builds the location picker. Until this or loadLocationData has run, the location bar
        // does nothing.
        switch (msg.what) {
            case 1:
                LocationFileHelper.load(provinceList, cityList, districtList, locationFilePath, null);
                locationPicker = new OptionsPickerView.Builder(getActivity(), (option1, option2, option3, v) -> {
                    onLocationPicked(option1, option2, option3, v);
                }).setDividerType(WheelView.DividerType.WRAP).setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20).build();
                locationPicker.setPicker(provinceList, cityList, districtList);
                break;
        }
    }

    @Override
    public void inflateView(View root) {
        ((PersonalDataPresenter) mPresenter).loadUserData();
        initGenderPicker();
        initBirthdayPicker();
        initEducationPicker();
        initProfessionPicker();
    }

    @Override
    public AbsPresenter initPresenter() {
        return new PersonalDataPresenterImpl();
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void endLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps handleMessage from building a picker after the fragment
        // is destroyed.
        if (null != messageHandler) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    @OnClick({R2.id.user_gender_bar, R2.id.user_birthday_bar, R2.id.user_location_bar, R2.id.user_education_bar, R2.id.user_profession_bar})
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored, so a picker is not opened twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.user_gender_bar) {
            if (null != genderPicker) {
                genderPicker.show();
            }
        } else if (i == R.id.user_birthday_bar) {
            if (null != birthdayPicker) {
                // Resets the wheels to the current date on every open instead of keeping the last
                // pick.
                birthdayPicker.setDate(Calendar.getInstance());
                birthdayPicker.show();
            }
        } else if (i == R.id.user_location_bar) {
            if (null != locationPicker) {
                locationPicker.show();
            }
        } else if (i == R.id.user_education_bar) {
            if (null != educationPicker) {
                // Unlike the gender and profession pickers, which get their items once at build
                // time, the education items are set on each open.
                educationPicker.setPicker(educationList);
                educationPicker.show();
            }
        } else if (i == R.id.user_profession_bar) {
            if (null != professionPicker) {
                professionPicker.show();
            }
        }
    }

    public final void initGenderPicker() {
        final List<String> genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");
        // 性别选择器
        genderPicker = new OptionsPickerView.Builder(getActivity(), (option1, option2, option3, v) -> {
            onGenderPicked(genderList, option1, option2, option3, v);
        }).setTextColorCenter(Color.BLACK).setContentTextSize(30).build();
        genderPicker.setPicker(genderList);
    }

    private void onGenderPicked(List<String> genderList, int option1, int option2, int option3, View v) {
        if (null != userData) {
            mUserGender.setText(genderList.get(option1));
            // The mapping goes by text: "女" stores sex 2 and anything else stores 1. For example,
            // option1 = 1 selects "女" and stores 2.
            if ("女".equals(genderList.get(option1))){
                userData.setSex(2);
            }else {
                userData.setSex(1);
            }
            saveUserInfo();
        } else {
            ToastHelper.show("网络异常");
        }

    }

    public final void initBirthdayPicker() {
        // 生日选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1950, the earliest date the picker
        // allows. The end date is built from TimeUtil's year, its month minus one, and its day.
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(TimeUtil.getYear(), TimeUtil.getMonth() - 1, TimeUtil.getDay());
        birthdayPicker = new TimePickerView.Builder(mActivity, (date, v) -> {
            onBirthdayPicked(date, v);
        }).setTextColorCenter(Color.BLACK).setRangDate(startDate, endDate).build();
    }

    private void onBirthdayPicked(Date date, View v) {
        if (null != userData) {
            // The label and the stored birthday use the same yyyy-MM-dd form, for example
            // 1990-05-03.
            mUserBirthday.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            userData.setBirthday(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            saveUserInfo();
        } else {
            ToastHelper.show("网络异常");
        }
    }

    public final void initEducationPicker() {
        educationList = new ArrayList<>();
        educationList.add("小学");
        educationList.add("初中");
        educationList.add("高中");
        educationList.add("专科");
        educationList.add("本科（学士）");
        educationList.add("硕士研究生（硕士）");
        educationList.add("博士研究生（博士）");
        educationPicker = new OptionsPickerView.Builder(getActivity(), (option1, option2, option3, v) -> {
            onEducationPicked(option1, option2, option3, v);
        }).setTextColorCenter(Color.BLACK).setContentTextSize(30).build();
    }

    private void onEducationPicked(int option1, int option2, int option3, View v) {
        if (null != userData) {
            mUserEducation.setText(educationList.get(option1));
            // Education is stored as the displayed text, not as an index into educationList.
            userData.setQualifications(educationList.get(option1));
            saveUserInfo();
        } else {
            ToastHelper.show("网络异常");
        }
    }

    public final void initProfessionPicker() {
        final List<String> professionList = new ArrayList<>();
        professionList.add("党政机关");
        professionList.add("科研技术");
        professionList.add("IT/计算机/金融");
        professionList.add("个体商业/服务业");
        professionList.add("医护/制药");
        professionList.add("生产/制造业");
        professionList.add("学生");
        professionList.add("模特");
        professionList.add("其他");
        professionPicker = new OptionsPickerView.Builder(getActivity(), (option1, option2, option3, v) -> {
            onProfessionPicked(professionList, option1, option2, option3, v);
        }).setTextColorCenter(Color.BLACK).setContentTextSize(30).build();
        professionPicker.setPicker(professionList);
    }

    private void onProfessionPicked(List<String> professionList, int option1, int option2, int option3, View v) {
        if (null != userData) {
            mUserProfession.setText(professionList.get(option1));
            userData.setProfession(professionList.get(option1));
            saveUserInfo();
        } else {
            ToastHelper.show("网络异常");
        }
    }

    /**
     * Tries to fill the location lists from the cached XML with a SAX handler. If that does not
     * succeed, it asks the presenter to request the location data instead.
     */
    public final void loadLocationData() {
        InputStream is = null;
        LocationXmlHandler mLocationHandler = null;
        // Stays true on any parse or I/O failure, including a missing file, so each of those cases
        // leads to a presenter request.
        boolean mNeedDownloadLocationFile = true;
        try {
            is = new FileInputStream(locationFilePath);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            mLocationHandler = new LocationXmlHandler();
            parser.parse(is, mLocationHandler);
            // The request is skipped only when this condition holds, which happens when the
            // handler's status is null after parsing.
            if (!TextUtils.equals("", mLocationHandler.status)
                    && TextUtils.equals(null, mLocationHandler.status)) {
                mNeedDownloadLocationFile = false;
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } finally {
            // Closing happens here so the stream is released whether or not parsing threw.
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
        if (mNeedDownloadLocationFile) {
            ((PersonalDataPresenter) mPresenter).requestLocationData();
        } else if (null != mLocationHandler) {
            // Replaces the list references with the handler's own lists instead of copying into
            // the existing ones, unlike handleMessage.
            provinceList = mLocationHandler.provinceList;
            cityList = mLocationHandler.cityList;
            districtList = mLocationHandler.districtList;
            locationPicker = new OptionsPickerView.Builder(getActivity(), (option1, option2, option3, v) -> {
                onCityPicked(option1, option2, option3, v);
            }).setDividerType(WheelView.DividerType.WRAP).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
            locationPicker.setPicker(provinceList, cityList, districtList);
        }
    }

    /**
     * onLocationPicked and onCityPicked do the same work; they serve the pickers built in
     * handleMessage and loadLocationData respectively.
     */
    private void onLocationPicked(int option1, int option2, int option3, View v) {
        if (null != userData) {
            updateLocationText(option1, option2, option3);
        } else {
            ToastHelper.show("网络异常");
        }
    }

    private void onCityPicked(int option1, int option2, int option3, View v) {
        if (null != userData) {
            updateLocationText(option1, option2, option3);
        } else {
            ToastHelper.show("网络异常");
        }
    }

    public final void updateLocationText(int option1, int option2, int option3) {
        // Label rules: when the province name equals the city name, the city is dropped, giving
        // the province alone if the district is "--" and province-district otherwise. Otherwise, a
        // "--" district gives province-city, and any other district joins all three names with no
        // separator. For example, province A, city A, district X gives "A-X", and province A, city
        // B, district "--" gives "A-B".
        String province = provinceList.get(option1)
                .getPickerViewText().equals(cityList.get(option1).get(option2)) ?
                "--".equals(districtList.get(option1).get(option2).get(option3).getPickerViewText()) ?
                        provinceList.get(option1).getPickerViewText() :
                        provinceList.get(option1).getPickerViewText() + "-" + districtList.get(option1).get(option2).get(option3).getPickerViewText()
                : "--".equals(districtList.get(option1).get(option2).get(option3).getPickerViewText()) ?
                provinceList.get(option1).getPickerViewText() + "-" + cityList.get(option1).get(option2) :
                provinceList.get(option1).getPickerViewText() + cityList.get(option1).get(option2) + districtList.get(option1).get(option2).get(option3).getPickerViewText();
        mUserLocation.setText(province);
        // The stored province, city and region all come from the picked district bean, not from
        // the label built above.
        ProvinceBean bean = districtList.get(option1).get(option2).get(option3);
        // 城市
        userData.setCity(bean.getCity());
        // 省份
        userData.setProvince(bean.getProvince());
        // 地区
        userData.setRegion(bean.getRegion());
        saveUserInfo();
    }

    public final void saveUserInfo() {
        // Sends only when both the presenter and userData exist; otherwise the edit stays on
        // screen and in userData without being sent.
        if (null != mPresenter && null != userData) {
            ((PersonalDataPresenter) mPresenter).updateUserData(userData);
        }
    }
}
