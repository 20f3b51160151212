/*
 * Tests the news area: the group list, paged news details, push messages handled by the messaging
 * service, and settings that change sound and notifications. push() builds a data message in the
 * shape the service receives and calls onMessageReceived directly. texts() polls a RecyclerView
 * until the backend's rows arrive, and the notification manager's shadow records what was posted.
 * Every test signs in as a member first.
 */
package com.braberex.landmarklive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.DashboardActivity;
import com.braberex.landmarklive.activity.NewsDetailsActivity;
import com.braberex.landmarklive.activity.NewsGroupActivity;
import com.braberex.landmarklive.activity.Settings_Activity;
import com.braberex.landmarklive.activity.ZoomImageActivity;
import com.braberex.landmarklive.service.MyFirebaseIDService;
import com.braberex.landmarklive.service.MyFirebaseMessageService;
import com.braberex.landmarklive.utils.NotificationUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** News groups and their news, push messages and the notification settings. */
public class NewsTest extends HomeTest {

    /** A data message as the push service hands it on: one "data" key holding the JSON. */
    private static void push(String title, String message) throws Exception {
        // All fields are nested into one JSON string; the timestamp and the empty payload are
        // fixed values.
        JSONObject data = new JSONObject().put("title", title).put("message", message).put("image", "")
                .put("is_background", false).put("timestamp", "2024-03-15 10:30:00").put("payload", new JSONObject());
        // A fresh service instance is called on the test thread, and the assertions right after a
        // push expect the notification to be posted by then.
        Robolectric.setupService(MyFirebaseMessageService.class)
                .onMessageReceived(new RemoteMessage("news", Collections.singletonMap("data", data.toString()), null));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The list once its answer is in: the rows' texts of the given view. */
    private static List<String> texts(RecyclerView list, int count, int id) {
        // Waits for at least count items, not exactly that many, so callers compare sizes
        // themselves where it matters.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Collects the text of the given view in each row, in row order.
            texts.add(text(row, id));
        }
        return texts;
    }

    @Test
    public void aMemberOpensTheNewsGroupsAndOneGroupsNews() {
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        DashboardActivity home = home();
        tap(home, R.id.ll_news);
        NewsGroupActivity groups = follow(home, NewsGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.recyclerViewnews);
        // Six groups, with ALL NEWS first, as the backend lists them.
        assertEquals(List.of("ALL NEWS", "General News", "Sad News", "Good News", "Education News", "Sports News"),
                texts(list, 6, R.id.text_newsgroups));
        // Row 2 is Sad News, so the details screen must show only that group.
        tap(rows(list).get(2).findViewById(R.id.layout_news));
        NewsDetailsActivity news = follow(groups, NewsDetailsActivity.class);
        assertEquals("Sad News", text(news.findViewById(R.id.header), R.id.tvPage));
        List<String> shown = texts(news.findViewById(R.id.recyclerViewnewsdetails), 1, R.id.text_newsgroup);
        // Every item shown belongs to the picked group, whatever the count.
        assertEquals(Collections.nCopies(shown.size(), "Sad News"), shown);
    }

    @Test
    public void allNewsComeInPagesAndOpenTheirPictureOrFile() {
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        // Starts the groups screen directly, without going through the dashboard.
        NewsGroupActivity groups = Robolectric.buildActivity(NewsGroupActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.recyclerViewnews);
        texts(list, 6, R.id.text_newsgroups);
        tap(rows(list).get(0).findViewById(R.id.layout_news));
        NewsDetailsActivity news = follow(groups, NewsDetailsActivity.class);
        RecyclerView items = news.findViewById(R.id.recyclerViewnewsdetails);
        // The first page holds 10 items.
        assertEquals(10, texts(items, 10, R.id.text_postedby).size());
        View first = rows(items).get(0);
        assertEquals("The new community hall opens on Sunday.", text(first, R.id.text_newsdetails).trim());
        // An image item opens the zoom screen with its URL.
        tap(first.findViewById(R.id.image_news));
        Intent zoom = shadowOf(news).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("http://portal.example/apis/uploads/news/notice.png", zoom.getStringExtra("NEWSIMAGE"));
        tap(rows(items).get(1).findViewById(R.id.image_news));
        // A file item opens its URL with a VIEW intent instead.
        Intent pdf = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("http://portal.example/apis/uploads/news/circular.pdf", pdf.getDataString());
        // Waiting for 12 makes the list load its second and last page.
        List<String> all = texts(items, 12, R.id.text_postdate);
        // Twelve distinct dates show the second page added 2 new items without repeating the first
        // 10.
        assertEquals("the list's end loads the last page", 12, new HashSet<>(all).size());
        tap(news.findViewById(R.id.header).findViewById(R.id.ivRefresh));
        // Refresh starts over, so the first 10 match the earlier list's first 10.
        assertEquals("refresh reloads the first page", all.subList(0, 10), texts(items, 10, R.id.text_postdate));
        assertEquals("then the list's end the last", all, texts(items, 12, R.id.text_postdate));
    }

