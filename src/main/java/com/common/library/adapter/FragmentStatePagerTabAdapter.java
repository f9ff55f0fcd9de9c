/*
 * Same fragment-list and title handling as the plain pager adapter, built on
 * FragmentStatePagerAdapter. Fragments are kept in an owned list; null or empty additions are
 * ignored, and titles come from an optional array, with the default used out of range.
 * getItemPosition reports every page as changed, so notifyDataSetChanged rebuilds the pages from
 * the list.
 */
package com.common.library.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment状态分页适配器
 */
public class FragmentStatePagerTabAdapter extends FragmentStatePagerAdapter {

    private List<android.support.v4.app.Fragment> fragments;
    private String[] titles;

    public FragmentStatePagerTabAdapter(FragmentManager fm) {
        // Passes a single title, so only page 0 takes its title from the array.
        this(fm, "");
    }

    public FragmentStatePagerTabAdapter(FragmentManager fm, List<android.support.v4.app.Fragment> fragments, String... titles) {
        super(fm);
        // Created before addFragmentList, which copies the passed fragments into this list rather
        // than keeping the caller's list.
        this.fragments = new ArrayList<>();
        setTitles(titles);
        addFragmentList(fragments);
    }

    public FragmentStatePagerTabAdapter(FragmentManager fm, String... titles) {
        this(fm, null, titles);
    }

    /**
     * Every live page is reported as gone, so each notifyDataSetChanged recreates all pages from
     * the current list, at the cost of rebuilding them.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE：每次刷新都重建页面
        return -2;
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
    public CharSequence getPageTitle(int position) {
        // Both ends are checked, so a negative or too-large position gets the default title.
        if (titles != null && position >= 0 && position < titles.length) {
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        // Drives how many pages exist, so fragments added after a refresh need
        // notifyDataSetChanged to appear.
        return fragments.size();
    }
}
