/*
 * Shows a popup built on BaseDialog with the base_dialog layout, whose look is picked by an
 * integer type read from the fragment arguments. Type 10 shows the content as a check bar plus a
 * single jump button. REQUEST_TYPE shows ok and optional cancel buttons with an optional second
 * title, and REQUEST_WITH_COPY_TYPE adds copy-to-clipboard on that second title.
 * getArgumentsBundle builds the arguments, and onActivityCreated reads them and configures the
 * views that BasicDialog_ViewBinding fills. onDestroyView writes title, content and tag back into
 * the arguments, and the static DialogisShow flag is cleared in both dismiss and onDismiss.
 */
package com.brivitor.sdk.base.uibase.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.commonutil.ClickUtil;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

public class BasicDialog extends BaseDialog {

    /**
     * The title, content and tag keys match the strings onDestroyView writes, so values written
     * back there are read again as arguments.
     */
    private final String mTitleKey = "title";
    private final String mContentKey = "content";
    private final String tag = "tag";
    private final String mOkButtonKey="OK_BUTTON";
    private final String mCancelButtonKey="CANCEL_BUTTON";
    private final String mSecondTitleKey="SECOND_TITLE";
    private final String mCancelableKey="IS_CANCELABLE";
    private final String type="type";

    private String mTitle;
    private String mContent;
    private String mTag;
    private  String mOkText;
    private String mCancelText;
    private String mSecondTitle;

    /**
     * Type for the check-bar layout; REQUEST_TYPE is 11 and REQUEST_WITH_COPY_TYPE is 12. Any
     * other value, including 0 when no type was given, gets only the title.
     */
    private final int mDefaultType=10;
    private boolean mCancelable=true;
    private int mType;
    private boolean mSecondTitleCentered=true;
    private boolean mTitleBold=false;

    private ClipData mClipData;
    private ClipboardManager mClipboardManager;
  public static final int REQUEST_TYPE=0x000000b;
  public static final int REQUEST_WITH_COPY_TYPE=0x0000000c;
  /**
   * Shared by all instances; in this class only setDialogisShow sets it true.
   */
  public static boolean DialogisShow;

  public boolean isDialogisShow() {
    return DialogisShow;
  }

  public static void setDialogisShow(boolean dialogisShow) {
    DialogisShow = dialogisShow;
  }

  public void setCanelEnabled(boolean mCancelable) {
       this.mCancelable = mCancelable;
       // Applied to the dialog, so back and outside taps follow it.
       setCancelable(mCancelable);
    }

  /**
   * Like setTitleBold, this is read only in onActivityCreated, so it must be set before the view
   * is created to take effect.
   */
  public void setSecondTitleGravityCenterOrNot(boolean grivityCenterOrNot){
    mSecondTitleCentered=grivityCenterOrNot;
  }

  public void setTitleBold(boolean bold){
    mTitleBold=bold;
  }

    /**
     * A null cancelText hides the cancel button under REQUEST_TYPE, and a null secondTitle hides
     * the second title in both button types. The keys are constants, so any instance can build the
     * bundle.
     */
    public Bundle getArgumentsBundle(int type,String title,String secondTitle, String content,String tag,String okText,String cancelText){
       Bundle bundle=new Bundle();
       bundle.putString(mTitleKey,title);
       bundle.putInt(this.type, type);
       bundle.putString(mContentKey,content);
       bundle.putString(this.tag,tag);
       bundle.putString(mOkButtonKey, okText);
       bundle.putString(mCancelButtonKey, cancelText);
       bundle.putString(mSecondTitleKey, secondTitle);
       return  bundle;
    }


    public BasicDialog() {
    }

