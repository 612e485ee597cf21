/*
 * Main screen that applies the saved language, builds three swipeable tabs, and shows a native ad
 * inside an exit dialog. onCreate finds the ad views, loads one ad network on alternate launches
 * and, when storage permission is missing, defers setupTabs until onRequestPermissionsResult sees
 * a grant. The two ad loaders share the admobAdLoaded and facebookAdLoaded flags. Each failure
 * clears its own flag and starts the other loader only if that one has not failed, and
 * onBackPressed reads the flags to choose between the ad and a rating bar. The options menu opens
 * language, privacy, rating and WhatsApp actions.
 */
package com.galnolix.allinonevideodownloader

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.preference.PreferenceManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import app.media.DialogDismissListener
import app.media.DownloadFragment
import app.media.GalleryFragment
import app.media.links.SharedLinkHandler
import app.media.status.StatusSaverFragment
import app.media.util.LocaleHelper
import app.media.util.PermissionUtils
import app.media.util.ToastUtils

import b.e.b.b.a.c
import b.e.b.b.a.r.j_2
import b.e.b.b.g.a.ah2
import b.e.b.b.g.a.b2
import b.e.b.b.g.a.eh2
import b.e.b.b.g.a.fg2
import b.e.b.b.g.a.nj2
import b.e.b.b.g.a.qa
import b.e.b.b.g.a.tg2
import b.e.b.b.g.a.v4

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.tabs.TabLayout
import com.rikoapp.downloader.R

import f.v.v

import java.util.Locale
import java.util.Random

import unnamed.DialogClickHandler
import unnamed.DialogClickListener

