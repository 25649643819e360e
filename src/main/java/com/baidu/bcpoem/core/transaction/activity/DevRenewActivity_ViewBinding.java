/*
 * Connects DevRenewActivity to its inflated layout. The constructor looks up each required view
 * and casts it into the matching activity field. For the five clickable ids it also attaches a
 * debouncing listener that forwards to activity.onClick. It keeps its own references to those five
 * views so unbind can detach their listeners after nulling the activity fields. Construct once
 * after inflation and unbind once; a second unbind throws.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.packagesdk.R;

public class DevRenewActivity_ViewBinding implements Unbinder
{
    /**
     * Held so unbind can clear the activity's fields; nulled first so a repeated unbind is caught.
     */
    public DevRenewActivity activity;
    /**
     * Kept so unbind can remove click listeners; btnRefreshView has no activity field, so this is
     * its only reference.
     */
    public View tvGroupView;
    public View ivAllSelectView;
    public View tvSubmitView;
    public View tvAllSelectView;
    public View btnRefreshView;

    /**
     * The parameter is final so the anonymous listeners can call activity.onClick.
     */
    public DevRenewActivity_ViewBinding(final DevRenewActivity activity, View source)
    {
        this.activity = activity;

        View tvGroup;
        View ivAllSelect;
        View tvSubmit;
        View tvAllSelect;
        // Views that need both a field and a listener are found first, then cast; the description
        // text appears in the exception if the id is missing or the type is wrong.
        tvGroup = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onClick'");
        activity.tvGroup = Utils.castView(tvGroup, R.id.tv_group, "field 'tvGroup'", TextView.class);
        tvGroupView = tvGroup;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // then calls doClick with the view so onClick can branch on its id.
        tvGroup.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                activity.onClick(p0);
            }
        });
        ivAllSelect = Utils.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect' and method 'onClick'");
        activity.ivAllSelect = Utils.castView(ivAllSelect, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
        ivAllSelectView = ivAllSelect;
        ivAllSelect.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                activity.onClick(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        activity.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
        activity.rcvPadList = Utils.findRequiredViewAsType(source, R.id.rcv_pad_list, "field 'rcvPadList'", RecyclerView.class);
        activity.ctlContent = Utils.findRequiredViewAsType(source, R.id.ctl_content, "field 'ctlContent'", ConstraintLayout.class);
        activity.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        activity.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", FrameLayout.class);
        activity.tvPadEmptyOpt = Utils.findRequiredViewAsType(source, R.id.tv_pad_empty_opt, "field 'tvPadEmptyOpt'", TextView.class);
        activity.rlPadEmpty = Utils.findRequiredViewAsType(source, R.id.rl_pad_empty, "field 'rlPadEmpty'", RelativeLayout.class);
        tvSubmit = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        activity.tvSubmit = Utils.castView(tvSubmit, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = tvSubmit;
        tvSubmit.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                activity.onClick(p0);
            }
        });
        activity.elvList = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'elvList'", ExpandableListView.class);
        tvAllSelect = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onClick'");
        activity.tvAllSelect = Utils.castView(tvAllSelect, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        tvAllSelectView = tvAllSelect;
        tvAllSelect.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                activity.onClick(p0);
            }
        });
        activity.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_tab_list, "field 'tabRecyclerView'", RecyclerView.class);
        // The refresh button is bound only for its click, not to a field, so its reference lives
        // here alone.
        View refresh = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
        this.btnRefreshView = refresh;
        refresh.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Clearing this.activity before touching anything else turns a repeated unbind into an
        // IllegalStateException.
        DevRenewActivity activity = this.activity;
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // After this, the activity sees these fields as null; startLoad and endLoad check three of
        // them before use.
        activity.tvGroup = null;
        activity.ivAllSelect = null;
        activity.tvSelectNum = null;
        activity.rcvPadList = null;
        activity.ctlContent = null;
        activity.llLoading = null;
        activity.loadLayout = null;
        activity.tvPadEmptyOpt = null;
        activity.rlPadEmpty = null;
        activity.tvSubmit = null;
        activity.elvList = null;
        activity.tvAllSelect = null;
        activity.tabRecyclerView = null;

        // Listeners are removed because each anonymous listener captures the activity, and the
        // views would otherwise keep holding it.
        tvGroupView.setOnClickListener(null);
        tvGroupView = null;
        ivAllSelectView.setOnClickListener(null);
        ivAllSelectView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvAllSelectView.setOnClickListener(null);
        tvAllSelectView = null;
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
