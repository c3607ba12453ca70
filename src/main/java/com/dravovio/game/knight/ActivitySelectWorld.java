/*
 * Shows the world selection gallery. onCreate stores the screen size in package-visible fields,
 * loads the flicker animation and a bold form of the asset font, shows the rewards from
 * KnightPrefs and wires the back button and gallery item clicks to their listeners. onResume
 * builds a new WorldChoiceAdapter each time and populates it with that font. Back acts exactly
 * like the back button.
 */
package com.dravovio.game.knight;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovio.game.knight.full.R;

/** Handles the select world page. */
public class ActivitySelectWorld extends BaseActivity
{
    int screenWidth;
    int screenHeight;
    Animation buttonAnimation;
    private TextView rewardsText;

    private AdapterView.OnItemClickListener worldClickListener = new WorldItemClickListener(
            this);
    private View.OnClickListener backClickListener = new SelectWorldClickListener(
            this);

    private Typeface typeface = null;

    private WorldChoiceAdapter worldAdapter = null;

    private GaleryEx worldGallery;

    private ImageView backButton = null;

    @Override
    public void onBackPressed()
    {
        backButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_select_world);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        buttonAnimation = AnimationUtils.loadAnimation(this,
                R.anim.button_flicker);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/niederwald.ttf");
        // Typeface.create derives a bold style from the asset font, and this bold version is what
        // populate receives.
        typeface = Typeface.create(typeface, Typeface.BOLD);

        SharedPreferences prefs = getSharedPreferences("KnightPrefs", MODE_PRIVATE);
        // A missing "rewards" key shows 0.
        int rewards = prefs.getInt("rewards", 0);
        rewardsText = (TextView) findViewById(R.id.awardsMoney);
        rewardsText.setText(String.valueOf(rewards));

        backButton = (ImageView) findViewById(R.id.btnSelectWorldsToMain);
        backButton.setOnClickListener(backClickListener);

        worldGallery = (GaleryEx) findViewById(R.id.galleryWorlds);
        // Sets the gap between gallery items to 30 pixels.
        worldGallery.setSpacing(30);
        worldGallery.setOnItemClickListener(worldClickListener);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Each resume builds and populates a new adapter that replaces the previous one, so the
        // gallery is refilled whenever the screen returns.
        worldAdapter = new WorldChoiceAdapter(this, this);
        worldAdapter.populate(typeface);

        worldGallery.setAdapter(worldAdapter);
    }
}
