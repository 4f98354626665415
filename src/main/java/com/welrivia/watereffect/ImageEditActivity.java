/*
 * Shows a photo, whose path arrives in the launching intent, in two image views inside a frame,
 * and lets the user lay effect and filter overlays, draggable stickers and a movable styled text
 * line over it. It then saves or shares the whole frame as a JPEG. Every tool button goes through
 * onClick. The effect, filter and sticker buttons refill one horizontal list through
 * recycleSelect, and the static recycleSelect field tells that list's tap listener which array to
 * read. Saving and sharing both snapshot layoutFull's drawing cache and pass the bitmap to
 * bitmapConvertToFile.
 */
package com.welrivia.watereffect;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.thuytrinh.android.collageviews.MultiTouchListener;
import com.welrivia.watereffect.Adapter.RecyclerView_Adapter_Font;
import com.welrivia.watereffect.Adapter.RecyclerView_Adapter_Frame;
import com.welrivia.watereffect.Modle.Data_Model;
import com.welrivia.watereffect.Modle.Data_Modle_Font_Style;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageEditActivity extends Activity implements View.OnClickListener{


    /**
     * The sticker view created most recently; each sticker tap replaces this reference, while
     * earlier stickers live on only as children of layoutFull.
     */
    StickerImageView iv_sticker;
    ImageView setImage1,setImage2,imgSave,imgShare,imgSticker,imgEffect,imgFilter,imgText,setEffect,setFilter,textEdit,textColor,textStyle,textErase;
    String picturePath;
    TextView textView;
    /**
     * sticker_inc counts every sticker ever added and supplies each new sticker's view id,
     * starting at 1; it never decreases, even when stickers are removed.
     */
    int sticker_inc=0,stickerAdded=0;
    FrameLayout layoutFull;
    private RecyclerView recycleView;
    private RecyclerView recyclerFont;
    /**
     * Kept in fields so each reopening of a list can detach the previous listener before attaching
     * a fresh one.
     */
    private RecyclerItemClickListener itemClickListener,fontClickListener;

    LinearLayout layoutTextmenu;
    /**
     * Rebuilt from scratch on every recycleSelect call.
     */
    ArrayList<Data_Model> arrayList_frame;

    final Context context = this;
    /**
     * Menu code: 1 effect, 2 filter, 3 sticker. The item listener reads it at tap time. Because it
     * is static, it is shared by every instance of this activity.
     */
    static int recycleSelect;
    Button removeStickers;
    /**
     * Number of added stickers the remove button can still take away; it goes up on each add and
     * down on each removal.
     */
    int  removeIndex=0;

    AdView mAdView;

    /**
     * Asset file names of the fonts. A tap's position in the font list indexes this array, and
     * each name also serves as both values of its list entry.
     */
    public static final String[] TYPEFACE = {"Andrews_Queen.ttf","Angel_Tears.ttf","Byron.ttf", "ChapelScriptAlt.ttf","CircleOfLove.ttf","claw1.ttf","DarkGardenMK.ttf","DesertQueen.ttf","Eutemia.ttf","FancySignature.ttf","FancySignature1.ttf","Filete.ttf","Fontdinerdotcom.ttf","Ginga.ttf","HappyBirthday.otf","hearts_brk.ttf","HeldxFast.ttf","KingthingsFlash.ttf","KRBirthdayLetters.ttf","KRHeartBalloons.ttf"};


    /**
     * Full-size effect overlays, in the same order and count (11) as TMB_EFFECT, so the position
     * of a tapped thumbnail picks the matching overlay.
     */
    public static final Integer[] EFFECT = {
            R.mipmap.w1,R.mipmap.w2,R.mipmap.w3,R.mipmap.w4,R.mipmap.w5,R.mipmap.w6,R.mipmap.w7,R.mipmap.w8,R.mipmap.w9,R.mipmap.w10,R.mipmap.w11};

    /**
     * Thumbnails shown in the list for the effect menu.
     */
    public static final Integer[] TMB_EFFECT = {
            R.mipmap.t_w1,R.mipmap.t_w2,R.mipmap.t_w3,R.mipmap.t_w4,R.mipmap.t_w5,R.mipmap.t_w6,R.mipmap.t_w7,R.mipmap.t_w8,R.mipmap.t_w9,R.mipmap.t_w10,R.mipmap.t_w11};

    /**
     * Full-size filter overlays, parallel to TMB_FILTER (15 each), so a thumbnail's position
     * indexes this array directly.
     */
    public static final Integer[] FILTER = {R.mipmap.e1, R.mipmap.e2, R.mipmap.e3, R.mipmap.e4, R.mipmap.e5, R.mipmap.e6, R.mipmap.e7, R.mipmap.e8, R.mipmap.e9, R.mipmap.e10, R.mipmap.e11, R.mipmap.e12, R.mipmap.e13, R.mipmap.e14, R.mipmap.e15};


    /**
     * Thumbnails shown in the list for the filter menu.
     */
    public static final Integer[] TMB_FILTER = {R.mipmap.t_e1, R.mipmap.t_e2, R.mipmap.t_e3, R.mipmap.t_e4, R.mipmap.t_e5, R.mipmap.t_e6, R.mipmap.t_e7, R.mipmap.t_e8, R.mipmap.t_e9, R.mipmap.t_e10, R.mipmap.t_e11, R.mipmap.t_e12, R.mipmap.t_e13, R.mipmap.t_e14, R.mipmap.t_e15};

    /**
     * Each sticker resource serves both as the list thumbnail and as the image placed on the
     * frame.
     */
    public static final Integer[] STICKERS = {
            R.mipmap.sticker_1,
            R.mipmap.sticker_2,
            R.mipmap.sticker_3,
            R.mipmap.sticker_4,
            R.mipmap.sticker_5,
            R.mipmap.sticker_6,
            R.mipmap.sticker_7,
            R.mipmap.sticker_8,
            R.mipmap.sticker_9,
            R.mipmap.sticker_10,
            R.mipmap.sticker_11,
            R.mipmap.sticker_12,
            R.mipmap.sticker_13,
            R.mipmap.sticker_14,
            R.mipmap.sticker_15,
            R.mipmap.sticker_16,
            R.mipmap.sticker_17,
            R.mipmap.sticker_18,
            R.mipmap.sticker_19,
            R.mipmap.sticker_20,
            R.mipmap.sticker_21,
            R.mipmap.sticker_22,
            R.mipmap.sticker_23,
            R.mipmap.sticker_24,
            R.mipmap.sticker_25,
            R.mipmap.sticker_26,
            R.mipmap.sticker_27,
            R.mipmap.sticker_28,
            R.mipmap.sticker_29,
            R.mipmap.sticker_30,
            R.mipmap.sticker_31,
            R.mipmap.sticker_32,
            R.mipmap.sticker_33,
            R.mipmap.sticker_34,
            R.mipmap.sticker_35,
            R.mipmap.sticker_36,
            R.mipmap.sticker_37,
            R.mipmap.sticker_38,
            R.mipmap.sticker_39,
            R.mipmap.sticker_40,
            R.mipmap.sticker_41,
            R.mipmap.sticker_42,
            R.mipmap.sticker_43,
            R.mipmap.sticker_44,
            R.mipmap.sticker_45,
            R.mipmap.sticker_46,
            R.mipmap.sticker_47,
            R.mipmap.sticker_48,
            R.mipmap.sticker_49,
            R.mipmap.sticker_50,
            R.mipmap.sticker_51,
            R.mipmap.sticker_52,
            R.mipmap.sticker_53,
            R.mipmap.sticker_54,
            R.mipmap.sticker_55,
            R.mipmap.sticker_56,
            R.mipmap.sticker_57,
            R.mipmap.sticker_58,
            R.mipmap.sticker_59,
            R.mipmap.sticker_60,
            R.mipmap.sticker_61,
            R.mipmap.sticker_62,
            R.mipmap.sticker_63,
            R.mipmap.sticker_64,
            R.mipmap.sticker_65,
            R.mipmap.sticker_66,
            R.mipmap.sticker_67,
            R.mipmap.sticker_68,
            R.mipmap.sticker_69,
            R.mipmap.sticker_70,
            R.mipmap.sticker_71,
            R.mipmap.sticker_72,
            R.mipmap.sticker_73,
            R.mipmap.sticker_74,
            R.mipmap.sticker_75,
            R.mipmap.sticker_76,
            R.mipmap.sticker_77,
            R.mipmap.sticker_78,
            R.mipmap.sticker_79

    };

    /**
     * Timestamp of the last file that bitmapConvertToFile named.
     */
    long time;


    InterstitialAd mInterstitialAd;

    /**
     * Font most recently chosen from the font list.
     */
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_edit);

        // The banner is made visible only once an ad has actually loaded.
        mAdView = findViewById(R.id.ad_view);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        layoutFull=findViewById(R.id.layoutFull);

        setImage1 = findViewById(R.id.setImage1);
        setImage2 = findViewById(R.id.setImage2);

        setEffect = findViewById(R.id.setEffect);
        setFilter = findViewById(R.id.setFilter);

        imgEffect = findViewById(R.id.imgEffect);
        imgFilter = findViewById(R.id.imgFilter);
        imgSticker = findViewById(R.id.imgSticker);
        imgText = findViewById(R.id.imgText);
        imgSave = findViewById(R.id.imgSave);
        imgShare = findViewById(R.id.imgShare);
        removeStickers = findViewById(R.id.removeStickers);

        textView = findViewById(R.id.textView);
        textEdit = findViewById(R.id.textEdit);
        textColor = findViewById(R.id.textColor);
        textStyle = findViewById(R.id.textStyle);
        textErase = findViewById(R.id.textErase);


        layoutTextmenu=findViewById(R.id.layoutTextmenu);

        recyclerFont=findViewById(R.id.recycleFont);


        // The extra must be present, because File's constructor throws on a null path.
        picturePath=getIntent().getStringExtra("pictuerPath");
        File imgFile = new  File(picturePath);
        // If the file is missing, both image views keep whatever the layout gave them.
        if(imgFile.exists()){
            // Both views receive the same decoded bitmap; the layout decides how they are
            // arranged.
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            setImage1.setImageBitmap(bitmap);
            setImage2.setImageBitmap(bitmap);
        }

        // list of effects, filters and stickers
        recycleView = findViewById(R.id.recycleViwe);


        // The text line can be dragged and scaled like a sticker.
        textView.setOnTouchListener(new MultiTouchListener());

        imgEffect.setOnClickListener(this);
        imgFilter.setOnClickListener(this);
        imgSticker.setOnClickListener(this);
        imgText.setOnClickListener(this);
        imgSave.setOnClickListener(this);
        imgShare.setOnClickListener(this);

        removeStickers.setOnClickListener(this);

        textEdit.setOnClickListener(this);
        textColor.setOnClickListener(this);
        textStyle.setOnClickListener(this);
        textErase.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imgEffect:
                // The field is set before the call because the item listener built inside
                // recycleSelect reads the field, not the argument.
                recycleSelect=1;
                recycleSelect(1);
                break;
            case R.id.imgFilter:
                recycleSelect=2;
                recycleSelect(2);
                break;
            case R.id.imgSticker:
                recycleSelect=3;
                recycleSelect(3);
                break;

            // Hides both lists so that only the text menu shows.
            case R.id.imgText:
                recycleView.setVisibility(View.GONE);
                recyclerFont.setVisibility(View.GONE);
                layoutTextmenu.setVisibility(View.VISIBLE);

                break;

            case R.id.imgSave:
                savedImage();
                break;

            case R.id.imgShare:
                shareImage();
                break;


            // Takes stickers off in reverse order of adding. For example, after three stickers
            // removeIndex is 3, so the child at index 4 is removed and removeIndex drops to 2.
            // Once it reaches 0, a further tap hides the button instead.
            case R.id.removeStickers:

                if(removeIndex==0)
                {
                    removeStickers.setVisibility(View.GONE);
                }
                else
                {
                    layoutFull.removeViewAt(removeIndex+1);
                    removeIndex--;
                }

                break;

            case R.id.textEdit:

                // Ads are initialised again on every tap of the text-edit button.
                initAds();

                AlertDialog.Builder alert = new AlertDialog.Builder(ImageEditActivity.this);

                alert.setTitle("Enter Your Name Here");

                // context is this activity, so the input box is themed by it.
                final EditText input = new EditText(context);
                alert.setView(input);

                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                       // Replaces the whole text and shows the view, which may have been hidden.
                       textView.setText(input.getEditableText().toString());
                        textView.setVisibility(View.VISIBLE);
                    }
                });

                alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
                alert.create().show();

                break;

            case R.id.textColor:

                // Picks a colour from a wheel and applies it to the text on OK; cancel leaves the
                // text unchanged.
                ColorPickerDialogBuilder
                        .with(context)
                        .setTitle(R.string.color_dialog_title)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                StringBuilder sb = null;

                                if(allColors != null) {
                                    sb = null;
                                    for(Integer color: allColors) {
                                        if (color != null) {
                                            if(sb == null) {
                                                sb = new StringBuilder("Color List:");
                                            }

                                            sb.append("\r\n#" + Integer.toHexString(color.intValue()).toUpperCase());

                                        }
                                    }

                                }
                                // selectedColor is an ARGB int and is applied as is.
                                textView.setTextColor(selectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright))
                        .build()
                        .show();
                break;

            case R.id.textStyle:
                layoutTextmenu.setVisibility(View.GONE);
                // The font list, its layout manager and its adapter are rebuilt on every opening.
                recyclerFont.setVisibility(View.VISIBLE);

                recyclerFont.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                ArrayList<Data_Modle_Font_Style> arrayList_font=new ArrayList<>();

                for(int i=0;i< TYPEFACE.length;i++){
                    arrayList_font.add(new Data_Modle_Font_Style(TYPEFACE[i],TYPEFACE[i]));
                }

                RecyclerView_Adapter_Font adapter_font=new RecyclerView_Adapter_Font(this ,arrayList_font);
                recyclerFont.setAdapter(adapter_font);
                adapter_font.notifyDataSetChanged();


                // font item click, replacing an earlier opening's listener
                recyclerFont.removeOnItemTouchListener(fontClickListener);
                fontClickListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    public void onItemClick(View view, int position) {
                        // Loads the font named at the tapped position from the app's assets;
                        // position 0, for example, loads "Andrews_Queen.ttf". It then returns to
                        // the text menu.
                        typeface = Typeface.createFromAsset(getAssets(), TYPEFACE [position] );
                        textView.setTypeface(typeface);
                        recyclerFont.setVisibility(View.GONE);
                        layoutTextmenu.setVisibility(View.VISIBLE);

                    }
                } );
                recyclerFont.addOnItemTouchListener(fontClickListener);
                break;

            case R.id.textErase:
                // Clears the words but leaves the view visible, so a later edit shows up in the
                // same place.
                textView.setText("");
                break;

        }

    }



    /**
     * Hides the text tools, shows the shared list and fills it from the thumbnail array that
     * matches selectMenu. Any other value leaves the list empty. A new layout manager and adapter
     * are made on every call.
     */
    private void recycleSelect(int selectMenu)
    {
        layoutTextmenu.setVisibility(View.GONE);
        recyclerFont.setVisibility(View.GONE);
        recycleView.setVisibility(View.VISIBLE);


        recycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        arrayList_frame=new ArrayList<>();
        if(selectMenu==1)
        {
            for(int i=0;i<TMB_EFFECT.length;i++){
                arrayList_frame.add(new Data_Model(TMB_EFFECT[i]));
            }
        }
        else if(selectMenu==2)
        {
            for(int i=0;i<TMB_FILTER.length;i++){
                arrayList_frame.add(new Data_Model(TMB_FILTER[i]));
            }
        }

        else if(selectMenu==3)
        {
            for(int i=0;i<STICKERS.length;i++){
                arrayList_frame.add(new Data_Model(STICKERS[i]));
            }
        }

        RecyclerView_Adapter_Frame adapter_frame=new RecyclerView_Adapter_Frame(this ,arrayList_frame);
        recycleView.setAdapter(adapter_frame);
        adapter_frame.notifyDataSetChanged();


        // effect, filter or sticker item click, replacing an earlier opening's listener
        recycleView.removeOnItemTouchListener(itemClickListener);
        itemClickListener = new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Chosen by the static field at tap time, so a tap is read against the menu opened
                // last.
                if(recycleSelect==1)
                {
                    // The thumbnail's position indexes the parallel full-size array; tapping the
                    // third effect (position 2) sets R.mipmap.w3.
                    setEffect.setImageResource(EFFECT[position]);
                }
                else if(recycleSelect==2)
                {
                    setFilter.setImageResource(FILTER[position]);
                }
                 else if(recycleSelect==3)
                {
                    // Shows the remove button, because there is now at least one sticker to take
                    // away.
                    removeStickers.setVisibility(View.VISIBLE);
                    stickerAdded=1;
                    sticker_inc++;

                    iv_sticker = new StickerImageView(getApplicationContext());
                    // Each sticker gets a distinct id from the running counter.
                    iv_sticker.setId(sticker_inc);
                    iv_sticker.setImageResource(STICKERS[position]);
                    // Its own control handles are hidden; moving and scaling come from the
                    // MultiTouchListener.
                    iv_sticker.setControlItemsHidden(true);
                    iv_sticker.setOnTouchListener(new MultiTouchListener());
                    // Appended as the last child, so it is drawn above the photo, the overlays and
                    // earlier stickers.
                    layoutFull.addView(iv_sticker);
                    // Keeps removeIndex in step with the stickers the remove button can reach.
                    removeIndex++;
                }
            }
        } );
        recycleView.addOnItemTouchListener(itemClickListener);
    }


    /**
     * Snapshots the frame as it looks on screen, writes it under a timestamped name and reports
     * the outcome in a toast.
     */
    private void savedImage() {
        time = System.currentTimeMillis();
        // The cached bitmap belongs to the view, so the cache is destroyed only after the file is
        // written; the next snapshot rebuilds it.
        layoutFull.setDrawingCacheEnabled(true);
        layoutFull.buildDrawingCache();
        Bitmap b = layoutFull.getDrawingCache();
        File saved = bitmapConvertToFile(b,"full");
        layoutFull.destroyDrawingCache();

        // A null file means the write failed, so the failure message is shown.
        Toast.makeText(getApplicationContext(),saved==null ? "Your Image could not be saved" : "Your Image save Sucessfully :"+getString(R.string.app_name),Toast.LENGTH_SHORT).show();
    }


    /**
     * Saves the composition as a "share" file, then offers it to other apps through a chooser,
     * or says that it failed.
     */
    private void shareImage() {
        // Same snapshot steps as savedImage, but written with the "share" name pattern.
        time = System.currentTimeMillis();
        layoutFull.setDrawingCacheEnabled(true);
        layoutFull.buildDrawingCache();
        Bitmap b = layoutFull.getDrawingCache();
        File saved = bitmapConvertToFile(b,"share");
        layoutFull.destroyDrawingCache();
        // Stops here so that no chooser is opened for a file that does not exist.
        if(saved==null) {
            Toast.makeText(getApplicationContext(),"Your Image could not be saved",Toast.LENGTH_SHORT).show();
            return;
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        // A file URI pointing straight at the saved JPEG.
        Uri screenshotUri = Uri.fromFile(saved);
        share.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        // The MIME type matches the JPEG format bitmapConvertToFile writes.
        share.setType("image/jpeg");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "send"));

    }

    // Writes the bitmap as a JPEG into the app's public folder and has it scanned into the gallery;
    // returns null when the write fails
    public File bitmapConvertToFile(Bitmap bitmap,String type) {
        // time is overwritten here as well, so the saved name uses this moment rather than the
        // caller's.
        File f = null;
        time = System.currentTimeMillis();
        FileOutputStream fos = null;


        try {
            // "edit" returns null without writing, so any caller would treat it as a failure.
            if(type.equals("edit")) {
                return f;
            }
            // A folder named by the app_name string in the public external storage root. mkdir
            // creates only that one level, and its result is not checked; a failure surfaces when
            // the stream opens, and the method then returns null.
            File mypath = new File(Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)), "");
            if (!mypath.exists()) {
                mypath.mkdir();
            }
            // "blur" and "profile" use fixed names that overwrite the earlier file, while "share"
            // and any other type are timestamped. With time 1234, "share" gives 1234share.jpg and
            // "full" gives 1234.jpg.
            if(type.equals("blur")) {
                f = new File(mypath, "IMG2.jpg");
            } else if(type.equals("share")) {
                f = new File(mypath, time+"share.jpg");
            } else if(type.equals("profile")) {
                f = new File(mypath, "profile.jpg");
            } else {
                Log.d("datetume : ",""+time);
                f = new File(mypath, time+".jpg");
            }
            fos = new FileOutputStream(f);
            // JPEG at quality 100, for every type.
            if(!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                // A false result becomes an exception, so the catch below turns it into a null
                // return.
                throw new IOException("JPEG not written");
            }


            // Asks the media scanner to index the new file so it appears in gallery apps; the
            // result is not awaited.
            MediaScannerConnection.scanFile(
                    this,
                    new String[]{f.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {

                        }

                        @Override
                        public void onScanCompleted(String path, final Uri uri) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    });

        } catch (Exception e) {
            // Any failure, whether folder, stream, permission or compression, ends in a null
            // return.
            e.printStackTrace();
            f = null;
        } finally {
            // Runs on both paths before the return, so the stream is flushed and closed first;
            // errors while closing are ignored.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (Exception ee1) {
            }
        }
        return f;
    }


    /**
     * Constructs a Utils with this activity, then initialises the Mobile Ads SDK with the app id
     * string.
     */
    private void initAds() {

        new Utils(this);
        MobileAds.initialize(this, getString(R.string.app_id));
    }
}
