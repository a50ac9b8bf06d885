// Stand-in for the bottom tab strip's PageNavigationView: a row of icon + title tabs built by material().
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<Integer> mIcons = new ArrayList<>();
        private final List<String> mTitles = new ArrayList<>();
        private int mDefaultColor = 0x56000000;
        private int mCheckedColor = 0xFF009688;

        /**
         * Only this icon-and-title overload exists here, and the checked colour has no setter,
         * unlike the library's MaterialBuilder, whose addItem overloads can also take a checked
         * colour.
         */
        public MaterialBuilder addItem(int drawableRes, String title) {
            mIcons.add(drawableRes);
            mTitles.add(title);
            return this;
        }

        public MaterialBuilder setDefaultColor(int color) {
            mDefaultColor = color;
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            List<LinearLayout> tabs = new ArrayList<>();
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < mTitles.size(); i++) {
                LinearLayout tab = new LinearLayout(getContext());
                tab.setOrientation(VERTICAL);
                tab.setGravity(Gravity.CENTER);
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(mIcons.get(i));
                tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
                TextView title = new TextView(getContext());
                title.setText(mTitles.get(i));
                title.setTextSize(12);
                tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                tabs.add(tab);
            }
            return new NavigationController(tabs, mDefaultColor, mCheckedColor);
        }
    }
}
