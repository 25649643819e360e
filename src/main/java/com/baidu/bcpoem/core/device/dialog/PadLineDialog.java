/*
 * Full-screen dialog that lists switchable lines. Callers pass the data to showLines, which stores
 * the list, the title and the selected line and then shows the dialog. onStart then builds a
 * PadLineAdapter from that list, with the dialog as host. The shared LineSelectionCache
 * selectedLines is cleared both on showing and when the view is destroyed, so each showing starts
 * from an empty selection. Tapping the background dismisses the dialog.
 */
package com.baidu.bcpoem.core.device.dialog;

import com.baidu.bcpoem.core.device.adapter.PadLineAdapter;
import com.baidu.bcpoem.core.device.biz.play.line.LineSelectionCache;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.core.device.adapter.PadLineItem;
import com.baidu.bcpoem.core.device.bean.ExSwitchLineBean;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

import java.util.List;

public class PadLineDialog extends BaseDialog implements PadLineItem.PadLineItemHost {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public List<ExSwitchLineBean> lines;

    public String title;

    public ExSwitchLineBean selectedLine;

    public OnLineSelectListener listener;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_pad_line_dialog;
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a context, the layout manager, item spacing and background click are all
        // skipped.
        Context context = getContext();
        if (context == null) {
            return;
        }
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManger);
        // Item spacing is 24dp, converted to pixels.
        rvList.addItemDecoration(new LinearItemDecoration(RecyclerView.VERTICAL, DpToPxUtil.dip2px(SingletonHolder.application, 24.0f), 0));
        mRootView.setOnClickListener(this::onBackgroundClick);
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    @Override
    public void setWindow() {
        // The dimmed background and full-screen size are applied only when both a window and a
        // context exist.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.device_dialog_bg)));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        LineSelectionCache.getInstance().selectedLines.clear();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter is rebuilt on every start from the list stored by showLines; if the dialog
        // was shown another way, lines is still null.
        rvList.setAdapter(new PadLineAdapter(this, lines));
    }

    /**
     * lines and every line name must be non-null. selectedLine becomes the last line whose name
     * equals selected; if no name matches, it keeps its earlier value.
     */
    public void showLines(FragmentManager fragmentManager, List<ExSwitchLineBean> lines, String title, String selected) {
        this.lines = lines;
        this.title = title;
        for (ExSwitchLineBean line : this.lines) {
            if (line.getLineName().equals(selected)) {
                this.selectedLine = line;
            }
        }

        LineSelectionCache.getInstance().selectedLines.clear(); //初始化数据

        // The fragment tag used for this dialog.
        super.show(fragmentManager, "PadLineDialog");
    }


    public interface OnLineSelectListener {
        void onLineSelected(SwitchLineBean selected);
    }

}
