/*
 * Shows a world's levels or forwards straight to another screen. onCreate has three paths. With a
 * "restart" extra, it hands all extras to the gameplay screen and finishes. With "nextlevel" and a
 * loaded world, it opens the level after the one named by "levelTitle", or the game over screen
 * after the last level. Otherwise it creates the level pager, wires the shop and back buttons and
 * shows the stored rewards. loadWorld loads progress for the world name through GameDatabase,
 * loads the world and builds one LevelButtonView per level, deciding which ones are locked.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dravovio.game.engineri.LevelInfo;
import com.dravovio.game.engineri.WorldData;
import com.dravovio.game.engineri.WorldLoader;
import com.dravovio.game.resources.Animations;
import com.dravovio.game.resources.ViewIds;

import java.util.ArrayList;

public class ActivitySelectLevel extends BaseActivity
{

    Animation buttonAnimation;

    private View shopButton = null;
    private View goBackButton = null;

    private TextView rewardsText;

    private View.OnClickListener backClickListener = new WorldOpenListener(this);
    private View.OnClickListener shopClickListener = new ShopOpenListener(this);

    private Typeface typeface = null;

    WorldData world = null;

    LevelPagerController levelPager;
    ArrayList levelButtons = new ArrayList();

    String worldName;

    void loadWorld()
    {
        Intent intent = getIntent();
        // worldName is null if the intent has no "worldName" extra.
        worldName = intent.getStringExtra("worldName");

        GameDatabase db = new GameDatabase(this);
        db.loadProgress(worldName);

        world = WorldLoader.load(worldName);
        // Proceed to read the levels and their achievements:
        if (world != null)
        {
            // locking turns true at the first uncompleted level of a world whose sequential flag
            // is false, and every later level is then locked. Example with levels A done, B not
            // done, C: A shows its collected progress, B shows the unlocked icon and C is locked.
            // When sequential is true, locking never starts.
            boolean locking = false;

            for (int i = 0; i < world.levels.size(); ++i)
            {
                LevelButtonView levelButton = new LevelButtonView(this, this);
                // typeface is set in onCreate before loadWorld is called, so each button gets the
                // loaded font.
                levelButton.setLevelTypeface(typeface);

                LevelInfo level = (LevelInfo) world.levels.get(i);
                levelButton.collectedCount = level.collectedCount;

                // Every button starts unlocked; only the locking branch changes that, and it also
                // marks the LevelInfo itself as locked.
                levelButton.locked = false;

                levelButton.levelIndex = i;
                levelButtons.add(levelButton);

                // Lock the levels that follow an unfinished one:
                if (locking)
                {
                    levelButton.showLockedIcon();
                    levelButton.locked = true;
                    level.locked = true;
                }
                else
                {
                    // Locked buttons never get a name, only the lock icon.
                    levelButton.setLevelName(level.title);

                    if (!level.completed)
                    {
                        levelButton.showUnlockedIcon();
                        if (!world.sequential)
                        {
                            locking = true;
                        }
                    }
                    else
                    {
                        levelButton.showCollectedProgress(
                                level.collected, level.totalCount);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // goBackButton is assigned only on the path that shows this screen; the other two paths
        // call finish.
        goBackButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With "restart" present, all extras go to gameplay and this screen finishes
        // without building its views. getExtras is non-null here because an extra exists.
        boolean restart = intent.hasExtra("restart");
        if (restart)
        {
            Intent nextIntent = new Intent(this, ActivityClasses.gameplayClass);

            nextIntent.putExtras(intent.getExtras());
            startActivity(nextIntent);

            finish();
        }
        else
        {
            typeface = Typeface.createFromAsset(getAssets(),
                    "fonts/niederwald.ttf");

            loadWorld();
            
            boolean hasNextLevel = intent.hasExtra("nextlevel");
            // If WorldLoader returned null, the normal screen is built even when "nextlevel" is
            // present.
            if (hasNextLevel && null != world)
            {
                // Open the level after the current one, or the game over
                // page after the last level:
                String current = intent.getStringExtra("levelTitle");

                int levelCount = world.levels.size();
                
                int i = 0;
                // After the loop, i is one past the matching level, or levelCount if no title
                // matches. For titles [A, B, C], current B gives i = 2 and opens C. Current C
                // gives 3, which leads to game over, as does an unmatched title.
                for (; i < levelCount; ++i)
                {
                    LevelInfo level = (LevelInfo) world.levels.get(i);
                    if (0 == current.compareTo(level.title))
                    {
                        ++i;
                        break;
                    }
                }

                if (i < levelCount)
                {
                    LevelInfo nextLevel = (LevelInfo) world.levels.get(i);

                    Intent nextIntent = new Intent(getBaseContext(),
                            ActivityClasses.gameplayClass);
                    nextIntent.putExtra("levelTitle", nextLevel.title);
                    nextIntent.putExtra("worldName", worldName);
                    
                    startActivity(nextIntent);
                    finish();
                }
                else
                {
                    Intent nextIntent = new Intent(getBaseContext(),
                            ActivityGameOver.class);
                    nextIntent.putExtra("worldName", worldName);
                    startActivity(nextIntent);
                    finish();
                }
            }
            else
            {
                levelPager = new LevelPagerController(this);

                buttonAnimation = AnimationUtils.loadAnimation(this,
                        Animations.button_flicker);

                shopButton = findViewById(ViewIds.btnShop);
                shopButton.setOnClickListener(shopClickListener);

                // Display the rewards amount:
                SharedPreferences prefs = getSharedPreferences("KnightPrefs",
                        MODE_PRIVATE);
                // A missing "rewards" key in KnightPrefs shows 0.
                int rewards = prefs.getInt("rewards", 0);

                rewardsText = (TextView) findViewById(ViewIds.gameowerScreen);
                rewardsText.setText(String.valueOf(rewards));

                goBackButton = findViewById(ViewIds.btnGoBack);
                goBackButton.setOnClickListener(backClickListener);
                
                setVolumeControlStream(AudioManager.STREAM_MUSIC);

            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

}
