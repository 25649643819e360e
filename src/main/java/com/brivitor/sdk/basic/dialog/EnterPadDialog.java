/*
 * Presents a confirm dialog with a title, optional body text, an OK label and a checkbox row, all
 * keyed by a caller-supplied tag. onActivityCreated reads the arguments built by
 * getArgumentsBundle into fields and pushes them into the bound views. The same fields are written
 * to saved state, and back into the arguments in onDestroyView, so a recreated dialog can show
 * them again. Clicks on the check row, Cancel and OK arrive in onViewClicked. Pressing OK with the
 * box ticked stores true through SpHelper under "dialog" plus the tag, and the static dialogisShow
 * flag is reset on dismiss.
 */
package com.brivitor.sdk.basic.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.R2;
import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

public class EnterPadDialog extends BaseDialog {
    @BindView(R2.id.title_content)
    TextView mTitleContent;
    @BindView(R2.id.content)
    TextView mContentView;
    @BindView(R2.id.check_box)
    CheckBox mCheckBox;
    @BindView(R2.id.check_show_bar)
    LinearLayout mCheckShowBar;
    @BindView(R2.id.cancel)
    TextView mCancelView;
    @BindView(R2.id.ok)
    TextView mOkView;
    private OkClickListener okClickListener;
    private DismissListener dismissListener;
    private String title;
    private String content;
    public final static String TITLE_TAG = "title";
    public final static String CONTENT_TAG = "content";
    public final static String OK_TEXT = "ok_text";
    public final static String TAG = "tag";
    private String okText;
    private String mTag;
    private CancelClickedListener cancelClickedListener;
    /**
     * When this is false, inflateView hides the whole check row. It is only changed from a
     * restored state Bundle in onCreate.
     */
    private boolean checkBarEnabled = true;


    /**
     * This flag is static, so every instance shares it. This class only ever sets it to false, in
     * onDismiss.
     */
    public static boolean dialogisShow = false;

    public static boolean isDialogisShow() {
        return dialogisShow;
    }

    public Bundle getArgumentsBundle(String title, String content, String okText, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(OK_TEXT, okText);
        bundle.putString(TAG, tag);
        return bundle;
    }

    /**
     * Restores the fields from saved state. onActivityCreated later overwrites title, content,
     * okText and mTag whenever arguments exist, so these restored values only remain when there
     * are no arguments.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            checkBarEnabled = savedInstanceState.getBoolean("isCancel", true);
            content = savedInstanceState.getString(CONTENT_TAG);
            okText = savedInstanceState.getString(OK_TEXT);
            title = savedInstanceState.getString(TITLE_TAG);
            mTag = savedInstanceState.getString(TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", checkBarEnabled);
            outState.putString(TITLE_TAG, title);
            outState.putString(CONTENT_TAG, content);
            outState.putString(OK_TEXT, okText);
            outState.putString(TAG, mTag);
        }
    }

    @Override
    public void setWindow() {
        super.setWindow();
        // If there is no activity, the metrics stay zeroed, and the width computed below becomes
        // 0.
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        Window window = getDialog().getWindow();
        int height;
        int width;

        if (window != null) {
            // Keeps the current height and narrows the width to 70% of the screen. For a
            // 1080-pixel-wide display, paddingWidth is (int)(1080*0.3f)=324, so the layout width
            // becomes 756.
            height = getDialog().getWindow().getAttributes().height;
            width = dm.widthPixels;
            int paddingWidth = (int) (width * 0.3f);
            width = width - paddingWidth;
            window.setLayout(width, height);
        }

    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Sets the attribute width to WRAP_CONTENT. setWindow assigns a fixed width separately
        // through setLayout.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_enter_pad;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {


    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!checkBarEnabled) {
            mCheckShowBar.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.check_show_bar, R2.id.cancel, R2.id.ok})
    public void onViewClicked(View view) {
        // ClickUtil discards rapid repeat taps, on top of the debouncing done by the binding's
        // listeners.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int i = view.getId();
        // Tapping anywhere on the row toggles the checkbox, so the whole row acts as the
        // checkbox's touch target.
        if (i == R.id.check_show_bar) {
            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }

        } else if (i == R.id.cancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }

        } else if (i == R.id.ok) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (mCheckBox.isChecked()) {//框被选上了，就把当前这个提示存到本地里
                // The key is "dialog" followed by mTag. For example, tag "pad" gives "dialogpad",
                // and a null tag gives "dialognull" by Java string concatenation.
                SpHelper.put(SingletonHolder.application, "dialog" + mTag, true);
            }

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogisShow = false;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments take priority over restored state. With no arguments, the fields keep whatever
        // onCreate restored.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(TITLE_TAG);
            content = bundle.getString(CONTENT_TAG);
            okText = bundle.getString(OK_TEXT);
            mTag = bundle.getString(TAG);
        }
        mTitleContent.setText(title);
        mContentView.setText(content);

        // Only a null body hides the content view; an empty string still leaves it visible.
        if (content == null) {
            mContentView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(content);
        }
        mOkView.setText(okText);

    }

    @Override
    public void onDestroyView() {
        // Writes the current fields back into the arguments before the view is torn down, so a
        // later onActivityCreated reads these same values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", checkBarEnabled);
            bundle.putString(TITLE_TAG, title);
            bundle.putString(CONTENT_TAG, content);
            bundle.putString(OK_TEXT, okText);
            bundle.putString(TAG, mTag);
        }
        super.onDestroyView();
    }

    public void setOkClickeListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setonDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }


    public void setonCancelClickedListener(CancelClickedListener listener) {
        this.cancelClickedListener = listener;
    }

    public interface OkClickListener {
    }

    public interface DismissListener {
    }

    public interface CancelClickedListener {
    }
}
