/*
 * Runs a timed candle screen: each start plays a looping sound, shows an animated candle image
 * that slides down and fades out, fades in a goodbye text, and schedules the whole process to exit
 * when the run time ends. Three toolbar icons (music, timer, candle) each tear down the running
 * session and open one chooser panel. The chooser buttons write their choice into Prefs and call
 * startAction again, so Prefs is the state that startAction, playSound, delayT and slideDown all
 * read. Ads load only while the stored subscription flag is false, and a menu offers rating,
 * sharing, other apps and a purchase that sets that flag. onPause, onStop and onDestroy stop
 * animations, timer and player, while onResume and onRestart rebuild the session from the stored
 * slide distance.
 */
package com.elsalor.candlelightsns

import android.content.Intent
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.widget.ImageViewCompat
import androidx.window.layout.WindowMetricsCalculator

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionError
import com.qonversion.android.sdk.QonversionPermissionsCallback
import com.qonversion.android.sdk.dto.QPermission
import com.elsalor.candlelightsns.databinding.ActivityMainBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps the session state shared between the click listeners built in onCreate, the session
 * helpers and the lifecycle callbacks that stop and restart the session.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate, and read by almost every other method, so none of them may run before
     * onCreate assigns it.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Holds the hour picked in timePickerID1. It starts at the saved value the picker opens at
     * and follows the picker.
     */
    var pickedHours = 0
    /**
     * Follows timePickerID2 and starts at the stored minute value; the set-time click raises it to
     * 1 when both pickers read zero.
     */
    var pickedMinutes = 0
    /**
     * Assigned only in the branch that shows ads; no other method reads it.
     */
    lateinit var mAdView: AdView
    /**
     * Null until the load callback delivers an ad, and set back to null once the ad has shown, so
     * showFullAd shows a loaded ad at most once.
     */
    var mInterstitialAd: InterstitialAd? = null
    private lateinit var analytics: FirebaseAnalytics
    /**
     * Nullable, but created at the start of onCreate before any listener or lifecycle restart uses
     * it, which is why callers dereference it with !!.
     */
    var prefs: Prefs? = null
    /**
     * Read once in onCreate to decide whether ads load; subscribe and checkSubscription write only
     * Prefs, so a change shows on the next onCreate (subscribe forces one with recreate()).
     */
    var subscribeKeyPref = false
    /**
     * Milliseconds before the toolbar hides the first time (5 s).
     */
    val delaytimeToolbarFirsTime: Long = 5000
    /**
     * Milliseconds before the toolbar hides again after each tap on the trigger (9 s).
     */
    val delayTimeToolbarRepead: Long = 9000
    /**
     * 300000 ms is 5 minutes; delayT never exits sooner than this, and slideDown uses it as the
     * threshold between its two slide lengths.
     */
    var timeToRunDefoult: Long = 300000

    /**
     * Starts at 292000 ms, but slideDown recomputes it before each use.
     */
    var candleEffectTime: Long = timeToRunDefoult-8000

    /**
     * Length in milliseconds of both the candle fade-out and the goodbye fade-in.
     */
    var fadeCandleDuration: Long = 10000
    /**
     * Holds the pending exit task; every chooser icon and every lifecycle stop cancels it so the
     * app does not close mid-choice or in the background.
     */
    var exitTimer = Timer()
    var mMediaPlayer: MediaPlayer? = null
    /**
     * 1 picks the ocean sound, 2 forest, 3 candle; playSound reloads it from Prefs before each
     * start.
     */
    var musicMemIs = 1
    /**
     * 1 or 2 picks both the candle image and the slide fraction; any other value falls back to the
     * first candle.
     */
    var candleSelect = 1
    /**
     * Fractions of the window height the candle slides: for a 2000 px tall window, 600 px with the
     * first candle and 200 px with the second.
     */
    val translationYCooficent1 = 0.3F
    val translationYCooficent2 = 0.1F


    /**
     * The local translationY below is captured by the listener lambdas, so when a candle choice
     * reassigns it, later restarts from the music and timer choosers slide by the new distance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Keeps the display awake for the whole timed session.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setSupportActionBar(binding.toolbar)


        analytics = Firebase.analytics
        prefs = Prefs(this)
        // A snapshot taken once; later changes in Prefs don't reach this field.
        subscribeKeyPref = prefs!!.SUBSCRIBE_KEY_PREF
//hideBar
        hideBar(binding.toolbar, binding.toolbarTrigger)
        // Each tap posts another delayed hide; earlier pending hides are not removed.
        binding.toolbarTrigger.setOnClickListener {
            binding.toolbar.visibility = VISIBLE
            binding.toolbarTrigger.visibility = GONE
            hideBar2(binding.toolbar, binding.toolbarTrigger)

        }

        // Measured once; every slide distance in this method is a fraction of this height.
        val windowMetrics =
            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
        val height = windowMetrics.bounds.height()

        if (subscribeKeyPref) {
            binding.adView.visibility = GONE
        } else {
            binding.adView.visibility = VISIBLE

            //MobileAds start
            MobileAds.initialize(this) {}
            mAdView = binding.adView
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
//Admob ADs call
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback(){
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
//Admob callback
                    if(mInterstitialAd != null) {
                        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {

                            }
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                            }
                            // Clearing the reference here is what keeps showFullAd from showing
                            // the same ad twice.
                            override fun onAdShowedFullScreenContent() {
                                mInterstitialAd=null
                            }
                        }
                    }
                }

            })
        }
        // The if chain below chooses the fraction from the stored candle; the initial value is the
        // same as the fallback branch.
        var translationY = height * translationYCooficent1
        candleSelect = prefs!!.candleSelect
        if (candleSelect == 1) {
            translationY = height * translationYCooficent1
        } else if (candleSelect == 2) {
            translationY = height * translationYCooficent2
        } else {
            translationY = height * translationYCooficent1
        }
        // The distance is stored, here and on each candle choice, so onResume and onRestart can
        // restart with it without measuring the window again.
        prefs!!.screenCooficentMem = translationY
        startAction(translationY)
//main sound turn on/off
        if (prefs!!.soundFusePref) {
            binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
        } else {
            stopMusic()
            binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_off_24)
        }
        // Toggles only the sound: turning it on calls playSound directly without restarting the
        // exit timer or the animations.
        binding.ivVolume.setOnClickListener {
            showFullAd()
            if (prefs!!.soundFusePref) {
                prefs!!.soundFusePref = false
                stopMusic()
                binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_off_24)

            } else {
                prefs!!.soundFusePref = true
                binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
                playSound()

            }

        }
//music activation
        binding.ivMusic.setOnClickListener {
            binding.ivMainCandle.clearAnimation()
            binding.ivMainCandle.animate().cancel()
            binding.tvGoodby.clearAnimation()
            binding.tvGoodby.animate().cancel()
            exitTimer.cancel()
            exitTimer.purge()
            stopMusic()

            // Clearing the Glide target stops the animated image and frees it while the candle
            // view is hidden.
            Glide.with(this).clear(binding.ivMainCandle)

            ImageViewCompat.setImageTintList(binding.ivMusic,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)))
            binding.clMusicContainer.visibility = VISIBLE
            binding.ivMainCandle.visibility = GONE
            binding.timePickerContainer.visibility = GONE
            binding.clCandleContainer.visibility = GONE
            ImageViewCompat.setImageTintList(binding.ivTimer,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
            ImageViewCompat.setImageTintList(binding.ivCandle,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
        }
//1st music selection
        binding.tvBtnSoundOcean.setOnClickListener {
            prefs!!.soundFusePref = true
            binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
            stopMusic()
            prefs!!.musicChoice = 1
            musicMemIs = 1
            binding.clMusicContainer.visibility = GONE
            ImageViewCompat.setImageTintList(binding.ivMusic,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))

            binding.ivMainCandle.visibility = VISIBLE
            startAction(translationY)
        }
//2nd music selection
        binding.tvBtnSoundForest.setOnClickListener {
            prefs!!.soundFusePref = true
            binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
            stopMusic()
            prefs!!.musicChoice = 2
            musicMemIs = 2
            binding.clMusicContainer.visibility = GONE
            ImageViewCompat.setImageTintList(binding.ivMusic,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))

            binding.ivMainCandle.visibility = VISIBLE
            startAction(translationY)
        }
//3rd music selection
        binding.tvBtnSoundCandle.setOnClickListener {
            prefs!!.soundFusePref = true
            binding.ivVolume.setImageResource(R.drawable.ic_baseline_volume_up_24)
            stopMusic()
            prefs!!.musicChoice = 3
            musicMemIs = 3
            binding.clMusicContainer.visibility = GONE
            ImageViewCompat.setImageTintList(binding.ivMusic,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
            binding.ivMainCandle.visibility = VISIBLE
            startAction(translationY)
        }

//TimerActivation
        binding.ivTimer.setOnClickListener {
            binding.ivMainCandle.clearAnimation()
            binding.ivMainCandle.animate().cancel()
            binding.tvGoodby.clearAnimation()
            binding.tvGoodby.animate().cancel()
            exitTimer.cancel()
            exitTimer.purge()
            stopMusic()

            Glide.with(this).clear(binding.ivMainCandle)
            binding.ivMainCandle.visibility = GONE
            binding.timePickerContainer.visibility = VISIBLE
            binding.clMusicContainer.visibility = GONE
            binding.clCandleContainer.visibility = GONE
            ImageViewCompat.setImageTintList(binding.ivMusic,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
            ImageViewCompat.setImageTintList(binding.ivTimer,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)))
            ImageViewCompat.setImageTintList(binding.ivCandle,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
        }
//Settin time
        val timePickerID1 = binding.timePickerID1
        val timePickerID2 = binding.timePickerID2
        timePickerID1.maxValue = 23
        timePickerID1.minValue = 0
        timePickerID1.value = prefs!!.timePicker1
        timePickerID2.maxValue = 59
        timePickerID2.minValue = 0
        timePickerID2.value = prefs!!.timePicker2
        pickedHours = timePickerID1.value
        pickedMinutes = timePickerID2.value
        timePickerID1.setOnValueChangedListener { _, _, newVal ->
            pickedHours = newVal
        }

        timePickerID2.setOnValueChangedListener { _, _, newVal ->
            pickedMinutes = newVal
        }

        // Stores the picked time, converts it to a run length in Prefs and restarts the session
        // with it.
        binding.tvSetTimeBtn.setOnClickListener {
            ImageViewCompat.setImageTintList(binding.ivTimer,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
            prefs!!.timePicker1 = pickedHours
            // 0 h 0 min would mean a zero run length, so it becomes 0 h 1 min, and that 1 is what
            // gets stored for the minute picker.
            if (pickedHours == 0 && pickedMinutes == 0) pickedMinutes = 1
            prefs!!.timePicker2 = pickedMinutes
            // Example: 1 h 30 min gives 3600000 + 1800000 = 5400000 ms; the minute term is Int
            // arithmetic but peaks at 59 × 60000 = 3540000. Values under 5 minutes are still
            // raised to 5 minutes by delayT.
            prefs!!.timeToRunMill = pickedHours * 60L * 60L * 1000 + pickedMinutes * 60 * 1000

            binding.timePickerContainer.visibility = GONE
            binding.ivMainCandle.visibility = VISIBLE
            startAction(translationY)
        }
//candleSelection

        binding.ivCandle.setOnClickListener {
            binding.ivMainCandle.clearAnimation()
            binding.ivMainCandle.animate().cancel()
            binding.tvGoodby.clearAnimation()
            binding.tvGoodby.animate().cancel()
            exitTimer.cancel()
            exitTimer.purge()
            stopMusic()

            Glide.with(this).clear(binding.ivMainCandle)
            binding.clCandleContainer.visibility = VISIBLE
            binding.clMusicContainer.visibility = GONE
            binding.timePickerContainer.visibility = GONE
            ImageViewCompat.setImageTintList(binding.ivCandle,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)))
            ImageViewCompat.setImageTintList(binding.ivMusic,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
            ImageViewCompat.setImageTintList(binding.ivTimer,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
            binding.ivMainCandle.visibility = GONE
        }
        // Stores candle 1 and reassigns the captured translationY, so later restarts from other
        // choosers use this distance too.
        binding.ivCandleSelection1.setOnClickListener {
            binding.clCandleContainer.visibility = GONE
            ImageViewCompat.setImageTintList(binding.ivCandle,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
            prefs!!.candleSelect = 1

            binding.ivMainCandle.visibility = VISIBLE
            translationY = height * translationYCooficent1
            prefs!!.screenCooficentMem = translationY
            startAction(translationY)
        }

        // Same as the first candle choice, with the smaller fraction and candle 2.
        binding.ivCandleSelection2.setOnClickListener {
            binding.clCandleContainer.visibility = GONE
            ImageViewCompat.setImageTintList(binding.ivCandle,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_dark)))
            prefs!!.candleSelect = 2

            binding.ivMainCandle.visibility = VISIBLE
            translationY = height * translationYCooficent2
            prefs!!.screenCooficentMem = translationY
            startAction(translationY)
        }

    }

    /**
     * Does nothing until an interstitial has loaded, and again after that ad has shown.
     */
    fun showFullAd(){
        if(mInterstitialAd != null){
            mInterstitialAd?.show(this)
        }
    }

    /**
     * Order of one session start: release the sound, replace the exit timer, schedule the exit,
     * start the sound, load the candle image and start the animations. The candle choice is
     * re-read from Prefs, so the parameter only sets the slide distance.
     */
    fun startAction(translationY1: Float) {
        candleSelect = prefs!!.candleSelect
        stopMusic()
        // A java.util.Timer cannot schedule again after cancel(), so every start cancels the
        // previous one, ending its thread, and creates a fresh one.
        exitTimer.cancel()
        exitTimer = Timer()
        delayT()
        playSound()
        showGif1(candleSelect)
        slideDown(translationY1)
    }


    // Closes the app once the chosen (or default) time has run out
    fun delayT() {
        var delayTimer = timeToRunDefoult
        if (prefs!!.timeToRunMill >= delayTimer) {
            delayTimer = prefs!!.timeToRunMill
        }

        // TimerTask.run executes on the Timer's own background thread, not the main thread.
        // Cancelling `exitTimer` before it fires is the only thing that stops the exit.
        exitTimer.schedule(object : TimerTask() {
            override fun run() {
                finishAndRemoveTask()
                System.exit(0)
            }
        }, delayTimer)
    }


    /**
     * Example with the default 5 minutes: the candle slides for 292 s and fades out from 292 s to
     * 302 s, the goodbye text fades in from 289 s to 299 s, and delayT exits at 300 s. A stored
     * time under 5 minutes gives a 52 s slide, but the exit still comes at 5 minutes.
     */
    fun slideDown(translationY1: Float) {

        val anim = TranslateAnimation(0f, 0f, 0f, translationY1)
        if (prefs!!.timeToRunMill >= timeToRunDefoult) {
            candleEffectTime = prefs!!.timeToRunMill-8000
        } else {candleEffectTime = 52000}
        anim.duration = candleEffectTime
        // fillAfter keeps the candle at its end position instead of jumping back when the slide
        // ends.
        anim.fillAfter = true
        anim.isFillEnabled = true

        val fadeOut: AlphaAnimation = AlphaAnimation(1.0F, 0.0F)
        fadeOut.duration = fadeCandleDuration
        fadeOut.startOffset = candleEffectTime
        // The startOffset delays the fade until the slide has finished; the fills hold alpha 0
        // afterwards.
        fadeOut.isFillEnabled = true
        fadeOut.fillAfter = true

        // With fill enabled, fillBefore (true by default) holds the text at alpha 0 while it waits
        // for its offset.
        val fadeIn: AlphaAnimation = AlphaAnimation(0.0F, 1.0F)
        fadeIn.duration = fadeCandleDuration
        fadeIn.startOffset = candleEffectTime-3000
        fadeIn.isFillEnabled = true
        fadeIn.fillAfter = true

        // The slide and the fade-out run together on the candle as one set sharing an
        // interpolator; the set's own fill flags keep its end state.
        val animSet: AnimationSet = AnimationSet(true)
        animSet.addAnimation(anim)
        animSet.addAnimation(fadeOut)
        animSet.isFillEnabled = true
        animSet.fillAfter = true
        binding.ivMainCandle.startAnimation(animSet)
        // The goodbye text animates on its own, starting 3 s before the candle begins to fade.
        binding.tvGoodby.startAnimation(fadeIn)


    }

    /**
     * Loads the chosen animated drawable into the main candle view through Glide; 2 picks the
     * second image and every other value the first.
     */
    fun showGif1(candleSelect: Int) {
        when (candleSelect) {
            1 -> Glide.with(this).load(R.drawable.animation_candle_0).into(binding.ivMainCandle)
            2 -> Glide.with(this).load(R.drawable.animation_candle_1).into(binding.ivMainCandle)
            else -> Glide.with(this).load(R.drawable.animation_candle_0)
                .into(binding.ivMainCandle)
        }
    }
