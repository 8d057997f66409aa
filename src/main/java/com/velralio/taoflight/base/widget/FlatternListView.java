/*
 * Vertical LinearLayout that creates every adapter row as a real child, without recycling. An
 * observer registered on the adapter rebuilds all children on each data change, and every rebuild
 * reattaches the click and long-click listeners to the new children. Choice state follows ListView
 * conventions: single mode tracks one checked index, and multiple mode reads each Checkable child.
 * A hidden ListView is passed as the parent in listener callbacks, so AdapterView listeners can be
 * used unchanged.
 */
package com.velralio.taoflight.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class FlatternListView extends LinearLayout {
	protected BaseAdapter m_adapter;
	ListDataSetObserver m_dataObeserver;
	/**
	 * 用来实现点击事件传递的
	 */
	ListView m_fakeListView;
	/**
	 * Holds the children in adapter order, so a list index equals the adapter position used for
	 * checking and callbacks.
	 */
	private ArrayList<View> m_items;
	/**
	 * 所有View的点击事件由于这里统一设置
	 */
	AdapterView.OnItemClickListener m_onItemClickListener;
	AdapterView.OnItemLongClickListener m_onItemLongClickListener;
	AdapterView.OnItemSelectedListener m_onItemSelectedListener;
	private int m_choiceMode;
	/**
	 * -1 is ListView.INVALID_POSITION and means nothing is checked in single mode.
	 */
	private int m_checkedItemPosition = -1;

	public FlatternListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FlatternListView(Context context) {
		super(context);
		init();
	}

	public void init() {
		m_items = new ArrayList<View>();
		setOrientation(LinearLayout.VERTICAL);
		m_dataObeserver = new ListDataSetObserver(this);
		m_fakeListView = new ListView(getContext());
		m_fakeListView.setId(getId());
	}
	
	public BaseAdapter getAdapter(){
		return m_adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		if(m_adapter != null)
			m_adapter.unregisterDataSetObserver(m_dataObeserver);
		m_adapter = adapter;
		m_adapter.registerDataSetObserver(m_dataObeserver);
		// Rebuilds at once, so the new adapter's rows appear without waiting for a data change.
		reset();
	}

	public void setOnItemClickListener(
			AdapterView.OnItemClickListener onItemClickListener) {
		m_onItemClickListener = onItemClickListener;
		// Listeners are set per child, so existing children must be rewired whenever a listener
		// changes.
		checkChildrenListener();
	}

	public void setOnItemLongClickListener(
			AdapterView.OnItemLongClickListener onItemClickListener) {
		m_onItemLongClickListener = onItemClickListener;
		checkChildrenListener();
	}

	public void setOnItemSelectedListener(
			AdapterView.OnItemSelectedListener onItemSelectedListener) {
		m_onItemSelectedListener = onItemSelectedListener;
		checkChildrenListener();
	}

	private void checkChildrenListener() {
		int len = m_items.size();
		for (int i = 0; i < len; i++) {
			checkChildListener(m_items.get(i), i);
		}
	}

	private void checkChildListener(final View child, final int position) {
		if (m_onItemClickListener != null) {
			child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Choice state changes before the user listener runs, so the listener sees the
					// new state. In multiple mode the view's current checked state is toggled.
					if (m_choiceMode == ListView.CHOICE_MODE_SINGLE) {
						setItemChecked(position, true);
					} else if (m_choiceMode == ListView.CHOICE_MODE_MULTIPLE
							&& v instanceof Checkable) {
						setItemChecked(position, !((Checkable) v).isChecked());
					}
					// The id argument is always 0 because adapter ids are not consulted.
					m_onItemClickListener.onItemClick(m_fakeListView, child,
							position, 0);
				}
			});
		}
		if (m_onItemLongClickListener != null) {
			child.setLongClickable(true);
			child.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					m_onItemLongClickListener.onItemLongClick(m_fakeListView,
							child, position, 0);
					// Returning true consumes the long press, so no click follows it.
					return true;
				}
			});
		}
	}

	public void reset() {
		if (m_adapter != null) {
			this.removeAllViews();
			m_items.clear();
			int len = m_adapter.getCount();
			for (int i = 0; i < len; i++) {
				// The convertView is null, so every row is created fresh.
				View v = m_adapter.getView(i, null, this);
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				if (lp != null) {
					// Forces each row to fill the layout's width, whatever width the adapter gave
					// it.
					lp.width = LayoutParams.MATCH_PARENT;
					v.setLayoutParams(lp);
				}
				m_items.add(v);
				addView(v);
			}
		}
		// Also runs with no adapter; in that case it rewires the existing children, which are left
		// unchanged.
		checkChildrenListener();
	}

	public void setChoiceMode(int choiceMode) {
		m_choiceMode = choiceMode;
	}
	
	public int getChoiceMode(){
		return m_choiceMode;
	}

	public int getCheckedItemPosition() {
		if (m_choiceMode == ListView.CHOICE_MODE_SINGLE) {
			return m_checkedItemPosition;
		} else {
			return ListView.INVALID_POSITION;
		}
	}

	public SparseBooleanArray getCheckedItemPositions() {
		if (m_choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
			// Reads the state live from each child; rows that are not Checkable are reported as
			// false.
			SparseBooleanArray array = new SparseBooleanArray();
			int len = m_items.size();
			for (int i = 0; i < len; i++) {
				View item = m_items.get(i);
				boolean checked = false;
				if (item instanceof Checkable) {
					checked = ((Checkable) item).isChecked();
				}
				array.append(i, checked);
			}
			return array;
		} else {
			return null;
		}
	}

	/**
	 * Only Checkable children take state; other rows are ignored. In single mode, checking a new
	 * row unchecks the previous one. For example, if row 2 is checked, setItemChecked(5, true)
	 * unchecks 2 and records 5. Unchecking the recorded row resets it to INVALID_POSITION.
	 */
	public void setItemChecked(int position, boolean value) {
		View item = m_items.get(position);
		if (item instanceof Checkable) {
			Checkable checker = (Checkable) item;
			if (m_choiceMode == ListView.CHOICE_MODE_SINGLE) {
				if(value){
					if (m_checkedItemPosition != position) {
						// The size test skips an index that is out of range after the list shrank
						// on a reset.
						if (m_checkedItemPosition != ListView.INVALID_POSITION
                                && m_items.size() > m_checkedItemPosition) {
							((Checkable) (m_items.get(m_checkedItemPosition)))
									.setChecked(false);
						}

						m_checkedItemPosition = position;
					}
					checker.setChecked(true);
				} else {
					checker.setChecked(false);
					if (m_checkedItemPosition == position) {
						m_checkedItemPosition = ListView.INVALID_POSITION;
					} 
				}
				
			} else if (m_choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
				if (checker.isChecked() != value)
					checker.setChecked(value);
			}
		}
	}

	private class ListDataSetObserver extends DataSetObserver {
		private FlatternListView m_list;

		public ListDataSetObserver(FlatternListView list) {
			m_list = list;
		}

		@Override
		public void onChanged() {
			// Every notifyDataSetChanged on the adapter rebuilds all children.
			m_list.reset();
		}
	}
}
