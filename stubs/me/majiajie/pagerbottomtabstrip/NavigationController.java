// Stand-in for the bottom tab strip's NavigationController: keeps one tab selected, tints it,
// tells listeners and keeps a ViewPager in step.
package me.majiajie.pagerbottomtabstrip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    private final List<LinearLayout> mTabs;
    private final int mDefaultColor, mCheckedColor;
    private final List<SimpleTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    NavigationController(List<LinearLayout> tabs, int defaultColor, int checkedColor) {
        mTabs = tabs;
        mDefaultColor = defaultColor;
        mCheckedColor = checkedColor;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(index);
                }
            });
        }
        setSelect(0);
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    public void setSelect(int index) {
        // Tapping the already selected tab does nothing here, whereas the library reports that
        // case through onRepeat on its OnTabItemSelectedListener.
        if (index < 0 || index >= mTabs.size() || index == mSelected) return;
        int old = mSelected;
        mSelected = index;
        for (int i = 0; i < mTabs.size(); i++) {
            int color = i == index ? mCheckedColor : mDefaultColor;
            ((ImageView) mTabs.get(i).getChildAt(0)).setColorFilter(color);
            ((TextView) mTabs.get(i).getChildAt(1)).setTextColor(color);
        }
        for (SimpleTabItemSelectedListener listener : mListeners) {
            listener.onSelected(index, old);
        }
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                if (viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, false);
            }
        });
    }
}
