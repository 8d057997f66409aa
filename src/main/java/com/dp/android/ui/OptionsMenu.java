/*
 * Keeps menu items in memory for code that fills a Menu but shows it through its own UI. Items go
 * into one ArrayList in the order they are added; the stored order value is never used for
 * sorting. Lookups, removal and the group setters all scan that list in a straight line. Submenus,
 * intent options and shortcut handling are left as no-ops that return null, 0 or false.
 */
package com.dp.android.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;

public class OptionsMenu implements Menu {
	
	public OptionsMenu(Context context) {
		m_context = context;
		
		// Every add method appends here, so index order equals insertion order.
		m_items = new ArrayList<OptionsMenuItem>();
	}
	
	@Override
	public MenuItem add(CharSequence title) {
		// Items added with only a title keep id, group and order at 0, so removeItem(0),
		// findItem(0) and removeGroup(0) all match them.
		OptionsMenuItem item = new OptionsMenuItem(m_context);
		item.setTitle(title);
		m_items.add(item);
		return item;
	}

	@Override
	public MenuItem add(int titleRes) {
		OptionsMenuItem item = new OptionsMenuItem(m_context);
		item.setTitle(titleRes);
		m_items.add(item);
		return item;
	}

	@Override
	public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
		OptionsMenuItem item = new OptionsMenuItem(m_context);
		item.setGroupId(groupId);
		item.setItemId(itemId);
		item.setOrder(order);
		item.setTitle(title);
		m_items.add(item);
		return item;
	}

	@Override
	public MenuItem add(int groupId, int itemId, int order, int titleRes) {
		OptionsMenuItem item = new OptionsMenuItem(m_context);
		item.setGroupId(groupId);
		item.setItemId(itemId);
		item.setOrder(order);
		item.setTitle(titleRes);
		m_items.add(item);
		return item;
	}

	@Override
	public SubMenu addSubMenu(CharSequence title) {
		// Submenus are not supported; every addSubMenu variant returns null.
		return null;
	}

	@Override
	public SubMenu addSubMenu(int titleRes) {
		return null;
	}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order,
			CharSequence title) {
		return null;
	}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
		return null;
	}

	@Override
	public int addIntentOptions(int groupId, int itemId, int order,
			ComponentName caller, Intent[] specifics, Intent intent, int flags,
			MenuItem[] outSpecificItems) {
		return 0;
	}

	@Override
	public void removeItem(int id) {
		// Only the first item with a matching id is removed, and the loop breaks right away, so
		// the shortened list is never indexed past its end.
		int len = m_items.size();
		for (int i = 0; i < len; ++i) {
			if (m_items.get(i).getItemId() == id) {
				m_items.remove(i);
				break;
			}
		}
	}

	@Override
	public void removeGroup(int groupId) {
		int j = m_items.size();
		// After a removal, both i and j are stepped back so the item that slid into slot i is
		// checked too. Example: groups [1, 1, 2] with groupId 1 removes index 0 and checks index 0
		// again, removes it again, and then finds group 2 at index 0.
		for (int i=0; i < j; ++i) {
			if (m_items.get(i).getGroupId() == groupId) {
				m_items.remove(i);
				i--;
				j--;
			}
		}
	}

	@Override
	public void clear() {
		m_items.clear();
	}

	@Override
	public void close() {
	}

	@Override
	public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
		return false;
	}

	@Override
	public boolean isShortcutKey(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean performIdentifierAction(int id, int flags) {
		return false;
	}

	@Override
	public void setGroupCheckable(int group, boolean checkable,
			boolean exclusive) {
		// Only each matching item's checkable flag changes; the exclusive argument is ignored.
		int len = m_items.size();
		for (int i = 0; i < len; ++i) {
			OptionsMenuItem item = m_items.get(i);
			if (item.getGroupId() == group) {
				item.setCheckable(checkable);
			}
		}
	}

	@Override
	public void setGroupVisible(int group, boolean visible) {
		int len = m_items.size();
		for (int i = 0; i < len; ++i) {
			OptionsMenuItem item = m_items.get(i);
			if (item.getGroupId() == group) {
				item.setVisible(visible);
			}
		}
	}

	@Override
	public void setGroupEnabled(int group, boolean enabled) {
		int len = m_items.size();
		for (int i = 0; i < len; ++i) {
			OptionsMenuItem item = m_items.get(i);
			if (item.getGroupId() == group) {
				item.setEnabled(enabled);
			}
		}
	}

	@Override
	public boolean hasVisibleItems() {
		// An empty menu, or one where every item is hidden, returns false.
		int len = m_items.size();
		for (int i = 0; i < len; ++i) {
			OptionsMenuItem item = m_items.get(i);
			if (item.isVisible()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public MenuItem findItem(int id) {
		int len = m_items.size();
		for (int i = 0; i < len; ++i) {
			OptionsMenuItem item = m_items.get(i);
			if (item.getItemId() == id) {
				return item;
			}
		}
		return null;
	}

	@Override
	public int size() {
		return m_items.size();
	}

	@Override
	public MenuItem getItem(int index) {
		// Indexes straight into the ArrayList, so an index outside 0 to size-1 throws.
		return m_items.get(index);
	}

	@Override
	public void setQwertyMode(boolean isQwerty) {
	}
	
	private Context m_context;
	private ArrayList<OptionsMenuItem> m_items;

}