//Play music
    fun playSound() {
        stopMusic()
        musicMemIs = prefs!!.musicChoice
        if (prefs!!.soundFusePref) {
            if (musicMemIs == 1) {
                mMediaPlayer = MediaPlayer.create(this, R.raw.sound_ocean_0)
                binding.tvBtnSoundOcean.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.tvBtnSoundForest.setTextColor(ContextCompat.getColor(this, R.color.red_lite))
                binding.tvBtnSoundCandle.setTextColor(ContextCompat.getColor(this, R.color.red_lite))
            } else if (musicMemIs == 2) {
                mMediaPlayer = MediaPlayer.create(this, R.raw.sound_forest_0)
                binding.tvBtnSoundForest.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.tvBtnSoundOcean.setTextColor(ContextCompat.getColor(this, R.color.red_lite))
                binding.tvBtnSoundCandle.setTextColor(ContextCompat.getColor(this, R.color.red_lite))
            } else if (musicMemIs == 3) {
                mMediaPlayer = MediaPlayer.create(this, R.raw.sound_candle_0)
                binding.tvBtnSoundCandle.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.tvBtnSoundOcean.setTextColor(ContextCompat.getColor(this, R.color.red_lite))
                binding.tvBtnSoundForest.setTextColor(ContextCompat.getColor(this, R.color.red_lite))
            } else {
                mMediaPlayer = MediaPlayer.create(this, R.raw.sound_forest_0)
                binding.tvBtnSoundOcean.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.tvBtnSoundForest.setTextColor(ContextCompat.getColor(this, R.color.red_lite))
                binding.tvBtnSoundCandle.setTextColor(ContextCompat.getColor(this, R.color.red_lite))
            }
            mMediaPlayer!!.isLooping = true
            mMediaPlayer!!.start()
        }
    }
