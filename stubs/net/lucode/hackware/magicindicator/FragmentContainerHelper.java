// Stand-in for MagicIndicator's FragmentContainerHelper: moves attached indicators to a tab.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mIndicators = new ArrayList<>();

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mIndicators.add(magicIndicator);
    }

    /**
     * Jumps straight to the tab; MagicIndicator's helper animates the move.
     */
    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }
}
