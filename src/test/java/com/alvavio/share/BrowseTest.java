/*
 * Robolectric tests of browsing: the category popup on MainActivity, the search screen and the
 * Route deep link activity. List tests wait for an exact row count, scroll to the end so the
 * list's listener requests the next page, and expect the end-of-list toast once nothing is left.
 * Other tests cover paging after the box is emptied, offline and 502 failures, the adapter
 * notifications for the loading row, and how Route resolves a package name from an extra or a link
 * and refuses bad input.
 */
package com.alvavio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavio.share.Activity.MainActivity;
import com.alvavio.share.Activity.appSearch;
import com.alvavio.share.Activity.ma_page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Categories, search and the deep link. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Before each test, Stubs.until is called once with a condition that is already true.
     */
    @Before
    public void servers() {
        Stubs.until(() -> true);
    }

    /**
     * The wait is followed by an assert, so a mismatch fails showing the expected and actual
     * counts.
     */
    static RecyclerView listWith(RecyclerView list, int rows) {
        Stubs.until(() -> list.getAdapter().getItemCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /** Scrolls to the last row; the list's own scroll listener decides whether to page. */
    static void scrollToEnd(RecyclerView list) {
        // Scrolling to the top first makes the jump to the last row a real scroll the listener
        // sees, even when the list already ended there.
        list.scrollToPosition(0);
        Stubs.until(() -> true);
        // For 10 rows this targets position 9.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Stubs.until(() -> true);
    }

    @Test
    public void categoryPopupListsPagesByLastRowTimeAndOpensTheDetailPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.game).performClick();
        Dialog popup = Stubs.until(ShadowDialog::getLatestDialog);
        assertEquals("游戏资源", ((TextView) popup.findViewById(R.id.maTitle)).getText().toString());
        RecyclerView list = popup.findViewById(R.id.maRecyclerView);
        // 13 games: a first page of 10, newest first, then the 3 older ones from the last row's time on
        listWith(list, 10);
        scrollToEnd(list);
        listWith(list, 13);
        scrollToEnd(list);
        // The lambda yields true or null, so assertNotNull passes only when the latest toast
        // matched.
        assertNotNull(Stubs.until(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        list.scrollToPosition(0);
        Stubs.until(() -> true);
        // Row 0 is the newest game; its click must start ma_page with that row's id and the page
        // and type extras checked below.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ma_page.class.getName(), next.getComponent().getClassName());
        assertEquals("6601a0c0e1b2c3d4e5f60008", next.getStringExtra("objectid"));
        assertEquals("app", next.getStringExtra("page"));
        assertEquals("lean", next.getStringExtra("type"));
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Title);
        assertEquals("2048", title.getText().toString());
    }

    @Test
    public void searchChecksItsTextListsResultsAndPages() {
        appSearch search = Robolectric.buildActivity(appSearch.class).setup().get();
        EditText text = search.findViewById(R.id.appsearch);
        RecyclerView list = search.findViewById(R.id.appseRecyclerView);
        // An empty box is refused before any request, so the toast is read at once without
        // waiting.
        search.findViewById(R.id.button4).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        text.setText("分页示例");
        search.findViewById(R.id.button4).performClick();
        listWith(list, 10);
        scrollToEnd(list);
        // This query has 11 results, so the second page adds one row and the next scroll ends the
        // list.
        listWith(list, 11);
        scrollToEnd(list);
        assertNotNull(Stubs.until(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()) ? true : null));

        text.setText("没有这个资源");
        search.findViewById(R.id.button4).performClick();
        Stubs.until(() -> "结果为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("结果为空", ShadowToast.getTextOfLatestToast());
        // An unknown query also clears the adapter to zero rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void searchPagingOutlivesAnEmptyBoxAndFailedRequests() {
        appSearch search = Robolectric.buildActivity(appSearch.class).setup().get();
        EditText text = search.findViewById(R.id.appsearch);
        RecyclerView list = search.findViewById(R.id.appseRecyclerView);
        text.setText("分页示例");
        search.findViewById(R.id.button4).performClick();
        listWith(list, 10);
        // With the box emptied, a scroll to the end must not load a page; the count stays 10.
        text.setText("");
        scrollToEnd(list);
        assertEquals(10, list.getAdapter().getItemCount());
        text.setText("分页示例");
        // Offline, the page request fails with a toast and keeps the rows; the next scroll online
        // still loads the 11th row, so a failure does not end paging.
        Stubs.offline(() -> assertEquals("获取失败", DiscussTest.toastAfter(() -> scrollToEnd(list))));
        scrollToEnd(list);
        listWith(list, 11);
        // the server answers an error page instead of the list
        Stubs.answering(chain -> new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body(okhttp3.ResponseBody.create("Bad Gateway", null)).build(), () -> {
            assertEquals("获取失败", DiscussTest.toastAfter(() -> search.findViewById(R.id.button4).performClick()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    @Test
    public void pagingTellsTheListOfTheLoadingRowItAddsAndRemoves() {
        appSearch search = Robolectric.buildActivity(appSearch.class).setup().get();
        ((EditText) search.findViewById(R.id.appsearch)).setText("分页示例");
        search.findViewById(R.id.button4).performClick();
        RecyclerView list = listWith(search.findViewById(R.id.appseRecyclerView), 10);
        List<String> told = new ArrayList<>();
        // The observer is registered after the first page, so it records only the paging
        // notifications.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int at, int n) { told.add("+" + at); }
            public void onItemRangeRemoved(int at, int n) { told.add("-" + at); }
        });
        scrollToEnd(list);
        Stubs.until(() -> told.size() > 1);
        // The loading row is inserted at position 10, right after the ten rows, and later removed
        // from that same position, giving "+10" then "-10".
        assertEquals("[+10, -10]", told.toString());
    }

    @Test
    public void deepLinkOpensTheEntryByPackageName() {
        // pname carries the name to look up; Route starts ma_page with the entry id and its link,
        // then finishes.
        Intent byExtra = new Intent().putExtra("pname", "shamiko");
        Route route = Robolectric.buildActivity(Route.class, byExtra).setup().get();
        Intent next = Stubs.until(() -> shadowOf(route).getNextStartedActivity());
        assertEquals(ma_page.class.getName(), next.getComponent().getClassName());
        assertEquals("6601a0c0e1b2c3d4e5f60002", next.getStringExtra("objectid"));
        assertEquals("https://www.lanzoux.com/iShamiko", next.getStringExtra("uri"));
        assertTrue(route.isFinishing());

        // A view link with an id query parameter resolves the same way.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.share-site.example/app?id=com.example.notes"));
        Route byLink = Robolectric.buildActivity(Route.class, view).setup().get();
        next = Stubs.until(() -> shadowOf(byLink).getNextStartedActivity());
        assertEquals("6601a0c0e1b2c3d4e5f60006", next.getStringExtra("objectid"));
    }

    @Test
    public void deepLinkRejectsBlankUnknownAndMissingNames() {
        // A blank name is refused during setup: the toast and the finish happen without waiting.
        Route blank = Robolectric.buildActivity(Route.class, new Intent().putExtra("pname", " ")).setup().get();
        assertEquals("非法参数", ShadowToast.getTextOfLatestToast());
        assertTrue(blank.isFinishing());

        // An unknown name finishes only after the lookup answers, so the test waits for
        // isFinishing.
        Route unknown = Robolectric.buildActivity(Route.class, new Intent().putExtra("pname", "com.example.unknown")).setup().get();
        assertNotNull(Stubs.until(() -> unknown.isFinishing() ? true : null));
        assertEquals("很抱歉，资源分享暂未收录该内容", ShadowToast.getTextOfLatestToast());

        // With no extra and no data, Route shows a third toast and finishes at once.
        Route none = Robolectric.buildActivity(Route.class, new Intent()).setup().get();
        assertEquals("请联系您的软件开发者确认传参是否正确", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
