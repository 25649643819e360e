/*
 * Process-wide lazy singleton holding one in-memory flag that marks whether a drawer should be
 * closed; callers set it and read it later, and nothing in this class resets it.
 */
package com.baidu.bcpoem.basic.global;

public class TransactionGlobalDataHolder {


    private static class InstanceHolder {
        private static final TransactionGlobalDataHolder INSTANCE = new TransactionGlobalDataHolder();
    }


    private boolean needCloseDrawer = false;

    private TransactionGlobalDataHolder() {
    }

    public static TransactionGlobalDataHolder instance() {
        return InstanceHolder.INSTANCE;
    }


    public boolean isNeedCloseDrawer() {
        return needCloseDrawer;
    }

    public void setNeedCloseDrawer(boolean needCloseDrawer) {
        this.needCloseDrawer = needCloseDrawer;
    }


}
