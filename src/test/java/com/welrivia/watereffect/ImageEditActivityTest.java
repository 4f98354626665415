/*
 * Drives ImageEditActivity under Robolectric the way a user would. Each test starts an editor on a
 * fresh 40x30 PNG passed in the "pictuerPath" extra, presses buttons by view id, taps list items
 * with real touch events and fills in dialogs. It then checks what is shown or what was written.
 * The helpers idle the main looper after each action, so posted work has run before any assertion.
 * Sticker tests count the children of layoutFull, which starts with two: the picture and the
 * caption. Save and share tests read their JPEGs from a public folder named after app_name.
 */
package com.welrivia.watereffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    /**
     * Each test gets a new folder, and it is deleted afterwards, so pictures never leak from one
     * test into the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 40x30 PNG picture file, as the gallery would hand one on. */
    static File pictureFile(TemporaryFolder folder) throws IOException {
        // The method is static and takes the folder, so SelectImageActivityTest can write the same
        // picture through its own rule.
        File picture = folder.newFile("picture.png");
        // A new BufferedImage is all black. Only its 40x30 size matters, and assertShowsPicture
        // checks that size.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        return picture;
    }

    private File picture;

    @Before
    public void writePicture() throws IOException {
        picture = pictureFile(folder);
    }

    private ImageEditActivity startEditor() {
        // The extra key keeps the spelling "pictuerPath", which SelectImageActivity also uses.
        // setup() takes the activity through create, start and resume, so its views are ready when
        // this returns.
        Intent intent = new Intent().putExtra("pictuerPath", picture.getAbsolutePath());
        return Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
    }

    private static void click(ImageEditActivity activity, int id) {
        press(activity.findViewById(id));
    }

    private static void press(View button) {
        button.performClick();
        // Running the main looper's queued tasks makes any work that the click posted happen
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list item at position as a finger would: down and up on its middle. */
    private static void tapItem(RecyclerView list, int position) {
        // The view holder exists only once the item is laid out. Without the scroll and idle,
        // findViewHolderForAdapterPosition can return null for a far position, and the next line
        // throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, so this is the item's centre in the list's
        // own coordinates. For example, an item at left 0 and width 100 gives x = 50.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up fall at the same point 50 ms apart, with no move between them. The
        // GestureDetector in RecyclerItemClickListener therefore reports a single tap up and not a
        // scroll or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a down at (10, 10) and one move to (10 + dx, 10 + dy), with no up. For example,
     * drag(view, 40, 25) moves the finger to (50, 35), and the tests expect a translation of
     * exactly 40 and 25.
     */
    private static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
    }

    private static int shownResource(ImageView view) {
        // Reads the resource id that the shown drawable was made from, so the assertions can
        // compare it with the activity's resource arrays.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void pressInDialog(int buttonId) {
        // Checks the dialog shown last. For an AlertDialog, android.R.id.button1 is the positive
        // button and button2 is the negative one.
        press(ShadowDialog.getLatestDialog().findViewById(buttonId));
    }

    /** The text field of the dialog shown last. */
    private static EditText dialogEdit() {
        return findEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Searches the view tree depth first, in child order, and returns the first EditText it finds.
     * A view that is not a ViewGroup fails the loop test at once, so it gives null unless it is
     * itself an EditText.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static File publicFolder(ImageEditActivity activity) {
        // Save and share write into a folder named after app_name in public external storage. The
        // tests build the expected paths from this.
        return Environment.getExternalStoragePublicDirectory(activity.getString(R.string.app_name));
    }

    @Test
    public void effectTapLaysThatEffect() {
        ImageEditActivity activity = startEditor();
        click(activity, R.id.imgEffect);
        RecyclerView list = activity.findViewById(R.id.recycleViwe);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The item count is fixed in the test, so it has to change whenever the effect list
        // changes.
        assertEquals(11, list.getAdapter().getItemCount());
        tapItem(list, 7);
        // The cast unboxes the Integer element. Without it, the call to assertEquals with an
        // Integer and an int matches both the long and the Object overloads and does not compile.
        assertEquals((int) ImageEditActivity.EFFECT[7], shownResource(activity.setEffect));
    }

    @Test
    public void filterTapLaysThatFilter() {
        ImageEditActivity activity = startEditor();
        click(activity, R.id.imgFilter);
        RecyclerView list = activity.findViewById(R.id.recycleViwe);
        assertEquals(15, list.getAdapter().getItemCount());
        tapItem(list, 12);
        assertEquals((int) ImageEditActivity.FILTER[12], shownResource(activity.setFilter));
    }

    @Test
    public void stickerTapAddsOneAndRemoveTakesNewestOffThenHides() {
        ImageEditActivity activity = startEditor();
        click(activity, R.id.imgSticker);
        RecyclerView list = activity.findViewById(R.id.recycleViwe);
        assertEquals(79, list.getAdapter().getItemCount());
        tapItem(list, 1);
        tapItem(list, 5);
        // There were 2 children before the two taps, plus 1 per sticker, giving 4. The newest
        // sticker is last, at index 3.
        assertEquals(4, activity.layoutFull.getChildCount());
        StickerImageView newest = (StickerImageView) activity.layoutFull.getChildAt(3);
        assertEquals((int) ImageEditActivity.STICKERS[5], shownResource(newest));
        assertEquals(View.VISIBLE, activity.removeStickers.getVisibility());

        click(activity, R.id.removeStickers);
        // The remove takes off only the newest sticker, that of STICKERS[5], which leaves
        // STICKERS[1] at index 2.
        assertEquals(3, activity.layoutFull.getChildCount());
        assertEquals((int) ImageEditActivity.STICKERS[1], shownResource((ImageView) activity.layoutFull.getChildAt(2)));
        click(activity, R.id.removeStickers);
        // After the second remove, no stickers are left, yet the button stays visible. It hides
        // only on a press that finds no sticker to remove.
        assertEquals(View.VISIBLE, activity.removeStickers.getVisibility());
        // None left: the caption and the picture stay, and the button hides itself.
        click(activity, R.id.removeStickers);
        assertEquals(2, activity.layoutFull.getChildCount());
        assertEquals(View.GONE, activity.removeStickers.getVisibility());
    }

    @Test
    public void menuOpenedTwiceStillAddsOneStickerPerTap() {
        ImageEditActivity activity = startEditor();
        click(activity, R.id.imgSticker);
        click(activity, R.id.imgEffect);
        click(activity, R.id.imgSticker);
        tapItem(activity.findViewById(R.id.recycleViwe), 0);
        assertEquals(3, activity.layoutFull.getChildCount());
    }

    /**
     * The two editors live side by side. A remove in the second one must touch only its own
     * stickers, which leaves the first with 2 + 2 = 4 children.
     */
    @Test
    public void secondEditorRemovesItsOwnNewestSticker() {
        ImageEditActivity first = startEditor();
        click(first, R.id.imgSticker);
        tapItem(first.findViewById(R.id.recycleViwe), 0);
        tapItem(first.findViewById(R.id.recycleViwe), 1);

        ImageEditActivity second = startEditor();
        click(second, R.id.imgSticker);
        tapItem(second.findViewById(R.id.recycleViwe), 2);
        click(second, R.id.removeStickers);
        assertEquals(2, second.layoutFull.getChildCount());
        assertEquals(4, first.layoutFull.getChildCount());
    }

    @Test
    public void captionEditOkSetsTextAndCancelLeavesIt() {
        ImageEditActivity activity = startEditor();
        click(activity, R.id.imgText);
        assertEquals(View.VISIBLE, activity.layoutTextmenu.getVisibility());

        click(activity, R.id.textEdit);
        dialogEdit().setText("Lake at dawn");
        // button1 is OK, which sets the typed caption and shows it. The later button2 is Cancel,
        // which must keep the previous text.
        pressInDialog(android.R.id.button1);
        assertEquals("Lake at dawn", activity.textView.getText().toString());
        assertEquals(View.VISIBLE, activity.textView.getVisibility());

        click(activity, R.id.textEdit);
        dialogEdit().setText("other");
        pressInDialog(android.R.id.button2);
        assertEquals("Lake at dawn", activity.textView.getText().toString());
    }

    @Test
    public void colourPickedOrTypedColoursTheCaption() {
        ImageEditActivity activity = startEditor();
        click(activity, R.id.textColor);
        EditText colorEdit = dialogEdit();
        // The swatch row is the first child of the colour field's parent, following the layout
        // that the builder's build method makes.
        LinearLayout swatches = (LinearLayout) ((ViewGroup) colorEdit.getParent()).getChildAt(0);
        assertEquals(12, swatches.getChildCount());
        // With 12 swatches, swatch 4 has a hue of 360 * 4 / 12 = 120. Full saturation and value
        // turn that hue into pure green, written as #FF00FF00.
        swatches.getChildAt(4).performClick();
        assertEquals("#FF00FF00", colorEdit.getText().toString());
        pressInDialog(android.R.id.button1);
        assertEquals(Color.GREEN, activity.textView.getCurrentTextColor());

        click(activity, R.id.textColor);
        // A typed value replaces the tapped colour. On OK, the builder parses it with
        // Color.parseColor.
        dialogEdit().setText("#FF123456");
        pressInDialog(android.R.id.button1);
        assertEquals(0xFF123456, activity.textView.getCurrentTextColor());
    }

    @Test
    public void styleTapSetsThatFontAndReturnsToTextMenu() {
        ImageEditActivity activity = startEditor();
        click(activity, R.id.imgText);
        click(activity, R.id.textStyle);
        RecyclerView fonts = activity.findViewById(R.id.recycleFont);
        assertEquals(20, fonts.getAdapter().getItemCount());
        tapItem(fonts, 13);
        ShadowTypeface typeface = Shadow.extract(activity.textView.getTypeface());
        // Compares the family name recorded by Robolectric's typeface shadow with the TYPEFACE
        // entry at the tapped position.
        assertEquals(ImageEditActivity.TYPEFACE[13], typeface.getFontDescription().getFamilyName());
        assertEquals(View.GONE, fonts.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutTextmenu.getVisibility());
    }

    @Test
    public void eraseEmptiesTheCaptionAndKeepsIt() {
        ImageEditActivity activity = startEditor();
        activity.textView.setText("caption");
        activity.textView.setVisibility(View.VISIBLE);
        // Erasing only empties the text. The caption stays visible, so a later edit does not need
        // to show it again.
        click(activity, R.id.textErase);
        assertEquals("", activity.textView.getText().toString());
        assertEquals(View.VISIBLE, activity.textView.getVisibility());
    }

    @Test
    public void captionAndStickerFollowTheFinger() {
        ImageEditActivity activity = startEditor();
        // The caption must move by exactly the finger's travel, 40 by 25, as translation and not
        // as a change of layout position.
        drag(activity.textView, 40, 25);
        assertEquals(40f, activity.textView.getTranslationX(), 0.01f);
        assertEquals(25f, activity.textView.getTranslationY(), 0.01f);

        click(activity, R.id.imgSticker);
        tapItem(activity.findViewById(R.id.recycleViwe), 0);
        // The first sticker comes after the picture and the caption, at index 2.
        View sticker = activity.layoutFull.getChildAt(2);
        drag(sticker, -15, 30);
        assertEquals(-15f, sticker.getTranslationX(), 0.01f);
        assertEquals(30f, sticker.getTranslationY(), 0.01f);
    }

    @Test
    public void saveWritesTheFrameAsJpegAndScansIt() throws IOException {
        ImageEditActivity activity = startEditor();
        click(activity, R.id.imgSave);
        // activity.time is read after the save, so the expected name uses the value that the save
        // itself used.
        File saved = new File(publicFolder(activity), activity.time + ".jpg");
        assertJpeg(saved);
        // The saved path must have been passed to the media scanner, so the gallery can list it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(activity.getString(R.string.app_name)));
    }

    @Test
    public void shareOffersTheWrittenJpeg() throws IOException {
        ImageEditActivity activity = startEditor();
        click(activity, R.id.imgShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file is time + "share.jpg" in the same public folder, sent as a file Uri in
        // EXTRA_STREAM.
        assertEquals(new File(publicFolder(activity), activity.time + "share.jpg").getAbsolutePath(), stream.getPath());
        assertJpeg(new File(stream.getPath()));
    }

    @Test
    public void saveOrShareThatCannotWriteSaysSoAndSharesNothing() throws IOException {
        ImageEditActivity activity = startEditor();
        // A file where the folder should be, so nothing can be written.
        File folder = publicFolder(activity);
        // File.delete removes only an existing empty directory. If the folder is missing or holds
        // files, the test fails here instead of checking nothing.
        assertTrue(folder.delete() && folder.createNewFile());
        click(activity, R.id.imgSave);
        // A failed write must not show the toast that names the save folder.
        assertFalse(ShadowToast.getTextOfLatestToast().endsWith(activity.getString(R.string.app_name)));
        click(activity, R.id.imgShare);
        // No chooser may start when the share file could not be written.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bitmapConvertToFileNamesByType() throws IOException {
        ImageEditActivity activity = startEditor();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        File folder = publicFolder(activity);
        // The name depends on the type argument. "share" gets a time stamp, while "blur" and
        // "profile" get fixed names, so writing them again replaces the same file.
        File share = activity.bitmapConvertToFile(bitmap, "share");
        assertEquals(new File(folder, activity.time + "share.jpg"), share);
        assertEquals(new File(folder, "IMG2.jpg"), activity.bitmapConvertToFile(bitmap, "blur"));
        assertEquals(new File(folder, "profile.jpg"), activity.bitmapConvertToFile(bitmap, "profile"));
        int written = folder.list().length;
        // An unknown type such as "edit" gives null and writes nothing, which the unchanged file
        // count proves.
        assertNull(activity.bitmapConvertToFile(bitmap, "edit"));
        assertEquals(written, folder.list().length);
    }

    @Test
    public void adBannerStaysHiddenWithNoAdServed() {
        ImageEditActivity activity = startEditor();
        // The AdView stub never loads an ad or calls its listener, so the banner must stay as it
        // starts, GONE.
        assertEquals(View.GONE, activity.mAdView.getVisibility());
    }

    private static void assertJpeg(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            // Every JPEG starts with the bytes FF D8. Checking these two bytes is all the test
            // does to prove the file is a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    /** What the editor shows in both picture views: the picked picture, decoded at its size. */
    static void assertShowsPicture(ImageView view) {
        // The cast assumes a BitmapDrawable. Any other drawable throws a ClassCastException, which
        // fails the check.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // 40 by 30 is the size that pictureFile writes, so the picture was decoded at full size
        // with no scaling.
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }
}
