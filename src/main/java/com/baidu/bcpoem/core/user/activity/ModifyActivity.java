/*
 * Edits a user setting chosen by the "type" extra: "userName" shows a ModifyUserFragment, and
 * "nickName" shows a ModifyNickNameFragment and turns the toolbar action view into a save button.
 * A save click checks the trimmed input against the original nickname, then submitNickName starts
 * a loading indicator and asks the presenter to update the nickname. The three updateNick
 * callbacks each stop that indicator. The success callback also flags personal info for a refresh
 * and finishes with RESULT_CODE_MODIFY_NICKNAME.
 */
package com.baidu.bcpoem.core.user.activity;

import com.baidu.bcpoem.core.user.presenter.NickNamePresenter;
import com.baidu.bcpoem.core.user.presenter.ModifyPresenter;
import com.baidu.bcpoem.core.user.widget.FragmentLoadingUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.core.user.view.impl.ModifyNickNameFragment;
import com.baidu.bcpoem.core.user.view.impl.ModifyUserFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

public class ModifyActivity extends BaseMvpActivity implements IBaseView {

    public static final String MODIFY_TYPE = "type";
    public static final String NICK_NAME = "nick";
    public static final String PAD_CODE = "pad_code";

    /**
     * 修改类型
     */
    public String type;
    /**
     * 初始传递过来的昵称,如果为空串,说明没给设置过昵称
     */
    public String nickName;
    /**
     * Trimmed text read from the fragment on the latest save click; it is only submitted when it
     * is non-empty and differs from nickName.
     */
    public String newNickName;

    @BindView(R.id.tv_function)
    public TextView mSaveView;
    /**
     * Created anew on each save click, before validation, so the update callbacks below depend on
     * a save click having set it first.
     */
    public LoadingUtils loadingUtils;
    public ModifyNickNameFragment nickNameFragment;

    /**
     * 提交修改后的昵称
     */
    public static void submitNickName(ModifyActivity activity,String newNickName) {
        // The loading state is shown before the request is made, and the cast requires mPresenter
        // to implement NickNamePresenter.
        activity.loadingUtils.starLoad("正在修改");
        ((NickNamePresenter) activity.mPresenter).updateNickName(newNickName);
    }

    /**
     * Stores type, nickname and pad code as string extras under the MODIFY_TYPE, NICK_NAME and
     * PAD_CODE keys that onCreate reads.
     */
    public static Intent getStartIntent(Context context, String type, String nickName, String padCode) {
        Intent intent = new Intent(context, ModifyActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.putExtra(MODIFY_TYPE, type);
        intent.putExtra(NICK_NAME, nickName);
        intent.putExtra(PAD_CODE, padCode);
        return intent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public AbsPresenter initPresenter() {
        return new ModifyPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra(MODIFY_TYPE);
        getIntent().getStringExtra(PAD_CODE);
        // Only the two listed values install a fragment; any other type leaves the content area
        // without one.
        switch (type) {
            case "userName":
                setUpToolBar(R.id.title, "账号管理");
                ModifyUserFragment modifyUserFragment = new ModifyUserFragment();
                setUpFragment(modifyUserFragment);
                break;
            case "nickName":
                mSaveView.setText("完成");
                mSaveView.setVisibility(View.VISIBLE);
                nickName = getIntent().getStringExtra(NICK_NAME);
                nickNameFragment = new ModifyNickNameFragment();
                // Without a NICK_NAME extra, no save listener, title or prompt settings are
                // applied, so the fragment is shown but tapping the visible action view does
                // nothing.
                if (null != nickName) {
                    mSaveView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignores rapid repeat taps so one edit does not start two update
                            // requests.
                            if (ClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            newNickName = nickNameFragment.mEtNickName.getText().toString().trim().trim();
                            loadingUtils = new FragmentLoadingUtils(nickNameFragment,
                                    nickNameFragment.mLoadLayout, null, nickNameFragment.mLoadTv,
                                    nickNameFragment.mLoadGifView, "");
                            // Example: with original "abc", the input "  abc " trims to "abc" and
                            // hits the unchanged branch, so no request is sent; an all-space input
                            // trims to empty and is rejected first.
                            if ("".equals(newNickName)) {
                                ToastHelper.show("修改昵称数据不能为空!");
                                return;
                            } else if (nickName.equals(newNickName)) {
                                ToastHelper.show("未修改昵称");
                                return;
                            }
                            submitNickName(ModifyActivity.this,newNickName);
                        }
                    });
                    // An empty original nickname means none was ever set, so the fragment gets the
                    // first-time title and prompt; otherwise it gets the edit variant.
                    if ("".equals(nickName)) {
                        setUpToolBar(R.id.title, "设置昵称");
                        nickNameFragment.showFirstPrompt = Boolean.TRUE;
                        nickNameFragment.promptType = type;
                    } else {
                        setUpToolBar(R.id.title, "修改昵称");
                        nickNameFragment.showFirstPrompt = Boolean.FALSE;
                        nickNameFragment.promptType = type;
                    }
                    // Hands the starting nickname to the fragment along with the prompt settings
                    // above.
                    nickNameFragment.originalNickName = nickName;
                }
                setUpFragment(nickNameFragment);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the shared action view that onCreate makes visible in the nickname case.
        mSaveView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause so the keyboard does not stay open over the next screen.
        InputMethodUtil.hideActivitySoftInput(this);
    }

    /**
     * 修改昵称失败
     */
    public void updateNickFail(String msg) {
        loadingUtils.successLoad();
        ToastHelper.show(msg);
    }

    /**
     * 修改昵称成功
     */
    public void updateNickSuccess(String msg) {
        ToastHelper.show(msg);
        loadingUtils.successLoad();
        // Sets a global flag asking personal info to reload. The result code lets
        // PersonalInfoActivity.onActivityResult refresh its fragment when it launched this screen
        // with PERSON_INFO_REQUEST_CODE_MODIFY.
        GlobalUtil.needRefreshPersonalInfo = true;
        InputMethodUtil.hideActivitySoftInput(this);
        setResult(PersonalInfoActivity.RESULT_CODE_MODIFY_NICKNAME);
        finish();
    }

    /**
     * 修改昵称返回的错误码
     */
    public void updateNickErrorCode(JSONObject result) {
        // Shows the server's msg field as it is; no error code is inspected here.
        String msg = result.getString("msg");
        ToastHelper.show(msg);
        loadingUtils.successLoad();
    }

    /**
     * Both view hooks are left empty because progress is shown through loadingUtils instead.
     */
    @Override
    public void startLoad() {
    }

    @Override
    public void endLoad() {
    }
}
