/*
 * Drives the costume shop and the coin-pack screen as a player would. Each test seeds the rewards
 * count in preferences, opens the screen through Screens, taps list rows or dialog buttons, and
 * reads back preferences, the costume records in GameDatabase and the latest dialog. Pack
 * purchases fail unless a test first hands the billing helper a purchase with setPurchaseForTests.
 */
package com.dravovio.game.knight;

import static com.dravovio.game.knight.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovio.game.resources.Strings;
import com.dravovio.game.resources.ViewIds;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The costume shop and the coin packs, whose billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseTest {

	/**
	 * Row positions in the shop's seven-row list. tap passes each one as both the position and the
	 * id.
	 */
	private static final int BRONZE = 1;
	private static final int SILVER = 2;
	private static final int DARK = 4;

	@Before
	public void startApp() throws InterruptedException {
		start();
	}

	private static ActivityShop shop(int coins) {
		// commit writes synchronously, so the coins are stored before the shop opens.
		prefs().edit().putInt("rewards", coins).commit();
		return open(ActivityShop.class, intent(ActivityClasses.shopClass, world(0).name));
	}

	private static void tap(ActivityShop shop, int row) {
		shop.itemList.performItemClick((View) shop.itemViews.get(row), row, row);
	}

	/** Taps the latest dialog's button and lets its flicker run out. */
	private static void answer(int button, ActivityShop shop) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		next(shop);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Costume type code of the equipped costume, or -1. */
	private static int equipped() {
		// getPurchases gives this package's PurchaseRecord, not the billing one. The first record
		// with a nonzero active flag is the equipped costume.
		ArrayList owned = new GameDatabase(context()).getPurchases(RecordKind.Costume.getCode());
		for (Object o : owned) {
			if (((PurchaseRecord) o).active != 0) {
				return ((PurchaseRecord) o).type;
			}
		}
		return -1;
	}

	@Test
	public void shopBuysACostumeTheCoinsCoverAndEquipsAnOwnedOne() {
		ActivityShop shop = shop(1000);
		assertEquals(7, shop.itemList.getAdapter().getCount());
		assertEquals("250", text(((ShopMenuLine) shop.itemViews.get(BRONZE)).priceText));

		// With 1000 coins, buying bronze at 250 and answering OK leaves 750. The coin text shows
		// 750, and the emptied price marks the row as owned. Buying does not equip the costume.
		tap(shop, BRONZE);
		answer(ViewIds.btnOk, shop);
		assertEquals(750, prefs().getInt("rewards", 0));
		assertEquals("750", text(shop.findViewById(ViewIds.gameowerScreen)));
		assertEquals("", text(((ShopMenuLine) shop.itemViews.get(BRONZE)).priceText));
		assertEquals(CostumeType.CostumeStandart.getCode(), equipped());

		// A second tap on the owned row equips bronze and charges nothing, so the coins stay at
		// 750.
		tap(shop, BRONZE);
		assertEquals(CostumeType.CostumeBronze.getCode(), equipped());
		assertEquals(750, prefs().getInt("rewards", 0));
	}

	@Test
	public void shopDoesNothingWhenCoinsFallShortAndNoReportsNotBought() {
		ActivityShop shop = shop(600);
		// With 600 coins, the dark costume's row opens no dialog, since getLatestDialog is still
		// null this early in the test.
		tap(shop, DARK);
		assertEquals(null, ShadowDialog.getLatestDialog());

		tap(shop, SILVER);
		// Silver gets a confirmation. Answering No shows an InfoDialog with purchase_failed, keeps
		// the 600 coins and adds no costume record beyond the one already there.
		answer(ViewIds.btnNo, shop);
		Dialog report = ShadowDialog.getLatestDialog();
		assertTrue(report instanceof InfoDialog && report.isShowing());
		assertEquals(shop.getString(Strings.purchase_failed), text(report.findViewById(ViewIds.dialogMessage)));
		assertEquals(600, prefs().getInt("rewards", 0));
		assertEquals(1, new GameDatabase(shop).getPurchases(RecordKind.Costume.getCode()).size());
	}

	@Test
	public void purchaseScreenListsThePacksAndReportsTheUnpaidAnswer() {
		prefs().edit().putInt("rewards", 300).commit();
		ActivityPurchase purchase = open(ActivityPurchase.class, intent(ActivityClasses.purchaseClass, world(0).name));
		// No key can be read for the payment service: the screen says so.
		Dialog noKey = ShadowDialog.getLatestDialog();
		assertTrue(noKey.isShowing());
		assertEquals(purchase.getString(Strings.error_connecting_payment), text(noKey.findViewById(ViewIds.dialogMessage)));

		ListView packs = (ListView) purchase.findViewById(ViewIds.listViewMenu);
		assertEquals(3, packs.getAdapter().getCount());
		PurchaseGoldItemView first = (PurchaseGoldItemView) packs.getAdapter().getView(0, null, packs);
		assertEquals(purchase.getString(Strings.coins1000), text(first.itemText));
		assertEquals("1.99", text(first.priceText));
		assertEquals("300", text(purchase.findViewById(ViewIds.gameowerScreen)));

		// The unpaid answer leaves a BurgundyDialog whose message starts with Error purchasing,
		// keeps the pack list visible and leaves the 300 coins as they were.
		packs.performItemClick(first, 0, 0);
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error instanceof BurgundyDialog && error.isShowing());
		assertTrue(text(error.findViewById(ViewIds.dialogMessage)).startsWith("Error purchasing"));
		assertEquals(View.VISIBLE, packs.getVisibility());
		assertEquals(300, prefs().getInt("rewards", 0));

		// Once the flickers run out, the screen has started world selection.
		assertOpens(ActivitySelectWorld.class, next(purchase));
	}

	@Test
	public void aReportedPurchaseThatCannotBeVerifiedGrantsNoCoins() {
		ActivityPurchase purchase = open(ActivityPurchase.class, intent(ActivityClasses.purchaseClass, world(0).name));
		purchase.billingHelper.setPurchaseForTests(
				new com.dravovio.game.billing.PurchaseRecord("coins1000", "payload"));
		ListView packs = (ListView) purchase.findViewById(ViewIds.listViewMenu);
		packs.performItemClick(packs.getAdapter().getView(0, null, packs), 0, 0);

		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error instanceof BurgundyDialog);
		assertTrue(text(error.findViewById(ViewIds.dialogMessage)).contains("verification failed"));
		// No coins were seeded in this test, so 0 shows that the unverified purchase added none.
		assertEquals(0, prefs().getInt("rewards", 0));
		assertEquals(View.VISIBLE, packs.getVisibility());
	}
}
