/*
 * Menu action that opens a rename dialog prefilled with the pad's current name and sends the
 * entered name to updatePadName.
 */
package com.baidu.bcpoem.core.device.action;

import androidx.fragment.app.FragmentManager;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.device.dialog.ModifyNameDialog;
import com.baidu.bcpoem.core.device.view.DeviceOperator;

/** Renames the pad (resource/user-instance-rename) with the name typed in a dialog. */
public class ModifyAction extends PadAction {
    public ModifyAction(DeviceOperator operator) {
        super(operator);
    }

    @Override
    public void handle(final PadBean padBean) {
        if (!operator.isHostSurvival()) return;
        FragmentManager fm = operator.getFragment().getChildFragmentManager();
        ModifyNameDialog dialog = new ModifyNameDialog();
        // The arguments in order are: title, current name, hint, empty-name error, OK label and
        // cancel label.
        dialog.setArguments(dialog.getArgumentsBundle("修改名称", padBean.getUserInstanceName(), "请输入云手机名称", "名称不能为空", "确定", "取消"));
        // On OK, the rename call and the success text go to request, keyed to the pad's instance
        // code.
        dialog.setOkClickListener(name -> request(DataManager.instance().updatePadName(name, padBean.getInstanceCode()), "修改成功"));
        dialog.show(fm, "ModifyNameDialog");
    }
}
