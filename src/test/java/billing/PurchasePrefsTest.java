/*
 * Checks, under Robolectric, how the stored purchase flags map to unlocks: the filter and effect
 * flags each unlock only their own group, and the all flag unlocks both.
 */
package billing;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static billing.PurchasePrefs.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PurchasePrefsTest {

    @Test
    public void eachUnlockNeedsItsOwnSkuOrAll() {
        Context c = RuntimeEnvironment.getApplication();
        check(c, false, false);
        setFilterPurchased(c, true);
        check(c, true, false);
        // Each flag is cleared before the next one is set, so every check sees exactly one flag
        // on, and the last check sees none.
        setFilterPurchased(c, false);
        setEffectPurchased(c, true);
        check(c, false, true);
        setEffectPurchased(c, false);
        setAllPurchased(c, true);
        check(c, true, true);
        setAllPurchased(c, false);
        check(c, false, false);
    }

    private static void check(Context c, boolean filter, boolean effect) {
        assertEquals(filter, isFilterUnlocked(c));
        assertEquals(effect, isEffectUnlocked(c));
    }
}
