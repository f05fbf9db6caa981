// Stand-in for the B4A runtime's TabStripViewPager (not the real library): a row of tab labels
// (tabStrip.tabsContainer) above the pages; each LoadLayout adds a page, and choosing another tab
// shows its page and raises name_pageselected(position).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
    private TabStrip tabStrip;
    private BALayout pages;
    private int currentPage;

    static class TabStrip extends HorizontalScrollView {
        private final LinearLayout tabsContainer;

        TabStrip(Context context) {
            super(context);
            tabsContainer = new LinearLayout(context);
            addView(tabsContainer);
        }
    }

    @Override
    protected ViewGroup createView(Context context) {
        return new BALayout(context);
    }

    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        int stripHeight = Common.DipToCurrent(48);
        tabStrip = new TabStrip(ba.context);
        pages = new BALayout(ba.context);
        getObject().addView(tabStrip, new BALayout.LayoutParams(0, 0, getWidth(), stripHeight));
        getObject().addView(pages, new BALayout.LayoutParams(0, stripHeight, getWidth(), getHeight() - stripHeight));
    }

    public void LoadLayout(String layout, CharSequence title) throws Exception {
        int index = pages.getChildCount();
        BALayout page = new BALayout(ba.context);
        BALayout.LayoutParams lp = (BALayout.LayoutParams) pages.getLayoutParams();
        pages.addView(page, new BALayout.LayoutParams(0, 0, lp.width, lp.height));
        page.setVisibility(index == currentPage ? View.VISIBLE : View.GONE);
        LayoutBuilder.loadLayout(layout, ba, page, lp.width, lp.height);
        TextView tab = new TextView(ba.context);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // Here only a tap on a tab changes the page, unlike B4A's TabStripViewPager, which is
        // built on a ViewPager, so a swipe changes the page too.
        tab.setOnClickListener(v -> setCurrentPage(index));
        tabStrip.tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void setCurrentPage(int index) {
        if (index == currentPage)
            return;
        currentPage = index;
        for (int i = 0; i < pages.getChildCount(); i++)
            pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        ba.raiseEvent(getObject(), eventName + "_pageselected", index);
    }
}
