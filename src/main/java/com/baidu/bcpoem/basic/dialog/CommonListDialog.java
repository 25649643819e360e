/*
 * Shows a list of strings in a RecyclerView inside a dialog, marks the row at selectPosition, and
 * reports the tapped row's index to a listener before dismissing. Callers must set the list, the
 * selected position and the listener before the view is inflated, because inflateView reads them
 * once when it builds the adapter. With no context, a null list or an empty list, the RecyclerView
 * gets no layout manager or adapter.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.rvadapter.CommonAdapter;
import com.baidu.bcpoem.base.uibase.rvadapter.ViewHolder;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.packagesdk.R;

import java.util.List;

public class CommonListDialog extends BaseDialog {

    /**
     * Saved in onAttach and used for the layout manager and the adapter.
     */
    private Context mContext;

    @BindView(2405) RecyclerView rvDialogList;


    private List<String> lists;
    /**
     * The default -1 leaves every row unmarked, since positions start at 0.
     */
    private int selectPosition = -1;
    private CommonListItemClickListener commonListItemClickListener;

    @Override
    protected void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_common_list;
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setWindow() {
        // Sizes the dialog window to wrap its content in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning here leaves an empty dialog with no adapter.
        if (mContext == null || lists == null || lists.size() == 0) {
            return;
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDialogList.setLayoutManager(linearLayoutManager);

        rvDialogList.setAdapter(new CommonAdapter<String>(mContext, R.layout.basic_item_common_dialog, lists) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position) {
                holder.setText(R.id.tv_name, item);

                // Example: with selectPosition 2, only the third row shows iv_select; every other
                // row sets it to GONE, so recycled holders do not keep a stale mark.
                if (position == selectPosition) {
                    holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_select).setVisibility(View.GONE);
                }

                // Only the tv_name view is clickable. The listener receives the position captured
                // when the row was bound, and then the dialog is dismissed.
                holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonListItemClickListener != null) {
                            commonListItemClickListener.onItemSelected(position);
                        }
                        dismiss();
                    }
                });
            }
        });


    }

    public void setCommonListItemClickListener(CommonListItemClickListener commonListItemClickListener) {
        this.commonListItemClickListener = commonListItemClickListener;
    }

    /**
     * Only a list set before inflateView runs is shown; assigning a new list afterwards does not
     * change the adapter that was already built.
     */
    public void setLists(List<String> lists) {
        this.lists = lists;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public interface CommonListItemClickListener {
        void onItemSelected(int position);
    }
}
