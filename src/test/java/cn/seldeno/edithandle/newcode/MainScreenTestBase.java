package cn.seldeno.edithandle.newcode;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;
import com.bumptech.glide.Glide;
import cn.seldeno.edithandle.newcode.filters.FilterPresets;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import util.edithandle.FuncBottomListView;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainViewActivity as the app does; background work runs at once and comes back through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenTestBase {
    ActivityController<MainViewActivity> controller;
    MainViewActivity activity;

    @Before
    public void resetStaticState() throws Exception {
        // RxJavaPlugins.reset in destroy undoes this, so no scheduler handler leaks into the next
        // test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The filter cache is static and outlives an activity, so each test clears it to make
        // start build the list again.
        Field cache = FilterPresets.class.getDeclaredField("lookupFilterCache");
        cache.setAccessible(true);
        cache.set(null, null);
        // ButterKnife's debounce is a static flag. A test that ends before it re-enables would
        // leave clicks off for the next test.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Glide is a singleton, so it is dropped between tests.
        Glide.tearDown();
        RxJavaPlugins.reset();
    }

    MainViewActivity start() {
        controller = Robolectric.buildActivity(MainViewActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Runs the main looper, animations included. */
    static void idle() {
        // 500 ms of looper time lets delayed posts and animations complete.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The item view at that position of a bottom list, scrolled into view. */
    static View itemView(FuncBottomListView list, int position) {
        // Measuring and laying out after the scroll creates the holder; without this, an offscreen
        // position has no view holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the item at that position of a bottom list, as a user does. */
    static void tap(FuncBottomListView list, int position) {
        itemView(list, position).performClick();
        idle();
    }
}
