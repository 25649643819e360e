/*
 * Extends the map-driven list adapter so that one child view per row, chosen by a resource id
 * given at construction, reports clicks with the row position. Each holder built by the parent is
 * rewrapped in a holder that also looks up that child view. Each bind attaches a fresh listener
 * that drops rapid repeat taps through ClickUtil before calling the registered listener.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

import java.util.List;

public abstract class BaseItemClickableAdapter extends BaseRcvAdapter  {
    Handler handler;
    protected BaseItemClickableAdapter() {
    }

    private OnClickListener mOnClickListener;
    private int mClickableResId;

    public BaseItemClickableAdapter(Context context, List listPageData, int itemLayoutResId, int clickableResId) {
        super(context, listPageData, itemLayoutResId);

        this.mClickableResId = clickableResId;
    }

    public void setOnItemChildClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The new holder reuses the parent holder's root view, and its constructor chain runs the
        // parent's text, image and drawee lookups again on that view.
        return new ChildClickableViewHolder((AbsViewHolder) super.onCreateViewHolder(parent, viewType));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ChildClickableViewHolder childClickableViewHolder = (ChildClickableViewHolder) holder;
        // The listener captures the position of this bind, so it is replaced on every bind to keep
        // the reported position current.
        childClickableViewHolder.mClickableView.setOnClickListener(view -> {
                    if (ClickUtil.isFastDoubleClick()) return;
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view, position);
                    }

                }
        );
    }

    /**
     * Keeps the handler here and also passes it on to the parent class.
     */
    public void setChileHandler(Handler handler) {
        this.handler = handler;
        super.setAbsHandler(handler);
    }


    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public class ChildClickableViewHolder extends AbsViewHolder {

        final View mClickableView;


        public ChildClickableViewHolder(AbsViewHolder absViewHolder) {
            this(absViewHolder.mView);
        }

        public ChildClickableViewHolder(View view) {
            super(view);
            // Reads the outer adapter's mClickableResId. A row layout without that id fails at
            // holder creation rather than later at bind time.
            mClickableView = view.findViewById(mClickableResId);
            if (mClickableView == null) {
                throw new IllegalStateException("can not find clickable resource");
            }
        }
    }
}
