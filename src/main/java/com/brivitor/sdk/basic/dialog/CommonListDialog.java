/*
 * Shows a list of strings in a RecyclerView dialog and marks the row at selectPosition with a
 * check view. Tapping a row's name reports its position to commonListItemClickListener and closes
 * the dialog. The caller must supply the list through setLists before inflateView runs, because
 * the adapter is built there from the current list.
 */
package com.brivitor.sdk.basic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.adapter.recycler.CommonAdapter;
import com.brivitor.sdk.base.uibase.adapter.recycler.ViewHolder;
import com.brivitor.sdk.libcommon.uiutil.BaseDialog;

import java.util.List;

public class CommonListDialog extends BaseDialog {

    @BindView(R.id.rv_dialog_list)
    RecyclerView rvDialogList;
    private Context mContext;
    public List<String> lists;
    /**
     * -1 matches no adapter position, so by default no row shows the iv_select view.
     */
    public int selectPosition = -1;
    public ItemClickListener commonListItemClickListener;

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used to build the layout manager and the adapter; inflateView does nothing until it is
        // set.
        this.mContext = context;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_common_list;
    }

    @Override
    public void setWindow() {
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }



    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) return;
        // With a null or empty list no adapter is attached and the RecyclerView stays empty.
        if (lists == null || lists.size() == 0) return;
        final LinearLayoutManager subjectLayoutManager = new LinearLayoutManager(mContext);
        subjectLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDialogList.setLayoutManager(subjectLayoutManager);
        rvDialogList.setAdapter(new CommonAdapter<String>(mContext, R.layout.basic_item_common_dialog, lists) {
            @Override
            public void convert(ViewHolder holder, final String item, final int position) {
                ((TextView) holder.getView(R.id.tv_name)).setText(item);
                // Visibility is set in both branches because a recycled holder may still show the
                // mark from an earlier row.
                if (position == selectPosition) {
                    holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_select).setVisibility(View.GONE);
                }
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener gets the position captured when the row was bound, e.g. 2
                        // for the third string, and the dialog is dismissed whether or not a
                        // listener is set.
                        if (commonListItemClickListener != null) {
                            commonListItemClickListener.onItemSelected(position);
                        }
                        dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    public final void setCommonListItemClickListener(ItemClickListener itemClickListener) {
        commonListItemClickListener = itemClickListener;
    }

    public final void setLists(List<String> list) {
        lists = list;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their mark until they
     * are rebound.
     */
    public final void setSelectPosition(int position) {
        selectPosition = position;
    }


    public interface ItemClickListener {
        void onItemSelected(int position);
    }
}
