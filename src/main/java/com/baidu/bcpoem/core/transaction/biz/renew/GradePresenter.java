/*
 * Loads the grade list as soon as the presenter is created and keeps it in the host
 * DevRenewActivity's padGradeBeans. It draws the grades as a row of horizontal text tabs whose
 * adapter reads padGradeBeans and selectedGradeName on every bind, so changing either and
 * notifying the adapter repaints the tabs. Choosing a grade, either the first one after the first
 * load or a tapped tab, is recorded here and makes the activity reload its pad list and count. The
 * host must be a DevRenewActivity, since every path casts mHostActivity to it.
 */
package com.baidu.bcpoem.core.transaction.biz.renew;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.helper.ActivationHelper;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.bean.PadGradeBean;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The grade tabs of the renew screen (resource/instance-grade-to-count): picking a grade reloads
 * the pads of that grade.
 */
public class GradePresenter extends BaseActBizPresenter {
    /**
     * Numeric grade as text: a grade of 2 becomes "2". It is set together with selectedGradeName
     * in selectGrade.
     */
    public String selectedGrade;
    /**
     * Name of the chosen grade. It decides which tab is highlighted and stays null until the first
     * grade is chosen.
     */
    public String selectedGradeName;
    /**
     * Holds the grade request so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadGradeData();
    }

    public void loadGradeData() {
        disposables.add(DataManager.instance().getPadGradeCount()
                .subscribeWith(new ListObserver<PadGradeBean>("getPadGradeCount", PadGradeBean.class) {
                    @Override
                    protected void onSuccess(List<PadGradeBean> data) {
                        // A null list leaves the previous tabs untouched.
                        if (!isHostSurvival() || data == null) return;
                        DevRenewActivity activity = (DevRenewActivity) mHostActivity;
                        // The list is cleared and refilled rather than merged, so a reload shows
                        // exactly the grades of the latest answer.
                        activity.padGradeBeans.clear();
                        activity.padGradeBeans.addAll(data);
                        showTabs(activity);
                        // Only the first successful load picks a grade. On a later reload the
                        // user's choice is kept, even if that grade is no longer in the list.
                        if (selectedGradeName == null && !data.isEmpty()) {
                            selectGrade(activity, data.get(0));
                        }
                    }

                    @Override
                    protected void onErrorCode(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    protected void onLoginOut(String msg) {
                        ActivationHelper.handleLoginOut(mHostActivity);
                    }
                }));
    }

    private void selectGrade(DevRenewActivity activity, PadGradeBean grade) {
        selectedGrade = String.valueOf(grade.getPadGrade());
        selectedGradeName = grade.getGradeName();
        // Notifying repaints the tab colours, because each bind compares its name with
        // selectedGradeName.
        if (activity.tabRecyclerView.getAdapter() != null) {
            activity.tabRecyclerView.getAdapter().notifyDataSetChanged();
        }
        activity.setPadListData();
        activity.setPadsCount();
    }

    private void showTabs(final DevRenewActivity activity) {
        // The adapter is built only once; later loads just ask it to rebind from the refilled
        // list.
        if (activity.tabRecyclerView.getAdapter() != null) {
            activity.tabRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        activity.tabRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.tabRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tab = new TextView(parent.getContext());
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(32, 16, 32, 16);
                return new RecyclerView.ViewHolder(tab) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final PadGradeBean grade = activity.padGradeBeans.get(position);
                TextView tab = (TextView) holder.itemView;
                tab.setText(grade.getGradeName());
                // A grade whose name is null is never shown as selected.
                boolean selected = grade.getGradeName() != null && grade.getGradeName().equals(selectedGradeName);
                tab.setTextColor(selected ? Color.parseColor("#FF4A90D9") : Color.parseColor("#FF666666"));
                tab.setOnClickListener(v -> {
                    // Tapping the tab that is already chosen does nothing, so the pad list is not
                    // reloaded for it.
                    if (!grade.getGradeName().equals(selectedGradeName)) selectGrade(activity, grade);
                });
            }

            @Override
            public int getItemCount() {
                return activity.padGradeBeans.size();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a pending grade request so its answer does not reach a finished screen.
        disposables.clear();
    }
}
