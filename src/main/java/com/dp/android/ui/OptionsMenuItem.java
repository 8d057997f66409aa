/*
 * Holds the state of one menu item for OptionsMenu, which creates it and sets id, group and order
 * through the extra public setters. The interface setters store a value and return this so they
 * can be chained; icon and title resource ids are resolved through the context at the moment they
 * are set. Action views, action providers, submenus and click listeners are not stored. Their
 * methods return null, false or this without keeping anything.
 */
package com.dp.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class OptionsMenuItem implements MenuItem {
	
	/**
	 * The context is used only to resolve icon and title resource ids.
	 */
	public OptionsMenuItem(Context context) {
		m_context = context;
	}
	
	@Override
	public char getAlphabeticShortcut() {
		return m_shortcutAlphaChar;
	}

	@Override
	public int getGroupId() {
		return m_groupId;
	}

	@Override
	public Drawable getIcon() {
		return m_icon;
	}

	@Override
	public Intent getIntent() {
		return m_intent;
	}

	@Override
	public int getItemId() {
		return m_itemId;
	}

	/**
	 * No context-menu info is kept, so this is always null.
	 */
	@Override
	public ContextMenu.ContextMenuInfo getMenuInfo() {
		return null;
	}

	@Override
	public char getNumericShortcut() {
		return m_shortcutNumericChar;
	}

	@Override
	public int getOrder() {
		return m_order;
	}

	@Override
	public SubMenu getSubMenu() {
		return null;
	}

	@Override
	public CharSequence getTitle() {
		return m_title;
	}

	@Override
	public CharSequence getTitleCondensed() {
		return m_titleCondensed;
	}

	@Override
	public boolean hasSubMenu() {
		// Nothing in this class ever writes m_hasSubMenu, so this always returns false.
		return m_hasSubMenu;
	}

	@Override
	public boolean isCheckable() {
		return m_checkable;
	}

	@Override
	public boolean isChecked() {
		return m_checked;
	}

	@Override
	public boolean isEnabled() {
		return m_enabled;
	}

	@Override
	public boolean isVisible() {
		return m_visible;
	}

	@Override
	public MenuItem setAlphabeticShortcut(char alphaChar) {
		m_shortcutAlphaChar = alphaChar;
		return this;
	}
	
	/**
	 * Not part of MenuItem; OptionsMenu calls this and the next two setters while adding an item,
	 * and they return void rather than this.
	 */
	public void setItemId(int id) {
		m_itemId = id;
	}
	
	public void setGroupId(int groupId) {
		m_groupId = groupId;
	}
	
	public void setOrder(int order) {
		m_order = order;
	}

	@Override
	public MenuItem setCheckable(boolean checkable) {
		m_checkable = checkable;
		return this;
	}

	@Override
	public MenuItem setChecked(boolean checked) {
		m_checked = checked;
		return this;
	}

	@Override
	public MenuItem setEnabled(boolean enabled) {
		m_enabled = enabled;
		return this;
	}

	@Override
	public MenuItem setIcon(Drawable icon) {
		m_icon = icon;
		return this;
	}

	@Override
	public MenuItem setIcon(int iconRes) {
		// The drawable is loaded right away, so a bad resource id fails here and not later when
		// the icon is read.
		m_icon = m_context.getResources().getDrawable(iconRes);
		return this;
	}

	@Override
	public MenuItem setIntent(Intent intent) {
		m_intent = intent;
		return this;
	}

	@Override
	public MenuItem setNumericShortcut(char numericChar) {
		m_shortcutNumericChar = numericChar;
		return this;
	}

	/**
	 * The listener is dropped; no click callback is stored or ever called.
	 */
	@Override
	public MenuItem setOnMenuItemClickListener(
			MenuItem.OnMenuItemClickListener menuItemClickListener) {
		return this;
	}

	@Override
	public MenuItem setShortcut(char numericChar, char alphaChar) {
		// Sets both shortcuts at once, the same as calling the two single setters.
		m_shortcutNumericChar = numericChar;
		m_shortcutAlphaChar = alphaChar;
		return this;
	}

	@Override
	public MenuItem setTitle(CharSequence title) {
		m_title = title;
		return this;
	}

	@Override
	public MenuItem setTitle(int title) {
		// The string is resolved now, so getTitle returns the text and not the id.
		m_title = m_context.getString(title);
		return this;
	}

	@Override
	public MenuItem setTitleCondensed(CharSequence title) {
		m_titleCondensed = title;
		return this;
	}

	@Override
	public MenuItem setVisible(boolean visible) {
		m_visible = visible;
		return this;
	}

	@Override
	public boolean collapseActionView() {
		return false;
	}

	@Override
	public boolean expandActionView() {
		return false;
	}

	@Override
	public ActionProvider getActionProvider() {
		return null;
	}

	@Override
	public View getActionView() {
		return null;
	}

	@Override
	public boolean isActionViewExpanded() {
		return false;
	}

	@Override
	public MenuItem setActionProvider(ActionProvider actionProvider) {
		// The action-view methods below keep nothing, and the setters among them return null
		// rather than this item.
		return null;
	}

	@Override
	public MenuItem setActionView(View view) {
		return null;
	}

	@Override
	public MenuItem setActionView(int resId) {
		return null;
	}

	@Override
	public MenuItem setOnActionExpandListener(
			android.view.MenuItem.OnActionExpandListener listener) {
		return null;
	}

	@Override
	public void setShowAsAction(int actionEnum) {
	}

	@Override
	public MenuItem setShowAsActionFlags(int actionEnum) {
		return null;
	}

	private Context m_context;
	private int m_itemId;
	private int m_groupId;
	private int m_order;
	private CharSequence m_title;
	private CharSequence m_titleCondensed;
	private Drawable m_icon;
	private Intent m_intent;
	private char m_shortcutNumericChar;
	private char m_shortcutAlphaChar;
	private boolean m_checkable;
	private boolean m_checked;
	/**
	 * New items start visible and enabled; all other flags start false and the references start
	 * null.
	 */
	private boolean m_visible = true;
	private boolean m_enabled = true;
	private boolean m_hasSubMenu;
}
