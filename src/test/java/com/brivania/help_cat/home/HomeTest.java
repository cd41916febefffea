/*
 * Checks the home tab, the task hall and search against the backend's seed tasks, finding views by
 * their visible text rather than by id. Each await poll advances the paused main looper in 20 ms
 * slices, so delayed posts and results posted back to the main thread are delivered. find walks
 * the view tree depth first to the first shown TextView with the exact text. The hall test reaches
 * tab fragments through DatingFragmentNew's child fragment manager and reads task titles directly
 * from each tab's SearchAdapter.
 */
package com.brivania.help_cat.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivania.help_cat.MainActivity;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.SearchActivity;
import com.brivania.help_cat.activity.task.SecondTrialZoneActivity;
import com.brivania.help_cat.adpater.SearchAdapter;
import com.brivania.help_cat.fragment.DatingFragmentNew;
import com.brivania.help_cat.model.SearchModel;
import com.hzbangbang.hzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home tab, the task hall and search, on the seed tasks of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Starts the shared servers once, before any screen asks the backend for tasks.
        TestServers.start();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        TestServers.waitUntil(() -> {
            // idleFor advances the main looper's clock by 20 ms and runs everything that falls
            // due. Without it, postDelayed work and replies posted to the main thread would stay
            // queued while the condition is polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The shown text view with this text under root, or null. */
    static TextView find(View root, String text) {
        // isShown is false for a hidden view or a view under a hidden parent, so such text never
        // matches. contentEquals accepts any CharSequence, including spanned text.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            // Children are searched in index order, each subtree fully before the next, and the
            // first match is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView find(Activity a, String text) {
        // Starting at the decor view covers the activity's whole window, fragments included, but
        // not dialogs, which have windows of their own.
        return find(a.getWindow().getDecorView(), text);
    }

    @Test
    public void homeShowsTheBackendsTasksAndJobs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> find(main, "下载注册轻读小说") != null);
        assertNotNull(find(main, "仓库分拣员"));
        assertNotNull(find(main, "周末发传单"));
        ((View) find(main, "秒审专区").getParent()).performClick();
        // The label's parent is the view that takes the click, so the parent is clicked and the
        // started intent is read from the activity's shadow.
        assertEquals(SecondTrialZoneActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSecondTrialZoneListsTheTasksOfEachReviewTime() throws Exception {
        TestServers.backend.setConfig("fastExamineStart", "24:00"); // the zone opens at that hour of the day: not yet
        // With the start set to 24:00 the zone shows its closed message instead of tasks.
        SecondTrialZoneActivity closed = Robolectric.buildActivity(SecondTrialZoneActivity.class).setup().get();
        await(() -> find(closed, "不在秒审时间内，请于早上6点后再试") != null);
        // At 00:00 the zone is open for the rest of the day, so a screen built now lists tasks.
        TestServers.backend.setConfig("fastExamineStart", "00:00");
        SecondTrialZoneActivity zone = Robolectric.buildActivity(SecondTrialZoneActivity.class).setup().get();
        await(() -> find(zone, "高价：完成一份深度问卷") != null);
        // The questionnaire task belongs to the other review time, so it is absent from the first
        // page.
        assertNull(find(zone, "校园生活小问卷"));
        ((ViewPager) zone.findViewById(R.id.vp_second_trial)).setCurrentItem(1, false);
        // The second page's tasks load only after the pager shows it, so the check waits.
        await(() -> find(zone, "校园生活小问卷") != null);
    }

    @Test
    public void theHallListsTasksOfTheChosenTypesAndItsHighPriceTabOnlyHighPriceTasks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_dating).performClick();
        // The first tab lists tasks of every type before any filter is chosen.
        await(() -> titles(hallTab(main, 0)).contains("下载注册轻读小说"));
        // Opens the task type picker, whose options are then found by their text.
        hallTab(main, 0).getView().findViewById(R.id.tv_task_types).performClick();
        await(() -> find(main, "问卷调查") != null);
        ((View) find(main, "问卷调查").getParent()).performClick();
        find(main, "确定").performClick();
        // With only the questionnaire type chosen, the list shrinks to exactly one task.
        await(() -> titles(hallTab(main, 0)).equals(Collections.singletonList("校园生活小问卷")));
        // tvSimple switches to the high price tab, index 2.
        main.findViewById(R.id.tvSimple).performClick();
        await(() -> titles(hallTab(main, 2)).contains("高价：完成一份深度问卷"));
        // A task that is not high price must be missing from that tab's list.
        assertEquals(-1, titles(hallTab(main, 2)).indexOf("下载注册轻读小说"));
    }

    /**
     * Returns the index-th child fragment of the first DatingFragmentNew that has that many. It
     * returns null while the hall or its tabs are not yet created, and titles treats that as an
     * empty list, so await keeps polling.
     */
    private static Fragment hallTab(MainActivity main, int index) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DatingFragmentNew && f.getChildFragmentManager().getFragments().size() > index) {
                return f.getChildFragmentManager().getFragments().get(index);
            }
        }
        return null;
    }

    private static List<String> titles(Fragment tab) {
        List<String> titles = new ArrayList<>();
        // A missing tab or view yields an empty list instead of failing, so callers can poll.
        if (tab == null || tab.getView() == null) return titles;
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        // Reading the adapter data instead of views also counts rows that are scrolled off screen.
        for (SearchModel.DataBean.PageBean.ListBean row : ((SearchAdapter) rv.getAdapter()).getData()) titles.add(row.getTitle());
        return titles;
    }

    @Test
    public void searchFindsTasksByTextAndSaysWhenNothingMatches() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText ed = search.findViewById(R.id.ed_search);
        ed.setText("问卷");
        // onEditorAction runs the field's editor listener the way the keyboard's search key would.
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> find(search, "校园生活小问卷") != null);
        assertNotNull(find(search, "高价：完成一份深度问卷"));
        assertNull(find(search, "下载注册轻读小说"));

        // The second search replaces the first results, so the old task must disappear.
        ed.setText("没有这种任务");
        ed.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> find(search, "未找到相关任务") != null);
        assertNull(find(search, "校园生活小问卷"));
    }
}
