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

/**
 * Shows a world's introduction screen. The background image and text resource come from the
 * "introimage" and "introtext" intent extras and fall back to defaults. The text is set in the
 * niederwald font, and the play button is handed to IntroStartClickListener, which receives this
 * activity.
 */
public class ActivityWorldIntrodaction extends BaseActivity {
  String worldName;
  private TextView introText;
  Animation flickerAnimation;
  private View.OnClickListener playClickListener = new IntroStartClickListener(this);
  private Typeface typeface = null;
  private View playButton;
  private ImageView introBackground;
      
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(Layouts.view_world_introdaction);
        
    Intent intent = getIntent();
    // Read here and kept in a package-visible field, together with flickerAnimation, within reach
    // of the listener that receives this activity.
    worldName = intent.getStringExtra("worldName");
    // A caller that passes no image or text gets title_background and the dragon-quest intro
    // message.
    int backImage = intent.getIntExtra("introimage", Drawables.title_background);
    int introTextId = intent.getIntExtra("introtext", Strings.intro_dragon_quest_message);

    typeface = Typeface.createFromAsset(getAssets(), "fonts/niederwald.ttf");
    flickerAnimation = AnimationUtils.loadAnimation(this, Animations.button_flicker);
    introText = (TextView) findViewById(ViewIds.textIntrodaction);
    introText.setTypeface(typeface);
    introText.setText(introTextId);

    playButton = findViewById(ViewIds.btnPlay);
    playButton.setOnClickListener(playClickListener);
    introBackground = (ImageView) findViewById(ViewIds.introBackground);
    introBackground.setImageResource(backImage);
  }
}
