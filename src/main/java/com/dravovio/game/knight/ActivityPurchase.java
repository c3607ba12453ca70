/*
 * Runs the coin purchase screen. onCreate reads an encoded key from a zipped raw resource, derives
 * publicKey from it, creates BillingHelper with the still-encoded string and starts its setup with
 * PurchaseSetupListener, then fills the list with one PurchaseGoldItemView per entry in products.
 * A tapped item goes through PurchaseItemClickListener. startPurchase swaps the list for a wait
 * view and launches the billing flow, whose activity result onActivityResult forwards to the
 * helper. verifyPurchase accepts a purchase only when its decrypted payload begins with the
 * device's ANDROID_ID. onDestroy disposes the helper and drops the reference.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Handles the purchase page.
 */
public class ActivityPurchase extends BaseActivity
{

    private final String logTag = "Purchase";

    /**
     * This is the request code for the purchase flow; onActivityResult passes every result to the
     * helper, which reports whether it owned it.
     */
    private final int purchaseRequestCode = 10011;

    private PurchaseProductAdapter adapter;

    private ListView menuList;

    private View goBackButton;
    private TextView rewardsText;
    Animation buttonAnimation;
    Typeface typeface = null;
    SharedPreferences prefs;

    private int selectedTank;
    String worldName;

    com.dravovio.game.billing.BillingHelper billingHelper;
    String publicKey;
    com.dravovio.game.billing.InventoryQueryListener queryListener = new InventoryQueryListener(
            this);
    com.dravovio.game.billing.PurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(
            this);
    com.dravovio.game.billing.ConsumeFinishedListener consumeFinishedListener = new ConsumeFinishedListener(
            this);

    /**
     * There are three coin packs, each built with a product name, a string resource and a price;
     * buildProductList makes one list row per pack in this order.
     */
    PurchaseItem[] products = new PurchaseItem[]
    {
            new CoinPack1000(this, "coins1000", Strings.coins1000, 1.99f),
            new CoinPack5000(this, "coins5000", Strings.coins5000, 4.99f),
            new CoinPack10000(this, "coins10000", Strings.coins10000, 7.99f) };
    /**
     * Holds the rows made by buildProductList; it is cleared before each build, so rebuilding
     * never duplicates rows.
     */
    ArrayList productItems = new ArrayList();

    AdapterView.OnItemClickListener menuItemClickListener = new PurchaseItemClickListener(
            this);

    void startPurchase(PurchaseItem product)
    {
        // Hides the list and background and shows the wait view before the flow starts;
        // showLoading(false) reverses this.
        showLoading(true);
        // The product creates the payload, and it is sent with the purchase; verifyPurchase later
        // checks what comes back.
        String payload = product.createPayload();

        billingHelper.launchPurchaseFlow(this, product.name, purchaseRequestCode,
                purchaseFinishedListener, payload);
    }

    void showError(String errorMessage)
    {
        Log.e(logTag, "Error: " + errorMessage);
        BurgundyDialog configDialog = new BurgundyDialog(this);
        configDialog.setMessage(errorMessage);
        configDialog.show();
    }

    void showLoading(boolean loading)
    {
        // The views are looked up by id on each call, so this works for any call made after
        // setContentView in onCreate.
        findViewById(ViewIds.listViewMenu).setVisibility(loading ? View.GONE : View.VISIBLE);
        findViewById(ViewIds.frameBackground).setVisibility(
                loading ? View.GONE : View.VISIBLE);
        findViewById(ViewIds.purchase_wait).setVisibility(
                loading ? View.VISIBLE : View.GONE);
    }

