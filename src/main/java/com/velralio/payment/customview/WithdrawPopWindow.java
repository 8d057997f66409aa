/*
 * Presents a full-screen popup listing PopEntity options for a withdrawal choice, marking one as
 * selected and reporting taps through OnPopSelecedListener. The constructor copies the given
 * entries into its own list, which the inner WithdrawPopAdapter reads to draw each row's text,
 * alignment, selector drawable and colour from the entity's selection state. Tapping a row clears
 * all selections, marks that row, refreshes the list, notifies the listener and dismisses; tapping
 * the title or root area only dismisses. On each showing the list container's height is capped
 * once after layout, and dismiss resets it to wrap_content.
 */
package com.velralio.payment.customview;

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

import com.velralio.android.payment.R;
import com.velralio.payment.entity.IdentityType;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现列表选择
 */
public class WithdrawPopWindow extends PopupWindow {

    // 日志コード
    private static final String TAG = "WithdrawPopWindow";
    private final View popRootView; // 根View
    private TextView popTitle;
    private ListView popListData;
    /**
     * Shared by reference with withdrawPopAdapter; the selection flags live on these entries, so
     * both sides see the same state.
     */
    private List<PopEntity> myPopData;
    private Context context;
    private final WithdrawPopAdapter withdrawPopAdapter;
    // 根容器宿主
    private LinearLayout rootContainer;
    // 内容部分高度
    private int rootContainerHeight;
    /**
     * One-shot guard for the height cap: true after the first layout of a showing, false again
     * after dismiss.
     */
    private boolean firstFlag;

    public WithdrawPopWindow(Context context, List<PopEntity> myPopData, OnPopSelecedListener popSelecedListener) {
        this.popSelecedListener = popSelecedListener;
        this.context = context;
        this.popRootView = LayoutInflater.from(context).inflate(R.layout.pop_withdraw, null, false);
        // 设置视图
        setContentView(popRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.payment_popoutwindow_animation);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        // The adapter is built on this empty list before addAll; because it keeps the same
        // reference, the copied entries show up in it. A null myPopData argument makes addAll
        // throw NullPointerException.
        this.myPopData = new ArrayList<PopEntity>();
        withdrawPopAdapter = new WithdrawPopAdapter(this.myPopData);
        this.myPopData.addAll(myPopData);
        initView(popRootView);
        initEvent();
    }

