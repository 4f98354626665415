/*
 * Tests the launcher under Robolectric along two paths. One goes from the pick button through the
 * gallery result to an editor showing the picture. The other goes from the daily alarm through
 * AlarmReceiver to a notification that reopens the launcher.
 */
package com.welrivia.watereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedPictureOpensTheEditorShowingItTwice() throws Exception {
        File picture = ImageEditActivityTest.pictureFile(folder);
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        activity.findViewById(R.id.pickImage).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A cancelled pick must open nothing.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A file Uri lets the launcher take the path straight from the Uri, with no MediaStore
        // query.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), edit.getStringExtra("pictuerPath"));

        // Starts the editor with the very intent that the launcher built, so the extra's key and
        // value are tested from end to end.
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup().get();
        ImageEditActivityTest.assertShowsPicture(editor.setImage1);
        ImageEditActivityTest.assertShowsPicture(editor.setImage2);
    }

    @Test
    public void dailyAlarmPostsNotificationThatReopensTheLauncher() throws Exception {
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // The alarm was set in onCreate, so setup() alone schedules it, with a one-day interval.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // Firing the alarm's PendingIntent sends the broadcast, and idling the main looper lets
        // AlarmReceiver run before the checks.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Water Photo Reflection Effect", shadowOf(notification).getContentTitle());
        assertEquals("Start App", shadowOf(notification).getContentText());
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        // Only the last saved intent is checked, the activity that ends up on top when the
        // notification is tapped.
        assertEquals(SelectImageActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());
    }
}
