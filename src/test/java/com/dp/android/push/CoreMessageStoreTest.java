/*
 * Exercises MessageDao against the app's database: inserting single messages and lists, reading
 * all or by type, changing types, replacing the messages of a type, and removing one. The second
 * test passes a main-looper Handler and records the what and obj of every message the dao posts
 * around each operation.
 */
package com.dp.android.push;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The local message store: MessageDao on DatabaseHelper's message table.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreMessageStoreTest {

    private static Message message(String title, int type, long time, String url) {
        Message m = new Message();
        m.title = title;
        m.content = title + " text";
        m.type = type;
        m.time = time;
        m.url = url;
        return m;
    }

    /**
     * Sorted titles keep the checks independent of the order rows come back in.
     */
    private static List<String> titles(List<Message> messages) {
        List<String> titles = new ArrayList<>();
        for (Message m : messages) {
            titles.add(m.title);
        }
        Collections.sort(titles);
        return titles;
    }

    @Test
    public void keepsListsByTypeUpdatesAndRemovesMessages() {
        MessageDao dao = new MessageDao(RuntimeEnvironment.getApplication());
        dao.insertMessage(message("a", 1, 100, "u1"));
        dao.insertMessageList(Arrays.asList(message("b", 2, 200, "u2"), message("c", 2, 300, "u3")));

        List<Message> all = dao.getAllMessages();
        assertEquals(Arrays.asList("a", "b", "c"), titles(all));
        Message a = dao.getMessagesByType(1).get(0);
        assertEquals("a text", a.content);
        assertEquals(100, a.time);
        assertEquals("u1", a.url);
        assertEquals(Arrays.asList("b", "c"), titles(dao.getMessagesByType(2)));

        // Moves the message with time 200 (b) to type 5, leaving c, with time 300, on type 2.
        dao.updateMessageType(5, 200);
        assertEquals(Arrays.asList("b"), titles(dao.getMessagesByType(5)));
        assertEquals(Arrays.asList("c"), titles(dao.getMessagesByType(2)));

        // Afterwards the type 1 message a is gone, and d is stored under its own type 7, not type
        // 1.
        dao.updateMessageListByType(Arrays.asList(message("d", 7, 400, "u4")), 1);
        assertEquals(0, dao.getMessagesByType(1).size());
        assertEquals(400, dao.getMessagesByType(7).get(0).time);

        // A new Message with c's fields removes the stored c, so removal matches on field values,
        // not on object identity.
        dao.removeMessage(message("c", 2, 300, "u3"));
        assertEquals(Arrays.asList("b", "d"), titles(dao.getAllMessages()));
    }

    @Test
    public void theHandlerHearsStartAndSuccessOfEachOperation() {
        final List<String> heard = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                heard.add(msg.what + ":" + msg.obj);
            }
        };
        MessageDao dao = new MessageDao(RuntimeEnvironment.getApplication(), handler);
        dao.insertMessage(message("a", 1, 100, "u1"));
        dao.getMessagesByType(1);
        // Messages posted to the handler are delivered only when the main looper runs.
        ShadowLooper.idleMainLooper();
        // Each operation posts a start message followed by a success message, the insert's pair
        // before the query's.
        assertEquals(Arrays.asList("18:32", "19:32", "18:37", "19:37"), heard);
    }
}