    @Override
    public void onCreate(  Bundle savedInstanceState) {
        // Retained so the fields survive a configuration change with the fragment; the saved-state
        // branch restores content, title and tag on recreation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCancelable = savedInstanceState.getBoolean("isCancel",true);
            mContent = savedInstanceState.getString("content");
            mTitle = savedInstanceState.getString("title");
            mTag = savedInstanceState.getString("tag");
        }
    }

    @Override
    public void onSaveInstanceState(  Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCheck", mCancelable);
            outState.putString("title", mTitle);
            outState.putString("content", mContent);
            outState.putString("tag", mTag);
        }
    }

    @Override
    public void initBefore(){
      // The window feature is requested before content is added, as the platform requires. The
      // transparent background lets the layout's own shape show, and WRAP_CONTENT sizes the width
      // to the content.
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = getDialog().getWindow();
      if (window!=null) {
        window.setBackgroundDrawable(new ColorDrawable(0));
      }
      WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
      p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      getDialog().getWindow().setAttributes(p);
    }

    @Override
    public void inflateView( LayoutInflater inflater,  ViewGroup contentView,  Bundle savedInstanceState) {
    }

    @Override
    public void initOrRestoreState(  Bundle savedInstanceSate) {
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.base_dialog;
    }

    @Override
    public void requestComplete() {
      dismiss();
    }

    /**
     * Wired to the cancel and ok views by BasicDialog_ViewBinding. The dialog is dismissed first,
     * then the matching listener runs if set; ClickUtil adds a second debounce on top of the
     * binding's.
     */
    @OnClick({2976, 3596 })
    public void onViewClicked(View view) {
      if(ClickUtil.isFastClick()){
        return;
      }
        int id = view.getId();
        if (id == R.id.cancel) {
                if (getDialog()!=null) {
                    getDialog().dismiss();
                }
                if (mCancelClickListener!=null) {
                    mCancelClickListener.onCancelClicked();
                }
        } else if (id == R.id.ok) {
                if (getDialog()!=null) {
                    getDialog().dismiss();
                }
              if (mOkClickListener!=null) {
                  mOkClickListener.onOkClicked();
              }
        }
    }
    /**
     * Covers dismissal by back press, outside tap and the getDialog().dismiss() calls here, none
     * of which pass through dismiss below.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      DialogisShow=false;
    }

    @Override
    public void dismiss() {
      DialogisShow=false;
      super.dismiss();
    }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Arguments are read each time the view is created; with no arguments the fields keep their
    // earlier values and mType stays 0.
    Bundle arguments = getArguments();
    if (arguments != null) {
      mTitle=arguments.getString(mTitleKey);
      mContent=arguments.getString(mContentKey);
      mTag=arguments.getString(tag);
      mOkText=arguments.getString(mOkButtonKey);
      mCancelText=arguments.getString(mCancelButtonKey);
      mType=arguments.getInt(type);
      mSecondTitle=arguments.getString(mSecondTitleKey);
        }
    switch (mType) {
      // In the check-bar layout the content goes in the check bar, the single jump button replaces
      // the button row, and the second title is hidden whatever its gravity.
      case mDefaultType:
        mCheckShowText.setText(mContent);
        mCheckShowBar.setVisibility(View.VISIBLE);
        mButtonLayout.setVisibility(View.GONE);
        mJumpLayout.setVisibility(View.VISIBLE);
        mJumpTextView.setText(mOkText);
        mDivider1.setVisibility(View.VISIBLE);
        if (!mSecondTitleCentered) {
          mSecondTtleContent.setGravity(Gravity.LEFT);
        }
        mSecondTtleContent.setVisibility(View.GONE);
        mDivider2.setVisibility(View.VISIBLE);
        mJumpLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if(ClickUtil.isFastClick()){
              return;
            }
            if (getDialog()!=null) {
              getDialog().dismiss();
            }
            if (mOkClickListener!=null) {
              mOkClickListener.onOkClicked();
            }
          }
        });
        // Stores true under "dialog" plus the tag, so tag "x" gives the key "dialogx" and a null
        // tag gives "dialognull". It then dismisses without calling any listener.
        mCheckShowBar.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if(ClickUtil.isFastClick()){
              return;
            }
            SpHelper.put(getActivity(),"dialog"+mTag,true);
            if (getDialog()!=null) {
              getDialog().dismiss();
            }
          }
        });
        break;
      // Cancel is hidden when no cancel text was given; a left-aligned second title also becomes
      // scrollable.
      case REQUEST_TYPE:
        mCheckShowBar.setVisibility(View.GONE);
        mButtonLayout.setVisibility(View.VISIBLE);
        mJumpLayout.setVisibility(View.GONE);
        mOkView.setText(mOkText);
        if (mCancelText ==null) {
          mCancelLayout.setVisibility(View.GONE);
        } else {
          mCancelLayout.setVisibility(View.VISIBLE);
          mCancelView.setText(mCancelText);
        }
        mDivider1.setVisibility(View.GONE);
        if (mSecondTitle != null) {
          if (!mSecondTitleCentered) {
            mSecondTtleContent.setGravity(Gravity.LEFT);
            mSecondTtleContent.setMovementMethod(ScrollingMovementMethod.getInstance());
          }
          mSecondTtleContent.setText(mSecondTitle);
          mSecondTtleContent.setVisibility(View.VISIBLE);
        } else {
          mSecondTtleContent.setVisibility(View.GONE);
        }
        mDivider2.setVisibility(View.GONE);
        break;
      // Cancel text is set without hiding the cancel button, and content and title are each shown
      // only when non-null.
      case REQUEST_WITH_COPY_TYPE:
        mButtonLayout.setVisibility(View.VISIBLE);
        mJumpLayout.setVisibility(View.GONE);
        mDivider1.setVisibility(View.GONE);
        mDivider2.setVisibility(View.GONE);
        if (!mSecondTitleCentered) {
          mSecondTtleContent.setGravity(Gravity.LEFT);
        }
        mOkView.setText(mOkText);
        mCancelView.setText(mCancelText);
        if (mSecondTitle!=null) {
          mSecondTtleContent.setText(mSecondTitle);
          mSecondTtleContent.setVisibility(View.VISIBLE);
          // A tap copies the second title's current text as plain text and shows a toast; the
          // clipboard service is looked up on each tap.
          mSecondTtleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(ClickUtil.isFastClick()){
                return;
              }
              mClipData = ClipData.newPlainText("text",mSecondTtleContent.getText());
              mClipboardManager = (ClipboardManager) (mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE));
              if(mClipboardManager != null)
                mClipboardManager.setPrimaryClip(mClipData);
              ToastHelper.show("已复制到剪贴板");
            }
          });
        } else {
          mSecondTtleContent.setVisibility(View.GONE);
        }
        if (mContent!=null) {
          mCheckShowText.setText(mContent);
          mCheckShowBar.setVisibility(View.VISIBLE);
        } else {
          mCheckShowBar.setVisibility(View.GONE);
        }
        if (mTitle!=null) {
          mTitleContent.setVisibility(View.VISIBLE);
        } else {
          mTitleContent.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
    // Runs for every type, so a null title clears the text; bold is only added here, never
    // removed.
    mTitleContent.setText(mTitle);
    if (mTitleBold) {
      mTitleContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
  }

    /**
     * Writes the current values into the arguments before the view goes, so a retained instance
     * whose view is recreated reads them back in onActivityCreated.
     */
    @Override
    public void onDestroyView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putBoolean("isCancel", mCancelable);
            arguments.putString("title", mTitle);
            arguments.putString("content", mContent);
            arguments.putString("tag", mTag);
        }
        super.onDestroyView();
    }

    /**
     * Filled by BasicDialog_ViewBinding and set to null by its unbind, so they are valid only
     * while the view is bound.
     */
    @BindView(3889)
    TextView mTitleContent;
    @BindView(3798)
    TextView mSecondTtleContent;
    @BindView(3073)
    ImageView mDivider1;
    @BindView(3004)
    TextView mCheckShowText;
    @BindView(3003)
    LinearLayout mCheckShowBar;
    @BindView(3074)
    ImageView mDivider2;
    @BindView(2974)
    TextView mJumpTextView;
    @BindView(3360)
    RelativeLayout mJumpLayout;
    @BindView(2976)
    TextView mCancelView;
    @BindView(2978)
    RelativeLayout mCancelLayout;
    @BindView(3596)
    TextView mOkView;
    @BindView(3070)
    LinearLayout mButtonLayout;

    /**
     * The ok and cancel listeners run after the dialog is dismissed; the jump button also calls
     * the ok listener.
     */
    private OnOkClickListener mOkClickListener;

    public void setOkClickeListener(OnOkClickListener listener){
        this.mOkClickListener=listener;
    }

    private OnDismissListener mDismissListener;

    public void setonDismissListener(OnDismissListener listener){
        this.mDismissListener=listener;
    }

    private OnCancelClickListener mCancelClickListener;

    public void setonCancelClickedListener(OnCancelClickListener listener){
        this.mCancelClickListener=listener;
    }

    public interface OnOkClickListener {
        void onOkClicked();
    }

    public interface OnDismissListener {
    }

    public interface OnCancelClickListener {
        void onCancelClicked();
    }
}
