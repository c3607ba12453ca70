/*
 * Runs the main menu. onCreate looks up the buttons and panels, gives each control its own
 * listener object and loads the flicker and fade-in animations, which sit in package-visible
 * fields. The sound and music button images mirror boolean flags stored in "KnightPrefs", and
 * updateSoundButton and updateMusicButton reread those flags on each call. onResume marks the menu
 * active, runs a one-time preference migration, caps the headband and title heights from the
 * screen height and, on every resume after the first, clears animations left on the menu controls.
 * Back opens a confirmation dialog instead of leaving.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dravovio.game.resources.Animations;
import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.Strings;
import com.dravovio.game.resources.ViewIds;

public class ActivityMainMenu extends BaseActivity
{

    /**
     * Set true in onCreate and onPause and false in onResume, so it is false only while the menu
     * is in the foreground.
     */
    boolean isPaused;

    private View startButton;
    View soundOptionsControl;
    View socialNetControl;
    private View dravovioButton;
    View socialNetShowButton;
    private View socialNetHideButton;
    View soundOptShowButton;
    private View soundOptHideButton;
    private View soundButton;
    private View musicButton;

    private View mainMenuBackground;
    private ImageView knightHeadband;
    private ImageView mainMenuTitle;

    Animation buttonAnimation;
    Animation fadeInAnimation;

    /**
     * True until the first onResume, which skips clearing control animations because none have run
     * yet.
     */
    private boolean firstResume;

    private View.OnClickListener soundOptShowListener = new MainMenuAnimatedButtonListener(
            this);

    private View.OnClickListener soundOptHideListener = new MainMenuSwapButtonListener(
            this);

    private View.OnClickListener soundClickListener = new SoundToggleListener(this);

    private View.OnClickListener musicClickListener = new MusicToggleListener(this);

    private View.OnClickListener dravovioClickListener = new MainMenuDravovioClickListener(
            this);

    private View.OnClickListener socialNetShowListener = new MainMenuOptionButtonListener(
            this);

    private View.OnClickListener socialNetHideListener = new MainMenuCreditsButtonListener(
            this);

    private View.OnClickListener startClickListener = new NewGameListener(this);

    void updateSoundButton()
    {
        SharedPreferences settings = getSharedPreferences("KnightPrefs", MODE_PRIVATE);
        // A missing "sound" key counts as off, so a fresh install shows the sound-off image.
        boolean soundOn = settings.getBoolean("sound", false);
        if (soundOn)
        {
            ((ImageView) soundButton).setImageDrawable(getResources()
                    .getDrawable(Drawables.button_sound_on));
        }
        else
        {
            ((ImageView) soundButton).setImageDrawable(getResources()
                    .getDrawable(Drawables.button_sound_off));
        }
    }

    void updateMusicButton()
    {
        SharedPreferences settings = getSharedPreferences("KnightPrefs", MODE_PRIVATE);
        // Same default as sound: with no stored "music" value, the music-off image is shown.
        boolean musicOn = settings.getBoolean("music", false);
        if (musicOn)
        {
            ((ImageView) musicButton).setImageDrawable(getResources()
                    .getDrawable(Drawables.button_music_on));
        }
        else
        {
            ((ImageView) musicButton).setImageDrawable(getResources()
                    .getDrawable(Drawables.button_music_off));
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back alone never leaves the menu; the exit action is handed to the dialog's OK listener.
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(Strings.quit_game_confirmation);
        confirmDialog.setOkListener(new ExitConfirmListener(this));
        confirmDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Top layer of the main menu:
        setContentView(Layouts.mainmenu);
        isPaused = true;

        startButton = findViewById(ViewIds.startButton);
        soundOptionsControl = findViewById(ViewIds.ctrlSoundOptions);
        socialNetControl = findViewById(ViewIds.ctrlSocialNet);
        mainMenuBackground = findViewById(ViewIds.mainMenuBackground);
        dravovioButton = findViewById(ViewIds.buttonNetworkDravovio);
        dravovioButton.setOnClickListener(dravovioClickListener);

        soundOptShowButton = findViewById(ViewIds.btnSoundOptShow);
        soundOptShowButton.setOnClickListener(soundOptShowListener);
        soundOptHideButton = findViewById(ViewIds.btnSoundOptHide);
        soundOptHideButton.setOnClickListener(soundOptHideListener);

        soundButton = findViewById(ViewIds.buttonSound);
        soundButton.setOnClickListener(soundClickListener);
        // Each refresh is called only after its button field is assigned, because it casts and
        // updates that view.
        updateSoundButton();
        musicButton = findViewById(ViewIds.buttonMusic);
        musicButton.setOnClickListener(musicClickListener);
        updateMusicButton();

        socialNetShowButton = findViewById(ViewIds.btnSocialNetShow);
        socialNetShowButton.setOnClickListener(socialNetShowListener);
        socialNetHideButton = findViewById(ViewIds.btnSocialNetHide);
        socialNetHideButton.setOnClickListener(socialNetHideListener);

        knightHeadband = (ImageView) findViewById(ViewIds.knightHeadband);
        mainMenuTitle = (ImageView) findViewById(ViewIds.mainMenuTitle);

        buttonAnimation = AnimationUtils.loadAnimation(this,
                Animations.button_flicker);
        fadeInAnimation = AnimationUtils.loadAnimation(this,
                Animations.fade_in);

        firstResume = true;
        

        // While this screen is shown, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        isPaused = false;

        // Detaches any listener left on the shared flicker animation, so its next run starts with
        // none attached.
        buttonAnimation.setAnimationListener(null);

        // findViewById returns null when the layout lacks the id, so this check skips the listener
        // and the migration in that case.
        if (startButton != null)
        {
            startButton.setOnClickListener(startClickListener);

            SharedPreferences settings = getSharedPreferences("KnightPrefs",
                    MODE_PRIVATE);

            // Here cope with the changes introduced!
            int lastVersion = settings.getInt("lastVersion", 0);
            // The migration runs once: a missing lastVersion defaults to 0, and |0| < 1 triggers
            // it. It then stores 1, so later resumes skip it.
            if (Math.abs(lastVersion) < 1)
            {
                // Turn on safe mode for a few specific devices:
                if (Build.PRODUCT.contains("morrison")
                        || Build.MODEL.contains("Pulse")
                        || Build.MODEL.contains("U8220")
                        || Build.MODEL.contains("U8230")
                        || Build.MODEL.contains("MB300")
                        || Build.MODEL.contains("MB501")
                        || Build.MODEL.contains("Behold+II"))
                {

                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("safeMode", true);
                    editor.commit();
                }

                // The version is recorded after any safeMode write, with its own editor; commit
                // writes synchronously.
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("lastVersion", 1);
                editor.commit(); // Apply the edits!
            }
        }
        if (mainMenuBackground != null)
        {
            mainMenuBackground.clearAnimation();
        }

        // Dynamic resolution of the headband and title:
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The caps follow the display height in pixels, with integer division. For a height of
        // 480, the headband cap is (87*480)/100 = 417 and the title cap is (34*480)/100 = 163.
        int headbandMax = (87 * display.getHeight())/100;
        knightHeadband.setMaxHeight(headbandMax);
        int titleMax = (34 * display.getHeight())/100;
        mainMenuTitle.setMaxHeight(titleMax);

        // On later resumes, clears any animation still attached to the start button, show buttons
        // and option panels, so none carries over from before the menu was left.
        if (firstResume)
        {
            firstResume = false;
        }
        else
        {
            startButton.clearAnimation();
            socialNetShowButton.clearAnimation();
            soundOptShowButton.clearAnimation();
            soundOptionsControl.clearAnimation();
            soundOptHideButton.clearAnimation();
            socialNetControl.clearAnimation();
        }
    }
}
