/*
 * Robolectric tests of the two Room databases. The first writes messages, closes and reopens the
 * file, then reads them back per conversation, oldest first, with the attachment list intact. The
 * second writes likes for two users, stores one of them through StorageHelper.saveUserInfo, and
 * waits until only that user's like is left.
 */
package com.evneno.reblasts.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;

import com.evneno.reblasts.DB.LikeDB.LikeEntity;
import com.evneno.reblasts.DB.LikeDB.LikesDatabase;
import com.evneno.reblasts.DB.MessageDB.MessageDao;
import com.evneno.reblasts.DB.MessageDB.MessageDatabase;
import com.evneno.reblasts.DB.MessageDB.MessageEntity;
import com.evneno.reblasts.Model.POJO.IMAttachment;
import com.evneno.reblasts.Model.POJO.UserInfo;
import com.evneno.reblasts.Util.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabasesTest {

    @Test
    public void messagesSurviveReopenPerConversationOldestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        IMAttachment attachment = new IMAttachment();
        attachment.AttachmentId = UUID.randomUUID();
        attachment.Filename = "plan.pdf";
        // A named database, not an in-memory one, so the reopen below reads the same file.
        // allowMainThreadQueries lets the DAO run on the test thread.
        MessageDatabase db = Room.databaseBuilder(context, MessageDatabase.class, "messages.db").allowMainThreadQueries().build();
        db.messageDao().insert(new MessageEntity("second", "u2", "c1", new Date(2000), null));
        // Inserted out of time order (2000 before 1000), so the order of the result must come from
        // the query and not from the insertion order.
        db.messageDao().insert(new MessageEntity("first", "u2", "c1", new Date(1000), Collections.singletonList(attachment)));
        // Conversation c2 falls between the two c1 times (1500) and must not appear in the c1
        // results.
        db.messageDao().insert(new MessageEntity("other", "u3", "c2", new Date(1500), null));
        db.close();

        // a second open checks the schema hash that the first one stored
        db = Room.databaseBuilder(context, MessageDatabase.class, "messages.db").allowMainThreadQueries().build();
        MessageDao dao = db.messageDao();
        List<MessageEntity> messages = dao.getMessagesByConversationId("c1");
        assertEquals(2, messages.size());
        assertEquals("first", messages.get(0).getPlainTextMessage());
        assertEquals(1000, messages.get(0).getCreationTimeStamp().getTime());
        // The attachment's filename and UUID must survive being written and read back.
        assertEquals("plan.pdf", messages.get(0).getAttachmentList().get(0).Filename);
        assertEquals(attachment.AttachmentId, messages.get(0).getAttachmentList().get(0).AttachmentId);
        // A message stored with a null attachment list reads back as null, not as an empty list.
        assertNull(messages.get(1).getAttachmentList());

        // Deleting the entity that was read back removes only that row: c1 keeps "second" and c2
        // keeps its one message.
        dao.delete(messages.get(0));
        assertEquals("second", dao.getMessagesByConversationId("c1").get(0).getPlainTextMessage());
        assertEquals(1, dao.getMessagesByConversationId("c1").size());
        assertEquals(1, dao.getMessagesByConversationId("c2").size());
        db.close();
    }

    @Test
    public void signingInDropsOtherUsersLikes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.UserId = UUID.randomUUID();
        LikesDatabase db = LikesDatabase.getInstance(context);
        // Raw SQL bypasses the DAO. The timestamp is stored as milliseconds and is expected back
        // as new Date(1000).
        String insert = "INSERT INTO LikeEntity (Content_Id, User_Id, Creation_Time_Stamp) VALUES (?, ?, ?)";
        db.getOpenHelper().getWritableDatabase().execSQL(insert, new Object[]{"r1", user.UserId.toString(), 1000L});
        // The second like belongs to a random user, who differs from the user who signs in.
        db.getOpenHelper().getWritableDatabase().execSQL(insert, new Object[]{"r2", UUID.randomUUID().toString(), 2000L});

        StorageHelper.getInstance().saveUserInfo(context, user);

        // Room refuses the main thread, as the app's own thread in saveUserInfo shows
        ExecutorService background = Executors.newSingleThreadExecutor();
        // saveUserInfo does its work on its own thread, so the test polls every 20 ms for up to 5
        // seconds.
        long end = System.currentTimeMillis() + 5000;
        List<LikeEntity> likes = background.submit(() -> db.getLikesDao().getAllLikes()).get();
        // The loop stops once at most one like is left or the deadline passes; the assertions
        // below then decide the result.
        while (likes.size() > 1 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            likes = background.submit(() -> db.getLikesDao().getAllLikes()).get();
        }
        assertEquals(1, likes.size());
        assertEquals("r1", likes.get(0).getContentId());
        assertEquals(new Date(1000), likes.get(0).getCreationTimeStamp());
    }
}
