/*
 * Gathers every stored subid into a list: setArray opens a DataHandler, reads all rows of the
 * subid table, and closes the handler again. getArray then returns that list, which is null until
 * setArray has run.
 */
package com.zenrilio.antitheftbatterysaver.db;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class GetSetBoot {

	List<String> array;

	Context context;
	DataHandler handler;

	public void setArray(List<String> array) 
	{

		handler = new DataHandler(context);
		this.array = array;
		handler.open();

		Cursor c = handler.returnDataSubId();
		// The list passed in is replaced by this new list, so its contents are not kept.
		this.array = new ArrayList<String>();
		while (c.moveToNext())
		{
			String subid = c.getString(c.getColumnIndex(DataHandler.Name_subid));

			this.array.add(subid);

		}
		c.close();
		handler.close();

	}

	public List<String> getArray()
	{
		return array;

	}

}
