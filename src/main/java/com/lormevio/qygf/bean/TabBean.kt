/*
 * Adapts a title and selected and unselected icon ints to the TabEntity interface, with each
 * getter returning its matching constructor property unchanged.
 */
package com.lormevio.qygf.bean

import com.lormevio.qygf.widgets.tablayout.TabEntity

class TabBean(
    /** 标题 **/
    var _title: String,
    /** 未被选中时的Icon **/
    var _tabUnSelectedIcon: Int = 0,
    /** 被选中时的Icon **/
    var _tabSelectedIcon: Int = 0
) : TabEntity {

    override fun getTabTitle(): String = _title

    override fun getTabSelectedIcon(): Int = _tabSelectedIcon

    override fun getTabUnselectedIcon(): Int = _tabUnSelectedIcon

}