    /**
     * 事件初始化
     */
    private void initEvent() {
        popListData.setAdapter(withdrawPopAdapter);
        // The title row also acts as a close control.
        popTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 外部点击事件
        popRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // list选项点击事情
        popListData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 设置选中状态
                resetPopSeleced(myPopData);
                // Clearing every flag first leaves exactly one entry selected, and the flags are
                // updated before the listener runs so it sees the new state.
                myPopData.get(position).setSeleced(true);
                withdrawPopAdapter.notifyDataSetChanged();
                if (popSelecedListener != null) {
                    // The listener is optional; it receives the tapped entity and its list
                    // position.
                    popSelecedListener.currentSelecedItem(myPopData.get(position), position);
                }
                dismiss();
            }
        });

    }

    /**
     * 初始化视图控件
     *
     * @param rootView
     */
    private void initView(View rootView) {
        popTitle = (TextView) rootView.findViewById(R.id.tv_pop_withdraw_title);
        popListData = (ListView) rootView.findViewById(R.id.lv_pop_withdraw);
        rootContainer = (LinearLayout) rootView.findViewById(R.id.ll_pop_list_container);
    }

    /**
     * 设置title
     *
     * @param popTitleDesc
     */
    public void setPopTitle(String popTitleDesc) {
        if (popTitle != null) {
            popTitle.setText(popTitleDesc);
        }
    }

    /**
     * 设置标题背景
     *
     * @param resColor
     */
    public void setPopTitleBg(int resColor) {
        if (popTitle != null) {
            // resColor is a colour resource id resolved through the context's resources, not a raw
            // ARGB value.
            popTitle.setBackgroundColor(context.getResources().getColor(resColor));
        }
    }

    /**
     * 设置当前选中的item
     */
    public void setCurrentItemSeleced(String popItemTitle) {
        // All flags are cleared first, so only the first entry whose description equals
        // popItemTitle ends up selected; with no match nothing is selected. popItemTitle must be
        // non-null. Rows are not redrawn here; call popNotifyData afterwards.
        resetPopSeleced(myPopData);
        for (PopEntity temp : myPopData) {
            if (popItemTitle.equals(temp.getItemDesc())) {
                temp.setSeleced(true);
                break;
            }
        }
    }

    /**
     * 重置各个item的状态
     *
     * @param popData
     */
    private void resetPopSeleced(List<PopEntity> popData) {
        // Null or empty lists are left untouched.
        if (popData != null && popData.size() > 0) {
            for (PopEntity temp : popData) {
                temp.setSeleced(false);
            }
        }
    }

    /**
     * 数据刷新通知
     */
    public void popNotifyData() {
        if (withdrawPopAdapter != null) {
            withdrawPopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新数据
     *
     * @param myPopData
     */
    public void setMyPopData(List<PopEntity> myPopData) {
        // 更新数据
        this.myPopData = myPopData;
        // The caller's list is used as is, without copying, so the adapter and item clicks then
        // read it directly; later changes the caller makes to it need popNotifyData to show.
        if (withdrawPopAdapter != null) {
            withdrawPopAdapter.setListData(this.myPopData);
            withdrawPopAdapter.notifyDataSetChanged();
        }
    }

    private OnPopSelecedListener popSelecedListener;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setFocusable(true);
        PaymentUtil.hideSoftKeyboard((Activity) context);
        // Same height rule as the payment-method popup, applied after the window is shown.
        limitPopWinHeight(0.40104946f);
    }

    private void limitPopWinHeight(final float percent) {
        ViewTreeObserver vto = rootContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!firstFlag) {
                    rootContainerHeight = rootContainer.getHeight();
                    LinearLayout.LayoutParams params;
                    // E.g. a 1600 px screen gives 1600 × (1 - 0.40104946) ≈ 958.3, so a container
                    // taller than that is fixed at 958 px.
                    float limitHeight = PaymentUtil.getScreenHeight((Activity) context) * (1 - percent);
                    if (rootContainerHeight > limitHeight) {
                        params = (LinearLayout.LayoutParams) rootContainer.getLayoutParams();
                        params.height = (int) limitHeight;
                    } else {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    rootContainer.setLayoutParams(params);
                    firstFlag = true;
                }

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        firstFlag = false;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restoring wrap_content means the next showing measures the list's natural height rather
        // than the earlier cap.
        rootContainer.setLayoutParams(params);
    }

    /**
     * 数据实体
     */
    public static class PopEntity {

        /**
         * Read by row rendering for the selector state and by getItemDescColor for the text
         * colour.
         */
        private boolean isSeleced;
        private IdentityType identityType;
        // 描述信息
        private String itemDesc;
        private int itemDescColor;
        private String identityHint; // 输入提示
        /**
         * true gives left-aligned text with only the selector on the right; false centres the text
         * with a drawable on each side.
         */
        private boolean itemLeftShow; //左对齐还是居中

        public PopEntity() {
        }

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

        int getItemDescColor() {
            // The colour resource follows the selection state: selected rows use color_4499ff,
            // others color_333333.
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
     * 数据状态保持ViewHolder
     */
    private static class PopViewHolder {

        /**
         * Cached per row so recycled row views skip findViewById.
         */
        TextView itemContent;
    }

    /**
     * 选择回调
     */
    public interface OnPopSelecedListener {

        /**
         * Called after the selection flags and list refresh, just before the popup dismisses.
         */
        void currentSelecedItem(PopEntity popEntity, int position);
    }

    /**
     * Adapter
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
            // A null list is treated as zero rows.
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PopViewHolder popViewHolder;
            // A new row is inflated only when there is no recycled view; its holder is kept in the
            // view's tag for later reuse.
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

        /**
         * 数据绑定(用于显示Item 状态内容)
         *
         * @param popViewHolder
         * @param position
         */
        private void bindData2Position(PopViewHolder popViewHolder, int position) {
            // Rows are bound only when the list has entries, so a null or empty list binds
            // nothing.
            if (listData != null && listData.size() > 0) {
                final PopEntity popEntity = listData.get(position);

                Drawable iconTrans = context.getResources().getDrawable(R.drawable.icon_trans);
                Drawable iconSeleced = context.getResources().getDrawable(R.drawable.selector_withdraw_pop_item);
                // setCompoundDrawables draws with the drawables' own bounds, so bounds are set to
                // their minimum sizes first; zero bounds would draw nothing.
                iconTrans.setBounds(0, 0, iconTrans.getMinimumWidth(), iconTrans.getMinimumHeight());
                iconSeleced.setBounds(0, 0, iconSeleced.getMinimumWidth(), iconSeleced.getMinimumHeight());

                if (popEntity != null) {
                    if (popEntity.isItemLeftShow()) {
                        popViewHolder.itemContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        popViewHolder.itemContent.setCompoundDrawables(null, null, iconSeleced, null);
                        popViewHolder.itemContent.setCompoundDrawablePadding(PaymentUtil.dip2px(context, 12));
                    } else {
                        popViewHolder.itemContent.setGravity(Gravity.CENTER);
                        // The centred layout puts icon_trans on the left, opposite the selector
                        // drawable on the right.
                        popViewHolder.itemContent.setCompoundDrawables(iconTrans, null, iconSeleced, null);
                        popViewHolder.itemContent.setCompoundDrawablePadding(PaymentUtil.dip2px(context, 12));
                    }
                    popViewHolder.itemContent.setText(popEntity.getItemDesc());
                    // The selected state drives the selector drawable, so the right-hand icon
                    // follows isSeleced.
                    popViewHolder.itemContent.setSelected(popEntity.isSeleced());
                    // getItemDescColor returns a resource id, which is resolved to an actual
                    // colour here.
                    popViewHolder.itemContent.setTextColor(context.getResources().getColor(popEntity.getItemDescColor()));
                }
            }
        }
    }
}
