/*
 * Composes an edited photo: the picture from the Path extra shows in a zoomable view, a blurred
 * copy fills the backdrop, and optional mask, foreground and background drawables from the intent
 * frame it. Four bottom panels switch one shared pair of grids between background, overlay and
 * sticker modes, each load method rebuilding its lists and replacing the category adapter and both
 * grids' click listeners, while the fourth panel opens a text editor whose returned bitmap becomes
 * another sticker. Stickers live both as children of stickerLayer and in stickerViews, which
 * clearStickerFocus and the touch hit test walk. Saving draws fullImageLayout into a bitmap,
 * writes it as a timestamped JPEG on external storage and passes the path to a share screen, from
 * the menu or from the back-press dialog. onCreate must bind views before wiring listeners and
 * must create the list fields before onResume clears them.
 */
package com.bridato.camerafilter.editor;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.c;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.i;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jess.ui.TwoWayGridView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import jp.wasabeef.picasso.transformations.BlurTransformation;
import com.bridato.camerafilter.editor.adapter.CategoryAdapter;
import com.bridato.camerafilter.editor.adapter.CategoryItem;
import com.bridato.camerafilter.editor.adapter.OptionAdapter;
import com.bridato.camerafilter.editor.adapter.OptionItem;
import com.bridato.camerafilter.editor.edit.FilterActivity;
import com.bridato.camerafilter.editor.gallery.GalleryImageLoader;
import com.bridato.camerafilter.editor.gallery.ScrollPauseListener;
import com.bridato.camerafilter.editor.sticker.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All editor state sits in fields that the panel, grid and dialog listeners read and overwrite;
 * the implemented callback interface supplies a(int) and a(int, int), and the second receives the
 * colour picked in background mode.
 */
public class PhotoShapeFrameActivity extends c implements afzkl.development.colorpickerview.a.a.a_2 {

