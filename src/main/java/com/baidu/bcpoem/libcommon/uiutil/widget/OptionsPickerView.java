/*
 * Shows a bottom dialog with an OK button above one to three NumberPicker columns filled from
 * lists, and reports the selected indexes to the listener. Column two is created only when
 * options2 is given, and column three only when options3 is given. Whenever column one or two
 * changes, refresh refills the columns to its right from options2[index1] and
 * options3[index1][index2]. setPicker must be called before show, or nothing appears.
 */
package com.baidu.bcpoem.libcommon.uiutil.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom dialog with up to three linked columns (the second follows the first, the third the
 * second); "确定" reports the chosen indexes.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final WheelView.DividerType dividerType;
    private final int textColorCenter;
    private final int contentTextSize;
    /**
     * Starts empty, so show returns without opening a dialog if setPicker was never called.
     */
    private List<?> options1 = new ArrayList<>();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.dividerType = builder.dividerType;
        this.textColorCenter = builder.textColorCenter;
        this.contentTextSize = builder.contentTextSize;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        // A null first list becomes an empty one, which show treats as nothing to show.
        this.options1 = options1 == null ? new ArrayList<>() : options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        if (options1.isEmpty()) return;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        final Button ok = new Button(context);
        ok.setText("确定");
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(columns);
        final NumberPicker p1 = addColumn(columns);
        final NumberPicker p2 = options2 == null ? null : addColumn(columns);
        final NumberPicker p3 = options3 == null ? null : addColumn(columns);
        fill(p1, options1);
        // Fills the dependent columns once before showing, so they match the first column's
        // initial selection.
        refresh(p1, p2, p3);
        // Only columns one and two get listeners, since column three has nothing to its right.
        p1.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(p1, p2, p3));
        if (p2 != null) {
            p2.setOnValueChangedListener((picker, oldVal, newVal) -> refresh(p1, p2, p3));
        }
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                // Columns that were not created report 0.
                listener.onOptionsSelect(p1.getValue(), p2 == null ? 0 : p2.getValue(), p3 == null ? 0 : p3.getValue(), v);
            }
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private NumberPicker addColumn(LinearLayout columns) {
        NumberPicker picker = new NumberPicker(context);
        // Scrolling stops at the last entry instead of wrapping back to the first.
        picker.setWrapSelectorWheel(false);
        // Width 0 with weight 1 splits the row evenly between the columns.
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void refresh(NumberPicker p1, NumberPicker p2, NumberPicker p3) {
        if (p2 == null) return;
        int index1 = p1.getValue();
        // An index past the end of the second-level lists leaves the column with a single blank
        // entry.
        fill(p2, index1 < options2.size() ? options2.get(index1) : null);
        if (p3 == null) return;
        // The third-level lists are chosen by the first column's index and then indexed by the
        // second column's.
        List<? extends List<?>> cities = index1 < options3.size() ? options3.get(index1) : null;
        int index2 = p2.getValue();
        fill(p3, cities != null && index2 < cities.size() ? cities.get(index2) : null);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        int count = items == null ? 0 : items.size();
        // At least one slot, so a picker always has a valid range; an empty list shows one blank
        // entry at index 0.
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            // IPickerViewData items supply their own text; anything else uses String.valueOf.
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Keeps the previous selection where possible, clamped to the new last index: index 4 with
        // a new three-entry list becomes 2.
        int value = Math.min(picker.getValue(), texts.length - 1);
        // The old labels are cleared first, so the old array is never paired with the new range
        // while it changes.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(value);
    }

    /**
     * Holds the listener and the style values; fields not set keep the defaults below.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private WheelView.DividerType dividerType = WheelView.DividerType.FILL;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * Each call makes a new picker that copies the values held at that moment.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
