/*
 * Plays a 57-step prayer sequence in which each step pairs an audio clip, a background image and a
 * text held at the same index of three lists built in onCreate. togglePlayback moves between
 * stopped, playing and paused. onCompletion and the skip button release the player, advance
 * currentIndex and call togglePlayback again; after the last step they wrap to 0 and show a loaded
 * interstitial. Ads start only when two stored preferences and consent allow them, with
 * initializeAds running once and handing loading to a background thread.
 */
package app.elradex.holyrosaryprovidence.vision.view;

import ads.BannerLoader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.elradex.holyrosaryprovidence.PrivacyVision;
import app.elradex.holyrosaryprovidence.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import consent.ConsentManager;

import handlers.AdsInitializationListener;
import handlers.DialogClickListener;
import handlers.HolyRosaryAdsTask;
import handlers.HolyRosaryCallback;
import handlers.InterstitialLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HolyRosaryVision extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

    /**
     * Builder and last shown dialog for the ad offer; setupAdDialog replaces the builder, and the
     * active reference points at the dialog created from it.
     */
    public MaterialAlertDialogBuilder adDialog;
    public AlertDialog activeAdDialog;

    public MaterialAlertDialogBuilder exitDialog;
    public AlertDialog activeExitDialog;
    /**
     * Raw parallel lists in which one step is the entry at the same index in each, so items are
     * cast back to Integer or CharSequence when read. onCreate fills each of them with 57 entries.
     */
    public ArrayList backgroundIds, soundIds, prayerTexts;

    public FrameLayout bannerContainer;
    public InterstitialAd interstitialAd;

    public final static int zero = 0;
    /**
     * Any other value of playbackState is handled as a reset in togglePlayback; no code here
     * assigns one. currentIndex must stay within 0..56.
     */
    public int playbackState = zero, // 0 = stopped, 1 = playing, 2 = paused
            currentIndex = zero;

    /**
     * This first player is never started. togglePlayback releases and replaces it when moving out
     * of state 0.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public ConsentManager consentInformation;
    /**
     * Set by the first initializeAds call, so later calls return at once even if they arrive from
     * another thread.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public final int VERSION = Build.VERSION.SDK_INT;
    public boolean isPlaying = false;

    public HolyRosaryVision() {
        final RequestMultiplePermissions requestMultiplePermissions = new RequestMultiplePermissions();
        // Activity-result contracts must be registered before the activity starts, which
        // registering in the constructor satisfies; the permission results go to
        // HolyRosaryCallback.
        registerForActivityResult(requestMultiplePermissions, new HolyRosaryCallback(this));

    }

    /**
     * super.onBackPressed is not called, so the back key never closes the screen itself; leaving
     * is up to the exit dialog's buttons.
     */
    @Override
    public final void onBackPressed() {

        // Audio stops before the exit dialog appears, whichever button is chosen. mediaPlayer
        // stays null afterwards, and play starts the current step again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playbackState = zero;
            ((ImageButton) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_play);
            findViewById(R.id.skip_button).setVisibility(View.GONE);
        }
        // Each show needs a newly inflated view, as with the ad dialog.
        setupExitDialog();
        final AlertDialog dialog = exitDialog.create();
        dialog.show();
        activeExitDialog = dialog;
    }

    /**
     * Called by the player when a clip ends, and it mirrors the skip branch of onclickRosary. The
     * state returns to 0 so that togglePlayback builds a new player for the next index. For
     * example, when step 12 ends, currentIndex becomes 13 and the next glory_be clip starts; when
     * step 56 ends, the index reaches 57 and the sequence resets instead.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        playbackState = zero;
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        currentIndex++;
        // All 57 prayers have been played
        if (currentIndex == 57) {
            playbackState = zero;
            currentIndex = zero;
            ((ImageView) findViewById(R.id.image)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text)).setVisibility(View.GONE);
            ((ImageButton) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_play);
            findViewById(R.id.skip_button).setVisibility(View.GONE);
            // The field is read once into a local, so the null check and the show act on the same
            // object; with no ad loaded, the sequence simply ends.
            final InterstitialAd interstitial = interstitialAd;
            if (interstitial != null) {
                interstitial.show(this);
            } else if (consentInformation != null) {
                consentInformation.information.canRequestAds();
            }
        } else {
            togglePlayback();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The window stays lit while this screen is visible, so the display does not sleep during
        // a long clip.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        findViewById(R.id.skip_button).setVisibility(View.GONE);
        backgroundIds = new ArrayList();
        soundIds = new ArrayList();
        prayerTexts = new ArrayList();

        // Step 0 is the opening clip with its own image and the creed text.
        soundIds.add(R.raw.pai_nosso);
        backgroundIds.add(R.drawable.ave_maria);
        prayerTexts.add("Creio em Deus Pai Todo-poderoso, Criador do Céu e da Terra e em Jesus Cristo, Seu único Filho, nosso Senhor, que foi concebido pelo poder do Espírito Santo, nasceu da Virgem Maria, padeceu sob Pôncio Pilatos, foi crucificado, morto e sepultado; desceu à mansão dos mortos, ressuscitou ao terceiro dia, subiu aos Céus, está sentado à direita de Deus Pai Todo-poderoso, donde há de vir julgar os vivos e os mortos. Creio no Espírito Santo, na Santa Igreja Católica, na comunhão dos santos, na remissão dos pecados, na ressurreição da carne e na vida eterna. Amém!");

        // count numbers the drawables holy6, holy7 and onward. Each outer pass adds one ave_maria
        // step and ten glory_be steps, each taking the next number, so the five passes use holy6
        // through holy60. The final count of 61 is left for the closing step.
        int count = 6;
        final String ave = "holy";
        for (int i = zero; i < 5; i++) {

            // getIdentifier looks the drawable up by name at run time and returns 0 when no such
            // drawable exists.
            backgroundIds.add(getResources().getIdentifier(ave + count, "drawable", getPackageName()));
            soundIds.add(R.raw.ave_maria);
            prayerTexts.add("Mãe da Divina Providência, providenciai!. " + (i + 1));
            for (int j = zero; j < 10; j++) {

                count++;
                soundIds.add(R.raw.glory_be);
                backgroundIds.add(getResources().getIdentifier(ave + count, "drawable", getPackageName()));
                // Labels carry the pass and bead numbers, so the third bead of the second pass
                // ends in 2, a tab, a dash, a tab and 3.
                prayerTexts.add("Deus provê, Deus proverá sua misericórdia não faltará! " + (i + 1) + "\t-\t"
                        + (j + 1));
            }
            count++;

        }
        // Step 56 takes holy61, which gives 1 + 55 + 1 = 57 entries per list.
        backgroundIds.add(getResources().getIdentifier(ave + count, "drawable", getPackageName()));

        soundIds.add(R.raw.vinde_maria);
        prayerTexts.add("Vinde Maria, chegou o momento. Valei-nos agora e em todo o momento. Mãe da Divina Providência prestai-nos auxilio, no sofrimento da " +
                "terra e no exílio. Mostrai que sois Mãe de Amor e de Bondade, agora que é grande a necessidade. ");
        // All three sizes must print 57, because togglePlayback indexes each list with the same
        // currentIndex.
        Log.e("String", backgroundIds.size() + "\t" + soundIds.size() + "\t" + prayerTexts.size());


        bannerContainer = findViewById(R.id.adMobView);
        setupExitDialog();
        setupAdDialog();

        bannerContainer = findViewById(R.id.adMobView);
        final SharedPreferences sharedPref = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        // Missing keys fall back to these defaults: status_ads and ads_removed read as true and
        // banner_admob as false, so ads start only once banner_admob has been stored as true.
        final boolean STATUS_ADS = sharedPref.getBoolean("status_ads", true);
        final boolean ADS_REMOVED = sharedPref.getBoolean("ads_removed", true);
        final boolean BANNER_ADMOB_ENABLE = sharedPref.getBoolean("banner_admob", false);


        if (ADS_REMOVED && BANNER_ADMOB_ENABLE) {
            Log.e("TAG", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            MobileAds.initialize(this, new AdsInitializationListener());

            // Consent is gathered through HolyRosaryCallback. The canRequestAds check right after
            // lets ads start at once when stored consent already allows requests.
            consentInformation = ConsentManager.getInstance(getApplicationContext());
            consentInformation.gatherConsent(this, new HolyRosaryCallback(this));
            boolean isAdRequestReady = consentInformation.information.canRequestAds();
            if (isAdRequestReady) {
                initializeAds();
            }
        }
        if (!ADS_REMOVED) {
            findViewById(R.id.remove_ad).setVisibility(View.GONE);
        }


        // The ad dialog opens only on the first launch, because status_ads is stored as false
        // right after. setupAdDialog must already have run so that adDialog is not null.
        if (STATUS_ADS) {
            final AlertDialog dialog = adDialog.create();
            dialog.show();
            activeAdDialog = dialog;
            sharedPref.edit().putBoolean("status_ads", false).apply();
            sharedPref.edit().commit();
        }

        // S_V2 is API 32, so this runs from API 33, the first level where posting notifications
        // needs a runtime permission; 200 is the request code.
        if (VERSION > Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 200);

            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The null check is needed because mediaPlayer is null after a back press or a finished
        // step.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

    }

    /**
     * Routes clicks by view id: play toggles playback, destaque leaves for PrivacyVision, skip
     * advances one step, and remove_ad shows the ad dialog again.
     */
    public void onclickRosary(View view) {
        if (view.getId() == R.id.play_button) {
            togglePlayback();

        } else if (view.getId() == R.id.destaque) {
            // Audio is paused before leaving; finish later leads to onDestroy, which releases the
            // paused player.
            if (playbackState == 1) {
                mediaPlayer.pause();
                playbackState = 2;
                ((ImageButton) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_play);
                findViewById(R.id.skip_button).setVisibility(View.GONE);
            }
            final Intent intent = new Intent(this, PrivacyVision.class);
            startActivity(intent);
            finish();

        } else if (view.getId() == R.id.skip_button) {
            // Same advance as in onCompletion, but started by the user: the current clip is
            // released mid-play, and togglePlayback starts the next step from state 0.
            isPlaying = false;
            playbackState = zero;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentIndex++;
            // All 57 prayers have been played
            if (currentIndex == 57) {
                playbackState = zero;
                currentIndex = zero;
                ((ImageView) findViewById(R.id.image)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text)).setVisibility(View.GONE);
                findViewById(R.id.skip_button).setVisibility(View.GONE);
                ((ImageButton) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_play);
                findViewById(R.id.skip_button).setVisibility(View.GONE);
                final InterstitialAd interstitial = interstitialAd;
                if (interstitial != null) {
                    interstitial.show(this);
                } else if (consentInformation != null) {
                    consentInformation.information.canRequestAds();
                }
            } else {
                togglePlayback();
            }
        } else if (view.getId() == R.id.remove_ad) {
            setupAdDialog();
            final AlertDialog dialog = adDialog.create();
            dialog.show();
            activeAdDialog = dialog;
        }

    }

    /**
     * Runs at most once per activity instance. The test device list is applied before any request
     * so that devices listed there receive test ads.
     */
    public final void initializeAds() {
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        final List<String> testDeviceIds;
        testDeviceIds = new ArrayList<>();
        testDeviceIds.addAll(Arrays.asList("ABCDEF012345"));
        final RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // The ads are loaded from a background thread
        final Thread thread = new Thread(new HolyRosaryAdsTask(this, zero));

        thread.start();
    }

    // Loads the banner and the interstitial ad
    public final void loadInterstitial() {
        BannerLoader.loadBanner(this, getString(R.string.admob_banner_app_id), bannerContainer);
        final AdRequest.Builder builder = new AdRequest.Builder();
        final AdRequest adRequest = builder.build();
        // The load returns at once and reports its outcome to InterstitialLoadCallback later.
        InterstitialAd.load(this,
                getString(R.string.interstitial_id), adRequest, new InterstitialLoadCallback(this, zero));
    }

    public final void setupExitDialog() {

        // The local view shadows the field of the same name: bare exitDialog below is the inflated
        // view, and this.exitDialog is the builder. Inflating without a parent drops the layout
        // root's layout parameters.
        final View exitDialog = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_exit, null, false);
        this.exitDialog = new MaterialAlertDialogBuilder(this);
        // Codes 0 and 1 tell the shared DialogClickListener which exit button was pressed; the ad
        // dialog uses 2 and 3.
        exitDialog.findViewById(R.id.negative).setOnClickListener(new DialogClickListener(this, zero));
        exitDialog.findViewById(R.id.positive).setOnClickListener(new DialogClickListener(this, 1));

        this.exitDialog.setView(exitDialog);
    }

    public final void setupAdDialog() {
        // Same pattern as setupExitDialog, with the local adDialog as the view and this.adDialog
        // as the builder.
        final View adDialog = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_ad, null, false);
        this.adDialog = new MaterialAlertDialogBuilder(this);
        adDialog.findViewById(R.id.negative).setOnClickListener(new DialogClickListener(this, 2));
        adDialog.findViewById(R.id.positive).setOnClickListener(new DialogClickListener(this, 3));

        this.adDialog.setView(adDialog);
    }

    /**
     * State machine: 0 creates and starts the player for currentIndex, 1 pauses, 2 resumes, and
     * 3 stops and rewinds to index 0.
     */
    public final void togglePlayback() {

        // Determine which action should be carried out
        try {
            if (playbackState == zero) {
                isPlaying = true;
                // mediaPlayer is null after onCompletion, a skip or a back press, and then there
                // is nothing to release.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // MediaPlayer.create returns null when the clip cannot be prepared; start then
                // throws, and the catch below handles it. For index 12 this is the ave_maria clip,
                // shown with holy17 and the text ending in 2.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), (Integer) soundIds.get(currentIndex));
                mediaPlayer.start();
                playbackState = 1;
                ((ImageView) findViewById(R.id.image)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.image)).setBackgroundResource((Integer) backgroundIds.get(currentIndex));

                ((TextView) findViewById(R.id.text)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text)).setText((CharSequence) prayerTexts.get(currentIndex));

                findViewById(R.id.skip_button).setVisibility(View.VISIBLE);
                ((ImageButton) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_pause);
                // This listener chains the steps: without it onCompletion never runs, and playback
                // stops after one clip.
                mediaPlayer.setOnCompletionListener(this);

            } else if (playbackState == 1) {
                // Pausing keeps the player and its position, so state 2 resumes mid-clip rather
                // than from the start.
                mediaPlayer.pause();
                playbackState = 2;
                ((ImageButton) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_play);
                findViewById(R.id.skip_button).setVisibility(View.GONE);


            } else if (playbackState == 2) {
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(this);
                playbackState = 1;
                ((ImageButton) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_pause);
                findViewById(R.id.skip_button).setVisibility(View.VISIBLE);


            } else if (playbackState == 3) {
                mediaPlayer.stop();
                currentIndex = zero;
                playbackState = zero;
                ((ImageView) findViewById(R.id.image)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text)).setVisibility(View.GONE);
                ((ImageButton) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_play);
                findViewById(R.id.skip_button).setVisibility(View.GONE);


            }
        } catch (Exception e) {
            // The UI and index are reset only if the player was still playing. Otherwise the state
            // is left unchanged, as when MediaPlayer.create returned null.
            Log.e("TAG", "Playback failed", e);
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                playbackState = zero;
                currentIndex = zero;
                ((ImageView) findViewById(R.id.image)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text)).setVisibility(View.GONE);
                ((ImageButton) findViewById(R.id.play_button)).setImageResource(R.drawable.ic_play);
                findViewById(R.id.skip_button).setVisibility(View.GONE);

            }
        }

    }

}