    /**
     * Receives the drawable named by the Mask extra through setMask; left untouched when that
     * extra is absent.
     */
    MaskableFrameLayout maskLayout;
    /**
     * Backdrop view: holds the blurred main photo at start, and later a gallery photo, a bundled
     * background resource, a picked solid colour, or an image URI from request code 10.
     */
    ImageView blurImage;
    /**
     * Shows the photo at imagePath or an edited copy; a long press on it opens showImageOptions
     * through the gesture detector set up in onCreate.
     */
    SubsamplingScaleImageView mainImage;
    private ImageView overlayImage;
    /**
     * These three IDs stay null unless the matching intent extra is present.
     */
    Integer foregroundResId;
    Integer maskResId;
    Integer backgroundResId;
    ImageView backgroundImage, foregroundImage;
    /**
     * Path of the current main photo; replaced by the Change option's gallery result and read by
     * the Edit and blur-background options.
     */
    String imagePath;
    /**
     * Set true when a colour is picked and back to false when a gallery photo becomes the
     * backdrop.
     */
    Boolean colorChanged = false;
    /**
     * Becomes true only after saveAndShare succeeds; while false, onBackPressed shows the save or
     * exit dialog, and once true the override shows nothing.
     */
    Boolean saved = false;
    /**
     * One pair of grids serves all three modes; whichever load method ran last owns their adapters
     * and click listeners.
     */
    private TwoWayGridView categoryGrid, itemGrid;
    private ImageView backButton;
    /**
     * Scratch references reassigned on every loop iteration, so after a load each holds just the
     * last item built.
     */
    CategoryItem backgroundTemplateItem, overlayTemplateItem, stickerTemplateItem;
    OptionItem backgroundOption, overlayOption, stickerOption;
    /**
     * Set to the tapped category cell's IDText view on each category tap.
     */
    TextView selectedLabel;
    Toolbar toolbar;
    /**
     * Index 1 is background, 2 overlay, 3 sticker, 4 text; the listeners show a mode's select
     * panel while hiding its unselect panel, and selectPanel4 is only ever hidden.
     */
    LinearLayout selectPanel1, selectPanel2, selectPanel3, selectPanel4, unselectPanel1, unselectPanel2, unselectPanel3, unselectPanel4;
    /**
     * Holds EditorAssets.defaultBlurLayer; tapping it removes focus from every sticker.
     */
    ImageView blurLayerView;
    /**
     * Parent of every StickerView; its height feeds the touch-offset calculation in
     * dispatchTouchEvent.
     */
    FrameLayout stickerLayer;
    ImageView stickerIcon, stickerTextIcon, backgroundIcon, backgroundTextIcon, overlayIcon, overlayTextIcon;
    /**
     * Four separate instances loaded from the same anim_jump resource, so the listener attached to
     * unselectAnimation does not fire for the other icons.
     */
    Animation backgroundAnimation, overlayAnimation, stickerAnimation, unselectAnimation;
    /**
     * Display height in pixels, read once in onCreate.
     */
    int screenHeight;
    AdView adView;
    /**
     * Loaded in onCreate with the same request as the banner; shown through showInterstitialAd
     * once loaded.
     */
    InterstitialAd interstitialAd;
    //for image edit
    private static int galleryRequestCode = 150;
    /**
     * Rebuilt every time a gallery picker is opened, from the theme, loader and function options
     * below.
     */
    cn.finalteam.galleryfinal.a_2 galleryCoreConfig;
    /**
     * Built once in onCreate, together with galleryThemeConfig and galleryFunctionOptions, and
     * reused by every picker launch.
     */
    cn.finalteam.galleryfinal.e galleryImageLoader;
    ScrollPauseListener scrollPauseListener;
    i galleryThemeConfig;
    cn.finalteam.galleryfinal.b_2 galleryFunctionOptions;
    /**
     * Set to 1000 in onCreate; compared against the picker's request code after unboxing, so the
     * Change option relies on onCreate having run.
     */
    Integer editRequestCode;
    /**
     * Last colour received from the picker; 0 until a colour is chosen.
     */
    int selectedColor = 0;
    /**
     * Shared by both gallery callbacks, which clear and refill it, so it holds just the most
     * recent picker result.
     */
    private List<cn.finalteam.galleryfinal.b.b> selectedPhotos;
    private cn.finalteam.galleryfinal.c_2.a backgroundGalleryCallback = new cn.finalteam.galleryfinal.c_2.a() {
        // Receives the photo chosen from background category position 0 and puts it unblurred into
        // the backdrop.
        @Override
        public void a(int requestCode, List<cn.finalteam.galleryfinal.b.b> resultList) {


            selectedPhotos.clear();
            selectedPhotos.addAll(resultList);
            // The first result's a() value is treated as a file path, since it is passed to new
            // File below.
            String poster = selectedPhotos.get(0).a();
            if (requestCode == galleryRequestCode && resultList != null) {
                // NO_CACHE skips the memory-cache lookup, so a file picked again is decoded fresh
                // rather than served from memory.
                Picasso.with(getApplicationContext()).load(new File(poster)).memoryPolicy(MemoryPolicy.NO_CACHE).into(blurImage);

                colorChanged = false;
            }

        }

        // A picker failure shows the supplied message as a short toast and leaves the backdrop as
        // it was.
        @Override
        public void a(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    private cn.finalteam.galleryfinal.c_2.a editGalleryCallback = new cn.finalteam.galleryfinal.c_2.a() {
        // Receives the photo chosen through the Change option and makes it the new main photo.
        @Override
        public void a(int requestCode, List<cn.finalteam.galleryfinal.b.b> resultList) {


            selectedPhotos.clear();
            selectedPhotos.addAll(resultList);
            if (requestCode == editRequestCode && resultList != null) {
                // Updating imagePath here means later Edit and blur-background choices work on the
                // newly picked file.
                imagePath = selectedPhotos.get(0).a();

                mainImage.setVisibility(View.VISIBLE);
                mainImage.a();
                mainImage.setImage(com.davemorrissey.labs.subscaleview.a_2.b(imagePath));
            }
        }

        @Override
        public void a(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Every sticker added to stickerLayer, in the order added; each removes itself through its
     * delete listener. Focus clearing and hit testing walk this list.
     */
    List<StickerView> stickerViews;
    /**
     * Each mode has a category list and an item list; they are cleared and rebuilt on every load,
     * and the item listeners index the item list by grid position.
     */
    private ArrayList<CategoryItem> backgroundTemplates;
    private ArrayList<OptionItem> backgroundOptions;
    private ArrayList<CategoryItem> overlayTemplates;
    private ArrayList<OptionItem> overlayOptions;
    private ArrayList<CategoryItem> stickerTemplates;
    private ArrayList<OptionItem> stickerOptions;
    /**
     * The view drawn into the saved bitmap, captured at its current on-screen size.
     */
    RelativeLayout fullImageLayout;

    /**
     * Does nothing if the interstitial has not finished loading, so a slow ad never blocks leaving
     * the screen.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Dereferences the view fields, so it must run after bindViews; the animations are loaded
     * later in onCreate, but they are read only inside click handlers, which cannot fire before
     * onCreate returns.
     */
    private void bindClickListeners() {
        //back click from editor layout
        backButton.setOnClickListener(new View.OnClickListener() {
            // Returns from an item grid to the category grid of whichever mode's select panel is
            // visible; with no mode selected the tap changes nothing.
            @Override
            public void onClick(View v) {
                if (selectPanel1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    // Reloading rather than just showing the grid restores this mode's category
                    // adapter and both grid listeners, which another mode may have replaced.
                    loadBackgroundTemplates();
                } else if (selectPanel2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    loadOverlayTemplates();
                } else if (selectPanel3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    loadStickerTemplates();
                }
            }
        });
        //background panel show & hide
        selectPanel1.setOnClickListener(new View.OnClickListener() {
            // Tapping the selected background panel collapses the mode: both grids and the back
            // button hide and the unselect panels reappear.
            @Override
            public void onClick(View v) {
                backgroundIcon.startAnimation(backgroundAnimation);
                selectPanel1.setVisibility(View.GONE);
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                unselectPanel1.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });
        //over panel hide & show
        selectPanel2.setOnClickListener(new View.OnClickListener() {
            // Same collapse for overlay mode: hides both grids and the back button and shows the
            // unselect panels.
            @Override
            public void onClick(View v) {
                overlayIcon.startAnimation(overlayAnimation);
                selectPanel2.setVisibility(View.GONE);
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);
            }
        });
        //sticker panel hide & show
        selectPanel3.setOnClickListener(new View.OnClickListener() {
            // Same collapse for sticker mode.
            @Override
            public void onClick(View v) {
                stickerIcon.startAnimation(stickerAnimation);
                selectPanel3.setVisibility(View.GONE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);

            }
        });
        //background category button
        unselectPanel1.setOnClickListener(new View.OnClickListener() {
            // Enters background mode. The icon of a previously selected overlay or sticker mode
            // animates as it is deselected, then the category grid is filled with background
            // categories.
            @Override
            public void onClick(View v) {
                if (selectPanel2.getVisibility() == View.VISIBLE) {
                    overlayIcon.startAnimation(overlayAnimation);
                }
                if (selectPanel3.getVisibility() == View.VISIBLE) {
                    stickerIcon.startAnimation(stickerAnimation);
                }
                backgroundTextIcon.startAnimation(backgroundAnimation);
                unselectPanel1.setVisibility(View.GONE);
                selectPanel1.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                // Called before the other panels are reset, so the category adapter and both grid
                // listeners already belong to background mode when the grid first draws.
                loadBackgroundTemplates();
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                selectPanel2.setVisibility(View.GONE);
                selectPanel3.setVisibility(View.GONE);
                selectPanel4.setVisibility(View.GONE);
                // Leaving sticker editing, every sticker loses focus.
                clearStickerFocus();
            }
        });
        //overlay category button
        unselectPanel2.setOnClickListener(new View.OnClickListener() {
            // Enters overlay mode, animating any previously selected background or sticker icon
            // and loading overlay categories into the shared grid.
            @Override
            public void onClick(View v) {
                overlayIcon.startAnimation(overlayAnimation);
                if (selectPanel1.getVisibility() == View.VISIBLE) {
                    backgroundIcon.startAnimation(backgroundAnimation);
                }
                if (selectPanel3.getVisibility() == View.VISIBLE) {
                    stickerIcon.startAnimation(stickerAnimation);
                }
                overlayTextIcon.startAnimation(overlayAnimation);
                unselectPanel2.setVisibility(View.GONE);
                selectPanel2.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                loadOverlayTemplates();
                unselectPanel1.setVisibility(View.VISIBLE);
                unselectPanel3.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                selectPanel1.setVisibility(View.GONE);
                selectPanel3.setVisibility(View.GONE);
                selectPanel4.setVisibility(View.GONE);
                clearStickerFocus();

            }
        });
        //sticker category button
        unselectPanel3.setOnClickListener(new View.OnClickListener() {
            // Enters sticker mode, animating any previously selected background or overlay icon
            // and loading sticker categories into the shared grid.
            @Override
            public void onClick(View v) {
                stickerTextIcon.startAnimation(stickerAnimation);
                if (selectPanel1.getVisibility() == View.VISIBLE) {
                    backgroundIcon.startAnimation(backgroundAnimation);
                }
                if (selectPanel2.getVisibility() == View.VISIBLE) {
                    overlayIcon.startAnimation(overlayAnimation);
                }
                unselectPanel3.setVisibility(View.GONE);
                selectPanel3.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.VISIBLE);
                loadStickerTemplates();
                unselectPanel1.setVisibility(View.VISIBLE);
                unselectPanel2.setVisibility(View.VISIBLE);
                unselectPanel4.setVisibility(View.VISIBLE);
                selectPanel2.setVisibility(View.GONE);
                selectPanel1.setVisibility(View.GONE);
                selectPanel4.setVisibility(View.GONE);
                clearStickerFocus();
            }
        });
        // Text panel: the animation plays first and the text editor opens only when it ends.
        unselectPanel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectPanel4.startAnimation(unselectAnimation);
                // Attaching the listener after startAnimation still works because the animation
                // begins on a later frame; each tap replaces the previous listener on this shared
                // Animation instance.
                unselectAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (itemGrid.getVisibility() == View.VISIBLE && categoryGrid.getVisibility() == View.VISIBLE) {
                            itemGrid.setVisibility(View.GONE);
                            backButton.setVisibility(View.GONE);
                            categoryGrid.setVisibility(View.VISIBLE);
                        }
                        unselectPanel2.setVisibility(View.VISIBLE);
                        unselectPanel3.setVisibility(View.VISIBLE);
                        unselectPanel1.setVisibility(View.VISIBLE);
                        selectPanel2.setVisibility(View.GONE);
                        selectPanel3.setVisibility(View.GONE);
                        selectPanel1.setVisibility(View.GONE);
                        // Launches the text editor under request code 1; the returned bitmap is
                        // turned into a sticker in onActivityResult.
                        openTextEditor();
                        clearStickerFocus();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });
    }

    /**
     * Looks up every view from the inflated layout, so it must follow setContentView.
     */
    private void bindViews() {
        foregroundImage = findViewById(R.id.Forground);
        backgroundImage = findViewById(R.id.Background);
        maskLayout = findViewById(R.id.MaskLayout);
        mainImage = findViewById(R.id.img_main);


        blurImage = findViewById(R.id.img_blur);

        overlayImage = findViewById(R.id.Overlay);

        categoryGrid = findViewById(R.id.gridviewForBOSTCatagory);
        itemGrid = findViewById(R.id.gridviewForBOSTItem);
        fullImageLayout = findViewById(R.id.rlout_full_img);
        backButton = findViewById(R.id.back);
        selectPanel1 = findViewById(R.id.card_view_select1);
        selectPanel2 = findViewById(R.id.card_view_select2);
        selectPanel3 = findViewById(R.id.card_view_select3);
        selectPanel4 = findViewById(R.id.card_view_select4);
        unselectPanel1 = findViewById(R.id.card_view_unselect1);
        unselectPanel2 = findViewById(R.id.card_view_unselect2);
        unselectPanel3 = findViewById(R.id.card_view_unselect3);
        unselectPanel4 = findViewById(R.id.card_view_unselect4);
        blurLayerView = findViewById(R.id.BackgroundBlurLayer);
        stickerLayer = findViewById(R.id.StickerLayout);
        stickerIcon = findViewById(R.id.ImageWithoutTextSticker);
        stickerTextIcon = findViewById(R.id.ImageWithTextSticker);
        backgroundIcon = findViewById(R.id.ImageWithoutTextBackground);
        backgroundTextIcon = findViewById(R.id.ImageWithTextBackground);
        overlayIcon = findViewById(R.id.ImageWithoutTextOverlay);
        overlayTextIcon = findViewById(R.id.ImageWithTextOverlay);

    }
    /**
     * Draws fullImageLayout into a bitmap, writes it as a JPEG named by the current time into the
     * PhotoShapeEditor folder on external storage, asks the media scanner to index it, then opens
     * ShareActivitySingle and finishes. On an I/O failure the trace is printed, saved stays false
     * and the editor remains open.
     */
    private void saveAndShare() {
        // Runs before the capture so no sticker is in its focused state when the layout is drawn
        // into the bitmap.
        clearStickerFocus();
        FileOutputStream out = null;
        try {

            Bitmap bitmap = captureView(fullImageLayout);
            Date date = new Date();
            // The pattern has one-second resolution, so two saves within the same second produce
            // the same name and the second write replaces the first file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String imageFileName = sdf.format(date) + ".jpeg";
            // No directory is created here; if PhotoShapeEditor is absent, FileOutputStream throws
            // FileNotFoundException and the method ends in the first catch without saving.
            String path = Environment.getExternalStorageDirectory() + "/PhotoShapeEditor/" + imageFileName;
            out = new FileOutputStream(path);
            // Quality 100 is the highest JPEG setting; JPEG keeps no alpha, so transparent areas
            // of the capture are stored opaque.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            File file = new File(path);
            // The scan broadcast lets gallery apps list the new file without waiting for a full
            // media rescan.
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            scanFileIntent.setData(uri);
            sendBroadcast(scanFileIntent);
            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            saved = true;
            // The share screen receives both the full path and the bare file name.
            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            shareIntent.putExtra("ImagePath", path);
            shareIntent.putExtra("FileName", imageFileName);
            startActivity(shareIntent);
            finish();
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }



    /**
     * Builds one CategoryItem per background category icon and rebinds both grids for background
     * mode. Category positions mean: 0 gallery photo, 1 colour picker, 2 first bundled set, 3
     * second bundled set; any other position only clears the item list.
     */
    private void loadBackgroundTemplates() {
        //Clear Old Data
        backgroundTemplates.clear();
        backgroundOptions.clear();

        //New Data
        for (int i = 0; i < EditorAssets.backgroundCategoryIcons.length; i++) {
            // Example: with four category icons the items get ids "0" to "3", matching the
            // positions the click listener switches on.
            backgroundTemplateItem = new CategoryItem();
            backgroundTemplateItem.setIconId(EditorAssets.backgroundCategoryIcons[i]);
            backgroundTemplateItem.setEnabled(true);
            backgroundTemplateItem.setId("" + i);
            backgroundTemplates.add(backgroundTemplateItem);
        }
        //Attach Data
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), backgroundTemplates));
        // Each load replaces this listener, so the same position means a different action in each
        // mode.
        categoryGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            @Override
            public void a(com.jess.ui.b<?> adapterView, View view, int position, long id) {
                selectedLabel = view.findViewById(R.id.IDText);

                // Positions 0 and 1 leave the item list empty, and the item grid stays hidden
                // because those branches never show it.
                backgroundOptions.clear();

                if (position == 0) {

                    // A fresh core config is built on each tap from the configs created in onCreate.
                    // Its result arrives in backgroundGalleryCallback under galleryRequestCode.
                    galleryCoreConfig = new cn.finalteam.galleryfinal.a_2.a(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                            .a(galleryFunctionOptions)
                            .a(new ScrollPauseListener(false, true))
                            .a();
                    // Installs the freshly built config before opening the picker, so the open
                    // call below uses this config.
                    cn.finalteam.galleryfinal.c_2.a(galleryCoreConfig);
                    cn.finalteam.galleryfinal.c_2.a(galleryRequestCode, galleryFunctionOptions, backgroundGalleryCallback);


                } else if (position == 1) {


                    // The picker starts at black. The chosen colour comes back through a(int
                    // dialogId, int color).
                    afzkl.development.colorpickerview.a.a colorPickerDialog = afzkl.development.colorpickerview.a.a.a(0, null, null, Color.BLACK, true);

                    // Shown through the platform fragment manager under the tag "d".
                    colorPickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
                    colorPickerDialog.show(getFragmentManager(), "d");
                } else if (position == 2) {
                    // Thumbnail and full-size arrays are read at the same index, so backgroundSet1
                    // must be at least as long as backgroundSet1Thumbs or the loop throws
                    // ArrayIndexOutOfBoundsException.
                    for (int index = 0; index < EditorAssets.backgroundSet1Thumbs.length; index++) {
                        backgroundOption = new OptionItem();
                        // First-set items carry type "0" and second-set items "1".
                        backgroundOption.setType("0");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnailId(EditorAssets.backgroundSet1Thumbs[index]);
                        backgroundOption.setResourceId(EditorAssets.backgroundSet1[index]);
                        backgroundOptions.add(backgroundOption);
                    }
                    categoryGrid.setVisibility(View.GONE);

                    itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), backgroundOptions));

                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    // Here the grid switch happens inside the loop; if backgroundSet2Thumbs is
                    // empty, the category grid stays visible and no item grid opens.
                    for (int index = 0; index < EditorAssets.backgroundSet2Thumbs.length; index++) {
                        backgroundOption = new OptionItem();
                        backgroundOption.setType("1");
                        backgroundOption.setEnabled(true);
                        backgroundOption.setThumbnailId(EditorAssets.backgroundSet2Thumbs[index]);
                        backgroundOption.setResourceId(EditorAssets.backgroundSet2[index]);
                        backgroundOptions.add(backgroundOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), backgroundOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);

                    }
                }

            }
        });

        //Background item selection
        itemGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            // Background item taps put the chosen bundled resource into the backdrop.
            @Override
            public void a(com.jess.ui.b<?> adapterView, View view, int position, long id) {

                // Indexes backgroundOptions, so it relies on the item grid's adapter having been built
                // from that same list.
                if (backgroundOptions.get(position).isEnabled()) {

                    // A colour set earlier through a(int, int) stays as the view's background,
                    // drawn behind the new image.
                    blurImage.setImageDrawable(null);
                    blurImage.setImageResource(backgroundOptions.get(position).getResourceId());
                }
            }
        });
    }


    /**
     * Builds overlay categories and rebinds both grids for overlay mode. Position 0 clears the
     * overlay, 1 and 2 open the two bundled overlay sets; other positions only clear the item
     * list.
     */
    private void loadOverlayTemplates() {
        //Clear Old Data
        overlayTemplates.clear();
        overlayOptions.clear();

        //New Data
        for (int i = 0; i < EditorAssets.overlayCategoryIcons.length; i++) {
            // Ids are the position as a string, as in the background categories.
            overlayTemplateItem = new CategoryItem();
            overlayTemplateItem.setIconId(EditorAssets.overlayCategoryIcons[i]);
            overlayTemplateItem.setEnabled(true);
            overlayTemplateItem.setId("" + i);
            overlayTemplates.add(overlayTemplateItem);
        }
        //Attach Data
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), overlayTemplates));
        categoryGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            @Override
            public void a(com.jess.ui.b<?> adapterView, View view, int position, long id) {
                selectedLabel = view.findViewById(R.id.IDText);

                overlayOptions.clear();

                if (position == 0) {

                    // Removing the overlay swaps in the none drawable and keeps the category grid
                    // open.
                    overlayImage.setImageResource(R.drawable.none);

                } else if (position == 1) {
                    // Overlay thumbnails and full resources are indexed in parallel; an empty set
                    // leaves the category grid showing.
                    for (int index = 0; index < EditorAssets.overlaySet1Thumbs.length; index++) {
                        overlayOption = new OptionItem();
                        overlayOption.setType("0");
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnailId(EditorAssets.overlaySet1Thumbs[index]);
                        overlayOption.setResourceId(EditorAssets.overlaySet1[index]);
                        overlayOptions.add(overlayOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), overlayOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    for (int index = 0; index < EditorAssets.overlaySet2Thumbs.length; index++) {
                        overlayOption = new OptionItem();
                        overlayOption.setType("1");
                        overlayOption.setEnabled(true);
                        overlayOption.setThumbnailId(EditorAssets.overlaySet2Thumbs[index]);
                        overlayOption.setResourceId(EditorAssets.overlaySet2[index]);
                        overlayOptions.add(overlayOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), overlayOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                    }

                }

            }
        });

        //Overlay item selection
        itemGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            // Overlay item taps swap the overlay image to the chosen resource; the backdrop and
            // stickers are unaffected.
            @Override
            public void a(com.jess.ui.b<?> adapterView, View view, int position, long id) {

                if (overlayOptions.get(position).isEnabled()) {

                    overlayImage.setImageResource(overlayOptions.get(position).getResourceId());

                }
            }
        });
    }

    /**
     * Builds sticker categories and rebinds both grids for sticker mode. Position 0 opens the
     * first sticker set and 1 the second; other positions only clear the item list.
     */
    private void loadStickerTemplates() {
        // Clear Old Data
        stickerTemplates.clear();
        stickerOptions.clear();

        //New Data
        for (int i = 0; i < EditorAssets.stickerCategoryIcons.length; i++) {
            stickerTemplateItem = new CategoryItem();
            stickerTemplateItem.setIconId(EditorAssets.stickerCategoryIcons[i]);
            stickerTemplateItem.setEnabled(true);
            stickerTemplateItem.setId("" + i);
            stickerTemplates.add(stickerTemplateItem);
        }
        //Attach Data
        categoryGrid.setAdapter(new CategoryAdapter(getApplicationContext(), stickerTemplates));
        // Sticker category taps fill stickerOptions, which the sticker item listener indexes.
        categoryGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            @Override
            public void a(com.jess.ui.b<?> adapterView, View view, int position, long id) {
                selectedLabel = view.findViewById(R.id.IDText);


                stickerOptions.clear();

                if (position == 0) {
                    for (int index = 0; index < EditorAssets.stickerSet1Thumbs.length; index++) {
                        stickerOption = new OptionItem();
                        stickerOption.setType("0");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnailId(EditorAssets.stickerSet1Thumbs[index]);
                        stickerOption.setResourceId(EditorAssets.stickerSet1[index]);
                        stickerOptions.add(stickerOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), stickerOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (int index = 0; index < EditorAssets.stickerSet2Thumbs.length; index++) {
                        stickerOption = new OptionItem();
                        stickerOption.setType("1");
                        stickerOption.setEnabled(true);
                        stickerOption.setThumbnailId(EditorAssets.stickerSet2Thumbs[index]);
                        stickerOption.setResourceId(EditorAssets.stickerSet2[index]);
                        stickerOptions.add(stickerOption);
                        categoryGrid.setVisibility(View.GONE);
                        itemGrid.setAdapter(new OptionAdapter(getApplicationContext(), stickerOptions));
                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }

            }
        });

        //Sticker item selection
        itemGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            // Each tap adds a new StickerView, so the same sticker can be placed any number of
            // times.
            @Override
            public void a(com.jess.ui.b<?> adapterView, View view, int position, long id) {
                // Existing stickers lose focus before the new one is added.
                clearStickerFocus();

                StickerView stickerView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                stickerLayer.addView(stickerView, params);
                // The full-size resource bitmap is decoded on the main thread for every tap.
                stickerView.setWaterMark(BitmapFactory.decodeResource(getResources(), stickerOptions.get(position).getResourceId()));
                // Appended after it joins the layer, so it is last in the order dispatchTouchEvent
                // tests.
                stickerViews.add(stickerView);
                // Keeps stickerViews in step with stickerLayer when the user deletes a sticker.
                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onStickerDelete(StickerView deletedSticker) {
                        if (stickerViews.contains(deletedSticker)) {
                            stickerViews.remove(deletedSticker);
                        }
                    }
                });


            }
        });
    }

    /**
     * Sets every sticker non-focusable; with no stickers it does nothing.
     */
    private void clearStickerFocus() {
        for (StickerView stickerView : stickerViews) {
            stickerView.setFocusable(false);
        }
    }

    /**
     * The bitmap matches the view's laid-out size: a 1080 by 1920 view at 4 bytes per pixel needs
     * 1080 × 1920 × 4 = 8,294,400 bytes. A view not yet laid out has zero width or height, and
     * createBitmap then throws IllegalArgumentException.
     */
    public Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view and all its children, including stickers, at their current positions.
        v.draw(canvas);
        return bitmap;
    }

    /**
     * No action is taken for this callback.
     */
    @Override
    public void a(int dialogId) {

    }


    /**
     * Colour result: the drawable is removed so the solid colour becomes visible, and dialogId is
     * ignored because only one picker is ever opened with id 0.
     */
    @Override
    public void a(int dialogId, int color) {
        blurImage.setImageDrawable(null);
        blurImage.setBackgroundColor(color);
        selectedColor = color;
        colorChanged = true;
    }



    /**
     * Long-press menu for the main photo; the list order fixes which index each choice arrives as.
     * Edit, Change and Set as blur background act only for mode 0, the one value passed here,
     * while Rotate works for any mode.
     */
    public void showImageOptions(final int mode) {
        List<String> list = new ArrayList<String>();
        list.add("Edit");
        list.add("Change");
        list.add("Set as blur background");
        list.add("Rotate");
        final CharSequence[] items = list.toArray(new String[list.size()]);

        android.support.v7.app.b.a builder = new android.support.v7.app.b.a(this);
        builder.a("Choose Option");
        builder.a(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (mode == 0) {
                            // The filter screen receives imagePath under "image"; its result comes
                            // back in onActivityResult under request code 11.
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", imagePath);

                            startActivityForResult(intent, 11);

                        }
                        break;
                    case 1:
                        if (mode == 0) {
                            // Same picker set-up as the background gallery, but the result goes to
                            // editGalleryCallback under editRequestCode.
                            galleryCoreConfig = new cn.finalteam.galleryfinal.a_2.a(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                                    .a(galleryFunctionOptions)
                                    .a(new ScrollPauseListener(false, true))
                                    .a();
                            cn.finalteam.galleryfinal.c_2.a(galleryCoreConfig);
                            cn.finalteam.galleryfinal.c_2.a(editRequestCode, galleryFunctionOptions, editGalleryCallback);

                        }

                        break;
                    case 2:
                        if (mode == 0) {
                            // Recreates the startup blur from the current imagePath, with radius 5
                            // and sampling 5 as in onCreate.
                            blurImage.setImageDrawable(null);
                            Picasso.with(getApplicationContext())
                                    .load(new File(imagePath))
                                    .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(blurImage);
                        }
                        break;
                    case 3:
                        // Steps clockwise by 90 degrees; the modulo wraps the fourth turn back,
                        // e.g. 270 + 90 = 360 gives 0.
                        mainImage.setOrientation((mainImage.getOrientation() + 90) % 360);
                        break;

                    default:
                        break;
                }
            }
        });
        android.support.v7.app.b alertDialog = builder.b();
        alertDialog.show();
    }

    /**
     * On each finger-down, finds stickers whose content rectangle contains the touch and gives
     * focus to them in list order, so the last matching sticker ends up focused and on top. Other
     * actions pass straight through.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            // The shift assumes the layer is centred vertically: with screenHeight 1920 and a
            // 1080-pixel layer, 960 − 540 = 420, so a touch at y = 1000 tests 580 in layer
            // coordinates. x is not shifted, so the layer is assumed to start at the left edge.
            int y = (int) event.getY();
            // Shift into the sticker layer, which sits vertically centred on the screen
            y -= (screenHeight / 2 - stickerLayer.getHeight() / 2);
            for (StickerView stickerView : stickerViews) {
                if (stickerView.getContentRect().contains(x, y)) {
                    clearStickerFocus();
                    stickerView.setFocusable(true);
                    // bringToFront reorders stickerLayer's children only; the order of
                    // stickerViews is unchanged.
                    stickerView.bringToFront();
                }
            }
        }
        // The event is always passed on, so sticker and image views still receive the touch after
        // the hit test.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Opens the text screen with fade transitions under request code 1.
     */
    public void openTextEditor() {

        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);

        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.activity_fade_in,
                R.anim.activity_fade_out);
    }

    /**
     * Only RESULT_OK results are handled: code 1 adds a text sticker, 10 sets the backdrop from an
     * ImageUri extra, and 11 shows an edited main image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {


                if (resultCode == RESULT_OK) {
                    clearStickerFocus();
                    // The result must carry a "Bitmap" byte array; without it bitmapByte is null
                    // and reading its length throws NullPointerException.
                    byte[] bitmapByte = intent.getByteArrayExtra("Bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
                    // Undecodable bytes give null, so no sticker is added, but the panel reset
                    // below still runs.
                    if (bitmap != null) {
                        StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        stickerLayer.addView(stickerView, params);
                        stickerView.setWaterMark(bitmap);
                        stickerViews.add(stickerView);
                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onStickerDelete(StickerView deletedSticker) {
                                if (stickerViews.contains(deletedSticker)) {
                                    stickerViews.remove(deletedSticker);
                                }
                            }
                        });
                    }
                    // onResume runs right after this callback and performs the same reset of
                    // panels, lists and grids.
                    unselectPanel1.setVisibility(View.VISIBLE);
                    unselectPanel2.setVisibility(View.VISIBLE);
                    unselectPanel3.setVisibility(View.VISIBLE);
                    unselectPanel4.setVisibility(View.VISIBLE);
                    backgroundOptions.clear();
                    backgroundTemplates.clear();
                    overlayOptions.clear();
                    overlayTemplates.clear();
                    stickerOptions.clear();
                    stickerTemplates.clear();
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);
                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    Uri imageUri = Uri.parse(intent.getStringExtra("ImageUri"));
                    blurImage.setImageDrawable(null);
                    blurImage.setImageURI(imageUri);

                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    Uri imageUri = Uri.parse(intent.getStringExtra("ImageUri"));

                    mainImage.setVisibility(View.VISIBLE);
                    // The edited image comes back as a URI, which is shown directly; imagePath
                    // keeps its previous value.
                    mainImage.setImage(com.davemorrissey.labs.subscaleview.a_2.a(imageUri));
                }
            }
        }
    }

    /**
     * While unsaved, asks whether to save, exit or dismiss. Save writes the capture like
     * saveAndShare, then reuses the same dialog to offer Share or Not now; each path that leaves
     * calls finish and then tries the interstitial.
     */
    @Override
    public void onBackPressed() {

        if (!saved) {
            final cn.pedant.SweetAlert.d dialog = new cn.pedant.SweetAlert.d(this, 3);
            dialog.a("Are you sure?")
                    .b("Won't be able to recover this file!")
                    .d("Save")
                    .b(new cn.pedant.SweetAlert.d.a() {
                        @Override
                        public void a(final cn.pedant.SweetAlert.d sDialog) {
                            clearStickerFocus();
                            FileOutputStream out = null;
                            Bitmap bitmap = captureView(fullImageLayout);
                            Date date = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String imageFileName = sdf.format(date) + ".jpeg";
                            final String path = Environment.getExternalStorageDirectory() + "/PhotoShapeEditor/" + imageFileName;
                            try {
                                out = new FileOutputStream(path);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // If the file cannot be opened, nothing is written and the dialog
                                // stays open showing its save prompt.
                                return;
                            }
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            File file = new File(path);
                            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            scanFileIntent.setData(uri);
                            sendBroadcast(scanFileIntent);
                            Toast.makeText(getApplicationContext(), "Image Saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();

                            // The dialog is re-labelled in place instead of a second one being
                            // opened.
                            sDialog.a("Image Saved").b("Share Image?").d("Share")
                                    .b(new cn.pedant.SweetAlert.d.a() {
                                        @Override
                                        public void a(cn.pedant.SweetAlert.d shareDialog) {
                                            sDialog.cancel();
                                            Intent shareIntent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            // Unlike saveAndShare, only the path is passed, not
                                            // the file name.
                                            shareIntent.putExtra("ImagePath", path);
                                            startActivity(shareIntent);
                                            finish();
                                            showInterstitialAd();
                                        }
                                    }).c("Not now").a(new cn.pedant.SweetAlert.d.a() {
                                @Override
                                public void a(cn.pedant.SweetAlert.d sweetAlertDialog) {

                                    finish();
                                    showInterstitialAd();
                                }
                            })
                                    .a(2);

                        }
                    })
                    .c("Exit")
                    .a(new cn.pedant.SweetAlert.d.a() {
                        @Override
                        public void a(cn.pedant.SweetAlert.d exitDialog) {
                            finish();
                            showInterstitialAd();
                        }
                    })
                    .show();


        }
    }


    /**
     * requestWindowFeature must come before setContentView, or the platform throws; the fullscreen
     * flag is set at the same stage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_shape_frame);

        // Created before any panel listener can fire and before onResume clears them.
        stickerViews = new ArrayList<StickerView>();

        //template list set
        backgroundTemplates = new ArrayList<CategoryItem>();
        backgroundOptions = new ArrayList<OptionItem>();
        overlayTemplates = new ArrayList<CategoryItem>();
        overlayOptions = new ArrayList<OptionItem>();
        stickerTemplates = new ArrayList<CategoryItem>();
        stickerOptions = new ArrayList<OptionItem>();

        //toolbar
        toolbar = findViewById(R.id.tool_bar);
        a(toolbar);
        f().a("Photo Shape");
        f().a(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        bindViews();
        bindClickListeners();

        // The Path extra must be present: a null path makes new File(imagePath) below throw
        // NullPointerException.
        imagePath = getIntent().getStringExtra("Path");
        Log.e("PATH1", imagePath);
        if (getIntent().hasExtra("Mask")) {
            // The default 0 is never used because hasExtra is checked first.
            maskResId = getIntent().getIntExtra("Mask", 0);
            maskLayout.setMask(getResources().getDrawable(maskResId));
        }
        if (getIntent().hasExtra("Forground")) {
            foregroundResId = getIntent().getIntExtra("Forground", 0);
            foregroundImage.setImageDrawable(getResources().getDrawable(foregroundResId));
        }
        if (getIntent().hasExtra("Background")) {
            backgroundResId = getIntent().getIntExtra("Background", 0);
            backgroundImage.setImageDrawable(getResources().getDrawable(backgroundResId));
        }
        blurLayerView = findViewById(R.id.BackgroundBlurLayer);
        blurLayerView.setImageResource(EditorAssets.defaultBlurLayer);
        blurLayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStickerFocus();
            }
        });

        // The Change option compares against this value, so it cannot be used before this line
        // runs.
        editRequestCode = 1000;

        // The full photo goes into the zoomable view from a file URI, while a blurred copy fills
        // the backdrop.
        mainImage.setImage(com.davemorrissey.labs.subscaleview.a_2.a(Uri.fromFile(new File(imagePath))));

        Picasso.with(getApplicationContext()).load(new File(imagePath)).transform(new BlurTransformation(getApplicationContext(), 5, 5)).memoryPolicy(MemoryPolicy.NO_CACHE).into(blurImage);

        adView = findViewById(R.id.adView);
        // One request object serves both the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device_id)).build();
        adView.loadAd(adRequest);

        //Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        // The interstitial starts loading here; showInterstitialAd skips it until loading
        // completes.
        interstitialAd.setAdUnitId(getString(R.string.ad_interstial));
        interstitialAd.loadAd(adRequest);

        // Starts with no mode selected; onResume repeats this reset.
        selectPanel1.setVisibility(View.GONE);
        selectPanel2.setVisibility(View.GONE);
        selectPanel3.setVisibility(View.GONE);
        selectPanel4.setVisibility(View.GONE);


        // Both gallery callbacks clear and refill this list, so it must exist before any picker
        // result arrives.
        selectedPhotos = new ArrayList<>();


        galleryThemeConfig = new i.a()
                .a(getApplicationContext().getResources().getDrawable(EditorAssets.defaultBlurLayer))
                .b(getApplicationContext().getResources().getDrawable(EditorAssets.defaultBlurLayer))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .a();
        galleryImageLoader = new GalleryImageLoader();
        scrollPauseListener = new ScrollPauseListener(false, true);
        galleryFunctionOptions = new cn.finalteam.galleryfinal.b_2.a()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .a();

        // Each icon gets its own Animation instance so a listener on one does not fire for
        // another.
        stickerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        unselectAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        backgroundAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        overlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());

        // Returning the detector's result leaves panning and zooming to the view: events the
        // detector does not consume still reach mainImage's own touch handling.
        mainImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Inflates the save menu shown on the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Home finishes directly, without the save prompt of onBackPressed; Save runs saveAndShare.
     * Both return false after handling, and other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.save:
                saveAndShare();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return false;
    }


    /**
     * Collapses every mode and empties all six lists before pausing, so returning to the screen
     * shows only the unselect panels.
     */
    @Override
    protected void onPause() {
        unselectPanel1.setVisibility(View.VISIBLE);
        unselectPanel2.setVisibility(View.VISIBLE);
        unselectPanel3.setVisibility(View.VISIBLE);
        unselectPanel4.setVisibility(View.VISIBLE);
        selectPanel1.setVisibility(View.GONE);
        selectPanel2.setVisibility(View.GONE);
        selectPanel3.setVisibility(View.GONE);
        selectPanel4.setVisibility(View.GONE);
        backgroundOptions.clear();
        backgroundTemplates.clear();
        overlayOptions.clear();
        overlayTemplates.clear();
        stickerOptions.clear();
        stickerTemplates.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onPause();

    }

    /**
     * Repeats the onPause reset; it also runs once after onCreate and after every activity result,
     * so the editor reopens with no mode selected.
     */
    @Override
    protected void onResume() {
        unselectPanel1.setVisibility(View.VISIBLE);
        unselectPanel2.setVisibility(View.VISIBLE);
        unselectPanel3.setVisibility(View.VISIBLE);
        unselectPanel4.setVisibility(View.VISIBLE);
        selectPanel1.setVisibility(View.GONE);
        selectPanel2.setVisibility(View.GONE);
        selectPanel3.setVisibility(View.GONE);
        selectPanel4.setVisibility(View.GONE);
        backgroundOptions.clear();
        backgroundTemplates.clear();
        overlayOptions.clear();
        overlayTemplates.clear();
        stickerOptions.clear();
        stickerTemplates.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Only long press is handled; it opens the image menu in mode 0, the mode in which all four
     * options act.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            showImageOptions(0);
        }
    }
}
