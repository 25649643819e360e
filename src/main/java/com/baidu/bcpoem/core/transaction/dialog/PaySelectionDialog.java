/*
 * Shows a full-width, bottom-anchored dialog that lists pay modes in a vertical RecyclerView.
 * showDialog stores the list, the current mode label, an outside listener and the selectable flag,
 * then shows the fragment. onStart builds the views and adapter from those fields, so the fields
 * must be set before show. The adapter gets an internal listener that schedules dismissal half a
 * second after a pick, and the outside listener is added next to it. Both close paths clear the
 * adapter's listeners and cancel the handler's pending work before dismissing with state loss
 * allowed.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.AbstractDialogFragment;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.core.transaction.adapter.PaySelectionAdapter;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

import java.util.List;

/**
 * 支付方式选择弹框(底部弹出)
 *
 */
public class PaySelectionDialog extends AbstractDialogFragment {
    public List<PayMode> payModes;
    public String currentPayWay;
    public PaySelectionAdapter.OnPaySelectedListener selectionListener;
    public boolean selectable;
    public PaySelectionAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView closeIcon;
    public TextView titleView;
    /**
     * Created on the thread that builds the dialog, so the delayed dismissal after a selection
     * runs on that thread's looper.
     */
    public Handler handler=new Handler();

    @Override
    public boolean cancelable() {
        return false;
    }

    @Override
    public int width() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int height() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initContentView(View rootView) {
    }

    @Override
    public int contentLayoutId() {
        return R.layout.transaction_dialog_layout_pay_selection;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each start rebuilds the adapter from the stored fields.
        initViews();
        bindListeners();
    }

    public final void initViews() {
        ConstraintLayout titleParent = (ConstraintLayout) mContentView.findViewById(R.id.layout_dialog_title);
        closeIcon = titleParent.findViewById(R.id.icon_close);
        titleView = titleParent.findViewById(R.id.tv_dialog_title);
        titleView.setText("请选择支付方式");
        recyclerView = mContentView.findViewById(R.id.recycler_view_pay_selection);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new PaySelectionAdapter(getActivity(), currentPayWay, payModes, new PaySelectionAdapter.OnPaySelectedListener() {
            @Override
            public void onPaySelected(PayMode payMode) {
                dismissAfterSelect(payMode);
            }
        }, selectable);
        // Adding the outside listener to the adapter's list means a pick notifies it alongside the
        // internal dismiss listener.
        if (selectionListener != null) {
            adapter.listeners.add(selectionListener);
        }
        recyclerView.setAdapter(adapter);
    }

    public final void bindListeners() {
        closeIcon.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        if (handler != null) {
            // Cancels any pending delayed dismissal before closing at once.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (adapter != null) {
            adapter.listeners.clear();
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    private void dismissAfterSelect(PayMode payMode) {
        // Detaches the close icon so it cannot close the dialog while the delayed dismissal is
        // pending.
        closeIcon.setOnClickListener(null);
        // The 500 ms delay keeps the dialog up briefly after the pick before it closes.
        handler.postDelayed(this::dismissSafely,500);
    }

    private void dismissSafely() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (adapter != null) {
            adapter.listeners.clear();
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    public void showDialog(FragmentManager fm, String currentPayWay, List<PayMode> payModes, PaySelectionAdapter.OnPaySelectedListener listener, boolean selectable) {
        // A null or empty list shows a toast, and the dialog is never shown.
        if (payModes == null || payModes.size() == 0) {
            ToastHelper.show("数据异常!");
            return;
        }
        this.selectable = selectable;
        this.payModes = payModes;
        this.currentPayWay = currentPayWay;
        this.selectionListener = listener;
        super.show(fm, "PaySelection");
    }
}
