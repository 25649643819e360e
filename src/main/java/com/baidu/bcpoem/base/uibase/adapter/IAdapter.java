/*
 * Declares the list operations an adapter offers: replacing, reading, inserting, removing by index
 * or by value, clearing, bulk and range changes, and swapping two positions.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import java.util.List;

/** Data operations of an adapter that holds a list. */
public interface IAdapter<T> {
    void setData(List<T> data);

    List<T> getData();

    T getItem(int position);

    void addItem(int position, T item);

    void addItem(T item);

    T removeItem(int position);

    boolean removeItem(T item);

    void itemsClear();

    void addAll(List<T> items);

    void addAll(int position, List<T> items);

    void removeSubList(int position, int itemCount);

    void swap(int fromIndex, int toIndex);
}
