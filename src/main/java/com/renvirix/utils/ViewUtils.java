package com.renvirix.utils;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Lets a child of an AppBarLayout scroll away with the list below it, or keeps it fixed.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    public static void turnOnViewScrolling(View view, AppBarLayout appBarLayout) {
        setScrollFlags(view, AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    /**
     * The app bar is expanded too, so a view that had scrolled away shows again.
     */
    public static void turnOffViewScrolling(View view, AppBarLayout appBarLayout) {
        setScrollFlags(view, 0);
        appBarLayout.setExpanded(true);
    }

    /**
     * Only a view laid out by an AppBarLayout has scroll flags; for any other view this does
     * nothing.
     */
    private static void setScrollFlags(View view, int flags) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof AppBarLayout.LayoutParams) {
            ((AppBarLayout.LayoutParams) params).setScrollFlags(flags);
            view.setLayoutParams(params);
        }
    }
}
