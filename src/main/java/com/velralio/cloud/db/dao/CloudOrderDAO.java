/*
 * Reads and upserts cloud command rows, matched either by orderId or by the pair of bizType and
 * commandType. Each method gets the shared database from DatabaseManager and, in a finally block,
 * closes the cursor and calls closeDatabase, so every open is paired with one close even when a
 * step throws. Exceptions are printed and swallowed: the readers then return null and the writers
 * leave the table unchanged. A row maps to a CloudInfo plus a nested ActionParam that carries
 * commandInfo, dataVersion, extendParams and md5.
 */
package com.velralio.cloud.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velralio.cloud.db.DBOpenHelper;
import com.velralio.cloud.entity.ActionParam;
import com.velralio.cloud.entity.CloudInfo;

/**
 * The methods are synchronized on the DAO instance, so calls through one instance run one at a
 * time, while two instances do not block each other.
 */
public class CloudOrderDAO {

	private Context context = null;

	public CloudOrderDAO(Context context) {
		this.context = context;
	}

	/**
	 * 根据指令ID查询指令信息
	 * 
	 * @param orderId
	 * @return
	 */
	public synchronized CloudInfo getCloudInfo(int orderId) {
		// The schema makes orderId unique, so at most one row can match here.
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		Cursor cursor = db.rawQuery("select * from " + DBOpenHelper.CLOUDORDER_TABLE + " where orderId = ?", new String[] { orderId + "" });
		CloudInfo cloudInfo = null;
		try {
			if (cursor.moveToFirst()) {
				cloudInfo = new CloudInfo();
				ActionParam param = new ActionParam();
				cloudInfo.setActionParam(param);
				// Column positions are looked up by name, so this mapping does not depend on the
				// table's column order.
				cloudInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
				cloudInfo.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
				cloudInfo.setCommandType(cursor.getInt(cursor.getColumnIndex("commandType")));
				cloudInfo.setAppMinVersion(cursor.getString(cursor.getColumnIndex("appMinVersion")));
				cloudInfo.setAppMaxVersion(cursor.getString(cursor.getColumnIndex("appMaxVersion")));
				param.setCommandInfo(cursor.getString(cursor.getColumnIndex("commandInfo")));
				// dataVersion is declared varchar(60) in the schema but is read through getInt
				// here.
				param.setDataVersion(cursor.getInt(cursor.getColumnIndex("dataVersion")));
				param.setExtendParams(cursor.getString(cursor.getColumnIndex("extendParams")));
				param.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
				cloudInfo.setBizType(cursor.getInt(cursor.getColumnIndex("bizType")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			DatabaseManager.getInstance(context).closeDatabase();
		}
		// Null when no row has this orderId or when reading failed.
		return cloudInfo;
	}

	/**
	 * 根据指令ID添加或更新指令信息
	 * 
	 * @param cloudInfo
	 */
	public synchronized void addCloudInfo(CloudInfo cloudInfo) {
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		// The lookup by orderId decides between updating that row and inserting a new one whose
		// values follow the schema's column order.
		Cursor cursor = db.rawQuery("select * from " + DBOpenHelper.CLOUDORDER_TABLE + " where orderId = ?", new String[] { cloudInfo.getOrderId() + "" });
		try {
			if (cursor.moveToFirst()) {
				// The WHERE value is the orderId read back from the matched row, which equals the
				// incoming one, so the matched row is rewritten in place.
				db.execSQL("update " + DBOpenHelper.CLOUDORDER_TABLE + " set orderId=? ,bizType= ?,commandType=?,appMinVersion=?,appMaxVersion=? ,commandInfo=?,dataVersion=?,extendParams=?,md5=?  where orderId = ?", new Object[] { cloudInfo.getOrderId(), cloudInfo.getBizType(), cloudInfo.getCommandType(), cloudInfo.getAppMinVersion(),
						cloudInfo.getAppMaxVersion(), cloudInfo.getActionParam().getCommandInfo(), cloudInfo.getActionParam().getDataVersion(), cloudInfo.getActionParam().getExtendParams(), cloudInfo.getActionParam().getMd5(),
						cursor.getInt(cursor.getColumnIndex("orderId")) });
			} else {
				// 向指令表中添加一条指令信息
				db.execSQL("insert into " + DBOpenHelper.CLOUDORDER_TABLE + "  values (null,?,?,?,?,?,?,?,?,?)", new Object[] { cloudInfo.getOrderId(), cloudInfo.getBizType(), cloudInfo.getCommandType(), cloudInfo.getAppMinVersion(), cloudInfo.getAppMaxVersion(),
						cloudInfo.getActionParam().getCommandInfo(), cloudInfo.getActionParam().getDataVersion(), cloudInfo.getActionParam().getExtendParams(), cloudInfo.getActionParam().getMd5() });

			}
		} catch (Exception e) {

			// Any failure, including a null ActionParam on the incoming object, is only printed,
			// so the caller cannot tell whether the row was written.
			e.printStackTrace();
		} finally {
			cursor.close();
			DatabaseManager.getInstance(context).closeDatabase();
		}
	}

	/**
	 * 根据业务类型和指令类型添加或更新指令信息
	 * 
	 * @param cloudInfo
	 */
	public synchronized void addNormalCloudInfo(CloudInfo cloudInfo) {
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		// Here the match is on bizType and commandType, and the first matching row is taken if
		// several exist.
		Cursor cursor = db.rawQuery("select * from " + DBOpenHelper.CLOUDORDER_TABLE + " where bizType = ? and commandType = ?", new String[] { cloudInfo.getBizType() + "",cloudInfo.getCommandType()+"" });
		try {
			if (cursor.moveToFirst()) {
				// The update finds the matched row by its stored orderId and overwrites that
				// orderId with the incoming one. For example, a stored row with bizType 3,
				// commandType 5 and orderId 10 ends up with orderId 12 when given an incoming
				// orderId of 12 for the same pair. If 12 already belongs to another row, the
				// UNIQUE constraint makes the statement fail, and the failure is only printed.
				db.execSQL("update " + DBOpenHelper.CLOUDORDER_TABLE + " set orderId=? ,bizType= ?,commandType=?,appMinVersion=?,appMaxVersion=? ,commandInfo=?,dataVersion=?,extendParams=?,md5=?  where orderId = ?", new Object[] { cloudInfo.getOrderId(), cloudInfo.getBizType(), cloudInfo.getCommandType(), cloudInfo.getAppMinVersion(),
						cloudInfo.getAppMaxVersion(), cloudInfo.getActionParam().getCommandInfo(), cloudInfo.getActionParam().getDataVersion(), cloudInfo.getActionParam().getExtendParams(), cloudInfo.getActionParam().getMd5(),
						cursor.getInt(cursor.getColumnIndex("orderId")) });
			} else {
				// 向指令表中添加一条指令信息
				db.execSQL("insert into " + DBOpenHelper.CLOUDORDER_TABLE + "  values (null,?,?,?,?,?,?,?,?,?)", new Object[] { cloudInfo.getOrderId(), cloudInfo.getBizType(), cloudInfo.getCommandType(), cloudInfo.getAppMinVersion(), cloudInfo.getAppMaxVersion(),
						cloudInfo.getActionParam().getCommandInfo(), cloudInfo.getActionParam().getDataVersion(), cloudInfo.getActionParam().getExtendParams(), cloudInfo.getActionParam().getMd5() });

			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			cursor.close();
			DatabaseManager.getInstance(context).closeDatabase();
		}
	}
	
	/**
	 * 根据业务类型和指令类型查询指令信息
	 * 
	 * @param bizType
	 * @param commandType
	 * @return
	 */
	public synchronized CloudInfo getNormalCloudInfo(int bizType, int commandType) {
		SQLiteDatabase db = DatabaseManager.getInstance(context).openDatabase();
		// Maps the first row for the pair the same way getCloudInfo does, and returns null when
		// none matches or reading fails.
		Cursor cursor = db.rawQuery("select * from " + DBOpenHelper.CLOUDORDER_TABLE + " where bizType = ? and commandType = ?", new String[] { bizType + "" ,commandType+""});
		CloudInfo cloudInfo = null;
		try {
			if (cursor.moveToFirst()) {
				cloudInfo = new CloudInfo();
				ActionParam param = new ActionParam();
				cloudInfo.setActionParam(param);
				cloudInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
				cloudInfo.setOrderId(cursor.getInt(cursor.getColumnIndex("orderId")));
				cloudInfo.setCommandType(cursor.getInt(cursor.getColumnIndex("commandType")));
				cloudInfo.setAppMinVersion(cursor.getString(cursor.getColumnIndex("appMinVersion")));
				cloudInfo.setAppMaxVersion(cursor.getString(cursor.getColumnIndex("appMaxVersion")));
				param.setCommandInfo(cursor.getString(cursor.getColumnIndex("commandInfo")));
				param.setDataVersion(cursor.getInt(cursor.getColumnIndex("dataVersion")));
				param.setExtendParams(cursor.getString(cursor.getColumnIndex("extendParams")));
				param.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
				cloudInfo.setBizType(cursor.getInt(cursor.getColumnIndex("bizType")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			DatabaseManager.getInstance(context).closeDatabase();
		}
		return cloudInfo;
	}
	

}
