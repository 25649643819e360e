/*
 * A header row showing the device's cloud number with a copy button above a four-column grid. It
 * reports the header's pixel height from the grid adapter's item count. The layout is inflated
 * into this view in the constructor. Callers then set the adapter, the device number and a copy
 * listener, and the copy listener receives the last number set.
 */
package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.libcommon.uiutil.widget.InnerRecyclerView;
import com.baidu.packagesdk.R;

/**
 * 设备云号和 复制
 */
public class DeviceRelativeLayout extends LinearLayout {
    public TextView tvDeviceNo;
    public InnerRecyclerView innerRecyclerView;
    public TextView tvCopy;
    public ImageView imgvCopy;
    public LinearLayout copyBtn;

    /**
     * The number passed to the copy listener when the copy button is tapped. It is stored even
     * when null.
     */
    public String strDeviceNo;

    public DeviceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void notifyCopyClick(OnCopyClickListener listener, View view) {
        if (listener != null) {
            listener.onCopyClick(strDeviceNo);
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_layout_manage, this);
        innerRecyclerView = view.findViewById(R.id.pad_manage_inner_recycler_view);
        // The column count of 4 must match rowItemCount in getManagerViewHeigth, or the computed
        // height will not match the grid.
        innerRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        tvDeviceNo = view.findViewById(R.id.tv_device_no);
        tvCopy = view.findViewById(R.id.tv_manage_copy);
        imgvCopy = view.findViewById(R.id.imgv_manage_copy);
        copyBtn = view.findViewById(R.id.ll_copy_btn);
    }


    /**
     * Truncates the float height toward zero.
     */
    public int getHeaderHeight() {
        return (int) getManagerViewHeigth();
    }


    /**
     * Rows are the item count divided by 4, rounded up, and each row is one base_px_210 tall. Two
     * padding_larger gaps and the cloud-number height are added. Example: 9 items give 3 rows, so
     * the height is 3 × row + 2 × space + that height. It returns 0 until an adapter is set.
     */
    public float getManagerViewHeigth() {
        if (innerRecyclerView != null && innerRecyclerView.getContext() != null
                && innerRecyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = innerRecyclerView.getAdapter();
            int rowItemCount = 4;
            float rowHeight = innerRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.base_px_210);
            int space = innerRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_larger);
            float virtualKeyHeight = innerRecyclerView.getContext().getResources().getDimension(R.dimen.device_dp_cloud_no_height);
            int count = adapter.getItemCount() % rowItemCount == 0 ?
                    adapter.getItemCount() / rowItemCount : adapter.getItemCount() / rowItemCount + 1;
            return rowHeight * count + space * 2 + virtualKeyHeight;
        }
        return 0;
    }

    /**
     * The listener is bound to the copy button container, so taps on the text or icon inside it
     * reach it through the container.
     */
    public void registerCopyListener(OnCopyClickListener listener) {
        if (copyBtn != null) {
            copyBtn.setOnClickListener(view -> {
                notifyCopyClick(listener, view);
            });
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (innerRecyclerView != null)
            innerRecyclerView.setAdapter(adapter);
    }

    public void setDeviceNo(String strDeviceNo) {
        if (strDeviceNo != null && tvDeviceNo != null) {
            // The shown text is prefixed with "云号：". A null number leaves the old text in place.
            tvDeviceNo.setText("云号：" + strDeviceNo);
        }
        this.strDeviceNo = strDeviceNo;
    }

    /**
     * Clears click listeners on the copy text and icon views only.
     */
    public void unregisterListener() {
        if (tvCopy != null) {
            tvCopy.setOnClickListener(null);
        }
        if (imgvCopy != null) {
            imgvCopy.setOnClickListener(null);
        }
    }


    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnCopyClickListener {
        void onCopyClick(String strDeviceNo);
    }

}
