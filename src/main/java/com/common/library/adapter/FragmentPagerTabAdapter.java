/*
 * Pager adapter that serves fragments from its own list and titles from an optional array.
 * Fragments can be added after construction; null or empty input is ignored, and the page count is
 * the list size. Pages past the end of the title array, or every page when titles is null, fall
 * back to FragmentPagerAdapter's default title.
 */
package com.common.library.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment分页适配器
 */
public class FragmentPagerTabAdapter extends FragmentPagerAdapter {

    private List<android.support.v4.app.Fragment> fragments;
    private String[] titles;

    public FragmentPagerTabAdapter(FragmentManager fm) {
        // Passes a single title, so only page 0 takes its title from the array.
        this(fm, "");
    }

    public FragmentPagerTabAdapter(FragmentManager fm, List<android.support.v4.app.Fragment> fragments, String... titles) {
        super(fm);
        // The list is created here and filled with addAll, so the caller's list elements are
        // copied in and later changes to that list are not seen.
        this.fragments = new ArrayList<>();
        setTitles(titles);
        addFragmentList(fragments);
    }

    public FragmentPagerTabAdapter(FragmentManager fm, String... titles) {
        // A null list leaves the adapter empty until fragments are added.
        this(fm, null, titles);

    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(android.support.v4.app.Fragment fragment) {
        if (fragment != null) {
            fragments.add(fragment);
        }
    }

    public void addFragmentList(List<android.support.v4.app.Fragment> fragments) {
        if (fragments != null && !fragments.isEmpty()) {
            this.fragments.addAll(fragments);
        }
    }

    public void addFragments(android.support.v4.app.Fragment... fragments) {
        if (fragments != null && fragments.length > 0) {
            Collections.addAll(this.fragments, fragments);
        }
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: with 2 titles, position 3 gets the default title.
        return titles != null && position < titles.length ? titles[position] : super.getPageTitle(position);
    }

}
