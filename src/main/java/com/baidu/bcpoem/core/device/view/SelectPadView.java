/*
 * Callbacks of the pad picker's loads. Groups arrive in one call and pads in another, with the gid
 * they were loaded for, and each load has its own failure call.
 */
package com.baidu.bcpoem.core.device.view;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import java.util.List;

/** Results of loading groups and pads for selection. */
public interface SelectPadView extends com.baidu.bcpoem.base.uibase.mvp.IBaseView {
    void getPadsSuccess(List<GroupPadDetailBean> padDetailBeans, long gid);

    void getGroupSuccess(List<GroupBean> groups);

    void getGroupFault(String errorMessage);

    void getPadsFault(String errorMessage);
}
