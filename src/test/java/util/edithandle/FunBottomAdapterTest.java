package util.edithandle;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
public class FunBottomAdapterTest {
    final StringBuilder log = new StringBuilder();
    final FuncBottomListView list = new FuncBottomListView(getApplication());

    void layout() {
        // A size ORed with EXACTLY forms the same measure spec as makeMeasureSpec(600, EXACTLY).
        list.measure(600 | View.MeasureSpec.EXACTLY, 100 | View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 600, 100);
    }

    String click(int p) {
        layout();
        if (p >= 0) list.findViewHolderForAdapterPosition(p).itemView.performClick();
        // The second layout rebinds rows changed by the click before their flags are read.
        layout();
        for (int i = 0; i < 3; i++) {
            FunBottomlistItemView v = (FunBottomlistItemView) list.findViewHolderForAdapterPosition(i).itemView;
            log.append(v.getImageView().getBackground() != null ? 'S' : '-').append(v.getSliderchangeview().getVisibility() == 0 ? 'I' : '-')
                    .append(v.getLockContainer().getVisibility() == 0 ? 'L' : '-').append(' ');
        }
        String s = log.toString();
        log.setLength(0);
        return s;
    }

    @Test
    public void selectionAndLockBadge() {
        ArrayList<EditItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) items.add(new EditItem());
        items.get(2).locked = true;
        FuncConfig.createDefault(getApplication()).setShowSelectedMark(false).setItems(items).setListener(new FunBottomAdapter.ItemListener() {
            public void onItemSelected(EditItem d) { log.append("pick" + items.indexOf(d) + " "); }
            public void onItemCleared() { log.append("clear "); }
        }).apply(list);
        // Before any click nothing is marked, and only the locked third row shows its badge.
        assertEquals("--- --- --L ", click(-1));
        assertEquals("pick1 --- SI- --L ", click(1));
        assertEquals("clear --- SI- --L ", click(1));
        // The locked row is reported as picked on every click, but the mark stays on row 1 and the
        // badge stays on.
        assertEquals("pick2 --- SI- --L ", click(2));
        assertEquals("pick2 --- SI- --L ", click(2));
        // setItemSelected moves the mark to row 0 without calling the listener.
        list.setItemSelected(0);
        assertEquals("SI- --- --L ", click(-1));
        // Once purchased, the badge is hidden and the third row takes the mark.
        list.setHasPurchase(true);
        assertEquals("pick2 --- --- SI- ", click(2));
        // clearSelection removes every mark, again without a callback.
        list.clearSelection();
        assertEquals("--- --- --- ", click(-1));
    }
}