//Stop Music
    fun stopMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.stop()
            mMediaPlayer!!.release()
            mMediaPlayer = null
        }
    }

    /**
     * Posts to the main looper, so the views change on the UI thread; view1 is hidden and view2
     * shown after delaytimeToolbarFirsTime.
     */
    fun hideBar(view1: View, view2: View) {
        Handler(Looper.getMainLooper()).postDelayed({
            view1.visibility = GONE
            view2.visibility = VISIBLE
        }, delaytimeToolbarFirsTime)
    }

    /**
     * Same swap as hideBar, after delayTimeToolbarRepead.
     */
    fun hideBar2(view1: View, view2: View) {
        Handler(Looper.getMainLooper()).postDelayed({
            view1.visibility = GONE
            view2.visibility = VISIBLE
        }, delayTimeToolbarRepead)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for the four handled ids to mark the tap consumed and passes any other id to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.rate_me_id -> {
            showRateDialog()
            true
        }
        R.id.other_apps_id -> {
            otherApps()
            true
        }
        R.id.share_id -> {
            shareMe()
            true
        }
        R.id.remove_ads_id -> {
            subscribe()

            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Sends plain text with the app name and its store page link through the system chooser.
     */
    private fun shareMe() {
        val appLink =
            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName).toString()
        val textMessage = getString(R.string.app_name) + " at " + appLink

        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, textMessage)
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

        startActivity(Intent.createChooser(share, getString(R.string.app_name)))
    }

    /**
     * Tries the store app's market scheme first; if no activity handles it, startActivity throws
     * and the web page for the same package opens instead.
     */
    fun rateMe() {
        try {
            val uri = Uri.parse("market://details?id=" + this.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            startActivity(goToMarket)
        } catch (e: Exception) {
            val uri = Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Opens the developer page; the fallback to this app's page runs only if starting the first
     * intent throws.
     */
    fun otherApps() {
        try {
            val uri = Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            val uri = Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

    }

    /**
     * noAutoDismiss keeps the dialog open until one of the explicit dismiss calls runs. Stars 1–3
     * reveal the comment box and submit button and record the rating; stars 4 and 5 go straight to
     * the store and close the dialog.
     */
    private fun showRateDialog() {
        val dialog = MaterialDialog(this)
            .noAutoDismiss()
            .customView(R.layout.rateme)
        val firstStar = dialog.findViewById<ImageView>(R.id.imageView)
        val secondStar = dialog.findViewById<ImageView>(R.id.imageView2)
        val thirdStar = dialog.findViewById<ImageView>(R.id.imageView3)
        val fourthStar = dialog.findViewById<ImageView>(R.id.imageView4)
        val fifthStar = dialog.findViewById<ImageView>(R.id.imageView5)
        val etComment = dialog.findViewById<EditText>(R.id.et_comment)
        val btnSubmit = dialog.findViewById<Button>(R.id.btn_submit)
        val thanksTextView = dialog.findViewById<TextView>(R.id.tv_thankyou)

        var stars = 5
        firstStar.setOnClickListener {
            etComment.visibility = VISIBLE
            btnSubmit.visibility = VISIBLE

            firstStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            secondStar.setImageResource(R.drawable.ic_star_rate_24px)
            thirdStar.setImageResource(R.drawable.ic_star_rate_24px)
            stars = 1
        }

        secondStar.setOnClickListener {
            etComment.visibility = VISIBLE
            btnSubmit.visibility = VISIBLE

            firstStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            secondStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            thirdStar.setImageResource(R.drawable.ic_star_rate_24px)
            stars = 2
        }

        thirdStar.setOnClickListener {
            etComment.visibility = VISIBLE
            btnSubmit.visibility = VISIBLE

            firstStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            secondStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            thirdStar.setImageResource(R.drawable.ic_star_rate_24px_gold)
            stars = 3
        }

        fourthStar.setOnClickListener {
            rateMe()
            dialog.dismiss()
        }

        fifthStar.setOnClickListener {
            rateMe()
            dialog.dismiss()
        }



        // Stores the rating and comment in the Firebase Realtime Database, shows the thank-you
        // text in place of the form and closes the dialog one second later.
        btnSubmit.setOnClickListener {
            val firebaseDatabase = FirebaseDatabase.getInstance()
            val databaseReference: DatabaseReference = firebaseDatabase.reference
            val formattedDate =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()).toString()
            val comment = etComment.text.toString()

            // The key is the local time to the second, so two submissions in the same second write
            // to the same node and the later replaces the earlier. The stored value is the star
            // count and the comment joined by a comma.
            databaseReference.child(formattedDate).child("message").setValue("$stars, $comment")
            thanksTextView.visibility = VISIBLE

            etComment.visibility = GONE
            btnSubmit.visibility = GONE

            firstStar.visibility = GONE
            secondStar.visibility = GONE
            thirdStar.visibility = GONE
            fourthStar.visibility = GONE
            fifthStar.visibility = GONE

            Handler(Looper.getMainLooper()).postDelayed({
                dialog.dismiss()
            }, 1000)
        }

        dialog.show()
    }

    /**
     * Starts a purchase of the product through Qonversion. When the "add_free" permission comes
     * back active, the flag is stored and recreate() runs onCreate again, which reads the flag and
     * hides the ads. On error the flag is left unchanged.
     */
    fun subscribe() {
        val purchaseCallback = object : QonversionPermissionsCallback {

            override fun onSuccess(permissions: Map<String, QPermission>) {

                val premium = permissions["add_free"]

                if (premium?.isActive() == true) {

                    prefs?.SUBSCRIBE_KEY_PREF = true

                    recreate()
                }
            }


            override fun onError(error: QonversionError) {

            }
        }
        Qonversion.purchase(this, "monthly_subbscription", purchaseCallback)

    }

    /**
     * Issues both a restore and a permission check; each callback sets the stored flag from
     * whether "add_free" is active, so whichever answer arrives last decides it. Only Prefs
     * changes: ads on the current screen stay as they are until the next onCreate.
     */
    fun checkSubscription() {
        val restoreCallback = object : QonversionPermissionsCallback {

            override fun onSuccess(permissions: Map<String, QPermission>) {

                val premium = permissions["add_free"]

                if (premium?.isActive() == true) {
                    prefs?.SUBSCRIBE_KEY_PREF = true

                } else {
                    prefs?.SUBSCRIBE_KEY_PREF = false
                }
            }

            override fun onError(error: QonversionError) {
            }
        }
        Qonversion.restore(restoreCallback)

        val permissionsCallback = object : QonversionPermissionsCallback {

            override fun onSuccess(permissions: Map<String, QPermission>) {

                val premium = permissions["add_free"]

                if (premium?.isActive() == true) {

                    prefs?.SUBSCRIBE_KEY_PREF = true

                } else {

                    prefs?.SUBSCRIBE_KEY_PREF = false

                }
            }

            override fun onError(error: QonversionError) {

            }
        }

        Qonversion.checkPermissions(permissionsCallback)

    }

    /**
     * Final teardown so the exit task and player do not outlive the activity.
     */
    override fun onDestroy() {
        binding.ivMainCandle.clearAnimation()
        binding.ivMainCandle.animate().cancel()
        exitTimer.cancel()
        exitTimer.purge()
        stopMusic()

        super.onDestroy()

    }

    /**
     * Stops everything so the app neither exits nor plays sound while it is not in the foreground.
     */
    override fun onPause() {
        binding.ivMainCandle.clearAnimation()
        binding.ivMainCandle.animate().cancel()
        binding.tvGoodby.clearAnimation()
        binding.tvGoodby.animate().cancel()
        exitTimer.cancel()
        exitTimer.purge()
        stopMusic()

        super.onPause()
    }

    /**
     * Repeats the onPause teardown; the cancel, purge and stopMusic calls all tolerate being run
     * twice.
     */
    override fun onStop() {
        binding.ivMainCandle.clearAnimation()
        binding.ivMainCandle.animate().cancel()
        binding.tvGoodby.clearAnimation()
        binding.tvGoodby.animate().cancel()
        exitTimer.cancel()
        exitTimer.purge()
        stopMusic()

        super.onStop()
    }

    /**
     * Also runs right after onCreate, so the session onCreate started is torn down and started
     * again here from the distance that onCreate stored.
     */
    override fun onResume() {
        checkSubscription()
        binding.ivMainCandle.clearAnimation()
        binding.ivMainCandle.animate().cancel()
        binding.tvGoodby.clearAnimation()
        binding.tvGoodby.animate().cancel()
        exitTimer.cancel()
        exitTimer.purge()
        stopMusic()

        startAction(prefs!!.screenCooficentMem)
        super.onResume()
    }

    /**
     * Runs before onStart and onResume, so the session started here is torn down and restarted
     * once more by onResume.
     */
    override fun onRestart() {
        binding.ivMainCandle.clearAnimation()
        binding.ivMainCandle.animate().cancel()
        binding.tvGoodby.clearAnimation()
        binding.tvGoodby.animate().cancel()
        exitTimer.cancel()
        exitTimer.purge()
        stopMusic()

        startAction(prefs!!.screenCooficentMem)
        super.onRestart()
    }
}
