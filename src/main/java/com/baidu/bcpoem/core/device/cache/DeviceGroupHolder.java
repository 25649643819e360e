/*
 * Static, process-wide holders that let pad screens pass pad and group data to each other without
 * bundles. The instance's DefaultHolder keeps the pads of the shown group. GroupPadCache keeps
 * static lists for the next screen and the control codes. Holder.INSTANCE keeps the last device
 * list, which getControlCodes falls back to. Nothing here clears a value; each one lives until it
 * is overwritten.
 */
package com.baidu.bcpoem.core.device.cache;

import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the pad screens hand to each other in memory: the last loaded device list (with its
 * control entries), the pads of the shown group, the groups, and the pads picked for a batch
 * operation.
 */
public class DeviceGroupHolder {
    /**
     * Single shared instance; defaultHolder is final, so every caller reads and writes the same
     * padList.
     */
    public static final DeviceGroupHolder instance = new DeviceGroupHolder();
    public final DefaultHolder defaultHolder = new DefaultHolder();

    public static class DefaultHolder {
        /** The pads of the group shown on the pad page. */
        public List<GroupPadDetailBean> padList;

        public static class GroupPadCache {
            /** Pads picked for the next screen (batch operation, pad list dialog). */
            public static List<GroupPadDetailBean> pads;
            /**
             * This list is separate from SingletonHolder.groupList; writing one does not update
             * the other.
             */
            public static List<GroupBean> groupList;
            /** Control codes of the pads the user may control, when a server gave them. */
            public static List<String> controlCodes;

            /** The given control codes, else those of the last device list's control entries. */
            public static List<String> getControlCodes() {
                // A list that has been set is returned as the same reference, so callers share it
                // with every other reader.
                if (controlCodes != null) return controlCodes;
                // The fallback builds a new list on each call. For example, three control entries,
                // one of them with a null code, give a list of two. With no device the list is
                // empty.
                List<String> codes = new ArrayList<>();
                DeviceBean device = Holder.INSTANCE.device;
                if (device != null && device.getControlList() != null) {
                    for (ControlBean control : device.getControlList()) {
                        if (control != null && control.getControlCode() != null) codes.add(control.getControlCode());
                    }
                }
                return codes;
            }
        }
    }

    public static class Holder {
        public static final Holder INSTANCE = new Holder();
        /** The last device list loaded. */
        public DeviceBean device;
    }

    public static class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
        /**
         * Independent of GroupPadCache.groupList, even though both hold groups.
         */
        public List<GroupBean> groupList;
    }
}
