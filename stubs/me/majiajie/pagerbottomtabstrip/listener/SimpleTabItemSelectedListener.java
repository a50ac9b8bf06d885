// Stand-in for the bottom tab strip's SimpleTabItemSelectedListener.
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
