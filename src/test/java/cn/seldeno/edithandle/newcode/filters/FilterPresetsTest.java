/*
 * Checks that the lock flags on the lookup and light-shadow filter presets follow the
 * PurchasePrefs flags. The filter purchase unlocks only the lookup list, the effect purchase only
 * the light-shadow list, and the all purchase both.
 */
package cn.seldeno.edithandle.newcode.filters;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.List;
import util.edithandle.EditItem;

import static billing.PurchasePrefs.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
public class FilterPresetsTest {
    static String locks(List<? extends EditItem> items) {
        // Gives one char per item, L for locked and . for free, after a leading space. For
        // example, two free items and then a locked one give " ..L".
        return items.stream().map(i -> i.locked ? "L" : ".").reduce(" ", String::concat);
    }

    static void assertLocks(int free, int locked, int free2, int locked2) {
        // Clearing the cache before and after the check makes getLookupFilters rebuild against the
        // current purchase flags, and it leaves no cached list for the next check.
        FilterPresets.lookupFilterCache = null;
        assertEquals(" " + ".".repeat(free) + "L".repeat(locked) + " " + ".".repeat(free2) + "L".repeat(locked2),
                locks(FilterPresets.getLookupFilters()) + locks(FilterPresets.getLightShadowFilters()));
        FilterPresets.lookupFilterCache = null;
    }

    @Test
    public void lockedItemsFollowThePurchases() {
        Context c = getApplication();
        assertLocks(15, 12, 29, 26);
        setFilterPurchased(c, true);
        assertLocks(27, 0, 29, 26);
        setFilterPurchased(c, false);
        setEffectPurchased(c, true);
        assertLocks(15, 12, 55, 0);
        setEffectPurchased(c, false);
        setAllPurchased(c, true);
        assertLocks(27, 0, 55, 0);
    }
}
