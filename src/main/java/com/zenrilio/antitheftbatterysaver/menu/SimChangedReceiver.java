/*
 * Reads every stored trusted number into a list and closes the database before any message is
 * sent. Then it sends one fixed SMS to each number within the limit through the GSM SmsManager,
 * requesting no sent or delivery status. An empty list only prints a line.
 */
package com.zenrilio.antitheftbatterysaver.menu;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.gsm.SmsManager;

import com.zenrilio.antitheftbatterysaver.db.DataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * On each received broadcast, texts a fixed alert to the first five trusted numbers stored in
 * the DataHandler table mobileno.
 */
public class SimChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DataHandler handler = new DataHandler(context);
        handler.open();
        Cursor c = handler.returnData();
        List<String> members = new ArrayList<String>();
        // Rows are read in cursor order, and that order decides which numbers fall inside the
        // limit.
        while (c.moveToNext()) {
            members.add(c.getString(c.getColumnIndex("number")));
        }
        c.close();
        handler.close();
        if (!members.isEmpty()){
            String str = "Your Friend mobile has been theft by unknown person Track this number and Find out";
            Intent i = new Intent();
            // at most five trusted numbers are messaged
            for (int obj = 0;obj<5 && obj<members.size();obj++){
                try{
                    String mobile = members.get(obj).toString();
                    SmsManager smsManager = SmsManager.getDefault();
                    // The two null intents mean no callback reports whether each message was sent
                    // or delivered.
                    smsManager.sendTextMessage(mobile, null, str, null, null);
                }catch(ActivityNotFoundException e){
                    // A thrown ActivityNotFoundException ends onReceive, so numbers after the
                    // failing one get no message.
                    return;
                }
            }
        }else{
            System.out.println("Testing app");
        }

    }
}
