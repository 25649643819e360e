/*
 * Inflates the activity_phone_manager layout and binds seven of its views, including an EditText,
 * a RecyclerView, a StateLayout and a BLTextView. The inflate overloads always finish in bind.
 * bind resolves the views in a fixed order and passes them to the private constructor only when
 * all were found. Otherwise it throws with the resource name of the first missing id. Every
 * reference is final, so a binding stays tied to the one view tree it was built from.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;
import com.lormevio.qygf.widgets.backgroundlib.view.BLTextView;

public final class ActivityPhoneManagerBinding implements ViewBinding {
    /**
     * Private and typed as ConstraintLayout to match the cast in bind. Callers reach it through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbAll;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final CustomScrollView scrollView;

    @NonNull
    public final StateLayout state;

    @NonNull
    public final TextView tvCopyId;

    @NonNull
    public final BLTextView tvModifyName;

    /**
     * Accepts only views that bind has already found, so each public field is non-null from the
     * start.
     */
    private ActivityPhoneManagerBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll,
            @NonNull EditText etContent, @NonNull RecyclerView rvList,
            @NonNull CustomScrollView scrollView, @NonNull StateLayout state,
            @NonNull TextView tvCopyId, @NonNull BLTextView tvModifyName) {
        this.rootView = rootView;
        this.cbAll = cbAll;
        this.etContent = etContent;
        this.rvList = rvList;
        this.scrollView = scrollView;
        this.state = state;
        this.tvCopyId = tvCopyId;
        this.tvModifyName = tvModifyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Always the same root view. All seven public fields are found beneath it.
        return rootView;
    }

    @NonNull
    public static ActivityPhoneManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any container, with no layout parameters taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root get layout parameters that
        // suit the container. Attachment is left to the check below. If attachToParent is true, a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_phone_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneManagerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The ids are checked in field order, and the first null breaks out of the block before
        // the constructor call. For example, if cbAll, etContent and rvList are found but
        // scrollView is not, id is R.id.scrollView at the throw, and state, tvCopyId and
        // tvModifyName are never looked up.
        missingId: {
            id = R.id.cbAll;
            CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
            if (cbAll == null) {
                break missingId;
            }

            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.state;
            StateLayout state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.tvCopyId;
            TextView tvCopyId = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyId == null) {
                break missingId;
            }

            id = R.id.tvModifyName;
            // Looked up with the same generic helper as the platform views. The declared type is
            // what fixes the field's class.
            BLTextView tvModifyName = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ActivityPhoneManagerBinding((ConstraintLayout) rootView, cbAll, etContent,
                    rvList, scrollView, state, tvCopyId, tvModifyName);
        }
        // Gives the exception a readable resource name in place of the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
