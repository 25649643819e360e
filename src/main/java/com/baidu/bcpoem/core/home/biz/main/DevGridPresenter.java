/*
 * Keeps the pads-per-row setting of the pad grid in shared preferences and in step with its menu,
 * the title label and the host. onClick and checkAndSetRow both go through setRow, which stores
 * the value, recolours the menu and label through showRow, and then tells the host to change the
 * grid. onCreate only reflects the saved value; it does not notify the host. getRow is static, so
 * other code can read the setting without an instance.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

/**
 * How many pads a grid row shows (2, 3 or 4, kept under key_dev_grid_row): chosen from a menu, and
 * lowered when too few pads are left to fill the bigger grids.
 */
public class DevGridPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> implements View.OnClickListener {
    public static final String KEY_GRID_ROW = "key_dev_grid_row";
    private HomePopup popup;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popup = new HomePopup(mHostActivity, R.layout.app_popup_window_dev_grid_manage);
        popup.view.findViewById(R.id.ll_dev_grid_2).setOnClickListener(this);
        popup.view.findViewById(R.id.ll_dev_grid_3).setOnClickListener(this);
        popup.view.findViewById(R.id.ll_dev_grid_4).setOnClickListener(this);
        showRow(getRow());
    }

    public static int getRow() {
        // Gives 2 when nothing was stored yet; the cast expects the stored value to be an Integer.
        return (int) CCSPUtil.get(SingletonHolder.application, KEY_GRID_ROW, 2);
    }

    public void showManage() {
        popup.showBelow(mHostActivity.tvPadGridMode);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) return;
        // Any view other than the 3 and 4 rows selects 2, which has no minimum pad count.
        int row = 2;
        if (v.getId() == R.id.ll_dev_grid_3) {
            // The 3 option needs at least 5 pads in the current status mode; with 4 or fewer a
            // toast is shown, the menu stays open and the setting is unchanged.
            if (mHostActivity.getCountByStatusMode() <= 4) {
                ToastHelper.show("您的云手机不足5台，无法切换9宫格展示方式");
                return;
            }
            row = 3;
        } else if (v.getId() == R.id.ll_dev_grid_4) {
            // The 4 option needs at least 10 pads; with 9 or fewer the same early return applies.
            if (mHostActivity.getCountByStatusMode() <= 9) {
                ToastHelper.show("您的云手机不足10台，无法切换16宫格展示方式");
                return;
            }
            row = 4;
        }
        popup.window.dismiss();
        setRow(row);
    }

    private void setRow(int row) {
        CCSPUtil.put(SingletonHolder.application, KEY_GRID_ROW, row);
        showRow(row);
        mHostActivity.changeGridType(row);
    }

    private void showRow(int row) {
        int[] texts = {R.id.tv_dev_grid_2, R.id.tv_dev_grid_3, R.id.tv_dev_grid_4};
        // Index i stands for row i + 2. With row 3, for example, only tv_dev_grid_3 gets the dark
        // colour and the other two get the grey one.
        for (int i = 0; i < texts.length; i++) {
            ((TextView) popup.view.findViewById(texts[i])).setTextColor(i + 2 == row ? 0xFF333333 : 0xFF67686E);
        }
        // The title label may be absent, and then only the menu colours change; the label maps 4
        // and 3 to their grid names and every other value to the 2-row name.
        if (mHostActivity.tvPadGridMode != null) {
            mHostActivity.tvPadGridMode.setText(row == 4 ? "16宫格" : row == 3 ? "9宫格" : "4宫格");
        }
    }

    /** Lowers the grid when the pads no longer fill it; true when it changed. */
    public boolean checkAndSetRow(long padCount) {
        int row = getRow();
        // This is the largest row that the pad count can fill, using the same thresholds as
        // onClick: 10 or more pads allow 4, 5 to 9 allow 3, anything else allows 2. For example, a
        // saved 4 with 7 pads gives fit 3, so setRow(3) runs and true is returned. The setting is
        // only ever lowered here.
        int fit = padCount > 9 ? 4 : padCount > 4 ? 3 : 2;
        if (row > fit) {
            setRow(fit);
            return true;
        }
        return false;
    }
}
