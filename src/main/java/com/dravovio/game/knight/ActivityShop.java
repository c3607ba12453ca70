/*
 * Runs the shop screen, where the player spends the coin balance kept under "rewards" in the
 * "KnightPrefs" preferences on items and equips items already owned. showCategory rebuilds
 * itemViews from one ShopSection and the purchases GameDatabase holds for that section's category
 * code. A purchase runs from confirmPurchase through the confirm dialog's OK listener to
 * completePurchase, which records it, deducts the price and redraws through refreshCategory.
 * refreshCategory and equipItem redraw by clicking the left-up tab again, which refreshCategory
 * treats as the costume tab. Only the costume section holds items.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovio.game.resources.Animations;
import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.Layouts;
import com.dravovio.game.resources.Strings;
import com.dravovio.game.resources.ViewIds;

import java.util.ArrayList;

public class ActivityShop extends BaseActivity {
  /**
   * Filled from the "worldName" intent extra in onCreate; null when the starting intent has no
   * such extra.
   */
  String worldName;
  private TextView coinsText;
  Animation flickerAnimation;
  /**
   * Each listener receives this activity, but it is attached to its view only in onCreate, after
   * findViewById has run.
   */
  private View.OnClickListener backListener = new ShopStartClickListener(this);
  private View.OnClickListener leftUpListener = new ShopTabOneListener(this);
  private View.OnClickListener leftDownListener = new ShopTabTwoListener(this);
  private View.OnClickListener rightUpListener = new ShopTabThreeListener(this);
  private View.OnClickListener rightDownListener = new ShopTabFourListener(this);
  private View.OnClickListener purchaseListener = new ShopIntroClickListener(this);
  AdapterView.OnItemClickListener itemClickListener = new ShopItemClickListener(this);
  Typeface typeface = null;
  View leftUpButton;
  View leftDownButton;
  View rightUpButton;
  View rightDownButton;
  private View backButton = null;
  private View purchaseButton;
  /**
   * Raw list of PurchaseRecord objects for the section last shown; showCategory replaces it on
   * every call.
   */
  ArrayList ownedItems = new ArrayList();
  /**
   * Rows built by showCategory, one ShopMenuLine per item, in the order the section lists its
   * items.
   */
  ArrayList itemViews = new ArrayList();
  /**
   * completePurchase, equipItem and refreshCategory all dereference this, so it must be set before
   * any of them runs.
   */
  ShopSection selectedCategory;
  ListView itemList;
  ShopHelper shopHelper;
  /**
   * Prices are in coins, and the row order follows this array. The standard costume costs 0, so it
   * passes the balance check in confirmPurchase even with no coins.
   */
  ShopSection costumeCategory = new ShopSection(this, RecordKind.Costume, new ShopItem[] {
      new ShopItem(this, CostumeType.CostumeStandart, Drawables.clothes_standart,
          Strings.suit_standart, Strings.descript_suit_standart, 0),
      new ShopItem(this, CostumeType.CostumeBronze, Drawables.clothes_bronze,
          Strings.suit_bronze, Strings.descript_suit_bronze, 250),
      new ShopItem(this, CostumeType.CostumeSilver, Drawables.clothes_silver,
          Strings.suit_silver, Strings.descript_suit_silver, 500),
      new ShopItem(this, CostumeType.CostumeGold, Drawables.clothes_gold,
          Strings.suit_gold, Strings.descript_suit_gold, 750),
      new ShopItem(this, CostumeType.CostumeDark, Drawables.clothes_dark,
          Strings.suit_dark, Strings.descript_suit_dark, 3000),
      new ShopItem(this, CostumeType.CostumeDarkRed, Drawables.clothes_dark_red,
          Strings.suit_dark_red, Strings.descript_suit_dark_red, 1000),
      new ShopItem(this, CostumeType.CostumeWhite, Drawables.clothes_white,
          Strings.suit_white, Strings.descript_suit_white, 1000),
});  
  /**
   * These three sections use RecordKind.Invalid and hold no items, so showCategory builds no rows
   * for them.
   */
  ShopSection weaponCategory = new ShopSection(this, RecordKind.Invalid, 
      new ShopItem[] {});
  ShopSection hatCategory = new ShopSection(this, RecordKind.Invalid, 
      new ShopItem[] {});
  ShopSection bannerCategory = new ShopSection(this, RecordKind.Invalid, 
      new ShopItem[] {});

  /**
   * All four tabs are reset before the given button is painted, so when it is one of the four, it
   * is the only yellow tab.
   */
  void highlightCategoryButton(View button) {
    leftUpButton.setBackgroundResource(Drawables.button_shop_cellurian);
    leftDownButton.setBackgroundResource(Drawables.button_shop_cellurian);
    rightUpButton.setBackgroundResource(Drawables.button_shop_cellurian);
    rightDownButton.setBackgroundResource(Drawables.button_shop_cellurian);
    button.setBackgroundResource(Drawables.button_shop_yellow);
  }
  
  /**
   * Rows are rebuilt from scratch on each call. Every row starts out showing its price, and a row
   * whose item appears in the stored purchases is switched to an owned marker.
   */
  void showCategory(ShopSection shopSection) {
    itemViews.clear();
    GameDatabase db = new GameDatabase(this);
    // Purchases are looked up by the section's category code and kept in ownedItems for later use.
    ownedItems = db.getPurchases(shopSection.category.getCode());

    for(ShopItem shopItem : shopSection.items) {
      ShopMenuLine buttonLine = new ShopMenuLine(this, this);
      buttonLine.itemImage.setImageResource(shopItem.iconResource);
      buttonLine.itemText.setText(shopItem.nameResource);
      buttonLine.descriptionText.setText(shopItem.descriptionResource);
      buttonLine.priceText.setText(String.valueOf(shopItem.price)); 

      // A purchase matches when its type equals the item's type code. The first match wins, so a
      // duplicate record has no further effect on the row.
      for(Object itemObj : ownedItems) {
        PurchaseRecord item = (PurchaseRecord) itemObj;
        if (item.type == shopItem.itemType.getCode()) {
          buttonLine.priceText.setText("");
          // Owned items show no price. The icon reads check_off when the record's active flag is 0
          // and check_on for any other value.
          buttonLine.moneyImage.setImageResource(
              item.active == 0 ? Drawables.clothes_check_off : Drawables.clothes_check_on);
          break;
        }
      }

      itemViews.add(buttonLine);
    }
  }
  
  /**
   * Opens the confirm dialog only when the balance covers the price. With 600 coins, a 500-coin
   * costume gets a dialog; with 400 coins, nothing is shown from here.
   */
  void confirmPurchase(final ShopItem item) {
    final SharedPreferences prefs = getSharedPreferences("KnightPrefs", MODE_PRIVATE);
    final int rewards = prefs.getInt("rewards", 0);

    if (rewards >= item.price) {
      String message = getResources().getString(
          Strings.format_purchase,
          getResources().getString(item.nameResource),
          item.price);

      ConfirmDialog dialog = new ConfirmDialog(this);
      dialog.setMessage(message);
      // The balance read above goes to the OK listener and on to completePurchase, which subtracts
      // from that value and does not read the preference again.
      dialog.setOkListener(new PurchaseConfirmListener(this, item, prefs, rewards));
      dialog.setNoListener(new ShopDialogDismissListener(this));
      dialog.show();
    }
  }
  
  /**
   * Stores the purchase under the selected section's category, then writes the new balance. For
   * example, 600 coins minus a 500-coin costume leaves 100, which becomes the new "rewards" value
   * and the label text.
   */
  void completePurchase(ShopItem item, SharedPreferences prefs, int rewards) {
    GameDatabase db = new GameDatabase(this);
    db.addPurchase(selectedCategory.category.getCode(), item.itemType.getCode());
    int resultingAmount = rewards - item.price;
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("rewards", resultingAmount);
    // commit writes synchronously, so the stored balance is already updated when the label and
    // list redraw.
    editor.commit();           
    coinsText.setText(String.valueOf(resultingAmount));
    refreshCategory();
  }
  
  /**
   * Only the costume section has a redraw path. It re-clicks the left-up tab so the rows are
   * rebuilt with fresh purchase data.
   */
  void refreshCategory() {
    switch (selectedCategory.category) {
    case Costume:
      leftUpButton.performClick();
      break;
    default:
      // Any other section trips this only when assertions are enabled; otherwise the call does
      // nothing.
      assert false : "categoryCode not dispatched";
    }
  }

  /**
   * Marks the item's purchase as active in the database, then rebuilds the rows so the check icons
   * change.
   */
  void equipItem(ShopItem item) {
    GameDatabase db = new GameDatabase(this);
    db.activatePurchase(true, selectedCategory.category.getCode(), item.itemType.getCode());
    refreshCategory();    
  }

  void showPurchaseFailed() {
    InfoDialog dialog = new InfoDialog(this);
    dialog.setMessage(Strings.purchase_failed);
    dialog.show();    
  }
  
  @Override
  public void onBackPressed() {
    backButton.performClick();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(Layouts.menu_shop);
        
    Intent intent = getIntent();
    worldName = intent.getStringExtra("worldName");

    flickerAnimation = AnimationUtils.loadAnimation(this, Animations.button_flicker);

    typeface = Typeface.createFromAsset(getAssets(), "fonts/niederwald.ttf");
    SharedPreferences prefs = getSharedPreferences("KnightPrefs", MODE_PRIVATE);
    int goldCoins = prefs.getInt("rewards", 0);

    // The coin balance label sits under the ViewIds.gameowerScreen id in this layout.
    coinsText = (TextView) findViewById(ViewIds.gameowerScreen);
    coinsText.setText(String.valueOf(goldCoins));

    backButton = findViewById(ViewIds.btnGoBack);
    backButton.setOnClickListener(backListener);
    leftUpButton = findViewById(ViewIds.btnLeftUp);
    leftUpButton.setOnClickListener(leftUpListener);
    leftDownButton = findViewById(ViewIds.btnLeftDown);
    leftDownButton.setOnClickListener(leftDownListener);
    rightUpButton = findViewById(ViewIds.btnRightUp);
    rightUpButton.setOnClickListener(rightUpListener);
    rightDownButton = findViewById(ViewIds.btnRightDown);
    rightDownButton.setOnClickListener(rightDownListener);
    purchaseButton = findViewById(ViewIds.btnPurchase);
    purchaseButton.setOnClickListener(purchaseListener);
    
    itemList = (ListView) findViewById(ViewIds.listViewMenu);
    itemList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    itemList.setOnItemClickListener(itemClickListener);

    // The tabs are hidden, but performClick still runs their click listeners, so the initial tab
    // below still loads.
    leftUpButton.setVisibility(View.INVISIBLE);
    leftDownButton.setVisibility(View.INVISIBLE);
    rightUpButton.setVisibility(View.INVISIBLE);
    rightDownButton.setVisibility(View.INVISIBLE);

    shopHelper = new ShopHelper(this);    
    // Opens the left-up tab first, the same one refreshCategory uses for costumes.
    leftUpButton.performClick();
  }    
}