    @Test
    public void aPushShowsANotificationAndCountsUntilTheGroupIsRead() throws Exception {
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        push("General News", "General News has new message.");
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        // Exactly one notification, holding the pushed message text.
        assertEquals(1, shown.size());
        assertEquals("General News has new message.", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The channel's sound is a resource Uri; the next line checks which entry that numeric id
        // names, so the two must change together.
        Uri sound = notifications().getNotificationChannel(NotificationUtils.CHANNEL_ID).getSound();
        assertEquals("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/2131689475", sound.toString());
        assertEquals("barish", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(2131689475));
        // The notification's tap intent targets the groups screen.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NewsGroupActivity.class.getName(), open.getComponent().getClassName());

        // Launched with that same intent, as a tap on the notification would do.
        ActivityController<NewsGroupActivity> groups = Robolectric.buildActivity(NewsGroupActivity.class, open).setup();
        RecyclerView list = groups.get().findViewById(R.id.recyclerViewnews);
        assertEquals("General News", texts(list, 6, R.id.text_newsgroups).get(1));
        // The General News row shows a badge of 1, while Sad News shows none.
        assertEquals("1", text(rows(list).get(1), R.id.text_cartnotification));
        assertEquals(View.VISIBLE, rows(list).get(1).findViewById(R.id.text_cartnotification).getVisibility());
        assertEquals(View.GONE, rows(list).get(2).findViewById(R.id.text_cartnotification).getVisibility());
        assertTrue("opening the news list clears the notifications", shadowOf(notifications()).getAllNotifications().isEmpty());
        tap(rows(list).get(1).findViewById(R.id.layout_news));
        NewsDetailsActivity news = follow(groups.get(), NewsDetailsActivity.class);
        texts(news.findViewById(R.id.recyclerViewnewsdetails), 1, R.id.text_newsgroup);
        // After the group's news has been read, resuming reloads the groups and the badge is gone.
        groups.pause().resume();
        texts(list, 6, R.id.text_newsgroups);
        assertEquals(View.GONE, rows(list).get(1).findViewById(R.id.text_cartnotification).getVisibility());
    }

    @Test
    public void aForegroundPushOrTokenRefreshReloadsTheGroupsOnScreen() {
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        NewsGroupActivity groups = Robolectric.buildActivity(NewsGroupActivity.class).setup().get();
        texts(groups.findViewById(R.id.recyclerViewnews), 6, R.id.text_newsgroups);
        int mark = mark();
        // A notification message with no data, received while the groups screen is live, must
        // trigger a new groups request.
        Robolectric.setupService(MyFirebaseMessageService.class).onMessageReceived(
                new RemoteMessage("news", Collections.emptyMap(), new RemoteMessage.Notification("News", "A new circular")));
        await(mark, "news/get_newsgroup");
        // Marked again, so the second await counts only the request caused by the token refresh.
        mark = mark();
        Robolectric.setupService(MyFirebaseIDService.class).onTokenRefresh();
        await(mark, "news/get_newsgroup");
    }

    @Test
    public void settingsTurnOffTheSoundThenTheNotifications() throws Exception {
        signIn("islogin", "PFC_NO", "1234", "Ramesh Shah");
        ActivityController<DashboardActivity> home = start();
        drawer(home.get(), R.id.nav_menu_Settings1);
        Settings_Activity settings = follow(home.get(), Settings_Activity.class);
        CheckBox sound = settings.findViewById(R.id.checkbox_sound);
        // Sound starts checked.
        assertTrue(sound.isChecked());
        // Unchecks sound; the save button then stores the change, shows the toast and closes the
        // screen.
        tap(sound);
        tap(settings, R.id.bt_NOTIR);
        assertEquals("Changes Saved SuccessFully", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // Resumes the dashboard so it picks up the saved settings before the next push.
        home.pause().resume();
        push("General News", "General News has new message.");
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        // The notification still posts, but its channel now has no sound.
        assertNull(notifications().getNotificationChannel(NotificationUtils.CHANNEL_ID).getSound());

        drawer(home.get(), R.id.nav_menu_Settings1);
        settings = follow(home.get(), Settings_Activity.class);
        // Turns notifications off and saves in the same way.
        tap(settings, R.id.checkbox_noti);
        tap(settings, R.id.bt_NOTIR);
        home.pause().resume();
        push("Sad News", "Sad News has new message.");
        // After the Sad News push the count still stays at one.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
    }
}
