// Stand-in for Android-PickerView's wheel (com.contrarywind): told the index of the newly selected item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
