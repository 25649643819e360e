/*
 * Drives the activation record list of ActiveLogListActivity. onCreate builds the adapter over
 * records, attaches it to the host's recycler view and refresh view, and loads page 1. Pull-down
 * reloads page 1 and load-more asks for page + 1. Each answer is merged into records, and the
 * host's load layout and hint text show when the list is empty or a request failed.
 */
package com.baidu.bcpoem.core.transaction.biz.activelog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.RefreshListObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.activity.ActiveLogListActivity;
import com.baidu.bcpoem.core.transaction.adapter.ActiveListAdapter;
import com.baidu.bcpoem.core.transaction.bean.ActiveLogBean;

import java.util.ArrayList;
import java.util.List;

/** The activation records (resource/activation-record-page), a page at a time; pulling down reloads. */
public class ActiveLogPresenter extends BaseActBizPresenter<ActiveLogListActivity, BaseActBizModel> {
    private static final int PAGE_SIZE = 20;
    private final List<ActiveLogBean> records = new ArrayList<>();
    private ActiveListAdapter adapter;
    /**
     * The last page that arrived. Load-more asks for page + 1, and page changes only on success,
     * so a failed page is asked for again next time.
     */
    private int page = 1;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ActiveListAdapter(mHostActivity, records);
        mHostActivity.mRecyclerView.setLayoutManager(new LinearLayoutManager(mHostActivity));
        mHostActivity.mRecyclerView.setAdapter(adapter);
        mHostActivity.mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                load(1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                load(page + 1);
            }
        });
        load(1);
    }

    private void load(final int pageNo) {
        DataManager.instance().userActivationCodeLog(pageNo, PAGE_SIZE)
                .subscribeWith(new RefreshListObserver<ActiveLogBean>("userActivationCodeLog", mHostActivity.mXRefreshView, ActiveLogBean.class) {
                    @Override
                    protected void onSuccess(List<ActiveLogBean> data) {
                        super.onSuccess(data);
                        // Answers that arrive when isHostSurvival() is false are dropped before
                        // any host view is touched.
                        if (!isHostSurvival()) return;
                        page = pageNo;
                        // Page 1 replaces the records and later pages append. For example, 20 held
                        // plus a page 2 of 7 gives 27.
                        if (pageNo == 1) records.clear();
                        if (data != null) records.addAll(data);
                        adapter.setData(records);
                        adapter.notifyDataSetChanged();
                        mHostActivity.mXRefreshView.stopLoadMore();
                        // An empty list shows mLoadLayout with the "no activation records" text;
                        // otherwise the layout hides and the text is cleared.
                        mHostActivity.mLoadLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                        mHostActivity.mTextHintView.setText(records.isEmpty() ? "暂无激活记录" : "");
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        super.onErrorCode(msg);
                        if (!isHostSurvival()) return;
                        // The error message goes into the hint, but the load layout shows only
                        // when no records are held, so with rows on screen the message stays out
                        // of view.
                        mHostActivity.mLoadLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                        mHostActivity.mTextHintView.setText(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mHostActivity);
                    }
                });
    }
}
