/*
 * Lets the user edit a nickname limited to 16 units, where ASCII from space to 'z' counts one and
 * any other character, or one StringHelper.punctuationFormat flags, counts two. Callers set
 * showFirstPrompt, promptType and originalNickName before the view is inflated. refreshViews then
 * fills the prompt, the text and the counter, and only afterwards does initListeners attach the
 * watcher that recomputes the counter and cuts off input past the limit on every edit.
 */
package com.baidu.bcpoem.core.user.view.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

public class ModifyNickNameFragment extends BaseFragment {

    /**
     * 昵称
     */
    @BindView(R2.id.nick_name)
    public EditText mEtNickName;
    /**
     * 昵称数字
     */
    @BindView(R2.id.nick_name_num)
    public TextView mNickNameNum;

    /**
     * 清除
     */
    @BindView(R2.id.clear_nickname)
    public ImageView mClear;

    @BindView(R2.id.first_prompt)
    public TextView mFirstPrompt;

    @BindView(R2.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;

    @BindView(R2.id.text_hint)
    public TextView mLoadTv;

    @BindView(R2.id.load_layout)
    public RelativeLayout mLoadLayout;

    /**
     * Must be non-null before inflateView, since refreshViews unboxes it.
     */
    public Boolean showFirstPrompt;

    public String originalNickName;

    /**
     * Read by refreshViews when showFirstPrompt is true; "padName" and "nickName" set a prompt
     * text, any other value leaves the text as laid out, and null would make the switch throw.
     */
    public String promptType;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_fragment_modify_nickname;
    }

    @Override
    public void inflateView(View root) {
        refreshViews();

        initListeners();
    }

    /**
     * 初始化刷新控件
     */
    public final void refreshViews() {
        if (showFirstPrompt) {
            mFirstPrompt.setVisibility(View.VISIBLE);
            switch (promptType) {
                case "padName":
                    mFirstPrompt.setText("列表会根据云手机名字进行排序");
                    break;

                case "nickName":
                    mFirstPrompt.setText("快给你的" +  AppBuildConfig.appName + "用户设置一个昵称吧！");
                    break;

                default:
                    break;
            }
        } else {
            mFirstPrompt.setVisibility(View.INVISIBLE);
        }
        // This runs before the watcher is attached, so the original nickname is shown untrimmed
        // even past 16 units, and the colour check below uses >= so such a name is still
        // highlighted.
        mEtNickName.setText(originalNickName);
        mEtNickName.setSelection(mEtNickName.getText().toString().length());

        String editable = mEtNickName.getText().toString();
        int len = 0;
        // Example: "ab中", with a and b counting one each, gives 1 + 1 + 2 = 4, shown as "4/16".
        for (int i = 0; i < editable.length(); i++) {
            char c = editable.charAt(i);
            if (c < 32 || c > 122 || StringHelper.punctuationFormat(String.valueOf(c))) {
                len += 2;
            } else {
                len += 1;
            }
        }

        mNickNameNum.setText(len + "/" + 16);
        if (len >= 16) {
            mNickNameNum.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            mNickNameNum.setTextColor(0xFFACB5BB);
        }
    }

    /**
     * 监听
     */
    public final void initListeners() {
        mClear.setOnClickListener(this::onClearClicked);
        mEtNickName.addTextChangedListener(nickNameWatcher);
    }

    /**
     * 点击清除内容
     *
     * @param view 控件
     */
    private void onClearClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        mEtNickName.setText("");
    }

    public TextWatcher nickNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String beforeEnterStr = editable.toString();
            int len = 0;
            // Stops at the first character that pushes the total past 16 and keeps only the text
            // before it; if 15 one-unit characters precede 中, the total reaches 17 at index 15 and
            // those 15 remain.
            for (int i = 0; i < beforeEnterStr.length(); i++) {
                char c = beforeEnterStr.charAt(i);
                if (c < 32 || c > 122 || StringHelper.punctuationFormat(String.valueOf(c))) {
                    len += 2;
                } else {
                    len += 1;
                }
                if (len > 16) {
                    String newStr = editable.subSequence(0, i).toString();
                    // setText re-enters afterTextChanged with the shortened text, and that nested
                    // call updates the counter, so this call returns without doing so.
                    mEtNickName.setText(newStr);
                    mEtNickName.setSelection(newStr.length());
                    return;
                }
            }

            // The watcher can fire after unbinding has cleared the view fields, so a missing
            // counter view ends the update.
            if (mNickNameNum == null) {
                return;
            }
            if (len == 16) {
                mNickNameNum.setTextColor(getResources().getColor(R.color.base_text_common_obvious_color));
            } else {
                mNickNameNum.setTextColor(0xFFACB5BB);
            }
            if (mNickNameNum != null) {
                mNickNameNum.setText(len + "/" + 16);
            }
        }
    };


}
