/*
 * A dialog fragment configured through a Builder instead of subclass hooks. The Builder collects
 * the concrete subclass, layout, gravity, size, cancellable flag and an extra Bundle, creates the
 * subclass by reflection, and stores the settings in its argument Bundle under fixed string keys.
 * onCreate reads those keys back from the arguments, or from saved state after recreation, and
 * onSaveInstanceState writes the same keys. onStart applies them to the dialog window. show and
 * dismiss are overridden to skip duplicate shows, tolerate state loss and swallow exceptions.
 */
package com.brivitor.sdk.base.uibase;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.DialogUtil;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Unset int fields stay 0, which onStart turns into centered gravity and wrap-content size.
     * cancellable defaults to true.
     */
    public static final class Builder {
        public Class<? extends BaseDialogFragment> successor;
        public int layoutId;
        public int gravity;
        public int width;
        public int height;
        public Bundle arguments;
        public boolean cancellable = true;

        /**
         * The class given here is created with newInstance, so it needs an accessible no-argument
         * constructor.
         */
        public final Builder with(Class<? extends BaseDialogFragment> successor) {
            this.successor = successor;
            return this;
        }

        public final Builder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public final Builder gravity(int g) {
            gravity = g;
            return this;
        }

        public final Builder width(int w) {
            width = w;
            return this;
        }

        public final Builder height(int h) {
            height = h;
            return this;
        }

        public final Builder bundle(Bundle argument) {
            arguments = argument;
            return this;
        }

        public final Builder cancellable(boolean cancel) {
            cancellable = cancel;
            return this;
        }

        /**
         * Build a BaseDialogFragment instance.
         * @return a BaseDialogFragment instance.
         */
        public final BaseDialogFragment build() throws NullPointerException {
            if (successor == null) {
                throw new IllegalArgumentException("BaseDialogFragment: subclass must not be null!");
            }

            BaseDialogFragment fragment;

            try {
                // Reflection failures (inaccessible or non-instantiable class) are caught below.
                // Any other exception thrown by the constructor propagates unchanged.
                fragment = successor.newInstance();
                Bundle bundle = new Bundle();
                {
                    // These six keys must match the ones read in onCreate and written in
                    // onSaveInstanceState. A null extra Bundle is stored as null.
                    bundle.putInt("layoutId", layoutId);
                    bundle.putInt("gravity", gravity);
                    bundle.putInt("width", width);
                    bundle.putInt("height", height);
                    bundle.putBundle("arguments", arguments);
                    bundle.putBoolean("cancellable", cancellable);
                }
                fragment.setArguments(bundle);
                return fragment;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }

            // Reached only after one of the caught reflection failures has been printed. The
            // caller then gets a NullPointerException instead of a fragment.
            throw new NullPointerException("BaseDialogFragment: Instantiate fragment instance failed.");
        }
    }

    /**
     * These hold the unpacked builder settings. onCreate refills them so the window setup survives
     * recreation.
     */
    private boolean cancellable = true;
    protected View mContentView;
    private int layoutId;
    private int gravity;
    private int width;
    private int height;
    protected Bundle extraArguments;
    private SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

    /**
     * An arbitrary payload for callers. It is not written to saved state, so a recreated fragment
     * starts with null.
     */
    public Object mObject;

    public final Object getObject() {
        return mObject;
    }

    public final void setObject(Object object) {
        mObject = object;
    }


    ///////////////////////////////////////////////////////////////////////////
    // The override methods.
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle;
        // After recreation the saved state takes priority over the arguments. Both carry the same
        // keys, so either source fills the fields.
        if (savedInstanceState == null) {
            bundle = getArguments();
        } else {
            bundle = savedInstanceState;
        }

        if (bundle != null) {
            layoutId = bundle.getInt("layoutId");
            // A missing key reads as 0, or true for cancellable, matching the Builder defaults.
            gravity = bundle.getInt("gravity", 0);
            width = bundle.getInt("width", 0);
            height = bundle.getInt("height", 0);
            extraArguments = bundle.getBundle("arguments");
            cancellable = bundle.getBoolean("cancellable", true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes back the current field values so the next onCreate can restore them without the
        // arguments.
        outState.putInt("layoutId", layoutId);
        outState.putInt("gravity", gravity);
        outState.putInt("width", width);
        outState.putInt("height", height);
        outState.putBundle("arguments", extraArguments);
        outState.putBoolean("cancellable", cancellable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // The layout comes only from the builder's layoutId. Subclasses reach the inflated view
        // through mContentView.
        mContentView = inflater.inflate(layoutId, container, false);
        dialog = getDialog();
        return mContentView;
    }

    private Dialog dialog = null;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, gravity(Gravity.BOTTOM) with width 0 gives a bottom-aligned,
            // wrap-content window that also gets the bottom slide animation below.
            params.gravity = gravity == 0 ? Gravity.CENTER : gravity;
            params.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
            params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (gravity == Gravity.BOTTOM) {
                window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
            }

            // setCancelable is applied on every start, so the builder's flag also holds after
            // recreation.
            setCancelable(cancellable);
            attachClickListeners();
        }

        if (dialog == null) {
            dialog = getDialog();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogUtil.releaseDialog(getDialog());
        dialog = null;
    }

    /**
     * Binds each registered click listener to the view with its id in the content view.
     */
    private void attachClickListeners() {
        for (int i = 0; i < clickListeners.size(); i++) {
            int resId = clickListeners.keyAt(i);
            View.OnClickListener listener = clickListeners.valueAt(i);
            if (mContentView == null) {
                clickListeners.put(resId, listener);
            } else {
                View view = mContentView.findViewById(resId);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * Show the dialog. This method will add this dialog to a transaction then commit.
     *
     * @param fm  The fragment manager.
     * @param tag The tag string with which the dialog is tagged.
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            // Showing an instance that is already added or being removed does nothing, so a
            // repeated call does not add the same fragment twice.
            if (isAdded() || isRemoving()) {
                return;
            }
            // If any fragment already uses this tag, the call returns, which keeps at most one
            // shown dialog per tag.
            Fragment frg = fm.findFragmentByTag(tag);
            if (frg != null) {
                return;
            }
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            // The state-loss commit lets a show after onSaveInstanceState go through instead of
            // throwing. executePendingTransactions adds the fragment right away, so an immediate
            // second show sees isAdded() as true.
            transaction.commitAllowingStateLoss();
            fm.executePendingTransactions();
        } catch (Exception e) {
            // Every failure is swallowed, so the caller gets no signal when the dialog did not
            // appear.
            e.printStackTrace();
        }
    }

    /**
     * Hide the dialog.
     */
    @Override
    public void dismiss() {
        // Every dismiss goes through the state-loss path, so dismissing after state is saved does
        // not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception ignored) {
        }
        // The listeners are cleared whether or not the dismissal threw.
        clickListeners.clear();
    }
}
