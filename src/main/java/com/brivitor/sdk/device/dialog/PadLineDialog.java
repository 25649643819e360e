/*
 * Lists the lines of the played pad and reports a switch when a different one is picked. show
 * stores the lines, the pad code and the current line's name, and marks the line whose name
 * matches. The list's PadLineItem rows call back through the LineSelectListener methods to read
 * the marked line and pad code and to report a pick.
 */
package com.brivitor.sdk.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.adapter.AdapterItem;
import com.brivitor.sdk.base.uibase.adapter.BaseListAdapter;
import com.brivitor.sdk.device.adapter.PadLineItem;
import com.brivitor.sdk.device.bean.ExSwitchLineBean;
import com.brivitor.sdk.device.bean.SwitchLineBean;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/** The lines of the played pad with their delays; picking one switches to it. */
public class PadLineDialog extends BaseDialog implements PadLineItem.LineSelectListener {

    public interface OnSelectLineListener {
        void onSelectLine(SwitchLineBean line);
    }

    public OnSelectLineListener onSelectLineListener;
    /**
     * Starts as an empty list, so an inflate before show builds an empty list.
     */
    private List<ExSwitchLineBean> lines = new ArrayList<>();
    private String padCode;
    private String currentLineName;
    private ExSwitchLineBean selectLine;

    public void show(FragmentManager manager, List<ExSwitchLineBean> lines, String padCode, String currentLineName) {
        // The fields are set before the dialog is shown, so inflateView's adapter gets these
        // lines.
        this.lines = lines;
        this.padCode = padCode;
        this.currentLineName = currentLineName;
        selectLine = null;
        // The loop does not stop at a match, so the last line with the current name is the one
        // marked; with no match, none is.
        for (ExSwitchLineBean line : lines) {
            if (line.getLineName().equals(currentLineName)) {
                selectLine = line;
            }
        }
        show(manager, "PadLineDialog");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_pad_line_dialog;
    }

    @Override
    public void initBefore() {
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = contentView.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new BaseListAdapter<ExSwitchLineBean>(lines) {
            @Override
            @SuppressWarnings("unchecked")
            public AdapterItem<ExSwitchLineBean> onCreateItem(int viewType) {
                return new PadLineItem(PadLineDialog.this);
            }
        });
    }

    @Override
    protected void initOrRestoreState(Bundle bundle) {
    }

    @Override
    public void selectLine(ExSwitchLineBean bean) {
        selectLine = bean;
        // The dialog is closed first. The listener is called only when the picked line's name
        // differs from the current one, so picking the current line just closes the dialog.
        dismiss();
        if (onSelectLineListener != null && !bean.getLineName().equals(currentLineName)) {
            onSelectLineListener.onSelectLine(bean);
        }
    }

    @Override
    public ExSwitchLineBean getSelectLine() {
        // Read by the list rows to tell which line to mark as chosen.
        return selectLine;
    }

    @Override
    public String getPadCode() {
        return padCode;
    }
}
