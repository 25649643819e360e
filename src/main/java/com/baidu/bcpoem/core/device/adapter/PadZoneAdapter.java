/*
 * Lists zone choices as checkboxes, using the same row layout as PadRomAdapter. Each ZoneItem
 * update casts the model to Zone and copies the zone name, enabled flag and checked flag onto the
 * checkbox. The checkbox only reflects the bean, so selection changes must be written to the Zone
 * objects and the rows rebound.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.basic.bean.RenewalConditionalBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.packagesdk.R;
import com.baidu.packagesdk.R2;

import java.util.List;

public class PadZoneAdapter extends BaseRvAdapter<RenewalConditionalBean.Zone> {
    public PadZoneAdapter(List<RenewalConditionalBean.Zone> data) {
        super(data);
    }

    @Override
    public AdapterItem<RenewalConditionalBean.Zone> onCreateItem(int viewType) {
        // viewType is ignored; every row is a ZoneItem.
        return new ZoneItem();
    }

    public static class ZoneItem implements AdapterItem {
        @BindView(R2.id.cb_name)
        public AppCompatCheckBox cbName;

        @Override
        public int getLayoutResId() {
            return R.layout.device_item_renewal_condition;
        }

        @Override
        public void initItemViews(View itemView) {

        }

        @Override
        public void onSetViews() {

        }

        @Override
        public void onUpdateViews(Object o, int position) {
            // Throws ClassCastException if the model is not a Zone.
            RenewalConditionalBean.Zone model = (RenewalConditionalBean.Zone) o;
            cbName.setText(model.getZoneName());
            cbName.setEnabled(model.isEnable());
            cbName.setChecked(model.isCheck());
            // Logs every bind under the "notifyDataSetChanged" tag.
            Rlog.d("notifyDataSetChanged", "onUpdateViewsZone----" + model);

        }
    }
}
