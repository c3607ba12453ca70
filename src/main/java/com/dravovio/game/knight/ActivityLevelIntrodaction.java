/*
 * Shows a level's introduction: the launching intent supplies the world name, the level title and
 * optional image and text resource ids, which fill the background and a text view drawn in a font
 * loaded from assets. Clicks on the play button go to LevelIntroStartListener. Back instead
 * flickers the play button, and LaunchAfterAnimationListener then opens the level selection screen
 * for the same world. buttonAnimation and worldName are package-visible, unlike the views.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovio.game.resources.Animations;
import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.Strings;
import com.dravovio.game.resources.ViewIds;

public class ActivityLevelIntrodaction extends BaseActivity
{
    private TextView introText;
    private ImageView introBackground;
    private View playButton;
    Animation buttonAnimation;
    private View.OnClickListener playClickListener = new LevelIntroStartListener(this);
    private Typeface typeface = null;
    String worldName;
    String levelTitle;

    @Override
    public void onBackPressed()
    {
        // worldName is passed on so the level list reopens the world this introduction belongs to;
        // it is null if the launching intent carried no "worldName".
        Intent intent = new Intent(getBaseContext(), ActivityClasses.selectLevelClass);
        intent.putExtra("worldName", worldName);
        
        // The listener is attached before the flicker starts, so it receives that run of the
        // animation. Back returns to the level list.
        buttonAnimation.setAnimationListener(new LaunchAfterAnimationListener(this,
                intent, playButton));
        playButton.startAnimation(buttonAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Top layer of the introdaction screen:
        setContentView(Layouts.view_world_introdaction);

        Intent intent = getIntent();
        worldName = intent.getStringExtra("worldName");
        levelTitle = intent.getStringExtra("levelTitle");
        // Defaults apply only when an extra is absent: the title_background image and the
        // intro_dragon_quest_message text.
        int imageId = intent.getIntExtra("introimage",
                Drawables.title_background);
        int textId = intent.getIntExtra("introtext",
                Strings.intro_dragon_quest_message);

        // The font is loaded before the text view is filled, so the introduction text is drawn in
        // it.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/niederwald.ttf");
        buttonAnimation = AnimationUtils.loadAnimation(this,
                Animations.button_flicker);
        
        introText = (TextView) findViewById(ViewIds.textIntrodaction);
        introText.setTypeface(typeface);
        introText.setText(textId);
        
        playButton = findViewById(ViewIds.btnPlay);
        playButton.setOnClickListener(playClickListener);
        
        introBackground = (ImageView) findViewById(ViewIds.introBackground);
        introBackground.setImageResource(imageId);
    }
}
