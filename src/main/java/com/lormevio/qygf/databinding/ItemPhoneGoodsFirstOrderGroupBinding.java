/*
 * Binds the item_phone_goods_first_order_group layout, which holds a ConstraintLayout clGroup, a
 * nested RecyclerView and a name label. bind looks these up in order under the given root and
 * stops at the first absent one. The inflate overloads build the tree and pass it to bind.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lormevio.qygf.R;

public final class ItemPhoneGoodsFirstOrderGroupBinding implements ViewBinding
{
    /**
     * Found by id below the root, so unlike rootView it is a separate child view.
     */
    @NonNull
    public final ConstraintLayout clGroup;
    @NonNull
    public final RecyclerView rvChild;
    @NonNull
    public final TextView tvName;
    @NonNull
    private final ConstraintLayout rootView;
    
    private ItemPhoneGoodsFirstOrderGroupBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout clGroup, @NonNull final RecyclerView rvChild, @NonNull final TextView tvName) {
        this.rootView = rootView;
        this.clGroup = clGroup;
        this.rvChild = rvChild;
        this.tvName = tvName;
    }
    
    @NonNull
    public static ItemPhoneGoodsFirstOrderGroupBinding bind(@NonNull final View view) {
        // Tracks the id being searched. When a lookup fails, this is the id reported, and later
        // ids are never tried.
        int id;
        final ConstraintLayout clGroup = ViewBindings.findChildViewById(view, id = R.id.clGroup);
        if (clGroup != null) {
            final RecyclerView rvChild = ViewBindings.findChildViewById(view, id = R.id.rvChild);
            if (rvChild != null) {
                final TextView tvName = ViewBindings.findChildViewById(view, id = R.id.tvName);
                if (tvName != null) {
                    // The root cast comes after all lookups succeed. A root of another type
                    // therefore fails with ClassCastException only when every child exists.
                    return new ItemPhoneGoodsFirstOrderGroupBinding((ConstraintLayout)view, clGroup, rvChild, tvName);
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @NonNull
    public static ItemPhoneGoodsFirstOrderGroupBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Leaves the view detached with no parent for its layout params.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ItemPhoneGoodsFirstOrderGroupBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates without attaching so the item root is returned. The parent, when given, only
        // supplies layout params.
        final View inflate = layoutInflater.inflate(R.layout.item_phone_goods_first_order_group, viewGroup, false);
        // Attaching with a null parent throws NullPointerException in addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
