/*
 * Shows a full-screen popup list of PopEntity rows, marks the tapped row as the only selected one,
 * reports it to an optional listener and closes. The constructor inflates the layout, copies the
 * given entities into an internal list that the inner adapter reads, and wires clicks so that
 * tapping the title or the background also dismisses. showAtLocation hides the keyboard and
 * registers a layout listener that caps the list container at 65% of the screen height on first
 * layout, and dismiss clears that state so the next show measures again. The context is cast to
 * Activity when showing, so callers must pass an Activity.
 */
package com.velralio.entity.myelong;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.dp.android.elong.Utils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawPopWindow extends PopupWindow {

    private static final String TAG = "WithdrawPopWindow";

    private TextView popTitle;

    private ListView popListData;

    /**
     * Root of the inflated layout; a click reaching it rather than a clickable child dismisses the
     * window.
     */
    private final View popRootView;

    /**
     * Built once in the constructor; setMyPopData swaps the adapter's list instead of replacing
     * the adapter.
     */
    private final WithdrawPopAdapter withdrawPopAdapter;

    private Context context;

    /**
     * The list that item clicks, setCurrentItemSeleced and resetPopSeleced work on; setMyPopData
     * replaces it with the caller's list.
     */
    private List<PopEntity> myPopData;

    private LinearLayout rootContainer;

    /**
     * Natural height of the list container measured on the first layout after showing, compared
     * against the screen-based cap.
     */
    private int rootContainerHeight;

    /**
     * Stays false until the layout listener has applied the height limit once; dismiss clears it
     * so the next show measures again.
     */
    private boolean firstFlag;//是否第一次进入

    private OnPopSelecedListener popSelecedListener;

    /**
     * popEntities must not be null, because ArrayList.addAll throws NullPointerException on a null
     * collection.
     */
    public WithdrawPopWindow(Context context, List<PopEntity> popEntities, OnPopSelecedListener popSelecedListener) {
        this.popSelecedListener = popSelecedListener;

        // 获得view
        this.context = context;
        // Inflating with no parent means the XML root's layout params are not applied; the
        // window's MATCH_PARENT width and height size it instead.
        popRootView = LayoutInflater.from(context).inflate(R.layout.pop_withdraw, null, false);
        setContentView(popRootView);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画
        this.setAnimationStyle(R.style.popoutwindow_animation);
        // 设置背景图片
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置可获得焦点
        setFocusable(true);

        myPopData = new ArrayList<>();

        // The adapter keeps a reference to the same list, so entities added on the next line are
        // visible to it without a separate update.
        withdrawPopAdapter = new WithdrawPopAdapter(myPopData);

        // The list is copied but the entities are shared, so selection flags set here also change
        // the caller's PopEntity objects.
        myPopData.addAll(popEntities);

        // initView must run before initEvent, which calls methods on the views it looks up and
        // would otherwise throw NullPointerException.
        initView(popRootView);

        initEvent();
    }

    private void initEvent() {
        popListData.setAdapter(withdrawPopAdapter);

        //标题的点击事件
        popTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //背景的点击事件
        popRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //点击事件监听
        popListData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps at most one row
                // selected; tapping position 2 of 4 leaves rows 0, 1 and 3 false and row 2 true.
                resetPopSeleced(myPopData);
                myPopData.get(position).setSeleced(true);
                //重新绑定数据
                withdrawPopAdapter.notifyDataSetChanged();

                // The listener is optional; without one the tap still updates the selection and
                // closes the window.
                if (popSelecedListener != null) {
                    popSelecedListener.currentSelecedItem(myPopData.get(position), position);
                }

                //自动消失
                dismiss();
            }
        });

    }

    /**
     * rootContainer is the view whose height limitPopWinHeight caps.
     */
    private void initView(View rootView) {
        popTitle = (TextView) rootView.findViewById(R.id.tv_pop_withdraw_title);
        popListData = (ListView) rootView.findViewById(R.id.lv_pop_withdraw);
        rootContainer = (LinearLayout) rootView.findViewById(R.id.ll_pop_list_container);
    }

    /**
     * 设置标题内容
     *
     * @param popTitleDesc 标题内容
     */
    public void setPopTitle(String popTitleDesc) {
        if (popTitle != null) {
            popTitle.setText(popTitleDesc);
        }
    }

    /**
     * 设置title背景颜色
     *
     * @param resColor colorId
     */
    public void setPopTitleBg(int resColor) {
        if (popTitle != null) {
            // resColor is a colour resource id, which is resolved through the context's resources
            // before use.
            popTitle.setBackgroundColor(context.getResources().getColor(resColor));
        }
    }

    /**
     * 弹窗指定选中项
     *
     * @param popItemTitle 当前选中Item
     */
    public void setCurrentItemSeleced(String popItemTitle) {

        // Clears all flags, then selects only the first entity whose description equals
        // popItemTitle and stops; if none matches, nothing stays selected. popItemTitle must not
        // be null because equals is called on it. Visible rows are not refreshed here, so call
        // popNotifyData afterwards.
        resetPopSeleced(myPopData);
        for (PopEntity temp : myPopData) {
            if (popItemTitle.equals(temp.getItemDesc())) {
                temp.setSeleced(true);
                return;
            }
        }

    }

    /**
     * 重置pop选中项
     * 使弹出框所有项目不错选中状态
     *
     * @param popData 要重置的弹出样式列表
     */
    private void resetPopSeleced(List<PopEntity> popData) {
        // A null or empty list is left untouched.
        if (popData != null && popData.size() > 0) {
            for (PopEntity entity : popData) {
                entity.setSeleced(false);
            }
        }
    }

    /**
     * 通知数据改变
     */
    public void popNotifyData() {
        // 重新绑定数据
        if (withdrawPopAdapter != null) {
            withdrawPopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置ListView 数据
     *
     * @param myPopData 需要设置的ListView的数据源
     */
    public void setMyPopData(List<PopEntity> myPopData) {
        // Unlike the constructor, this keeps the caller's list itself, so later taps change the
        // flags of that list's entities and any changes the caller makes to it are shown after the
        // next refresh; a null list makes the adapter report zero rows.
        this.myPopData = myPopData;
        if (withdrawPopAdapter != null) {
            withdrawPopAdapter.setListData(myPopData);
            withdrawPopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The window is shown before the keyboard is hidden and the height limit is registered, so
        // the container has been added and will be laid out.
        super.showAtLocation(parent, gravity, x, y);
        setFocusable(true);
        Utils.hideSoftKeyboard((Activity) context);

        // A percent of 0.35 caps the container at 65% of the screen: on a 2000 px screen the limit
        // is 1300 px, so a 1500 px list is cut to 1300 while a 900 px list keeps its natural
        // height.
        limitPopWinHeight(0.35f);
    }

    private void limitPopWinHeight(final float percent) {
        // A new listener is added on each show; the flag, not removal, stops it from acting more
        // than once per show.
        rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener fires on every layout pass, including the one caused by
                // setLayoutParams below, so the flag makes the measurement and resizing happen
                // only once per show.
                if (!firstFlag) {
                    rootContainerHeight = rootContainer.getHeight();
                    LinearLayout.LayoutParams layoutParams;

                    float limitHeight = Utils.getScreenHeight((Activity) context) * (1 - percent);
                    if (rootContainerHeight > limitHeight) {
                        layoutParams = (LinearLayout.LayoutParams) rootContainer.getLayoutParams();
                        // The float limit is truncated to whole pixels, for example 1300.8 becomes
                        // 1300.
                        layoutParams.height = (int) limitHeight;
                    } else {
                        // Below the limit the container gets full width and wraps its content,
                        // replacing any earlier fixed height.
                        layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    rootContainer.setLayoutParams(layoutParams);
                    firstFlag = true;
                }
            }
        });

    }

    @Override
    public void dismiss() {

        // The container is set back to wrap content so the next show measures its natural height,
        // not the previously capped one.
        super.dismiss();
        firstFlag = false;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootContainer.setLayoutParams(layoutParams);
    }

    /**
     * Called after the selection flags are updated and before the window dismisses, with the
     * tapped entity and its position in the current list.
     */
    public interface OnPopSelecedListener {
        void currentSelecedItem(PopEntity selecedItem, int position);
    }

    /**
     * Stored as each row's tag so a recycled row reuses its TextView instead of searching for it
     * again.
     */
    private static class PopViewHolder {
        TextView itemContent;
    }

    /**
     * A non-static inner class so that it can use the window's context to inflate rows and load
     * resources.
     */
    private class WithdrawPopAdapter extends BaseAdapter {

        private List<PopEntity> listData;

        WithdrawPopAdapter(List<PopEntity> listData) {
            this.listData = listData;
        }

        void setListData(List<PopEntity> listData) {
            this.listData = listData;
        }

        @Override
        public int getCount() {
            // A null list is shown as empty.
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position, so it changes when rows are reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PopViewHolder popViewHolder;
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // saved in its tag is reused.
            if (convertView == null) {
                popViewHolder = new PopViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_pop, null, false);

                popViewHolder.itemContent = (TextView) convertView.findViewById(R.id.tv_pop_withdraw_content);
                convertView.setTag(popViewHolder);
            } else {
                popViewHolder = (PopViewHolder) convertView.getTag();
            }

            bindData2Position(popViewHolder, position);
            return convertView;
        }

        private void bindData2Position(PopViewHolder popViewHolder, int position) {

            // Guards against a null or empty list before reading the item at the position.
            if (listData != null && listData.size() > 0) {
                PopEntity popEntity = listData.get(position);

                // Both drawables are loaded again for every bound row, so no drawable is shared
                // between rows.
                Drawable transIcon = context.getResources().getDrawable(R.drawable.icon_trans);
                Drawable rightIcon = context.getResources().getDrawable(R.drawable.selector_withdraw_pop_item);//选中的样式
                // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法，否则图片不显示
                transIcon.setBounds(0, 0, transIcon.getMinimumWidth(), transIcon.getMinimumHeight());
                rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());

                if (popEntity != null) {
                    //文字靠左显示
                    if (popEntity.isItemLeftShow()) {
                        popViewHolder.itemContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        popViewHolder.itemContent.setCompoundDrawables(null, null,
                                rightIcon, null);
                        //设置图片与文本字符的距离
                        popViewHolder.itemContent.setCompoundDrawablePadding(Utils.dip2px(context, 12));

                    } else {
                        popViewHolder.itemContent.setGravity(Gravity.CENTER);
                        popViewHolder.itemContent.setCompoundDrawables(transIcon, null,
                                rightIcon, null);
                        //设置图片与文本字符的距离
                        popViewHolder.itemContent.setCompoundDrawablePadding(Utils.dip2px(context, 12));
                    }
                    popViewHolder.itemContent.setText(popEntity.getItemDesc());
                    //判断是否选中
                    popViewHolder.itemContent.setSelected(popEntity.isSeleced());
                    //选中文字颜色设置
                    popViewHolder.itemContent.setTextColor(context.getResources().getColor(popEntity.getItemDescColor()));
                }
            }
        }
    }

    /**
     * 弹窗的实体类
     * 现包含主体数据类型，和数据内容
     */
    public static class PopEntity {
        private IdentityType identityType;
        private String itemDesc;
        private boolean itemLeftShow;
        private boolean isSeleced;
        private int itemDescColor;
        private String identityHint;

        public IdentityType getIdentityType() {
            return identityType;
        }

        public void setIdentityType(IdentityType identityType) {
            this.identityType = identityType;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }

        boolean isSeleced() {
            return isSeleced;
        }

        public void setSeleced(boolean seleced) {
            isSeleced = seleced;
        }

        /**
         * The colour resource is chosen only by the selection flag: color_4499ff when selected,
         * otherwise color_333333, whatever setItemDescColor stored.
         */
        int getItemDescColor() {
            return isSeleced ? R.color.color_4499ff : R.color.color_333333;
        }

        public void setItemDescColor(int itemDescColor) {
            this.itemDescColor = itemDescColor;
        }

        public String getIdentityHint() {
            return identityHint;
        }

        public void setIdentityHint(String identityHint) {
            this.identityHint = identityHint;
        }

        public boolean isItemLeftShow() {
            return itemLeftShow;
        }

        public void setItemLeftShow(boolean itemLeftShow) {
            this.itemLeftShow = itemLeftShow;
        }
    }

    /**
     * 证件类型的枚举
     */
    public enum IdentityType {
        /**
         * Each constant carries a string code that getValue returns.
         */
        ID_CARD("1"),
        PASSPORT("2"),
        OTHER("3");

        private String value;

        IdentityType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
