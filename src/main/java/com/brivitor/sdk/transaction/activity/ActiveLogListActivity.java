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

    private XRefreshView refreshView;
    private TextView textHint;
    private ActiveListAdapter adapter;
    private int pageNum = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_activity_active_log_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "激活记录");
        RecyclerView list = findViewById(R.id.list);
        refreshView = findViewById(R.id.x_refresh_container);
        textHint = findViewById(R.id.text_hint);
        TextView toActivate = findViewById(R.id.btn_to_pay);
        toActivate.setText("激活云手机");
        toActivate.setOnClickListener(v -> DeviceLauncher.openActivation(this, ""));
        adapter = new ActiveListAdapter(this, new ArrayList<>());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                load(1);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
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
                        refreshView.stopRefresh();
                        Object parsed = result == null ? null : JSON.parse(result);
                        JSONArray array = parsed instanceof JSONArray ? (JSONArray) parsed
                                : parsed instanceof com.alibaba.fastjson.JSONObject ? ((com.alibaba.fastjson.JSONObject) parsed).getJSONArray("list") : null;
                        List<ActiveLogBean> logs = array == null ? new ArrayList<>() : array.toJavaList(ActiveLogBean.class);
                        pageNum = page;
                        if (page == 1) adapter.setData(logs);
                        else adapter.addData(logs);
                        textHint.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        textHint.setText("暂无激活记录");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        refreshView.stopRefresh();
                        textHint.setVisibility(View.VISIBLE);
                        textHint.setText(errorMsg);
                    }
                });
    }
}
