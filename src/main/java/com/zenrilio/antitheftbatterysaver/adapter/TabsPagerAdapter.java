/*
 * Supplies the three pages of a FragmentPagerAdapter: position 0 builds an AntiTheftFragment,
 * position 1 a BatteryFragment and position 2 a RamBoosterFragment, while getCount fixes the page
 * count at 3.
 */
package com.zenrilio.antitheftbatterysaver.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrilio.antitheftbatterysaver.AntiTheftFragment;
import com.zenrilio.antitheftbatterysaver.BatteryFragment;
import com.zenrilio.antitheftbatterysaver.RamBoosterFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter{

	  public TabsPagerAdapter(FragmentManager fm) {
	        super(fm);
	        System.out.println("tabtessssssss11111111");
	    }

	    @Override
	    public Fragment getItem(int position) {

	        switch (position) 
	        {
		        case 0:
		        	System.out.println("tabtessssssss222222222");
		            return new AntiTheftFragment();
		        
		        case 1:
		        	System.out.println("tabtessssssss333333333333");
		            return new BatteryFragment();
		        
		        case 2:
		        	System.out.println("tabtessssssss44444444444");
		            return new RamBoosterFragment();
	        }

	        return null;
	    }

	    @Override
	    public int getCount() {
	        // get item count - equal to number of tabs
	        return 3;
	    }

	}
