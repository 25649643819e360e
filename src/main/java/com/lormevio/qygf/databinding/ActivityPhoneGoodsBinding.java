/*
 * Inflates the activity_phone_goods layout and holds typed references to nine of its views, so
 * callers use fields instead of looking up ids themselves. Both inflate overloads end in bind,
 * which finds every view in a fixed order and calls the private constructor only after all nine
 * are found. Every field is final and set once, so a binding never changes after it is built. If
 * any id is absent under the root, no binding is returned and the exception names the first id
 * that was missing.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CustomScrollView;
import com.lormevio.qygf.widgets.TabHorizontalView;

public final class ActivityPhoneGoodsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the inflated top view to
     * ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPayRoot;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivReduce;

    @NonNull
    public final LinearLayout llNumOperation;

    @NonNull
    public final CustomScrollView scrollView;

    @NonNull
    public final TabHorizontalView tabHorizontalView;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private ActivityPhoneGoodsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPayRoot, @NonNull ImageView ivAdd,
            @NonNull ImageView ivReduce, @NonNull LinearLayout llNumOperation,
            @NonNull CustomScrollView scrollView, @NonNull TabHorizontalView tabHorizontalView,
            @NonNull TextView tvNum, @NonNull TextView tvPay, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clPayRoot = clPayRoot;
        this.ivAdd = ivAdd;
        this.ivReduce = ivReduce;
        this.llNumOperation = llNumOperation;
        this.scrollView = scrollView;
        this.tabHorizontalView = tabHorizontalView;
        this.tvNum = tvNum;
        this.tvPay = tvPay;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root that
        // suit that container, while attaching stays false here and is done by hand below. When
        // attachToParent is true, the parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_phone_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneGoodsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The id is written before each lookup, so on a break it still holds the id that failed.
        // For example, if clPayRoot and ivAdd are found but ivReduce is not, id equals
        // R.id.ivReduce at the throw, and the later six ids are never checked.
        missingId: {
            id = R.id.clPayRoot;
            ConstraintLayout clPayRoot = ViewBindings.findChildViewById(rootView, id);
            if (clPayRoot == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivReduce;
            ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivReduce == null) {
                break missingId;
            }

            id = R.id.llNumOperation;
            LinearLayout llNumOperation = ViewBindings.findChildViewById(rootView, id);
            if (llNumOperation == null) {
                break missingId;
            }

            id = R.id.scrollView;
            CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tabHorizontalView;
            TabHorizontalView tabHorizontalView = ViewBindings.findChildViewById(rootView, id);
            if (tabHorizontalView == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvPay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Runs only when all nine lookups succeeded. The cast throws ClassCastException if the
            // layout's top view is not a ConstraintLayout.
            return new ActivityPhoneGoodsBinding((ConstraintLayout) rootView, clPayRoot, ivAdd,
                    ivReduce, llNumOperation, scrollView, tabHorizontalView, tvNum, tvPay,
                    viewPager);
        }
        // Turns the numeric id into its resource name so the message is readable rather than a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
