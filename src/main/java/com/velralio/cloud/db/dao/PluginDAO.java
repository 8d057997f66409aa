/*
 * Lists, reads and upserts plugin rows, matching single records by the unique name column. Each
 * method opens the shared database through DatabaseManager and, in a finally block, closes its
 * cursor and calls closeDatabase, pairing every open with a close. The three flag columns disable,
 * isGoH5 and isNeedUpdate are stored inverted: true is written as 0 and false as 1, and reads
 * treat 0 as true. The values round-trip only while both sides keep this mapping.
 */
package com.velralio.cloud.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velralio.cloud.db.DBOpenHelper;
import com.velralio.cloud.entity.PluginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理数据库访问Dao
 */
public class PluginDAO {

	/**
	 * Used only to reach the shared DatabaseManager instance on each call.
	 */
	private Context context = null;

	public PluginDAO(Context context) {
		this.context = context;
	}

	/**
	 * 查询所有插件
	 */
	public synchronized List<PluginInfo> listPlugins() {
		// The list is returned even on failure. It is empty when the table has no rows, and it
		// holds the rows mapped so far if an exception occurs midway.
		List<PluginInfo> pluginList = new ArrayList<PluginInfo>();
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		Cursor cursor = db.rawQuery("select * from " + DBOpenHelper.PLUGIN_TABLE, null);
		try {
			while (cursor.moveToNext()) {
				PluginInfo pluginInfo = new PluginInfo();
				pluginInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
				pluginInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
				pluginInfo.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
				pluginInfo.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
				pluginInfo.setPath(cursor.getString(cursor.getColumnIndex("path")));
				pluginInfo.setMinVersion(cursor.getString(cursor.getColumnIndex("minVersion")));
				pluginInfo.setMaxVersion(cursor.getString(cursor.getColumnIndex("maxVersion")));
				// A stored 0 reads as true. For example, a plugin saved with disable true was
				// written as 0 and comes back true here.
				pluginInfo.setDisable(cursor.getInt(cursor.getColumnIndex("disable")) == 0 ? true : false);
				pluginInfo.setIsGoH5(cursor.getInt(cursor.getColumnIndex("isGoH5")) == 0 ? true : false);
				pluginInfo.setGoH5Url(cursor.getString(cursor.getColumnIndex("goH5Url")));
				pluginInfo.setIsNeedUpdate(cursor.getInt(cursor.getColumnIndex("isNeedUpdate")) == 0 ? true : false);
				pluginInfo.setUpdateUrl(cursor.getString(cursor.getColumnIndex("updateUrl")));
				pluginInfo.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
				pluginList.add(pluginInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return pluginList;
	}

	/**
	 * 查询插件记录
	 */
	public synchronized PluginInfo getPluginInfo(String pluginName) {
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		// Appending an empty string turns a null name into the text "null", so a null argument
		// looks up a plugin with that literal name instead of failing.
		Cursor cursor = db.rawQuery("select * from " + DBOpenHelper.PLUGIN_TABLE + " where name = ?", new String[] { pluginName + "" });
		PluginInfo pluginInfo = null;
		try {
			if (cursor.moveToFirst()) {
				pluginInfo = new PluginInfo();
				pluginInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
				pluginInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
				pluginInfo.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
				pluginInfo.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
				pluginInfo.setPath(cursor.getString(cursor.getColumnIndex("path")));
				pluginInfo.setMinVersion(cursor.getString(cursor.getColumnIndex("minVersion")));
				pluginInfo.setMaxVersion(cursor.getString(cursor.getColumnIndex("maxVersion")));
				pluginInfo.setDisable(cursor.getInt(cursor.getColumnIndex("disable")) == 0 ? true : false);
				pluginInfo.setIsGoH5(cursor.getInt(cursor.getColumnIndex("isGoH5")) == 0 ? true : false);
				pluginInfo.setGoH5Url(cursor.getString(cursor.getColumnIndex("goH5Url")));
				pluginInfo.setIsNeedUpdate(cursor.getInt(cursor.getColumnIndex("isNeedUpdate")) == 0 ? true : false);
				pluginInfo.setUpdateUrl(cursor.getString(cursor.getColumnIndex("updateUrl")));
				pluginInfo.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			DatabaseManager.getInstance(context).closeDatabase();
		}
		// Null when no plugin has this name or when reading failed.
		return pluginInfo;
	}

	/**
	 * 往插件表中根据指令添加一条插件
	 */
	public synchronized void addPluginInfo(PluginInfo pluginInfo) {
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		// The name lookup chooses between updating the existing row and inserting a new one whose
		// twelve values follow the schema's column order after the autoincrement id. A null name
		// becomes the text "null" here too.
		Cursor cursor = db.rawQuery("select * from " + DBOpenHelper.PLUGIN_TABLE + " where name = ?", new String[] { pluginInfo.getName() + "" });
		try {
			if (cursor.moveToFirst()) {
				// 修改
				db.execSQL("update " + DBOpenHelper.PLUGIN_TABLE + " set name=? ,version= ?,md5=?,path=?,minVersion=? ,maxVersion=?,disable=?,isGoH5=?,goH5Url=? ,isNeedUpdate=?,updateUrl=?,orderId=? where name = ?",
						new Object[] { pluginInfo.getName(), pluginInfo.getVersion(), pluginInfo.getMd5(), pluginInfo.getPath(), pluginInfo.getMinVersion(), pluginInfo.getMaxVersion(), pluginInfo.getDisable() ? 0 : 1,
								pluginInfo.getIsGoH5() ? 0 : 1, pluginInfo.getGoH5Url(), pluginInfo.getIsNeedUpdate() ? 0 : 1, pluginInfo.getUpdateUrl(), pluginInfo.getOrderId(), pluginInfo.getName() });
			} else {
				// 向插件表中添加一条插件信息
				db.execSQL("insert into " + DBOpenHelper.PLUGIN_TABLE + "  values (null,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] { pluginInfo.getName(), pluginInfo.getVersion(), pluginInfo.getMd5(), pluginInfo.getPath(), pluginInfo.getMinVersion(), pluginInfo.getMaxVersion(), pluginInfo.getDisable() ? 0 : 1,
						pluginInfo.getIsGoH5() ? 0 : 1, pluginInfo.getGoH5Url(), pluginInfo.getIsNeedUpdate() ? 0 : 1, pluginInfo.getUpdateUrl(), pluginInfo.getOrderId() });
			}
		} catch (Exception e) {

			// Any failure is only printed, so the caller is not told whether the plugin was
			// stored.
			e.printStackTrace();
		} finally {
			cursor.close();
			DatabaseManager.getInstance(context).closeDatabase();
		}
	}

}
