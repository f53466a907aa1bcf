/*
 * Hosts the game as a full-screen Activity. onCreate sizes the framebuffer, stores display scale
 * and offsets in Settings, builds the render view, graphics, file, audio and input objects, loads
 * Settings and connects a Play Billing client. onResume resumes the screen and then the render
 * thread; onPause stops the thread before the music and the screen. A purchase runs from
 * onBuyButtonClicked through querySkuDetails to launchBillingFlow, and its result returns to
 * purchasesUpdatedListener, where handlePurchase adds credits, saves and consumes. The options
 * menu toggles sound and changes Settings.averageDeltaTime.
 */
package dp.android.framework.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import dp.android.GoldenLion.Assets;
import dp.android.GoldenLion.R;
import dp.android.GoldenLion.Settings;
import dp.android.framework.Audio;
import dp.android.framework.FileIO;
import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AndroidGame extends Activity implements Game,PurchasesUpdatedListener {

    AndroidFastRenderView renderView;
    Graphics graphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Screen screen;
    Handler mHandler;
    String displayText = "";
    boolean update_text = false;
    int point_total;
    String currency_name;
    boolean earnedPoints = false;
    boolean update_display_ad = false;

    private static final String TAG = "AndroidGame";

    //inapp product sku
    private static final List<String> LIST_OF_SKUS =
            Collections.unmodifiableList(new ArrayList<String>() {{
                //the array list is unchangeable
                add("goldenlion_5000credits");
                add("goldenlion_10000credits");
                add("goldenlion_20000credits");
                add("goldenlion_50000credits");
                add("goldenlion_100000credits");
            }});

    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
    private static final String DB_INITIALIZED = "db_initialized";
    private BillingClient billingClient;


    /**
     * Receives purchase results because it is the listener set last on the builder. Only an OK
     * code with a non-null list reaches handlePurchase; a cancel or any other code is just logged.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            Log.wtf(TAG, "billingresult" + String.valueOf(billingResult.getResponseCode()));
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                handlePurchase(purchases);
            } else if (billingResult.getResponseCode() ==
                    BillingClient.BillingResponseCode.USER_CANCELED) {
                // User canceled the purchase.
            } else {
                // If you get an error other than the user cancellation.
            }
        }
    };

    /**
     * For each purchase in PURCHASED state, adds credit for its product, saves Settings at once,
     * then sends an asynchronous consume.
     */
    private void handlePurchase(List<Purchase> purchases) {
        // Grant credits to the user
        for (Purchase purchase : purchases) {

            Log.wtf(TAG, "purchases" + String.valueOf(purchase.getSkus()));
            // Only completed payments grant credits; pending ones are delivered again once they complete.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // Only the first product ID is read; each pack adds the amount written in its ID, e.g.
            // goldenlion_20000credits adds 20000 to Settings.credit.
            final String sku = purchase.getSkus().get(0);
            //5000
            if (sku.equals("goldenlion_5000credits")) {
                Settings.credit = Settings.addSettings(Settings.credit, Integer.parseInt("5000"));
                // Saving right after each grant stores the new credit before the consume call is
                // sent.
                Settings.save(getFileIO(), this.getContext());
                //10000
            } else if (sku.equals("goldenlion_10000credits")) {
                Settings.credit = Settings.addSettings(Settings.credit, Integer.parseInt("10000"));
                Settings.save(getFileIO(), this.getContext());
                //20000
            } else if (sku.equals("goldenlion_20000credits")) {
                Settings.credit = Settings.addSettings(Settings.credit, Integer.parseInt("20000"));
                Settings.save(getFileIO(), this.getContext());
                //50000
            } else if (sku.equals("goldenlion_50000credits")) {
                Settings.credit = Settings.addSettings(Settings.credit, Integer.parseInt("50000"));
                Settings.save(getFileIO(), this.getContext());
                //100000
            } else if (sku.equals("goldenlion_100000credits")) {
                Settings.credit = Settings.addSettings(Settings.credit, Integer.parseInt("100000"));
                Settings.save(getFileIO(), this.getContext());
            }


            // Consume the purchase so that it can be bought again.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Success is only logged; other response codes are ignored.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.wtf(TAG, "consume" + String.valueOf(consumeParams));
                        // Handle the success of the consume operation.
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed before setContentView, which comes later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Any orientation other than landscape counts as portrait and gets a 640 by 1136 buffer;
        // landscape gets 1136 by 640.
        boolean isPortrait = getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE;
        int frameBufferWidth = isPortrait ? 640 : 1136;
        int frameBufferHeight = isPortrait ? 1136 : 640;
        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight, Bitmap.Config.RGB_565);

        // scaleY is framebuffer height over display height; it is handed to AndroidInput for both
        // axes, along with the offsets below.
        float scaleY = (float) frameBufferHeight / getWindowManager().getDefaultDisplay().getHeight();
        float dispW = (float) getWindowManager().getDefaultDisplay().getWidth();
        float dispH = (float) getWindowManager().getDefaultDisplay().getHeight();
        Settings.m_scaleX = dispW / frameBufferWidth;
        Settings.m_scaleY = dispH / frameBufferHeight;


        // The shown area always keeps the landscape 1136 by 640 shape scaled by m_scaleY, and the
        // leftover space becomes the offsets. For example, a 1920 by 1080 landscape display gives
        // m_scaleY 1.6875, a 1917 by 1080 area and m_dispOffW 1.5.
        Settings.m_toDispScaleW = (int) (Settings.m_scaleY * 1136);
        Settings.m_toDispScaleH = (int) (Settings.m_scaleY * 640);

        Settings.m_dispOffW = (dispW - Settings.m_toDispScaleW) / 2;
        Settings.m_dispOffH = (dispH - Settings.m_toDispScaleH) / 2;

        // The render view gets the same framebuffer that AndroidGraphics draws into, so whatever a
        // screen presents is what the loop copies to the surface.
        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(getAssets());
        audio = new AndroidAudio(this);
        input = new AndroidInput(this, renderView, scaleY, scaleY
                , Settings.m_dispOffW
                , Settings.m_dispOffH
        );

        // Whatever getStartScreen returns becomes the first screen, which onResume and the render
        // loop then call into.
        screen = getStartScreen();
        setContentView(renderView);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Settings are loaded before the billing client exists, so credit from any purchase result
        // is added to the stored value.
        Settings.load(this.getFileIO(), this.getContext());

        // Create a new instance of BillingClient in onCreate().
        billingClient = BillingClient.newBuilder(this.getContext())
                .setListener(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        startBillingConnection();

    }

    /**
     * Starts a connection only when the client is not ready; each disconnect calls back here to
     * connect again. The setup result is not checked.
     */
    public void startBillingConnection() {

        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Try to reconnect.
                    Log.v("billing", "2");
                    startBillingConnection();

                }
            });
        }
    }


    /**
     * The screen resumes first, so its assets are loaded before the render thread starts calling
     * update and present.
     */
    public void onResume() {
        super.onResume();
        screen.resume();
        renderView.resume();

    }

    /**
     * Pausing the render view first waits for the loop thread to end, so the screen is not updated
     * or drawn while being paused or disposed. Every music track and both pay sounds are stopped,
     * and when the activity is finishing, the screen is disposed as well.
     */
    public void onPause() {
        super.onPause();
        renderView.pause();
        Assets.bgm1.stop();
        Assets.bgm2.stop();
        Assets.bgm3.stop();
        Assets.bgm4.stop();
        Assets.bgm5.stop();
        Assets.bgm6.stop();
        Assets.bgm7.stop();
        Assets.pay1.stop();
        Assets.pay2.stop();


        screen.pause();

        if(isFinishing()){
            Assets.bgm1.stop();
            Assets.bgm2.stop();
            Assets.bgm3.stop();
            Assets.bgm4.stop();
            Assets.bgm5.stop();
            Assets.bgm6.stop();
            Assets.bgm7.stop();
            Assets.pay1.stop();
            Assets.pay2.stop();
            screen.dispose();
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }


    public Input getInput() {
        return input;
    }

    public FileIO getFileIO() {
        return fileIO;
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public Audio getAudio() {
        return audio;
    }

    /**
     * The old screen is paused and disposed, and the new one is resumed and given one update with
     * zero time before it is stored. Until then, getCurrentScreen still returns the old screen. A
     * null screen throws IllegalArgumentException.
     */
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");

        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);

        this.screen = screen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }

    /**
     * Item IDs 0 to 3 added here are the cases onOptionsItemSelected switches on.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, 0, 0, "SD-On").setIcon(android.R.drawable.ic_lock_silent_mode_off);
        menu.add(0, 1, 0, "SD-Off").setIcon(android.R.drawable.ic_lock_silent_mode);
        menu.add(0, 2, 0, "REEL-SpeedUp").setIcon(android.R.drawable.arrow_up_float);//2上矢印
        menu.add(0, 3, 0, "REEL-SpeedDown").setIcon(android.R.drawable.arrow_down_float);//3下矢印
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            // Turning sound on plays the click and restarts music. Outside GameScreen, detected by
            // the screen's toString containing that class name, bgm1 plays. Inside it, the track
            // follows Settings.state: state 32 plays bgm6, 50 to 54 start nothing, and a state in
            // no listed range plays bgm5 only while ctChanceGame is nonzero.
            case 0:
                //Sound：OFF->ON
                Settings.soundEnabled = true;
                Assets.se01.play(1);
                String str = getCurrentScreen().toString();
                if(str.indexOf("GameScreen")==-1)Assets.bgm1.play();
                else{
                    int type=Settings.state;
                    if(Settings.soundEnabled){
                        if(type==20||type==21||type==22||type==23) Assets.bgm5.play();
                        else if(type==30||type==31||type==32||type==33||
                        type==34||type==35||type==36||type==37) Assets.bgm6.play();
                        else if(type==40||type==41||type==42||type==43||type==44) Assets.bgm7.play();
                        else if(type==50||type==51||type==52||type==53||type==54) {
                            // no BGM is started in these states
                        }
                        else if(type==10||type==11||type==12||type==13||type==14||type==15) Assets.bgm3.play();
                        else{
                           if(Settings.ctChanceGame!=0)Assets.bgm5.play();
                        }
                    }
                }
                Log.v("screen", str);
                return true;
            // Turning sound off stops every music track and both pay sounds.
            case 1:
                Settings.soundEnabled = false;
                Assets.bgm1.stop();
                Assets.bgm2.stop();
                Assets.bgm3.stop();
                Assets.bgm4.stop();
                Assets.bgm5.stop();
                Assets.bgm6.stop();
                Assets.bgm7.stop();
                Assets.pay1.stop();
                Assets.pay2.stop();
                return true;
            // Items 2 and 3 move averageDeltaTime by 0.005 up or down.
            case 2:
                if (Settings.soundEnabled) {
                    Assets.se01.play(1);
                }
                averageDeltaTimeChange(0.005f);
                return true;
            case 3:
                if (Settings.soundEnabled) {
                    Assets.se01.play(1);
                }
                averageDeltaTimeChange(-0.005f);
                return true;
        }
        return true;
    }

    /**
     * Clamps the result to the range 0.032 to 0.064: 0.062 plus 0.005 becomes 0.064, and 0.035
     * minus 0.005 becomes 0.032.
     */
    private void averageDeltaTimeChange(float dif) {
        Settings.averageDeltaTime += dif;
        if (Settings.averageDeltaTime > 0.064f) {
            Settings.averageDeltaTime = 0.064f;
        }
        if (Settings.averageDeltaTime < 0.032f) {
            Settings.averageDeltaTime = 0.032f;
        }
    }

    // Ignore the back key
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down action is consumed; its up action and all other keys go to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Plain message box whose single OK button just closes it.
     */
    private void showDialogText(String text, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * Maps the two dialog IDs to their title and message strings; any other ID shows nothing.
     */
    private void showDialog(int id, Context context) {
        switch (id) {
            case DIALOG_CANNOT_CONNECT_ID:
                createDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
                break;
            case DIALOG_BILLING_NOT_SUPPORTED_ID:
                createDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
                break;
        }
    }

    private void createDialog(int titleId, int messageId) {
        // The help URL has its locale placeholders filled first, and the second button opens it
        // with an ACTION_VIEW intent.
        final Uri helpUri = Uri.parse(replaceLanguageAndRegion(getString(R.string.help_url)));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId);
        builder.setIcon(android.R.drawable.stat_sys_warning);
        builder.setMessage(messageId);
        builder.setPositiveButton("OK", null);
        builder.setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
                startActivity(intent);
            }
        });
        builder.show();
    }

    // Fills the %lang% and %region% placeholders with the current locale
    private String replaceLanguageAndRegion(String str) {
        // With a default locale of ja_JP, %lang% becomes ja and %region% becomes jp; a string
        // without either placeholder is returned unchanged.
        if (str.contains("%lang%") || str.contains("%region%")) {
            Locale locale = Locale.getDefault();
            str = str.replace("%lang%", locale.getLanguage().toLowerCase())
                    .replace("%region%", locale.getCountry().toLowerCase());
        }
        return str;
    }

    private void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public float getScaleY() {
        // Ratio of 1136 to the current display height, computed fresh on each call whatever the
        // orientation.
        return (float) 1136 / getWindowManager().getDefaultDisplay().getHeight();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Returns null in this class; onCreate keeps the result as the first screen.
     */
    public Screen getStartScreen() {
        return null;
    }

    @Override
    public void onBuyButtonClicked(String sku) {
        Log.d(TAG, "Buy button clicked.");
        querySkuDetails(sku, this);
    }

    /**
     * Queries one in-app product. The callback returns on a null result; otherwise it launches the
     * purchase flow with the first details entry, and the outcome arrives later through
     * purchasesUpdatedListener.
     */
    public void querySkuDetails(String sku, Activity activity) {
        List<String> itemType = new ArrayList<String>();

        itemType.add(sku);
        Log.d("sku", sku);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(itemType).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skudetailsList) {
                        if (billingResult == null) {
                            Log.wtf(TAG, "onSkuDetailsResponse: null BillingResult");
                            return;
                        }

                        Log.wtf(TAG, "skudetailsList" + skudetailsList);
                        Log.wtf(TAG, "skudetailsList" + String.valueOf(skudetailsList.get(0)));

                        //購入ダイアログを表示する
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skudetailsList.get(0))
                                .build();

                        // The launch's response code is read but not used.
                        billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();

                    }
                });
    }

    /**
     * Does nothing; purchase results are handled by purchasesUpdatedListener, which the billing
     * client builder received last.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

}
