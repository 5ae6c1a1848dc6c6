/*
 * Feeds a list of strings to a contrarywind wheel picker, answering its count, item and position
 * queries from the wrapped list.
 */
package com.ar.melvono.alfaromeo.binding.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

//滚轮选择框的文字列表
public class BindCarAdapter implements WheelAdapter<String> {

    private List<String> mItems;

    public BindCarAdapter(List<String> items) {
        // The list is held by reference, so later changes to it show up in the wheel.
        this.mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int index) {
        // An index outside 0 to size-1 throws, as List.get does.
        return mItems.get(index);
    }

    @Override
    public int indexOf(String item) {
        // Returns -1 when the item is not in the list, per the List contract.
        return mItems.indexOf(item);
    }
}
