/*
 * Posts a notification when its broadcast arrives; tapping it opens SelectImageActivity on top of
 * that activity's declared parent stack.
 */
package com.welrivia.watereffect;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Intent notificationIntent = new Intent(context, SelectImageActivity.class);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(SelectImageActivity.class);
		stackBuilder.addNextIntent(notificationIntent);
        // FLAG_ONE_SHOT lets the pending intent be used only once, so the tap works a single time.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);
		
		Notification notification = new NotificationCompat.Builder(context)
					    .setContentTitle("Water Photo Reflection Effect")
					    .setContentText("Start App")
					    .setTicker("New Message Alert!")
					    .setSmallIcon(R.mipmap.app_icon)
					    .setAutoCancel(true)
					    .setContentIntent(contentIntent)
					    .build();
		
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
					 
		// The fixed id 0 makes each new alarm replace the previous notification rather than add
		// another.
		notificationManager.notify(0, notification); 
	}	
}
