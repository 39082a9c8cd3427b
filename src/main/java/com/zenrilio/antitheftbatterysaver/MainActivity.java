/*
 * Keeps a ViewPager and the action bar's tabs on the same index. A tab's position goes straight to
 * setCurrentItem, and a page's position goes straight to setSelectedNavigationItem, so the tabs
 * array must list titles in the adapter's page order.
 */
package com.zenrilio.antitheftbatterysaver;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.zenrilio.antitheftbatterysaver.adapter.TabsPagerAdapter;

/**
 * Holds the three pages of TabsPagerAdapter in a ViewPager, with one action bar tab per page in
 * the same order. A tab selects its page, and a swipe selects its tab.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

	ViewPager viewPager;
	ActionBar actionBar;
	String[] tabs = { "Anti-Theft", "Battery", "RAM Booster" };

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_main);

		// viewPager is assigned before the tabs are added, because adding the first tab in tab
		// mode selects it. That selection already calls onTabSelected, and so setCurrentItem.
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));

		actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		for (String tab : tabs) {
			actionBar.addTab(actionBar.newTab().setText(tab).setTabListener(this));
		}

		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		});
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		viewPager.setCurrentItem(tab.getPosition());
	}

	/**
	 * The newly selected tab's onTabSelected already moves the pager, so nothing is needed here.
	 */
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}
}
