/*
 * Shows a splash once per app version, then on later launches a settings screen whose six toggle
 * buttons each switch one feature on or off. This activity's preferences file holds a per-version
 * "shown_" flag and one boolean per toggle. A DataHandler table for each feature holds its
 * "enable" value. Each click handler reads that feature's rows, saves the new checked state to
 * preferences, then updates the single row or inserts one. On creation each toggle is restored
 * from preferences only, so the tables are written only by clicks, and the Wi-Fi toggle also
 * switches the radio through WifiManager.
 */
package com.zenrilio.antitheftbatterysaver.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenrilio.antitheftbatterysaver.R;
import com.zenrilio.antitheftbatterysaver.db.DataHandler;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends Activity {

    DataHandler handler_all ;

    WifiManager wifi;

    DataHandler handler_sim,handler_alert,handler_message;

    /**
     * Each list is rebuilt on every click of its toggle from the current table rows, so it never
     * carries state between clicks.
     */
    List <String> simStates,alertStates,messageStates,wifiStates,cameraStates,lockScreenStates;
    ToggleButton sim_state_toggle,sound_alerts_toggle,send_message_toggle,wifi_toggle,camera_toggle,lock_screen_toggle;

    /**
     * All six are assigned from getPreferences, which names the file after this activity, so they
     * share one file and are kept apart only by their keys "tgpref" to "tgpref5".
     */
    SharedPreferences messagePrefs,wifiPrefs,simPrefs,alertPrefs,cameraPrefs,lockScreenPrefs;

    private Activity activity;
    Context context = this;
    Context ctx= this;
    DataHandler handler_wifi,handler_camera,handler_lockscreen;

    LinearLayout new_temp_layout;
    Button skip_to_main_layout;


    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.settings_layout);

        // The splash layout and its skip button are shown only on the first launch of a version
        // and hidden on all later ones.
        new_temp_layout = (LinearLayout) findViewById(R.id.splash_layout_main);
        skip_to_main_layout = (Button) findViewById(R.id.skip_flip_image);
        try {
            // The version code makes the splash flag per version: versionCode 7 gives the key
            // "shown_7", so an update with a new code shows the splash once more.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            int version = packageInfo.versionCode;
            final SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
            // The default of false means a missing key counts as not shown, so a fresh install
            // takes the splash path.
            boolean shown = sharedPreferences.getBoolean("shown_"+version,false);

            System.out.println("boolean value:" + shown);
            // On this path no toggles are found or wired and no dialog or ad is loaded, so the
            // settings are usable only after the skip button restarts the activity.
            if(!shown){

                new_temp_layout.setVisibility(View.VISIBLE);
                skip_to_main_layout.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("shown_"+version,true);
                // Tapping skip starts a new SettingsActivity and finishes this one; the flag is
                // already committed by then, so the new instance takes the settings path.
                skip_to_main_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SettingsActivity.this.getApplicationContext(),SettingsActivity.class);
                        SettingsActivity.this.startActivity(intent);
                        SettingsActivity.this.finish();
                    }
                });
                // The flag is committed before the user can tap, so leaving without tapping still
                // skips the splash on the next launch.
                editor.commit();
            }
            else{

                new_temp_layout.setVisibility(View.GONE);
                skip_to_main_layout.setVisibility(View.GONE);

                Resources string_id_res = this.getResources();
                String settings_text_description = string_id_res.getString(R.string.settings_desciption);
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflating with a null root is fine here because the dialog supplies the parent
                // when the view is set on the builder.
                View promptView = inflater.inflate(R.layout.prompt_description_lock, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(promptView);



                TextView update_heading = (TextView)promptView.findViewById(R.id.lock_screen_prompt_heading);
                TextView descriptionView = (TextView)promptView.findViewById(R.id.prompt_description_lock);
                update_heading.setText("SETTINGS");
                descriptionView.setText(Html.fromHtml(settings_text_description));

                // Back and outside taps are ignored, so only the "ok" button, which cancels the
                // dialog, closes it.
                builder.setCancelable(false);
                builder.setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();

                // Look up the AdView as a resource and load a request.
                AdView adview = (AdView)this.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest();
                // Marking the request as testing asks the ad library for test ads.
                adRequest.setTesting(true);
                adview.loadAd(adRequest);


                sim_state_toggle=(ToggleButton)findViewById(R.id.sim_state_toggle_button);
                sound_alerts_toggle = (ToggleButton)findViewById(R.id.sound_alerts_toggle_button);
                send_message_toggle = (ToggleButton)findViewById(R.id.send_message_toggle);
                wifi_toggle=(ToggleButton)findViewById(R.id.wifion_toggle);
                camera_toggle=(ToggleButton)findViewById(R.id.camera_toggle);
                lock_screen_toggle = (ToggleButton)findViewById(R.id.lock_screen_toggle);



                activity = this;
                getPackageManager().getPackageInfo(getPackageName(),0);
                int version1 = packageInfo.versionCode;
                final SharedPreferences sharedPreferences1 = getPreferences(Context.MODE_PRIVATE);
                sharedPreferences1.getBoolean("shown_"+version1,false);

                System.out.println("boolean value:"+shown);
                if(!shown){

                    new_temp_layout.setVisibility(View.VISIBLE);
                    skip_to_main_layout.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                    editor1.putBoolean("shown_"+version1,true);

                    handler_all = new DataHandler(this.getBaseContext());
                    handler_all.insert_sim("1");
                    handler_all.insert_alert("1");
                    handler_all.insert_message("1");
                    handler_all.insert_wifi("1");
                    handler_all.insert_camera("1");
                    handler_all.insert_lockscreen("1");
                    editor1.commit();
                }
                // ToggleButton flips its state before calling onClick, so isChecked() here is the
                // new state. Each click opens a fresh DataHandler and closes it at the end, and
                // the other five toggles follow the same pattern with their own table, key and
                // update method.
                sim_state_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler_sim = new DataHandler(getApplicationContext());
                        handler_sim.open();
                        Cursor c=handler_sim.returnData_sim();           //returning the data
                        simStates = new ArrayList<String>();
                        // Every "enable" value is collected; only the row count is used below,
                        // plus the first value when there is exactly one row.
                        while (c.moveToNext()){
                            String sim_data=c.getString(c.getColumnIndex("enable"));
                            simStates.add(sim_data);
                        }
                        c.close();
                        // simPrefs is assigned only after this listener is set, but the field is
                        // read at click time, after onCreate has finished, so it is set by then.
                        SharedPreferences.Editor editor=simPrefs.edit();
                        editor.putBoolean("tgpref", sim_state_toggle.isChecked());
                        editor.commit();
                        if(sim_state_toggle.isChecked()){

                            // Exactly one row is updated, passing the new value and that row's
                            // current value; any other count inserts "1". Example: an empty table
                            // gets "1" on the first check, and a later uncheck finds one row and
                            // writes "0".
                            if(simStates.size()==1){
                                handler_sim.updateSettingSim("1",simStates.get(0));
                            }
                            else{
                                handler_sim.insert_sim("1");
                            }
                        }
                        else{

                            // Unchecking with zero or several rows changes only the preference,
                            // not the table.
                            if(simStates.size()==1){
                                handler_sim.updateSettingSim("0", simStates.get(0));
                            }
                        }
                        handler_sim.close();

                    }
                });

                // This is the same file that holds the "shown_" flag, since getPreferences picks
                // the file by activity name whatever the mode.
                simPrefs=getPreferences(Context.MODE_MULTI_PROCESS);
                // The SIM toggle defaults to true, unlike the others, so it shows as checked until
                // its first click. Its table also gets no row until that click.
                // setChecked does not fire the OnClickListener, so restoring the saved state never
                // writes to the table. Preference and table can differ until the user clicks.
                sim_state_toggle.setChecked(simPrefs.getBoolean("tgpref", true));


                // The sound-alert toggle saves under "tgpref1" and writes through the alert table
                // methods.
                sound_alerts_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler_alert = new DataHandler(getApplicationContext());
                        handler_alert.open();
                        Cursor c=handler_alert.returnData_alert();           //returning the data
                        alertStates = new ArrayList<String>();
                        while (c.moveToNext()){
                            String alert_data=c.getString(c.getColumnIndex("enable"));
                            alertStates.add(alert_data);
                        }
                        c.close();

                        SharedPreferences.Editor editor=alertPrefs.edit();
                        editor.putBoolean("tgpref1", sound_alerts_toggle.isChecked());
                        editor.commit();
                        if(sound_alerts_toggle.isChecked()){

                            if(alertStates.size()==1){
                                handler_alert.updateSettingAlert("1",alertStates.get(0));
                            }
                            else{
                                handler_alert.insert_alert("1");
                            }
                        }
                        else{

                            if(alertStates.size()==1){
                                handler_alert.updateSettingAlert("0", alertStates.get(0));
                            }
                        }
                        handler_alert.close();


                    }
                });


                alertPrefs=getPreferences(Context.MODE_MULTI_PROCESS);
                // Sound alerts default to unchecked, so a missing key shows the toggle off.
                sound_alerts_toggle.setChecked(alertPrefs.getBoolean("tgpref1", false));

                // The send-message toggle saves under "tgpref2" and writes through the message
                // table methods.
                send_message_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler_message = new DataHandler(getApplicationContext());
                        handler_message.open();
                        Cursor c=handler_message.returnData_message();           //returning the data
                        messageStates = new ArrayList<String>();
                        while (c.moveToNext()){
                            String message_data=c.getString(c.getColumnIndex("enable"));
                            messageStates.add(message_data);
                        }
                        c.close();

                        // The preference is saved before the table is touched, so both follow the
                        // same isChecked() value.
                        SharedPreferences.Editor editor=messagePrefs.edit();
                        editor.putBoolean("tgpref2", send_message_toggle.isChecked());
                        editor.commit();
                        if(send_message_toggle.isChecked()){

                            if(messageStates.size()==1){
                                handler_message.updateSettingmessage("1",messageStates.get(0));
                            }
                            else{
                                handler_message.insert_message("1");
                            }
                        }
                        else{

                            if(messageStates.size()==1){
                                handler_message.updateSettingmessage("0", messageStates.get(0));
                            }
                        }
                        handler_message.close();


                    }
                });


                messagePrefs=getPreferences(Context.MODE_MULTI_PROCESS);
                send_message_toggle.setChecked(messagePrefs.getBoolean("tgpref2", false));


                // The Wi-Fi toggle saves under "tgpref3" and, unlike the others, also shows a
                // toast and switches the Wi-Fi radio.
                wifi_toggle.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        handler_wifi = new DataHandler(getApplicationContext());
                        handler_wifi.open();
                        Cursor c=handler_wifi.returnData_wifi();           //returning the data
                        wifiStates = new ArrayList<String>();
                        while (c.moveToNext()){
                            String wifi_data=c.getString(c.getColumnIndex("enable"));
                            wifiStates.add(wifi_data);

                        }
                        c.close();


                        SharedPreferences.Editor editor=wifiPrefs.edit();
                        editor.putBoolean("tgpref3", wifi_toggle.isChecked());
                        editor.commit();
                        if(wifi_toggle.isChecked()){
                            Toast.makeText(getBaseContext(), "Wifi Enabled",Toast.LENGTH_LONG).show();//this makes a little box prompt out
                            if(wifiStates.size()==1){
                                handler_wifi.updateSettingWifi("1",wifiStates.get(0));
                            }
                            else{
                                handler_wifi.insert_wifi("1");
                            }

                            // The radio is switched on whatever the table row count was, so the
                            // radio follows the click even when the table is left unchanged.
                            WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                            wifi.setWifiEnabled(true);

                        }
                        else{
                            Toast.makeText(getBaseContext(), "Wifi Disabled",Toast.LENGTH_LONG).show();
                            if(wifiStates.size()==1){
                                handler_wifi.updateSettingWifi("0", wifiStates.get(0));
                            }


                            WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                            // Unchecking turns Wi-Fi off whether or not it was on before the
                            // click.
                            wifi.setWifiEnabled(false);
                        }
                        handler_wifi.close();




                    }
                });


                wifiPrefs=getPreferences(Context.MODE_MULTI_PROCESS);
                // Restoring the saved state only sets the button and never calls setWifiEnabled,
                // so the button can show on while the radio is off until the next click.
                wifi_toggle.setChecked(wifiPrefs.getBoolean("tgpref3", false));




                // The camera toggle saves under "tgpref4" and writes through the camera table
                // methods.
                camera_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler_camera = new DataHandler(getApplicationContext());
                        handler_camera.open();
                        Cursor c=handler_camera.returnData_camera();           //returning the data
                        cameraStates = new ArrayList<String>();
                        while (c.moveToNext()){


                            System.out.println("155555555555555555555555");
                            String camera_data=c.getString(c.getColumnIndex("enable"));
                            cameraStates.add(camera_data);
                        }
                        c.close();

                        SharedPreferences.Editor editor=cameraPrefs.edit();
                        editor.putBoolean("tgpref4", camera_toggle.isChecked());
                        editor.commit();
                        if(camera_toggle.isChecked()){

                            if(cameraStates.size()==1){
                                handler_camera.updateSettingcamera("1",cameraStates.get(0));
                            }
                            else{
                                handler_camera.insert_camera("1");
                            }
                        }
                        else{

                            if(cameraStates.size()==1){
                                handler_camera.updateSettingcamera("0", cameraStates.get(0));
                            }
                        }
                        handler_camera.close();



                    }
                });


                cameraPrefs=getPreferences(Context.MODE_MULTI_PROCESS);
                // Camera defaults to unchecked when no value has been saved.
                camera_toggle.setChecked(cameraPrefs.getBoolean("tgpref4", false));

                // The lock-screen toggle saves under "tgpref5" and writes through the lock-screen
                // table methods.
                lock_screen_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //this will be called if the user clicks the lock_screen button
                        handler_lockscreen = new DataHandler(getApplicationContext());
                        handler_lockscreen.open();
                        Cursor c=handler_lockscreen.returnData_lockScreen();           //returning the data
                        lockScreenStates = new ArrayList<String>();
                        while (c.moveToNext()){
                            System.out.println("155555555555555555555555");
                            String lockscreen_data=c.getString(c.getColumnIndex("enable"));
                            lockScreenStates.add(lockscreen_data);
                        }
                        c.close();
                        System.out.println("111111111111111111");
                        SharedPreferences.Editor editor=lockScreenPrefs.edit();
                        editor.putBoolean("tgpref5", lock_screen_toggle.isChecked());
                        editor.commit();
                        System.out.println("11111122222222222222222222");
                        if(lock_screen_toggle.isChecked()){
                            System.out.println("11113333333333333333333333333333333333");

                            // As with the other toggles, exactly one row is updated and any other
                            // count inserts a new "1" row when checked.
                            if(lockScreenStates.size()==1){
                                handler_lockscreen.updateSettinglockscreen("1",lockScreenStates.get(0));
                            }
                            else{
                                handler_lockscreen.insert_lockscreen("1");
                            }
                        }
                        else{
                            System.out.println("14444444444444444444444");

                            if(lockScreenStates.size()==1){
                                System.out.println("111555555555555555555555555");
                                handler_lockscreen.updateSettinglockscreen("0", lockScreenStates.get(0));
                            }

                        }
                        handler_lockscreen.close();



                    }
                });


                lockScreenPrefs=getPreferences(Context.MODE_MULTI_PROCESS);
                // Lock screen defaults to unchecked when no value has been saved.
                lock_screen_toggle.setChecked(lockScreenPrefs.getBoolean("tgpref5", false));
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the rest of onCreate is skipped, leaving the views as
            // the layout inflated them.
            e.printStackTrace();
        }


    }
    /**
     * Reads the allowed location providers and acts only when "gps" is missing, so it never turns
     * GPS off: if gps is already listed, nothing happens.
     */
    private void turnGPSOnOff(){

        String provider = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        // The check is a substring test on the provider list, so a value such as "network,gps"
        // counts as enabled and sends nothing.
        if(!provider.contains("gps")){ //if gps is disabled
            final Intent poke = new Intent();
            // The broadcast is sent to a named component of the system settings app, with the
            // alternative category and a data URI of "3".
            poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
            poke.setData(Uri.parse("3"));
            sendBroadcast(poke);
            // The toast is shown right after the broadcast is sent and does not check whether GPS
            // actually became enabled.
            Toast.makeText(getBaseContext(), "GPS ENABLED", Toast.LENGTH_LONG).show();//this makes a little box prompt out
        }
    }
}