    boolean verifyPurchase(com.dravovio.game.billing.PurchaseRecord purchase)
    {
        String payload = purchase.getPayload();
        // A purchase whose payload is null is rejected.
        if (payload != null)
        {
            try
            {
                payload = com.dravovio.game.billing.PurchaseSecurity.decryptPayload(publicKey, payload);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Any exception while decrypting rejects the purchase instead of propagating.
                return false;
            }
            // The decrypted payload must start with this device id string, so a payload created on
            // another device fails the check.
            String deviceSecret = Settings.System.getString(
                    getBaseContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return payload.startsWith(deviceSecret);
        }

        return false;
    }

    final void updateRewards()
    {
        // A missing "rewards" key in KnightPrefs shows 0.
        int rewards = prefs.getInt("rewards", 0);
        rewardsText.setText(String.valueOf(rewards));
    }

    /** Load data (tank) from preferences */
    private void loadTank()
    {
        // Reads this activity's own preferences file, not KnightPrefs, and defaults the tank to 2
        // when it is unset.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        selectedTank = prefs.getInt("tank", 2);

        Log.d(logTag, "Loaded data: tank = " + String.valueOf(selectedTank));
    }

    void buildProductList()
    {
        productItems.clear();
        for (PurchaseItem product : products)
        {
            PurchaseGoldItemView itemView = new PurchaseGoldItemView(this, this);
            itemView.itemImage.setImageResource(product.iconResource);
            // The row's itemText shows product.price, and its priceText shows product.discount
            // converted to a string.
            itemView.itemText.setText(product.price);
            itemView.priceText.setText(String.valueOf(product.discount));
            productItems.add(itemView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d(logTag, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the billing helper for handling:
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data))
        {
            // Pass on the activity result to the super if not handled:
            super.onActivityResult(requestCode, resultCode, data);
        }
        else
        {
            Log.d(logTag, "onActivityResult handled by the billing helper.");
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back runs the same WorldSelectListener as the on-screen back button.
        goBackButton.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Purchase page layer:
        setContentView(Layouts.menu_purchase);

        Intent intent = getIntent();
        worldName = intent.getStringExtra("worldName");

        buttonAnimation = AnimationUtils.loadAnimation(this,
                Animations.button_flicker);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/niederwald.ttf");

        goBackButton = findViewById(ViewIds.btnGoBack);
        goBackButton.setOnClickListener(goBackClickListener);

        prefs = getSharedPreferences("KnightPrefs", MODE_PRIVATE);
        rewardsText = (TextView) findViewById(ViewIds.gameowerScreen);
        menuList = (ListView) findViewById(ViewIds.listViewMenu);
        menuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        menuList.setOnItemClickListener(menuItemClickListener);

        loadTank();

        // Read the encoded public key from the packed resource and decrypt it:
        String base64EncodedPublicKey = null;
        try
        {

            // The first zip entry holds the encoded key text, and its declared size sets the
            // buffer length. The loop keeps calling read until that many bytes have arrived, since
            // one read may return fewer, writing each chunk after the bytes already read.
            ZipInputStream inflaterStream = new ZipInputStream(getResources().openRawResource(Drawables.poster_world_name_up));
            ZipEntry entry = inflaterStream.getNextEntry();
            int size = (int) entry.getSize();
            byte[] buffer = new byte[size];

            int read = 0;
            while (size > 0)
            {
                read = inflaterStream.read(buffer, buffer.length - size, size);
                
                size -= read;
            }
            base64EncodedPublicKey = new String(buffer);
            // The text is base64-decoded and then decrypted into publicKey for verifyPurchase,
            // while the helper below receives the encoded string.
            publicKey = com.dravovio.game.billing.PurchaseSecurity.decrypt(com.dravovio.game.billing.Base64Decoder.decode(base64EncodedPublicKey));
        }
        catch (IOException e)
        {
            // onCreate does not return after either failure: the dialog shows, the back action
            // runs, and the helper below is still created, with base64EncodedPublicKey null if the
            // read failed before assigning it.
            e.printStackTrace();
            
            InfoDialog infoDialog = new InfoDialog(this);
            infoDialog.setMessage(Strings.error_connecting_payment);
            infoDialog.show();
            goBackButton.performClick();
        }
        catch (com.dravovio.game.billing.BillingException e)
        {
            e.printStackTrace();
            
            InfoDialog infoDialog = new InfoDialog(this);
            infoDialog.setMessage(Strings.error_connecting_payment);
            infoDialog.show();
            goBackButton.performClick();
        }

        billingHelper = new com.dravovio.game.billing.BillingHelper(this, base64EncodedPublicKey);
        billingHelper.enableDebugLogging(true);

        Log.d(logTag, "Starting setup.");
        // The setup outcome is reported to PurchaseSetupListener.
        billingHelper.startSetup(new PurchaseSetupListener(this));

        // Set up the product list:
        adapter = new PurchaseProductAdapter(this);

        // The rows are built before the adapter is attached to the list.
        buildProductList();
        menuList.setAdapter(adapter);
        

        updateRewards();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Log.d(logTag, "Destroying helper.");
        if (billingHelper != null)
        {
            billingHelper.dispose();
        }
        // The field is nulled after dispose, so the disposed helper is no longer reachable from
        // this activity.
        billingHelper = null;
    }

    /**
     * Although declared after the methods, this field is initialized with the others when the
     * object is constructed, before onCreate attaches it to goBackButton.
     */
    private View.OnClickListener goBackClickListener = new WorldSelectListener(this);
}
