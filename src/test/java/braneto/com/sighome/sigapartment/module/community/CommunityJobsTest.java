/*
 * Tests the community notices screen against the AppServer's notices for village 1. row() builds a
 * list row straight from the adapter, and title() reads that row's title text. The first test
 * checks the three seeded notices and the unread mark. It then checks that opening the first
 * notice shows it in a web view and marks it read on the server, which firstNoticeStatus() queries
 * directly. The second test posts 21 more notices to check a full page of 20 and the load-more
 * row.
 */
package braneto.com.sighome.sigapartment.module.community;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryCommutityRequest;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.TenantLogin;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community notices of the tenant's village, page by page; opening one marks it read. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        TenantLogin.signIn(TenantLogin.TENANT);
    }

    @After
    public void stop() {
        server.close();
    }

    private static View row(ListView list, int position) {
        // Rows come from the adapter rather than the laid-out list, so any position can be read
        // whether or not it is visible.
        return list.getAdapter().getView(position, null, list);
    }

    private static String title(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_event_title)).getText().toString();
    }

    /** The read status of the newest notice, as the server now reports it to the app. */
    private static String firstNoticeStatus() {
        QueryCommutityRequest request = new QueryCommutityRequest();
        request.setTimestamp("0");
        request.setCount("1");
        request.setVillageId("1");
        // Timestamp "0" with count "1" asks village 1 for the newest notice only.
        // toBlocking().single() waits for the signed request's one answer.
        return new CommunityModelImpl().getCommunityList(RequestSigner.sign(request), request).toBlocking().single()
                .getData().get(0).getStatus();
    }

    @Test
    public void listsTheNoticesAndOpeningOneMarksItRead() {
        ActivityController<CommunityEventsActivity> screen = Robolectric.buildActivity(CommunityEventsActivity.class).setup();
        ListView list = (ListView) screen.get().findViewById(R.id.lv_events);
        waitFor("the notices", () -> list.getAdapter() != null);
        // Only the three seeded notices exist, with the newest first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Year-end party", title(list, 0));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.unread_mark).getVisibility());
        // A list shorter than a page hides load-more on its last row.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.layout_load_more).getVisibility());

        list.performItemClick(row(list, 0), 0, 0);
        Intent open = shadowOf(screen.get()).getNextStartedActivity();
        ShowHtmlActivity notice = Robolectric.buildActivity(ShowHtmlActivity.class, open).setup().get();
        // The notice's HTML is loaded into the web view as data, and its title appears in that
        // data.
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadData().data.contains("Year-end party"));
        // Status "1" means the server now counts the notice as read.
        waitFor("the notice marked read", () -> "1".equals(firstNoticeStatus()));

        // Back on the list, it is read again and the notice shows read
        screen.pause().resume();
        // Waits until the reloaded rows show the first notice as read; the second notice is still
        // unread.
        waitFor("the list again", () -> list.getAdapter().getCount() == 3 && row(list, 0).findViewById(R.id.unread_mark).getVisibility() == View.GONE);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.unread_mark).getVisibility());
    }

    @Test
    public void aFullPageOffersTheNextOne() {
        for (int i = 1; i <= 21; i++) {
            // Each posted notice is one minute later than the previous, so Notice 21 is the
            // newest. With the three seeded notices there are 24 in all.
            server.store.postNotice("1", "Notice " + i, String.format(Locale.US, "2026-12-16 08:%02d:00", i));
        }
        CommunityEventsActivity screen = Robolectric.buildActivity(CommunityEventsActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_events);
        waitFor("the first page", () -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        // The first page holds 20 notices, newest first: Notice 21 at position 0 down to Notice 2
        // at position 19.
        assertEquals(20, adapter.getCount());
        assertEquals("Notice 21", title(list, 0));
        View last = row(list, 19);
        // A full page shows load-more on its last row.
        assertEquals(View.VISIBLE, last.findViewById(R.id.layout_load_more).getVisibility());

        last.findViewById(R.id.layout_load_more).performClick();
        // The next page adds the remaining 4 notices: Notice 1 at position 20, then the three
        // seeded notices, ending with the oldest at position 23.
        waitFor("the next page", () -> adapter.getCount() == 24);
        assertEquals("Notice 1", title(list, 20));
        assertEquals("Water off on Friday", title(list, 23));
        // That page is short, so its last row hides load-more.
        assertEquals(View.GONE, row(list, 23).findViewById(R.id.layout_load_more).getVisibility());
        assertFalse(screen.isFinishing());
    }
}
