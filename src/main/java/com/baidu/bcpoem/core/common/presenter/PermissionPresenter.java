/*
 * Implemented by a presenter that fetches a permission page's pads.
 */
package com.baidu.bcpoem.core.common.presenter;

/** The pads listed on a permission page. */
public interface PermissionPresenter {
    void loadData();
}
