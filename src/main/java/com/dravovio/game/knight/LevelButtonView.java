/*
 * A level-select button inflated from button_level_select. It shows the level number, an icon and
 * a collected-items label. The icon methods switch between the unlocked and locked looks: the
 * unlocked icon hides only the collected label, and the locked icon hides both text labels. The
 * collectedCount, locked and levelIndex fields are only held here for other code.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.ViewIds;

class LevelButtonView extends RelativeLayout {
  final ActivitySelectLevel owner;
  int collectedCount = 0;
  boolean locked = false;
  int levelIndex = 0;
  String levelName;

  public LevelButtonView(ActivitySelectLevel o, Context context) {
    super(context);
    owner = o;

    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(Layouts.button_level_select, this);
  }

  /**
   * This only hides the label. showCollectedProgress sets the text but does not make the label
   * visible again.
   */
  void hideCollectedLabel() {
    TextView textView = (TextView)findViewById(ViewIds.textMoneyCollected);
    textView.setVisibility(View.INVISIBLE);
  }

  /**
   * Shows "collected/total", for example "3/10". collectedCount shadows the field and is not
   * stored in it.
   */
  void showCollectedProgress(int collectedCount, int totalCount) {
    String collectedLabel = String.valueOf(collectedCount).concat("/")
        .concat(String.valueOf(totalCount));
    TextView textView = (TextView)findViewById(ViewIds.textMoneyCollected);
    textView.setText(collectedLabel);
  }

  void setLevelTypeface(Typeface typeFace) {
    TextView textView = (TextView)findViewById(ViewIds.textLevelNo);
    textView.setTypeface(typeFace, Typeface.BOLD);
  }

  /**
   * The name is kept in levelName as well as shown on the button.
   */
  void setLevelName(String name) {
    TextView textView = (TextView)findViewById(ViewIds.textLevelNo);
    textView.setText(name);
    levelName = name;
  }

  void hideLabels() {
    hideCollectedLabel();

    TextView noText = (TextView)findViewById(ViewIds.textLevelNo);
    noText.setVisibility(View.INVISIBLE);
  }

  /**
   * The level number stays visible; only the collected label is hidden.
   */
  void showUnlockedIcon() {
    ImageView buttonImage = (ImageView)findViewById(ViewIds.imgLevelIcon);
    buttonImage.setImageResource(Drawables.button_level);
    hideCollectedLabel();
  }

  /**
   * Both text labels are hidden, so a locked button shows only the disabled icon.
   */
  void showLockedIcon() {
    ImageView buttonImage = (ImageView)findViewById(ViewIds.imgLevelIcon);
    buttonImage.setImageResource(Drawables.button_level_disabled);
    hideLabels();
  }
}
