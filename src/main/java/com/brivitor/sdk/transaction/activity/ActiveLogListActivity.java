/*
 * Shows the signed-in user's activation records in a pull-to-refresh list. Pulling down reloads
 * page 1, pulling up asks for the page after the last one loaded, and each answer either replaces
 * or extends the adapter data. The request uses the user id, access token and session id stored in
 * SpHelper. The JSON answer is read with fastjson, either as a bare array or as an object with a
 * list field. A hint text appears when the list is empty or the request fails.
 */
package com.brivitor.sdk.transaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.andview.refreshview.XRefreshView;
import com.brivitor.sdk.R;
import com.brivitor.sdk.base.uibase.mvp.biz.BaseMvpActivity2;
import com.brivitor.sdk.basic.DeviceLauncher;
import com.brivitor.sdk.basic.data.DataManager;
import com.brivitor.sdk.basic.data.http.rxobserver.newserverapi.ApiObserver;
import com.brivitor.sdk.basic.data.sp.SpHelper;
import com.brivitor.sdk.transaction.adapter.ActiveListAdapter;
import com.brivitor.sdk.transaction.bean.ActiveLogBean;

import java.util.ArrayList;
import java.util.List;

/** Activation records of the user, 20 a page; pull up loads the next page. */
public class ActiveLogListActivity extends BaseMvpActivity2 {
    private static final int PAGE_SIZE = 20;

    public RecyclerView mRecyclerView;
    public XRefreshView mXRefreshView;
    public TextView mTextHintView;
    public View mLoadLayout;
    public TextView mBtnToPay;
    private ActiveListAdapter adapter;
    /**
     * This is the last page that loaded successfully. It changes only in onSuccess, so a failed
     * load-more retries the same page next time.
     */
    private int pageNum = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_activity_active_log_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "激活记录");
        mRecyclerView = findViewById(R.id.list);
        mXRefreshView = findViewById(R.id.x_refresh_container);
        mTextHintView = findViewById(R.id.text_hint);
        mLoadLayout = findViewById(R.id.load_layout);
        mBtnToPay = findViewById(R.id.btn_to_pay);
        mBtnToPay.setText("激活云手机");
        mBtnToPay.setOnClickListener(v -> DeviceLauncher.openActivation(this, ""));
        adapter = new ActiveListAdapter(this, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                load(1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // For example, after pages 1 and 2 have loaded, pageNum is 2 and a pull-up asks
                // for page 3.
                load(pageNum + 1);
            }
        });
        load(1);
    }

    private void load(int page) {
        DataManager.instance().userActivationCodeLog(SpHelper.userId(), SpHelper.accessToken(), SpHelper.sessionId(), page, PAGE_SIZE)
                .subscribeWith(new ApiObserver<String>("userActivationCodeLog", String.class) {
                    @Override
                    public void onSuccess(String result) {
                        // Both indicators are stopped whichever gesture started the load, so
                        // whichever one is showing ends.
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        mLoadLayout.setVisibility(View.GONE);
                        // A null result is not parsed. An answer such as [ ... ] is used as the
                        // array itself, { "list": [ ... ] } yields its list, and anything else
                        // yields an empty page.
                        Object parsed = result == null ? null : JSON.parse(result);
                        JSONArray array = parsed instanceof JSONArray ? (JSONArray) parsed
                                : parsed instanceof com.alibaba.fastjson.JSONObject ? ((com.alibaba.fastjson.JSONObject) parsed).getJSONArray("list") : null;
                        List<ActiveLogBean> logs = array == null ? new ArrayList<>() : array.toJavaList(ActiveLogBean.class);
                        // The page number is recorded only after a successful answer, so it
                        // matches the data the adapter holds.
                        pageNum = page;
                        // Page 1 replaces the data and later pages are appended. An empty later
                        // page adds nothing but still sets pageNum, so after an empty page 3 the
                        // next pull-up asks for page 4.
                        if (page == 1) adapter.setData(logs);
                        else adapter.addData(logs);
                        adapter.notifyDataSetChanged();
                        // The hint shows only when the adapter holds nothing at all, for example
                        // when page 1 returned no records.
                        mTextHintView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        mTextHintView.setText("暂无激活记录");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        mLoadLayout.setVisibility(View.GONE);
                        // On failure the list keeps whatever it already had, and the hint shows
                        // the error message alongside it.
                        mTextHintView.setVisibility(View.VISIBLE);
                        mTextHintView.setText(errorMsg);
                    }
                });
    }
}
