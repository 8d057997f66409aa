/*
 * Stores push messages as rows of a SQLite table named "message" with title, content, time, type
 * and url columns, and reads them back as Message objects. Each method gets a database from the
 * DatabaseHelper, does its statements, then closes it, so the shared database field points at an
 * open connection only during one call, and two overlapping calls on one instance would share that
 * field. When a Handler was supplied, the main operations post a start, success or failure message
 * carrying a fixed operation number per method. Rows come back through cursor2Message, which
 * parses the text-stored time into a long.
 */
package com.dp.android.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageDao
{
  public static final String TAG = "MessageDao";

  private DatabaseHelper databaseHelper;

  /**
   * Set at the start of each operation from databaseHelper and closed at its end; every method
   * except updateMessageType also resets it to null.
   */
  private SQLiteDatabase database;
  
  // 通知进度：what 为 18（开始）、19（成功）、20（失败），obj 为操作编号
  private Handler handler;


  /**
   * Without a Handler, no progress messages are posted; all null checks on handler skip silently.
   */
  public MessageDao(Context context)
  {
    this.databaseHelper = new DatabaseHelper(context);
  }
  
  public MessageDao(Context context, Handler mhandler)
  {
    this.databaseHelper = new DatabaseHelper(context);
    this.handler = mhandler;
  }

  /**
   * DB：插入一条Message
   * @param message
   */
  public void insertMessage(Message message)
  {
    if (message == null)
    {
      return;
    }
    try
    {
      if(null != handler)
      {
        // insertMessage uses operation number 32 in its start, success and failure messages, so a
        // receiver can match the three.
        android.os.Message _message = handler.obtainMessage(18, Integer.valueOf(32));
        handler.sendMessage(_message);
      }
      this.database = this.databaseHelper.getReadableDatabase();
      if (database.isOpen())
      {
        ContentValues values = new ContentValues();
        values.put("title", message.title);
        values.put("content", message.content);
        // The long time is stored as its decimal text, e.g. 1500000000000 becomes "1500000000000";
        // cursor2Message turns it back with Long.parseLong.
        values.put("time", message.time + "");
        values.put("type", message.type);
        values.put("url", message.url);

        // The row id returned by insert is not checked, so the success message follows any insert
        // that does not throw.
        this.database.insert("message", null, values);
        
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(19, Integer.valueOf(32));
          handler.sendMessage(_message);
        }
      }
    }
    catch (Exception e)
    {
      if(null != handler)
      {
        android.os.Message _message = handler.obtainMessage(20, Integer.valueOf(32));
        handler.sendMessage(_message);
      }
      LogWriter.logException(TAG,"",e);
    }
    finally
    {
      // Runs on success and on failure, so the connection is closed even when the insert threw.
      if (this.database != null)
      {
        this.database.close();
        this.database = null;
      }
    }
  }

  /**
   * DB：插入多条Message
   * @param messageList
   */
  public void insertMessageList(List<Message> messageList)
  {
    // A null or empty list returns at once: no database is opened and no handler message is sent.
    if ((messageList == null) || (messageList.size() <= 0))
    {
      return;
    }
    // Records whether beginTransaction ran, so the finally block calls endTransaction only for a
    // transaction that really exists.
    boolean transactionBegun = false;

    try
    {
      this.database = this.databaseHelper.getReadableDatabase();
      if (this.database.isOpen())
      {
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(18, Integer.valueOf(33));
          handler.sendMessage(_message);
        }

        // All rows go in one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls the whole batch back. With three messages
        // where the second throws, none is stored.
        this.database.beginTransaction();
        transactionBegun = true;
        // A null element throws at message.title, which rolls back the batch and posts failure
        // number 33.
        for (int i = 0; i < messageList.size(); i++)
        {
          Message message = messageList.get(i);
          ContentValues values = new ContentValues();
          values.put("title", message.title);
          values.put("content", message.content);
          values.put("time", message.time + "");
          values.put("type", message.type);
          values.put("url", message.url);

          this.database.insert("message", null, values);
        }
        // Must run after the last insert and before endTransaction in finally, or the batch is
        // rolled back instead of committed.
        this.database.setTransactionSuccessful();
        
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(19, Integer.valueOf(33));
          handler.sendMessage(_message);
        }
      }
    }
    catch (Exception e)
    {
      if(null != handler)
      {
        android.os.Message _message = handler.obtainMessage(20, Integer.valueOf(33));
        handler.sendMessage(_message);
      }
      LogWriter.logException(TAG,"",e);
    }
    finally
    {
      if (this.database != null)
      {
        // endTransaction has to come before close, since it is what commits or rolls back the
        // work.
        if (transactionBegun)
        {
          this.database.endTransaction();
        }
        this.database.close();
        this.database = null;
      }
    }
  }

  /**
   * DB：更新Message的type字段
   * @param new_type
   * @param time
   */
  public void updateMessageType(int new_type, long time)
  {
    // Opened outside the try, so a failure to open reaches the caller without a failure message or
    // logging.
    this.database = this.databaseHelper.getReadableDatabase();
    try
    {
      if (this.database.isOpen())
      {
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(18, Integer.valueOf(34));
          handler.sendMessage(_message);
        }
        // Changes every row whose time equals the given value; no matching row is not treated as
        // an error and still posts success number 34.
        this.database.execSQL("update message set type = ? where time = ?", new Object[] { Integer.valueOf(new_type), Long.valueOf(time) });
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(19, Integer.valueOf(34));
          handler.sendMessage(_message);
        }
      }
    }
    catch (Exception e)
    {
      if(null != handler)
      {
        android.os.Message _message = handler.obtainMessage(20, Integer.valueOf(34));
        handler.sendMessage(_message);
      }
      LogWriter.logException(TAG,"",e);
    }
    finally
    {
      if (this.database != null)
      {
        this.database.close();
      }
    }
  }
  /**
   * DB：更新Message
   * @param message
   */
  public void updateMessage(Message message)
  {
    if (message == null)
    {
      return;
    }

    this.database = this.databaseHelper.getReadableDatabase();
    this.database.close();
    this.database = null;
  }

  /**
   * DB：批量更新type为condition_type的Message
   * @param messages
   * @param condition_type
   */
  public void updateMessageListByType(List<Message> messages, int condition_type)
  {
    if ((messages == null) || (messages.size() <= 0))
    {
      return;
    }
    boolean transactionBegun = false;
    try
    {
      this.database = this.databaseHelper.getReadableDatabase();
      if (this.database.isOpen())
      {
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(18, Integer.valueOf(35));
          handler.sendMessage(_message);
        }

        this.database.beginTransaction();
        transactionBegun = true;
        for (int i = 0; i < messages.size(); i++)
        {
          Message message = messages.get(i);
          // Every element runs against the same condition type = condition_type. With list [a, b],
          // matching rows first take a's values; b then changes them only if a.type equals
          // condition_type, otherwise no row still matches.
          this.database.execSQL("update message set content = ? , time = ? , title = ? , type = ? , url = ? where type =? ", new Object[] {
            message.content, Long.valueOf(message.time), message.title, Integer.valueOf(message.type), message.url, Integer.valueOf(condition_type) });
        }
        this.database.setTransactionSuccessful();
        
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(19, Integer.valueOf(35));
          handler.sendMessage(_message);
        }
      }
    }
    catch (Exception e)
    {
      if(null != handler)
      {
        android.os.Message _message = handler.obtainMessage(20, Integer.valueOf(35));
        handler.sendMessage(_message);
      }
      LogWriter.logException(TAG,"",e);
    }
    finally
    {
      if (this.database != null)
      {
        if (transactionBegun)
        {
          this.database.endTransaction();
        }
        this.database.close();
        this.database = null;
      }
    }
  }

  /**
   * DB：删除Message
   * @param message
   */
  public void removeMessage(Message message)
  {
    if (message == null)
    {
      return;
    }
    // There is no try here: exceptions from opening or deleting reach the caller, and no handler
    // message is sent.
    this.database = this.databaseHelper.getReadableDatabase();
    // Deletes by title, type and url together, so all rows sharing those three values go
    // regardless of content or time; a null value matches nothing, since SQL comparisons with NULL
    // are never true.
    this.database.execSQL("delete from message where title = ? and type = ? and url = ?", new Object[] { message.title, message.type, message.url });
    this.database.close();
    this.database = null;
  }

  /**
   * DB：查询所有Message
   * @return
   */
  public ArrayList<Message> getAllMessages()
  {
    this.database = this.databaseHelper.getReadableDatabase();
    Cursor c = null;
    // Stays null when the database is not open or the query throws, so callers must tell null
    // apart from an empty list.
    ArrayList<Message> data = null;
    try
    {
      if (this.database.isOpen())
      {
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(18, Integer.valueOf(36));
          handler.sendMessage(_message);
        }
        // cursor2Message finds columns by name, so the order of columns returned by select * does
        // not matter.
        c = this.database.rawQuery("select * from message", null);
        data = new ArrayList<Message>();
        while ((c != null) && (c.moveToNext()))
        {
          Message message = cursor2Message(c);
          data.add(message);
        }
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(19, Integer.valueOf(36));
          handler.sendMessage(_message);
        }
      }
      
    }
    catch (Exception e)
    {
      if(null != handler)
      {
        android.os.Message _message = handler.obtainMessage(20, Integer.valueOf(36));
        handler.sendMessage(_message);
      }
      LogWriter.logException(TAG,"",e);
    }
    finally
    {
      // The cursor is closed before its database.
      if (c != null)
      {
        c.close();
      }
      if (this.database != null)
      {
        this.database.close();
        this.database = null;
      }
    }
    // If reading fails mid-loop, the list already holds the rows read before the failure and is
    // returned as such.
    return data;
  }
  
  /**
   * DB：根据Message的type筛选Message
   * @return
   */
  public ArrayList<Message> getMessagesByType(int type)
  {
    this.database = this.databaseHelper.getReadableDatabase();
    Cursor c = null;
    ArrayList<Message> data = null;
    try
    {
      if (this.database.isOpen())
      {
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(18, Integer.valueOf(37));
          handler.sendMessage(_message);
        }
        // The type is bound as its string form, e.g. 5 becomes "5".
        c = this.database.rawQuery("select * from message where type = ?", new String[] { Integer.toString(type) });
        data = new ArrayList<Message>();
        if(c != null)
        {
          while (c.moveToNext())
          {
            Message message = cursor2Message(c);
            data.add(message);
          }
        }
        if(null != handler)
        {
          android.os.Message _message = handler.obtainMessage(19, Integer.valueOf(37));
          handler.sendMessage(_message);
        }
      }
  
    }
    catch (Exception e)
    {
      if(null != handler)
      {
        android.os.Message _message = handler.obtainMessage(20, Integer.valueOf(37));
        handler.sendMessage(_message);
      }
      LogWriter.logException(TAG,"",e);
    }
    finally
    {
      if (c != null)
      {
        c.close();
      }
      if (this.database != null)
      {
        this.database.close();
        this.database = null;
      }
    }
    return data;
  }

  /**
   * Reads the row at the cursor's current position, so the caller must already have moved it
   * there. If time is null or not numeric, parseLong throws and the caller's catch handles it.
   */
  private Message cursor2Message(Cursor c)
  {
    Message message = new Message();
    message.title = c.getString(c.getColumnIndex("title"));
    message.content = c.getString(c.getColumnIndex("content"));
    message.time = Long.parseLong(c.getString(c.getColumnIndex("time")));
    message.type = c.getInt(c.getColumnIndex("type"));
    message.url = c.getString(c.getColumnIndex("url"));
    return message;
  }
}
