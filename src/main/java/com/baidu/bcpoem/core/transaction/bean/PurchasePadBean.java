/*
 * Groups the goods of one product type with its grade name, privileges, icons and display
 * settings. Beans sort by reorder ascending through compareTo, and isDefaultChoice tells which
 * type should start selected. Each GoodsResponseDto in goodsList computes its own daily price on
 * demand.
 */
package com.baidu.bcpoem.core.transaction.bean;

import java.io.Serializable;
import java.util.List;

public class PurchasePadBean implements Serializable ,Comparable<PurchasePadBean>{

    /**
     * 商品详情
     */
    public List<GoodsResponseDto> goodsList;
    /**
     * 商品类型icons
     */
    public List<GoodTypeIcon> goodsTypeIcons;
    /**
     * 商品类型id
     */
    public String goodsTypeId;
    /**
     * 电脑挡位
     */
    public String gradeName;
    /**
     * 电脑特权描述
     */
    public String privilegeDesc;
    /**
     * 特权列表
     */
    public List<PrivilegeIcons> privilegeList;

    /**
     * 类型名称
     */
    public String typeName;

    /**
     * 商品分类图标
     */
    public String typeIcon;
    /**
     * 是否为默认选中的商品
     */
    public int defaultChoice;
    /**
     * 排序号
     */
    public int reorder;
    /**
     * 商品更新时间
     */
    public long updateTime;

    /**
     * Returns the list as stored, which is null until set.
     */
    public List<GoodsResponseDto> getGoodsList() {
        return goodsList;
    }

    /**
     * GoodTypeIcon entries are kept as delivered, and this returns the same list reference.
     */
    public List<GoodTypeIcon> getGoodsTypeIcons() {
        return goodsTypeIcons;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public List<PrivilegeIcons> getPrivilegeList() {
        return privilegeList;
    }

    public int getReorder() {
        return reorder;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * updateTime is a primitive long, so it reads 0 rather than null when never set.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * 判断当前商品是否为默认选中的商品
     */
    public boolean isDefaultChoice() {
        // Only the value 1 counts as the default choice; 0, 2 or negative values all read as not
        // chosen.
        return defaultChoice == 1;
    }

    public void setDefaultChoice(int defaultChoice) {
        this.defaultChoice = defaultChoice;
    }

    public void setGoodsList(List<GoodsResponseDto> goodsList) {
        this.goodsList = goodsList;
    }

    public void setGoodsTypeIcons(List<GoodTypeIcon> goodsTypeIcons) {
        this.goodsTypeIcons = goodsTypeIcons;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    public void setPrivilegeList(List<PrivilegeIcons> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public void setReorder(int reorder) {
        this.reorder = reorder;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int compareTo(PurchasePadBean purchasePadBean) {
        // Subtracting gives a negative result when this reorder is smaller, so a sort puts reorder
        // 1 before 3 (1 - 3 = -2), and equal values compare as 0.
        return this.reorder-purchasePadBean.getReorder();
    }
}
