/*
 * A layout that inflates brivitor_device_layout_manage into itself and holds a device-number
 * label, a copy button and a four-column grid list. setDeviceNo updates the label and remembers
 * the number, and a click on the copy button hands that stored number to the registered
 * OnCopyClickListener. getManagerViewHeigth estimates the block's total height from the adapter's
 * item count.
 */
package com.brivitor.sdk.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.libcommon.uiutil.widget.InnerRecyclerView;

/**
 * 云号布局管理
 */
public class DeviceRelativeLayout extends LinearLayout {
    /**
     * The grid has 4 columns; the height estimate divides by the same 4, so the two must be
     * changed together.
     */
    private InnerRecyclerView innerRecyclerView;
    private LinearLayout copyBtn;
    private TextView tvDeviceNo;
    private TextView tvCopy;
    private ImageView imgvCopy;
    /**
     * Holds the last value given to setDeviceNo, including null. It is read at click time, so a
     * click reports whatever number is current then.
     */
    private String strDeviceNo;


    public DeviceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root and attaching makes the layout's views children of this
        // view, so every lookup finds them through mMainContent.
        View mMainContent = LayoutInflater.from(context).inflate(R.layout.brivitor_device_layout_manage, this);
        innerRecyclerView = mMainContent.findViewById(R.id.pad_manage_inner_recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        innerRecyclerView.setLayoutManager(gridLayoutManager);
        tvDeviceNo = mMainContent.findViewById(R.id.tv_device_no);
        tvCopy = mMainContent.findViewById(R.id.tv_manage_copy);
        imgvCopy = mMainContent.findViewById(R.id.imgv_manage_copy);
        copyBtn = mMainContent.findViewById(R.id.ll_copy_btn);
    }

    /**
     * Each call replaces the button's previous click handler; with a null listener the installed
     * handler does nothing.
     */
    public void registerCopyListener(OnCopyClickListener listener) {
        if (copyBtn != null) {
            //此方法传入一个监听器，在用户点击复制按钮时被触发
            copyBtn.setOnClickListener(view -> {
                //触发监听器的回调方法，并传入当前云号
                if (listener != null) {
                    listener.onCopyClick(strDeviceNo);
                }
            });
        }
    }
    /**
     * This clears the listeners on the copy text and the copy icon.
     */
    public void unregisterListener() {
        if (tvCopy != null) {
            tvCopy.setOnClickListener(null);
        }
        if (imgvCopy != null) {
            imgvCopy.setOnClickListener(null);
        }
    }

    /**
     * The float estimate is truncated to an int.
     */
    public int getHeaderHeight() {
        return (int) getManagerViewHeigth();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (innerRecyclerView != null) {
            innerRecyclerView.setAdapter(adapter);

        }
    }

    /**
     * Rows are ceil(count / 4), and the height is rows times px_210, plus twice padding_larger,
     * plus device_dp_cloud_no_height. Example: 6 items give 6 % 4 = 2, so 6 / 4 + 1 = 2 rows, the
     * same as 8 items; 0 items leave only the paddings and the label height. The result is 0 with
     * no adapter set.
     */
    public float getManagerViewHeigth() {
        if (innerRecyclerView != null) {
            if (innerRecyclerView.getContext() != null) {
                RecyclerView.Adapter adapter = innerRecyclerView.getAdapter();
                if (innerRecyclerView.getAdapter() != null) {
                    float h = (float) innerRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.px_210) * (adapter.getItemCount() % 4 == 0 ?
                            adapter.getItemCount() / 4 : (adapter.getItemCount() / 4 + 1)) +innerRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_larger)*2+ innerRecyclerView.getContext().getResources().getDimension(R.dimen.device_dp_cloud_no_height);
                    return h;
                }
            }
        }
        return 0;
    }

    /**
     * The label changes only for a non-null number, but the stored number is replaced even by
     * null.
     */
    public void setDeviceNo(String deviceNo) {
        if (deviceNo!=null&&tvDeviceNo!=null){
            tvDeviceNo.setText("云号："+deviceNo);
        }
        this.strDeviceNo = deviceNo;
    }


    public interface OnCopyClickListener {
        void onCopyClick(String deviceNo);

    }

    public interface OnCompleteListener {
        void onComplete();
    }

}