/**
 * Holds the tab, ad and permission state for the main screen. The ad views must be looked up in
 * onCreate before any ad loader runs, because the load callbacks dereference them with !!.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Both are set in setupTabs, so they stay null until storage permission is available.
     */
    var tabLayout: TabLayout? = null
    var viewPager: ViewPager? = null

    /**
     * Kept so that onAdLoaded renders the same NativeAd instance its listener was registered on.
     */
    var nativeAd: NativeAd? = null
    var nativeAdContainer: LinearLayout? = null
    /**
     * Found in the activity layout, then moved into each exit dialog by onBackPressed.
     */
    var exitAdContainer: LinearLayout? = null
    var templateView: TemplateView? = null

    /**
     * Matched in onRequestPermissionsResult to tell this storage request apart from others.
     */
    @JvmField val requestCode = 1001
    @JvmField val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Both flags start true, meaning "not failed yet". A failure callback clears its own flag, and
     * a success callback sets its own and clears the other. Example: the admob loader fails
     * (admob=false, facebook still true, so Facebook loads), then Facebook fails (facebook=false,
     * admob false, so nothing reloads), leaving the exit dialog to show the rating bar.
     */
    var admobAdLoaded = true
    var facebookAdLoaded = true

    /**
     * Builds a native-ad loader in steps: a callback that puts the ad into templateView, a
     * listener that updates the flags, then options; it then builds the loader and sends one
     * request. Each step has its own try, so a RemoteException in one step is logged and the
     * remaining steps still run.
     */
    fun loadAdmobNativeAd() {
        v.a(this, "context cannot be null")
        val adClient: tg2 = eh2.j.b_4
        val adLoaderBuilder = ah2(adClient, this, "ca-app-pub-0000000000000000/0000000000", qa()).a(this, false)

        // Styles are set on the template before the ad is handed over; templateView must already
        // have been found in onCreate.
        val nativeAdLoadedListener = object : j_2.a {
            override fun a(googleNativeAd: j_2) {
                val style = b.e.b.a.a.a()
                templateView!!.setStyles(style)
                templateView!!.setNativeAd(googleNativeAd)
            }
        }
        try {
            adLoaderBuilder.a(v4(nativeAdLoadedListener))
        } catch (e: RemoteException) {
            v.d("Failed to add google native ad listener", e)
        }

        val adListener = object : b.e.b.b.a.b_2() {
            // Falls back to the Facebook loader only if Facebook has not itself failed, which
            // stops the two loaders from calling each other without end.
            override fun a(errorCode: Int) {
                admobAdLoaded = false
                if (facebookAdLoaded) {
                    loadFacebookNativeAd()
                }
            }

            // Marks the admob ad as the one to show and clears the Facebook flag, so onBackPressed
            // reveals only the template view.
            override fun d() {
                admobAdLoaded = true
                facebookAdLoaded = false
            }
        }
        try {
            adLoaderBuilder.a(fg2(adListener))
        } catch (e: RemoteException) {
            v.d("Failed to set AdListener.", e)
        }

        val adOptions = b.e.b.b.a.r.c.a().a()
        try {
            adLoaderBuilder.a(b2(adOptions))
        } catch (e: RemoteException) {
            v.d("Failed to specify native ad options", e)
        }

        // If building throws, adLoader stays null and the ?. call below sends no request.
        var adLoader: c? = null
        try {
            adLoader = c(this, adLoaderBuilder.U0())
        } catch (e: RemoteException) {
            v.c("Failed to build AdLoader.", e)
        }
        val request = b.e.b.b.a.d.a().a()
        adLoader?.a(request)
    }

    /**
     * Runs before onCreate. The stored language code, or the device language when none was saved,
     * is applied to the base context, so every resource this activity loads resolves in that
     * locale.
     */
    override fun attachBaseContext(base: Context) {
        val defaultLanguage = Locale.getDefault().language
        val prefs = PreferenceManager.getDefaultSharedPreferences(base)
        val selectedLanguage = prefs.getString("Locale.Helper.Selected.Language", defaultLanguage)
        super.attachBaseContext(LocaleHelper.setLocale(base, selectedLanguage))
    }

    /**
     * Tab order is fixed by the addFragment calls (0 download, 1 gallery, 2 status saver), and the
     * icon calls below rely on those indexes.
     */
    fun setupTabs() {
        viewPager = findViewById(R.id.viewpager)
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(DownloadFragment(), getString(R.string.download_fragment))
        adapter.addFragment(GalleryFragment(), getString(R.string.gallery_fragment))
        adapter.addFragment(StatusSaverFragment(), getString(R.string.StatusSaver))
        viewPager!!.adapter = adapter

        tabLayout = findViewById(R.id.tabs)

        // setupWithViewPager builds one tab per adapter page from getPageTitle, so it must follow
        // the adapter assignment. getTabAt returns null for a missing index, which the ?. calls
        // absorb.
        tabLayout!!.setupWithViewPager(viewPager)
        tabLayout?.getTabAt(0)?.setIcon(R.drawable.ic_download_color_24dp)
        tabLayout?.getTabAt(1)?.setIcon(R.drawable.ic_gallery_color_24dp)
        tabLayout?.getTabAt(2)?.setIcon(R.drawable.statuspic)
    }

    /**
     * Builds a fresh exit dialog on every back press instead of finishing directly; the app closes
     * only through the exit button's listener. A view may have only one parent, so exitAdContainer
     * is first removed from the activity layout or an earlier dialog, because the addView below
     * would otherwise throw.
     */
    override fun onBackPressed() {
        // Detach the ad container from the previous exit dialog before reusing it
        if (exitAdContainer?.parent != null)
            (exitAdContainer?.parent as LinearLayout).removeView(exitAdContainer)

        // Lollipop and later use the Material light alert theme; older versions get the default
        // dialog theme.
        val dialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert) else Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.exit_dialog_new)

        val cancel = dialog.findViewById<LinearLayout>(R.id.cancel_exitapp)
        val ok = dialog.findViewById<LinearLayout>(R.id.exit_app)
        val rate = dialog.findViewById<LinearLayout>(R.id.rateus_exitapp)
        val contentmyads = dialog.findViewById<LinearLayout>(R.id.dialogcontentmyadsexit)
        val ratingBar = dialog.findViewById<RatingBar>(R.id.rating)


        // Before any ad callback has arrived, both flags are true, so both the template view and
        // the Facebook container are made visible. Once both loaders have failed, the ad area is
        // skipped and the rating bar is shown.
        if (admobAdLoaded || facebookAdLoaded) {
            ratingBar.visibility = View.GONE
            contentmyads.addView(exitAdContainer)
            exitAdContainer?.visibility = View.VISIBLE
            if (admobAdLoaded) {
                templateView!!.visibility = View.VISIBLE
            }
            if (facebookAdLoaded) {
                nativeAdContainer!!.visibility = View.VISIBLE
            }
        } else {
            ratingBar.visibility = View.VISIBLE

        }

        // The DialogClickListener ids choose between rating, exiting and cancelling, and each
        // listener also receives this dialog.
        rate.setOnClickListener (DialogClickListener(DialogClickListener.ID_RATE,this,dialog))

            ok.setOnClickListener (DialogClickListener(DialogClickListener.ID_EXIT,this,dialog))

            cancel.setOnClickListener (DialogClickListener(DialogClickListener.ID_CANCEL,this,dialog))
        dialog.show()
        // Applied after show(), this widens the dialog to full screen width, with its height
        // fitting the content.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        nj2.b().a(this, null, null)


        getSharedPreferences("showpolicy", MODE_PRIVATE)
        Log.e("myhdasbdhf ",Random().nextInt(2).toString())


        // A plain-text ACTION_SEND share from another app is handed to SharedLinkHandler as a
        // link; other share types and actions are ignored.
        val action = intent.action
        val type = intent.type
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                val link = intent.getStringExtra(Intent.EXTRA_TEXT)
                SharedLinkHandler.handleLink(this, link, false)
            }
        }

        // These lookups must come before the ad loads below, because the callbacks of both loaders
        // use templateView and nativeAdContainer with !!.
        exitAdContainer = findViewById(R.id.contentmyadsexit)
        templateView = findViewById(R.id.my_template)
        nativeAdContainer = findViewById(R.id.native_ad_container)


        // Alternate between AdMob and Facebook native ads on each launch
        val sharedPreferences: SharedPreferences = getSharedPreferences("loadnativad", Context.MODE_PRIVATE)
        // The default true means the first launch loads the admob ad and stores false; the next
        // launch loads Facebook and stores true, and so on. apply() writes the flag without
        // blocking.
        val sharedPreferencesEditor: SharedPreferences.Editor = if(sharedPreferences.getBoolean("loadnativad",true)) {
            loadAdmobNativeAd()
            sharedPreferences.edit().putBoolean("loadnativad",false)
        } else{
            loadFacebookNativeAd()
            sharedPreferences.edit().putBoolean("loadnativad",true)
        }

        sharedPreferencesEditor.apply()

       // Set to true when a permission request or rationale dialog is started, which keeps the
       // tabs from being built here. Within this class, setupTabs is then called only from
       // onRequestPermissionsResult on a grant. If an exception is thrown before the flag is set,
       // it stays false and the tabs are built anyway.
       var requestStoragePermission = false
        try {

            // Entered only where runtime permissions apply and WRITE_EXTERNAL_STORAGE is not yet
            // granted; otherwise the flag stays false and the tabs are built at once.
            if (PermissionUtils.requiresRuntimePermission() && ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {
                // storagePermission permission is not granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)) {
                    // Show an explanation to the user before requesting the permission again.
                    val infoPermission = getString(R.string.format_request_permision)
                    val info = String.format(infoPermission, getString(R.string.app_name))

                    val alertDialog = AlertDialog.Builder(this)
                    // Setting Dialog Title
                    alertDialog.setTitle(getString(R.string.permission_title))

                    // Setting Dialog Message
                    alertDialog.setMessage(info)

                    // On pressing grant button
                    alertDialog.setNeutralButton(getString(R.string.grant_option), DialogClickHandler(0, this))

                    // on pressing cancel button
                    alertDialog.setNegativeButton(getString(R.string.cancel_option), DialogClickHandler(1, this))

                    // Showing Alert Dialog
                    alertDialog.show()
                } else {
                    // The outcome arrives in onRequestPermissionsResult under this requestCode.
                    ActivityCompat.requestPermissions(this, arrayOf(storagePermission), requestCode)
                }
                requestStoragePermission = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (!requestStoragePermission) {
            setupTabs()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Returns true for each handled item; any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_language -> {
                val languageDialog = Dialog(this)
                languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Not cancelable, so the dialog closes only through one of the three language
                // choices, whose index 0, 1 or 2 selects a case in LanguageClickListener.
                languageDialog.setCancelable(false)
                languageDialog.setContentView(R.layout.dialog_change_language)

                val l_english = languageDialog.findViewById<TextView>(R.id.l_english)
                val l_arabic = languageDialog.findViewById<TextView>(R.id.l_arabic)
                val l_urdu = languageDialog.findViewById<TextView>(R.id.l_urdu)

                l_english.setOnClickListener(LanguageClickListener(0,this,languageDialog))

                l_arabic.setOnClickListener(LanguageClickListener(1,this,languageDialog))

                l_urdu.setOnClickListener(LanguageClickListener(2,this,languageDialog))
                languageDialog.show()
                return true
            }

            R.id.action_privacy -> {
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.privacy))
                        .setMessage(R.string.privacy_message)
                        .setPositiveButton(android.R.string.yes, DialogDismissListener)
                        .setIcon(R.drawable.ic_info_black_24dp)
                        .show()
                return true
            }

            R.id.action_rate -> {
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.RateAppTitle))
                        .setMessage(getString(R.string.RateApp))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.rate_dialog)) { _, _ ->
                            val appName = packageName
                            try {
                                // The market: scheme needs a store app. When none can handle it,
                                // ActivityNotFoundException leads to the web page for the same
                                // package id.
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appName")))
                            } catch (anfe: ActivityNotFoundException) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appName")))
                            }
                        }
                        .setNegativeButton(getString(R.string.later_btn), null)
                        .show()
                return true
            }

            R.id.ic_whatapp  -> {
                // Returns null when the package is not installed, which leads to the toast; after
                // a successful launch, this activity finishes.
                val intent = packageManager.getLaunchIntentForPackage("com.whatsapp")
                if (intent!= null) {
                    startActivity(intent)
                    finish()
                } else ToastUtils.show(this, resources.getString(R.string.appnotinstalled))
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * fragments and titles are parallel lists kept aligned by addFragment, so position i gives
     * both page i and its title. setupTabs adds all pages before attaching the adapter.
     */
    inner class TabPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        val fragments: ArrayList<Fragment> = ArrayList()
        val titles: ArrayList<String> = ArrayList()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence? = titles[position]

    }


    /**
     * Only this activity's requestCode is handled. An empty grantResults, as from an interrupted
     * request, counts as a denial and closes the activity after a toast. Other request codes fall
     * through with no action, and any exception takes the denial path.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (requestCode == this.requestCode) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupTabs()
                } else {
                    ToastUtils.show(this, getString(R.string.info_permission_denied))
                    finish()
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(this, getString(R.string.info_permission_denied))
            finish()
        }

    }

    /**
     * Load Facebook Native Ad
     * Add to native ad container linear layout
     *
     */
    fun loadFacebookNativeAd() {

        // Instantiate a NativeAd object.
        nativeAd = NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID")

        // Set a listener to get notified on changes or when the native ad
        // is loaded.
        nativeAd?.setAdListener(object : NativeAdListener {
            override fun onLoggingImpression(ad: Ad) {
            }

            /**
             * Native ad finished downloading all assets.
             */
            override fun onMediaDownloaded(ad: Ad) {

            }

            // Mirrors the admob failure path: the admob loader is retried only if it has not
            // failed, so once both flags are false neither loader restarts.
            override fun onError(ad: Ad, error: AdError) {
                facebookAdLoaded = false
                if (admobAdLoaded)
                    loadAdmobNativeAd()
            }

            // Marks Facebook as the ad to show and clears the admob flag. It then renders the
            // loaded ad into nativeAdContainer at full width and a fixed height of 800, given in
            // pixels as LayoutParams sizes are.
            override fun onAdLoaded(ad: Ad) {
                facebookAdLoaded = true
                admobAdLoaded = false
                // Add the Ad view into the ad container.

                val adHeight = 800
                val adView = NativeAdView.render(this@MainActivity, nativeAd)
                nativeAdContainer!!.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight))
            }

            override fun onAdClicked(ad: Ad) {
            }
        })
        // Starts the request; the outcome arrives only through the listener set above.
        nativeAd?.loadAd()
    }

    /**
     * Applies the chosen language (0 = English, 1 = Arabic, 2 = Urdu), then recreates the activity.
     */
    class LanguageClickListener(val which: Int, val activity: MainActivity, val dialog: Dialog) : View.OnClickListener {
        /**
         * Each choice applies the locale to the application context and sets the window's layout
         * direction: left-to-right for 0, right-to-left for 1 and 2. recreate() then rebuilds the
         * activity, which runs attachBaseContext and onCreate again. Any other index throws.
         */
        override fun onClick(view: View) {
            when (which) {
                0 -> {
                    LocaleHelper.setLocale(activity.application, "en")
                    activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    activity.recreate()
                    dialog.dismiss()
                }
                1 -> {
                    LocaleHelper.setLocale(activity.application, "ar")
                    activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    activity.recreate()
                    dialog.dismiss()
                }
                2 -> {
                    LocaleHelper.setLocale(activity.application, "ur")
                    activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    activity.recreate()
                    dialog.dismiss()
                }
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        @JvmStatic
        fun openMarketUrl(activity: MainActivity, url: String?) {
            // Opens the given URL with ACTION_VIEW; when no installed app can handle it, a toast
            // is shown instead.
            try {
                val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(rateIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show()
            }
        }
    }
}
