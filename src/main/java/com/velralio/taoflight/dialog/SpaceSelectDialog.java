/*
 * Shows a scroll picker over a list of strings with one string preselected, and reports the chosen
 * string when the user confirms. The constructor stores the list through setData and keeps the
 * preselection. renderConvertView loads the list into the picker, then selects
 * currentSelectString. Confirm reads the picker's current item, passes it to the listener if one
 * is set, and dismisses; cancel only dismisses.
 */
package com.velralio.taoflight.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.base.dialog.BaseDialog;
import com.velralio.taoflight.widget.FlightSearchSpaceSelectScrollPicker;

import java.util.List;

public class SpaceSelectDialog extends BaseDialog<List<String>> implements View.OnClickListener {
    private String currentSelectString;
    /**
     * Optional; when no listener is set, confirm just closes the dialog.
     */
    private onSpaceSelectListener listener = null;
    FlightSearchSpaceSelectScrollPicker picker;

    public SpaceSelectDialog(Context context, List<String> list,String currentSelectStr){
        super(context);
        setDismissEnable(true);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in));
        setData(list);
        currentSelectString = currentSelectStr;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.space_select_dialog;
    }

    @Override
    protected void renderConvertView(View convertView, List<String> t) {
        convertView.findViewById(R.id.top_bar_cancel).setOnClickListener(this);
        convertView.findViewById(R.id.top_bar_confirm).setOnClickListener(this);
        picker = (FlightSearchSpaceSelectScrollPicker) convertView.findViewById(R.id.space_select_picker);
        // The items go in first, and the stored string is applied afterwards as the selection.
        picker.setData(t);
        picker.setSelected(currentSelectString);

    }

    private void confirmSpaceSelect() {
        String selectItem = picker.getSelectItem();
        if (listener != null) {
            listener.onSpaceSelect(selectItem);
        }
    }

    public void setOnSpaceSelectListener(onSpaceSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_cancel:
                dismiss();
                break;
            case R.id.top_bar_confirm:
                confirmSpaceSelect();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Called once per confirm with the picker's current item.
     */
    public static interface onSpaceSelectListener {
        void onSpaceSelect(String select);
    }
}
