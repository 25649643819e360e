/*
 * Lets the user pick one line from a list and then confirm or cancel. show stores the lines and
 * the preselected index before showing the dialog. inflateView builds the list from those fields,
 * so they must be set through this show overload before the view is made. Row taps move the
 * selection in both the field and the adapter, and OK hands the line at that index to
 * LineListener.
 */
package com.brivitor.sdk.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.device.adapter.SwitchLineAdapter;
import com.brivitor.sdk.device.bean.SwitchLineBean;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/** After a connection error: pick another line (the fastest is preselected) or give up. */
public class SwitchLineDialog extends BaseDialog {

    public interface LineListener {
        void onLineChosen(SwitchLineBean line);
    }

    public interface CancelClickedListener {
        void onCancelClicked();
    }

    public LineListener listener;
    public CancelClickedListener cancelClickedListener;
    private List<SwitchLineBean> lines = new ArrayList<>();
    /**
     * Index into lines of the current choice; any value outside 0..size-1 makes OK report nothing.
     */
    private int selected;

    public void show(FragmentManager manager, List<SwitchLineBean> lines, int selected) {
        this.lines = lines;
        this.selected = selected;
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        setCancelable(false);
        show(manager, "SwitchLineDialog");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_switch_line;
    }

    @Override
    public void initBefore() {
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = contentView.findViewById(R.id.rv_switch_line);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        final SwitchLineAdapter adapter = new SwitchLineAdapter(getContext(), lines);
        adapter.setSelection(selected);
        adapter.setOnItemClickListener(position -> {
            // Keeps the field in step with the adapter highlight, because OK reads the field and
            // not the adapter.
            selected = position;
            adapter.setSelection(position);
        });
        list.setAdapter(adapter);
        contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
        });
        contentView.findViewById(R.id.ok).setOnClickListener(v -> {
            dismiss();
            // Example: with three lines and selected 3 or -1, the dialog still closes but
            // onLineChosen is not called.
            if (listener != null && selected >= 0 && selected < lines.size() && lines.get(selected) != null) {
                listener.onLineChosen(lines.get(selected));
            }
        });
    }

    @Override
    protected void initOrRestoreState(Bundle bundle) {
    }
}
