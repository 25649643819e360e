/*
 * One static Holder keeps the picked pads in a public field: the opener sets selectedPads and the
 * upload screen reads it.
 */
package com.baidu.bcpoem.core.device.upload;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;

import java.util.List;

/** The pads the upload screen uploads to, handed over when it opens. */
public class PadSelectionStore {
    public static class Holder {
        public static final Holder INSTANCE = new Holder();
        public List<GroupPadDetailBean> selectedPads;
    }
}
