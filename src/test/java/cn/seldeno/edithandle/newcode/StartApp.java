/*
 * Builds MainViewActivity under Robolectric with native graphics. It then runs the paused main
 * looper until the last lookup filter preset's resId equals -1 or 20 seconds of real time pass.
 * After that it forces a layout of the decor view at its current size and draws it into a bitmap,
 * and print walks the same view tree. main hands the nested Screen class to JUnitCore, so the test
 * can be started as a plain Java program.
 */
package cn.seldeno.edithandle.newcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import cn.seldeno.edithandle.newcode.filters.FilterPresets;
import util.edithandle.filters.LutFilterItem;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app under Robolectric, writes target/screenshot.png and prints what the screen holds.
 */
public class StartApp {

    public static void main(String[] args) {
        // The exit status is 0 only when every test in Screen passed, so a calling script can
        // check the run.
        System.exit(JUnitCore.runClasses(Screen.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void start() throws Exception {
            // setup() takes the activity through creation to a resumed, visible state, so its
            // window and views exist before the waiting starts.
            MainViewActivity activity = Robolectric.buildActivity(MainViewActivity.class).setup().get();
            java.util.List<LutFilterItem> filters = FilterPresets.getLookupFilters();
            // Each turn advances the main looper by 100 ms of fake time and then sleeps 20 ms of
            // real time, so work running off the main thread also gets time. The 20000 ms deadline
            // is measured on the real clock, not the looper's.
            for (long end = System.currentTimeMillis() + 20000; filters.get(filters.size() - 1).resId != -1
                    && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // One more second of looper time lets work posted after the loop's last turn settle
            // before the draw.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = activity.getWindow().getDecorView();
            // Re-measuring with EXACTLY at the window's current size and laying out again applies
            // any pending layout before the draw.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // The path is relative to the working directory, and FileOutputStream throws if the
            // target folder does not exist there.
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png (" + shot.getWidth() + "x" + shot.getHeight() + ")");
            print(root, "");
        }

        /**
         * Prints one line per visible view, depth first, indenting two more spaces per level. An
         * invisible or gone view hides its whole subtree.
         */
        private void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String line = indent + view.getClass().getSimpleName();
            // Only positive ids are looked up, which skips View.NO_ID (-1).
            if (view.getId() > 0) {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line += " \"" + ((TextView) view).getText() + "\"";
            }
            // A RecyclerView is shown by its adapter's item count instead of a size, and its bound
            // rows are not walked.
            if (view instanceof RecyclerView) {
                System.out.println(line + " (" + ((RecyclerView) view).getAdapter().getItemCount() + " items)");
                return;
            }
            System.out.println(line + " " + view.getWidth() + "x" + view.getHeight());
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
